// Stand-in for Realm (io.realm.internal.RealmProxyMediator, compiled name o): what a store needs to know of its model classes.
package io.realm.internal;

import io.realm.Realm;
import io.realm.z;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class o {

    /**
     * createColumnInfo.
     */
    public abstract c_2 a(Class<? extends z> clazz, OsSchemaInfo schemaInfo);

    /**
     * copyOrUpdate.
     */
    public abstract <E extends z> E a(Realm realm, E object, boolean update, Map<z, n> cache);

    /**
     * createDetachedCopy.
     */
    public abstract <E extends z> E a(E object, int maxDepth, Map<z, n.a_2<z>> cache);

    /**
     * newInstance.
     */
    public abstract <E extends z> E a(Class<E> clazz, Object baseRealm, p row, c_2 columnInfo, boolean acceptDefaultValue,
            List<String> excludeFields);

    /**
     * getSimpleClassNameImpl: the internal name of a model class.
     */
    protected abstract String a(Class<? extends z> clazz);

    /**
     * getSimpleClassName: the internal name, asked for the original model class.
     */
    public String b(Class<? extends z> clazz) {
        return a(Util.a(clazz));
    }

    /**
     * getExpectedObjectSchemaInfoMap.
     */
    public abstract Map<Class<? extends z>, OsObjectSchemaInfo> a();

    /**
     * insert.
     */
    public abstract void a(Realm realm, Collection<? extends z> objects);

    /**
     * getModelClasses.
     */
    public abstract Set<Class<? extends z>> b();

    /**
     * transformerApplied.
     */
    public boolean c() {
        return false;
    }
}
