// Stand-in for Realm: the accessor interface Realm generates for io.realm.b.a.c_2 (compiled name bf).
package io.realm;

import io.realm.b.a.e;

public interface bf {

    String a();

    void a(String label);

    e b();

    void a(e target);
}
