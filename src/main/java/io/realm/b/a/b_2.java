/*
 * Holds seven boolean flags and one link to an e object. Getter and setter names are shifted from
 * the field names: field b is read by b() and set by a(boolean), field c by e() and b(boolean),
 * and so on up to field h, read by j() and set by g(boolean); the link field a uses a() and a(e).
 */
package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bd;
import io.realm.internal.RealmObjectProxy;

public class b_2 extends RealmObject implements bd {

    private boolean b;
    private boolean c;
    private boolean d;
    private boolean e;
    private boolean f;
    private boolean g;
    private boolean h;
    private e a;

    /**
     * Only a Realm proxy subclass runs the context injection; a plain instance starts with all
     * flags false and a null link.
     */
    public b_2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean b() {
        return this.b;
    }

    @Override
    public void a(boolean flag1) {
        this.b = flag1;
    }

    @Override
    public boolean e() {
        return this.c;
    }

    @Override
    public void b(boolean flag2) {
        this.c = flag2;
    }

    @Override
    public boolean f() {
        return this.d;
    }

    @Override
    public void c(boolean flag3) {
        this.d = flag3;
    }

    @Override
    public boolean g() {
        return this.e;
    }

    @Override
    public void d(boolean flag4) {
        this.e = flag4;
    }

    @Override
    public boolean h() {
        return this.f;
    }

    @Override
    public void e(boolean flag5) {
        this.f = flag5;
    }

    @Override
    public boolean i() {
        return this.g;
    }

    @Override
    public void f(boolean flag6) {
        this.g = flag6;
    }

    @Override
    public boolean j() {
        return this.h;
    }

    @Override
    public void g(boolean flag7) {
        this.h = flag7;
    }

    @Override
    public e a() {
        return this.a;
    }

    @Override
    public void a(e nested) {
        this.a = nested;
    }
}
