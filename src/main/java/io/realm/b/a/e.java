/*
 * Stores a string and a list of c_2 objects, and each c_2 can link back to one e. The constructor
 * starts the list empty so b() is not null on a new unmanaged instance.
 */
package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.bj;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

public class e extends RealmObject implements bj {

    private String a;
    private RealmList<c_2> b;

    public e() {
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
    public void a(String label) {
        this.a = label;
    }

    @Override
    public RealmList b() {
        return b;
    }


    @Override
    public void a(RealmList links) {
        this.b = links;
    }
}
