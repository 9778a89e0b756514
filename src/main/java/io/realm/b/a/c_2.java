/*
 * Stores a string and a link to one e object, plus a package-visible RealmResults field that
 * starts out null.
 */
package io.realm.b.a;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.bf;
import io.realm.internal.RealmObjectProxy;

public class c_2 extends RealmObject implements bf {

    private String b;
    private e c;


    RealmResults<e> a;

    public c_2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The cast picks the RealmResults overload; a bare null would be ambiguous among the three
        // a(...) setters.
        a((RealmResults<e>) null);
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

    public void a(RealmResults<e> nestedItems) {
        this.a = nestedItems;
    }

}
