// Stand-in for Realm (io.realm.internal.RealmObjectProxy): a model object bound to a store.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Real RealmObjectProxy also declares realmGet$proxyState.
 */
public interface RealmObjectProxy extends RealmModel {

    /**
     * Binds the object being made to the store making it.
     */
    void realm$injectObjectContext();

    /**
     * The cache entry kept for one object while detached copies are made.
     */
    class CacheData<E extends RealmModel> {
    }
}
