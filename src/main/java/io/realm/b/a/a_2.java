package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bb;
import io.realm.internal.n;
import io.realm.x;

public class a_2 extends RealmObject implements bb {

    private String a;
    private x<b_2> b;

    /**
     * Starts with an empty list, so b() is non-null on a new object.
     */
    public a_2() {
        if (this instanceof n) {
            ((n) this).q_();
        }
        a(new x());
    }


    @Override
    public String a() {
        return a;
    }

    @Override
    public void a(String name) {
        this.a = name;
    }

    @Override
    public x b() {
        return b;
    }


    @Override
    public void a(x children) {
        this.b = children;
    }
}
