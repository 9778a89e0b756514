// Stand-in for Realm (io.realm.internal.RealmProxyMediator): what a store needs to know of its model classes.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    public abstract <E extends RealmModel> E createDetachedCopy(E object, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
            List<String> excludeFields);

    /**
     * The internal name of a model class.
     */
    protected abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    /**
     * The internal name, asked for the original model class.
     */
    public String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(Util.getOriginalModelClass(clazz));
    }

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract void insert(Realm realm, Collection<? extends RealmModel> objects);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public boolean transformerApplied() {
        return false;
    }
}
