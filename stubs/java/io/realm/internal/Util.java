// Stand-in for Realm (io.realm.internal.Util): helpers on model classes.
package io.realm.internal;

import io.realm.RealmObject;
import io.realm.z;

public class Util {

    /**
     * getOriginalModelClass: a class made by extending a model class maps back to that model
     * class; a model class itself (extending RealmObject or Object) maps to itself.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends z> a(Class<? extends z> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (!superclass.equals(Object.class) && !superclass.equals(RealmObject.class)) {
            clazz = (Class<? extends z>) superclass;
        }
        return clazz;
    }
}
