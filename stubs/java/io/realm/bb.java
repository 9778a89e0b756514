// Stand-in for Realm: the accessor interface Realm generates for io.realm.b.a.a_2 (compiled name bb).
package io.realm;

import io.realm.b.a.b_2;

public interface bb {

    String a();

    void a(String name);

    RealmList<b_2> b();

    void a(RealmList<b_2> children);
}
