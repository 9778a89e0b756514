/*
 * Stores an int and a list of b_2 objects. After any Realm proxy sets up its context, the
 * constructor sets them to 0 and an empty list, so a new unmanaged instance has no null list.
 */
package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bh;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

public class d extends RealmObject implements bh {

    private RealmList<b_2> b;
    private int a;

    public d() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        a(0);
        a(new RealmList());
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
    public RealmList b() {
        return b;
    }



    @Override
    public void a(RealmList flags) {
        this.b = flags;
    }
}
