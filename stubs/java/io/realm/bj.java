// Stand-in for Realm: the accessor interface Realm generates for io.realm.b.a.e (compiled name bj).
package io.realm;

import io.realm.b.a.c_2;

public interface bj {

    String a();

    void a(String label);

    RealmList<c_2> b();

    void a(RealmList<c_2> links);
}
