// Stand-in for Realm (io.realm.internal.Util): helpers on model classes.
package io.realm.internal;

import io.realm.RealmObject;
import io.realm.RealmModel;

public class Util {

    /**
     * A class made by extending a model class maps back to that model
     * class; a model class itself (extending RealmObject or Object) maps to itself.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (!superclass.equals(Object.class) && !superclass.equals(RealmObject.class)) {
            clazz = (Class<? extends RealmModel>) superclass;
        }
        return clazz;
    }
}
