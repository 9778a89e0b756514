// Stand-in for Realm (io.realm.internal.ColumnInfo): the column layout of one model class.
package io.realm.internal;

public class ColumnInfo {
}
