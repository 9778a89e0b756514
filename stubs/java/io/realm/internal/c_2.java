// Stand-in for Realm (io.realm.internal.ColumnInfo, compiled name c_2): the column layout of one model class.
package io.realm.internal;

public class c_2 {
}
