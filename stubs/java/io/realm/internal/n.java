// Stand-in for Realm (io.realm.internal.RealmObjectProxy, compiled name n): a model object bound to a store.
package io.realm.internal;

import io.realm.z;

public interface n extends z {

    /**
     * realm$injectObjectContext: binds the object being made to the store making it.
     */
    void q_();

    /**
     * CacheData: the cache entry kept for one object while detached copies are made.
     */
    class a_2<E extends z> {
    }
}
