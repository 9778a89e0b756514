package io.realm.internal.b;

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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This mediator only exposes those of the given classes that the wrapped mediator also supports.
 */
public class b_2 extends o {

    private final o a;
    private final Set<Class<? extends z>> b;

    /**
     * Keeps only the allowed classes that the wrapped mediator also knows. Other classes are
     * silently dropped. A null mediator gives an empty set, and allowedClasses is then never read.
     */
    public b_2(o mediator, Collection<Class<? extends z>> allowedClasses) {
        this.a = mediator;
        Set<Class<? extends z>> filteredClasses = new HashSet<Class<? extends z>>();
        if (mediator != null) {
            Set<Class<? extends z>> availableClasses = mediator.b();
            for (Class<? extends z> clazz : allowedClasses) {
                if (availableClasses.contains(clazz)) {
                    filteredClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(filteredClasses);
    }

    /**
     * Guards every class-specific call, so classes outside the filter never reach the wrapped
     * mediator. This throws IllegalArgumentException, whereas the combining mediator throws
     * RealmException.
     */
    private void e(Class<? extends z> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public c_2 a(Class<? extends z> clazz, OsSchemaInfo schemaInfo) {
        e(clazz);
        return a.a(clazz, schemaInfo);
    }

    @Override
    public <E extends z> E a(Realm realm, E obj, boolean update, Map<z, n> cache) {
        // The check runs before delegating, so a rejected object causes no work in the wrapped
        // mediator.
        e(Util.a(obj.getClass()));
        return a.a(realm, obj, update, cache);
    }

    @Override
    public <E extends z> E a(E obj, int depth, Map<z, n.a_2<z>> cache) {
        e(Util.a(obj.getClass()));
        return a.a(obj, depth, cache);
    }

    @Override
    public <E extends z> E a(Class<E> clazz, Object obj, p reader, c_2 columnInfo, boolean update, List<String> excludeFields) {
        e(clazz);
        return a.a(clazz, obj, reader, columnInfo, update, excludeFields);
    }

    @Override
    protected String a(Class<? extends z> clazz) {
        e(clazz);
        return a.b(clazz);
    }

    @Override
    public Map<Class<? extends z>, OsObjectSchemaInfo> a() {
        Map<Class<? extends z>, OsObjectSchemaInfo> result = new HashMap<Class<? extends z>, OsObjectSchemaInfo>();
        // Restricts the wrapped mediator's schema to the filtered classes. Entries for other
        // classes are left out.
        for (Map.Entry<Class<? extends z>, OsObjectSchemaInfo> entry : a.a().entrySet()) {
            if (b.contains(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public void a(Realm realm, Collection<? extends z> objects) {
        // The collection must be non-empty. Only the first element's class is checked, and then
        // the whole collection is passed on.
        e(Util.a(objects.iterator().next().getClass()));
        a.a(realm, objects);
    }

    @Override
    public Set<Class<? extends z>> b() {
        return b;
    }

    @Override
    public boolean c() {
        // A null wrapped mediator reports true. Other calls never reach it, because the filtered
        // set is empty and the guard throws first.
        return (a == null) ? true : a.c();
    }
}
