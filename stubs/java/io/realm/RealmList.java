// Stand-in for Realm (io.realm.RealmList): the list a model holds of other objects.
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList here; a real managed RealmList writes through to the store.
 */
public class RealmList<E> extends ArrayList<E> {
}
