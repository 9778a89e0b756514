// Stand-in for Realm: the accessor interface Realm generates for io.realm.b.a.d (compiled name bh).
package io.realm;

import io.realm.b.a.b_2;

public interface bh {

    int a();

    void a(int count);

    RealmList<b_2> b();

    void a(RealmList<b_2> flags);
}
