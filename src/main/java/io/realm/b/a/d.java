package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bh;
import io.realm.internal.n;
import io.realm.x;

public class d extends RealmObject implements bh {

    private x<b_2> b;
    private int a;

    public d() {
        if (this instanceof n) {
            ((n) this).q_();
        }
        // The count starts at 0 and the list starts empty. Setting one never changes the other.
        a(0);
        a(new x());
    }

    @Override
    public int a() {
        return a;
    }


    @Override
    public void a(int count) {
        this.a = count;
    }


    @Override
    public x b() {
        return b;
    }



    @Override
    public void a(x flags) {
        this.b = flags;
    }
}
