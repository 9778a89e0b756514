// Stand-in for Realm (io.realm.RealmModel, compiled name z): marks a class whose objects Realm can store.
package io.realm;

public interface z {
}
