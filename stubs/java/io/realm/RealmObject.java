// Stand-in for Realm (io.realm.RealmObject): the base class of the models kept in the in-memory store.
package io.realm;

/**
 * Empty here; real RealmObject offers isValid, isManaged and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
