// Stand-in for Realm (io.realm.internal.OsObjectSchemaInfo): the schema of one model class.
package io.realm.internal;

public class OsObjectSchemaInfo {
}
