// Stand-in for Realm (io.realm.RealmResults): the rows a query found, in store order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adding works here; real RealmResults throw UnsupportedOperationException on add.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
