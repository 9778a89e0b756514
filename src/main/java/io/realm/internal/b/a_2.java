package io.realm.internal.b;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.n;
import io.realm.internal.o;
import io.realm.internal.p;
import io.realm.Realm;
import io.realm.z;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A mediator that is the combination of other mediators.
 */
public class a_2 extends o {
    /**
     * Maps each model class to the delegate that handles it. It is unmodifiable after
     * construction.
     */
    private final Map<Class<? extends z>, o> a;
    /**
     * Maps internal name to class, used to detect name clashes across delegates.
     */
    private final Map<String, Class<? extends z>> b = new HashMap<String, Class<? extends z>>();

    /**
     * A null array gives an empty schema. Each element must be non-null, because b() is called on
     * it.
     */
    public a_2(o... delegates) {
        Map<Class<? extends z>, o> mediators = new HashMap<Class<? extends z>, o>();
        if (delegates != null) {
            for (o delegate : delegates) {
                Set<Class<? extends z>> classSet = delegate.b();
                for (Class<? extends z> clazz : classSet) {
                    String internalName = delegate.b(clazz);
                    Class<? extends z> existing = b.get(internalName);

                    // The same class in two delegates is allowed, and the later delegate wins
                    // because put overwrites. For example, Dog in modules A then B is routed to B.
                    // Two different classes with one internal name throw.
                    if (existing != null && !existing.equals(clazz)) {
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
                    b.put(internalName, clazz);
                }
            }
        }
        a = Collections.unmodifiableMap(mediators);
    }

    /**
     * Every routed call goes through here and throws RealmException for a class no delegate owns.
     */
    private o e(Class<? extends z> clazz) {
        o mediator = a.get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }

    @Override
    public c_2 a(Class<? extends z> clazz, OsSchemaInfo schemaInfo) {
        return e(clazz).a(clazz, schemaInfo);
    }

    @Override
    public <E extends z> E a(Realm realm, E obj, boolean update, Map<z, n> cache) {
        return e(Util.a(obj.getClass())).a(realm, obj, update, cache);
    }

    @Override
    public <E extends z> E a(E obj, int maxDepth, Map<z, n.a_2<z>> cache) {
        return e(Util.a(obj.getClass())).a(obj, maxDepth, cache);
    }

    @Override
    public <E extends z> E a(Class<E> clazz, Object baseObj, p reader, c_2 columnInfo, boolean update, List<String> excludeFields) {
        return e(clazz).a(clazz, baseObj, reader, columnInfo, update, excludeFields);
    }

    @Override
    protected String a(Class<? extends z> clazz) {
        return e(clazz).b(clazz);
    }

    @Override
    public Map<Class<? extends z>, OsObjectSchemaInfo> a() {
        // Merges every delegate's schema. A class present in several delegates keeps whichever
        // entry is put last, and HashMap iteration order decides that.
        Map<Class<? extends z>, OsObjectSchemaInfo> map = new HashMap<Class<? extends z>, OsObjectSchemaInfo>();
        for (o mediator : a.values()) {
            map.putAll(mediator.a());
        }
        return map;
    }

    @Override
    public void a(Realm realm, Collection<? extends z> objects) {
        // The collection must be non-empty, since next() on an empty iterator throws. All elements
        // are routed by the first element's class.
        e(Util.a(Util.a(objects.iterator().next().getClass()))).a(realm, objects);
    }

    @Override
    public Set<Class<? extends z>> b() {
        return a.keySet();
    }

    @Override
    public boolean c() {
        // True only if every delegate reports true. With no delegates the result is true.
        for(Map.Entry<Class<? extends z>, o> mediatorEntry : a.entrySet()) {
            if (!mediatorEntry.getValue().c()) {
                return false;
            }
        }
        return true;
    }
}
