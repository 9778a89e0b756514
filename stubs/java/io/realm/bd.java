// Stand-in for Realm: the accessor interface Realm generates for io.realm.b.a.b_2 (compiled name bd).
package io.realm;

import io.realm.b.a.e;

public interface bd {

    boolean b();

    void a(boolean flag1);

    boolean e();

    void b(boolean flag2);

    boolean f();

    void c(boolean flag3);

    boolean g();

    void d(boolean flag4);

    boolean h();

    void e(boolean flag5);

    boolean i();

    void f(boolean flag6);

    boolean j();

    void g(boolean flag7);

    e a();

    void a(e nested);
}
