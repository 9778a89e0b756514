/*
 * Wraps one Realm proxy mediator and narrows it to a fixed set of model classes. The constructor
 * intersects the requested classes with those the wrapped mediator declares. Every class-specific
 * call first passes checkSchemaHasClass and is then forwarded unchanged. Schema queries report
 * only the intersected classes, while transformerApplied is forwarded as it is.
 */
package io.realm.internal.modules;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This mediator only exposes those of the given classes that the wrapped mediator also supports.
 */
public class FilterableMediator extends RealmProxyMediator {

    /**
     * This is the delegate every permitted call is forwarded to, with its arguments unchanged.
     */
    private final RealmProxyMediator originalMediator;
    /**
     * Holds the read-only intersection built in the constructor. For example, asking for Dog and
     * Cat from a mediator that declares Dog and Bird leaves only Dog.
     */
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * Keeps only the allowed classes that the wrapped mediator also knows. Other classes are
     * silently dropped. A null mediator gives an empty set, and allowedClasses is then never read.
     */
    public FilterableMediator(RealmProxyMediator mediator, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.originalMediator = mediator;
        Set<Class<? extends RealmModel>> filteredClasses = new HashSet<Class<? extends RealmModel>>();
        if (mediator != null) {
            Set<Class<? extends RealmModel>> availableClasses = mediator.getModelClasses();
            // allowedClasses must be non-null whenever mediator is. Duplicates in it collapse
            // because the result is a set.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (availableClasses.contains(clazz)) {
                    filteredClasses.add(clazz);
                }
            }
        }
        // The set is read-only, so getModelClasses can return it directly without copying.
        this.allowedClasses = Collections.unmodifiableSet(filteredClasses);
    }

    /**
     * Guards every class-specific call, so classes outside the filter never reach the wrapped
     * mediator. This throws IllegalArgumentException, whereas the combining mediator throws
     * RealmException.
     */
    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        // Only an exact class match passes. A subclass of an allowed class is rejected unless it
        // is converted first, as the object-taking methods do with Util.getOriginalModelClass.
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkSchemaHasClass(clazz);
        // The same schemaInfo reaches the wrapped mediator; only the class was checked.
        return originalMediator.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The check runs before delegating, so a rejected object causes no work in the wrapped
        // mediator.
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return originalMediator.copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int depth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return originalMediator.createDetachedCopy(obj, depth, cache);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object obj, Row reader, ColumnInfo columnInfo, boolean update, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz, obj, reader, columnInfo, update, excludeFields);
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        // Uses the wrapped mediator's public getSimpleClassName, so an allowed class gets the same
        // internal name it would get without the filter.
        return originalMediator.getSimpleClassName(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> result = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // Restricts the wrapped mediator's schema to the filtered classes. Entries for other
        // classes are left out.
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : originalMediator.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The collection must be non-empty. Only the first element's class is checked, and then
        // the whole collection is passed on.
        checkSchemaHasClass(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        originalMediator.insert(realm, objects);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // This is the intersection from the constructor, not the wrapped mediator's full set.
        return allowedClasses;
    }

    @Override
    public boolean transformerApplied() {
        // A null wrapped mediator reports true. Other calls never reach it, because the filtered
        // set is empty and the guard throws first.
        return (originalMediator == null) ? true : originalMediator.transformerApplied();
    }
}
