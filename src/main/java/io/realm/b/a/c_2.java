package io.realm.b.a;

import io.realm.ab;
import io.realm.af;
import io.realm.bf;
import io.realm.internal.n;

public class c_2 extends ab implements bf {

    private String b;
    private e c;


    af<e> a;

    public c_2() {
        if (this instanceof n) {
            ((n) this).q_();
        }
        // Nested items start as null, not as an empty collection, so readers must check for null.
        a((af<e>) null);
    }


    @Override
    public String a() {
        return b;
    }

    @Override
    public void a(String label) {
        this.b = label;
    }

    @Override
    public e b() {
        return c;
    }

    @Override
    public void a(e target) {
        this.c = target;
    }

    public void a(af<e> nestedItems) {
        this.a = nestedItems;
    }

}
