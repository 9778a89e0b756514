/*
 * Combines several Realm proxy mediators into one by sending each model-class call to the delegate
 * that declared that class. The constructor builds a class-to-delegate map once and makes it
 * read-only. While building it, the constructor rejects two distinct classes that report the same
 * internal name. Every later class-specific call finds its delegate through getMediator, which
 * throws for classes no delegate declared. Schema-wide queries such as
 * getExpectedObjectSchemaInfoMap and transformerApplied instead visit every entry of the map.
 * After construction nothing changes; internalClassNames is written only by the constructor.
 */
package io.realm.internal.modules;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A mediator that is the combination of other mediators.
 */
public class CompositeMediator extends RealmProxyMediator {
    /**
     * Maps each model class to the delegate that handles it. It is unmodifiable after
     * construction.
     */
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;
    /**
     * Maps internal name to class, used to detect name clashes across delegates.
     */
    private final Map<String, Class<? extends RealmModel>> internalClassNames = new HashMap<String, Class<? extends RealmModel>>();

    /**
     * A null array gives an empty schema. Each element must be non-null, because getModelClasses() is
     * called on it.
     */
    public CompositeMediator(RealmProxyMediator... delegates) {
        // The field is assigned only after the loop finishes. Until then this local shadows it, so
        // the error message's mediators.get reads this local map.
        Map<Class<? extends RealmModel>, RealmProxyMediator> mediators = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        if (delegates != null) {
            for (RealmProxyMediator delegate : delegates) {
                Set<Class<? extends RealmModel>> classSet = delegate.getModelClasses();
                for (Class<? extends RealmModel> clazz : classSet) {
                    // The clash key is what the delegate reports as the internal name, not the
                    // Java class name. For example, two classes a.Dog and b.Dog whose delegates
                    // both report "Dog" collide here.
                    String internalName = delegate.getSimpleClassName(clazz);
                    Class<? extends RealmModel> existing = internalClassNames.get(internalName);

                    // The same class in two delegates is allowed, and the later delegate wins
                    // because put overwrites. For example, Dog in modules A then B is routed to B.
                    // Two different classes with one internal name throw.
                    if (existing != null && !existing.equals(clazz)) {
                        // The earlier class was put into the local map when it was first seen, so
                        // the message can name the delegate that brought it in.
                        throw new IllegalStateException(String.format(
                                "It is not allowed for two different model classes to share the same internal name in Realm. The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                                existing,
                                clazz,
                                mediators.get(existing),
                                delegate,
                                internalName)
                        );
                    }
                    mediators.put(clazz, delegate);
                    internalClassNames.put(internalName, clazz);
                }
            }
        }
        // Because of this wrapper, getModelClasses also hands out a read-only key set.
        this.mediators = Collections.unmodifiableMap(mediators);
    }

    /**
     * Every routed call goes through here and throws RealmException for a class no delegate owns.
     */
    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        // The lookup matches the exact class key only, which is why the object-taking methods
        // convert the runtime class before calling this.
        RealmProxyMediator mediator = this.mediators.get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        return getMediator(clazz).createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Routes by the class that Util.getOriginalModelClass returns for the object's runtime
        // class, not by the runtime class itself. A null obj throws NullPointerException at
        // getClass.
        return getMediator(Util.getOriginalModelClass(obj.getClass())).copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Uses the same routing as copyOrUpdate. maxDepth and cache pass through unchanged.
        return getMediator(Util.getOriginalModelClass(obj.getClass())).createDetachedCopy(obj, maxDepth, cache);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseObj, Row reader, ColumnInfo columnInfo, boolean update, List<String> excludeFields) {
        return getMediator(clazz).newInstance(clazz, baseObj, reader, columnInfo, update, excludeFields);
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Goes through the delegate's public getSimpleClassName, the same method the constructor
        // used to compute clash keys, so names agree with that check.
        return getMediator(clazz).getSimpleClassName(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Merges every delegate's schema. A class present in several delegates keeps whichever
        // entry is put last, and HashMap iteration order decides that.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // values() yields a delegate once for every class routed to it, so a delegate owning three
        // classes has its map merged three times.
        for (RealmProxyMediator mediator : mediators.values()) {
            map.putAll(mediator.getExpectedObjectSchemaInfoMap());
        }
        return map;
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The collection must be non-empty, since next() on an empty iterator throws. All elements
        // are routed by the first element's class.
        getMediator(Util.getOriginalModelClass(Util.getOriginalModelClass(objects.iterator().next().getClass()))).insert(realm, objects);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // This set is read-only because the map is, so callers cannot add classes through it.
        return mediators.keySet();
    }

    @Override
    public boolean transformerApplied() {
        // True only if every delegate reports true. With no delegates the result is true.
        for(Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> mediatorEntry : mediators.entrySet()) {
            // A delegate owning several classes is asked once per class, and the first false ends
            // the loop.
            if (!mediatorEntry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }
}
