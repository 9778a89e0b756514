// Stand-in for Realm (io.realm.internal.OsSchemaInfo): the schema of a whole store.
package io.realm.internal;

public class OsSchemaInfo {
}
