// Stand-in for Realm (io.realm.RealmList, compiled name x): the list a model holds of other objects.
package io.realm;

import java.util.ArrayList;

public class x<E> extends ArrayList<E> {
}
