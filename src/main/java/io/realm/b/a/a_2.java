/*
 * Stores a string and a list of b_2 objects. The constructor lets a Realm proxy set up its object
 * context first, then starts the list empty so b() does not return null on a new unmanaged
 * instance.
 */
package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bb;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

public class a_2 extends RealmObject implements bb {

    private String a;
    private RealmList<b_2> b;

    public a_2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        a(new RealmList());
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
    public RealmList b() {
        return b;
    }


    @Override
    public void a(RealmList children) {
        this.b = children;
    }
}
