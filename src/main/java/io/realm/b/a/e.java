package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bj;
import io.realm.internal.n;
import io.realm.x;

public class e extends RealmObject implements bj {

    private String a;
    private x<c_2> b;

    public e() {
        if (this instanceof n) {
            ((n) this).q_();
        }
        // Starts with an empty link list, so b() is non-null on a new object.
        a(new x());
    }

    @Override
    public String a() {
        return a;
    }

    @Override
    public void a(String label) {
        this.a = label;
    }

    @Override
    public x b() {
        return b;
    }


    @Override
    public void a(x links) {
        this.b = links;
    }
}
