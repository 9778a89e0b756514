// Stand-in for Realm (io.realm.Realm): an in-memory store of model objects, one per configuration name, kept for the life of the process.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static RealmConfiguration defaultConfiguration;
    /**
     * One instance per configuration name, so every Realm.k() sees the same rows.
     */
    private static final Map<String, Realm> instances = new HashMap<String, Realm>();

    private final Map<Class<? extends z>, List<z>> rows = new HashMap<Class<? extends z>, List<z>>();
    private long schemaVersion;
    private boolean inTransaction;

    private Realm(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * init: gives the process a default configuration unless one is already set.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().b();
        }
    }

    /**
     * setDefaultConfiguration.
     */
    public static synchronized void b(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * getDefaultInstance: the store the default configuration names.
     */
    public static synchronized Realm k() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = instances.get(defaultConfiguration.name);
        if (realm == null) {
            realm = new Realm(defaultConfiguration.schemaVersion);
            instances.put(defaultConfiguration.name, realm);
        } else if (realm.schemaVersion != defaultConfiguration.schemaVersion) {
            if (!defaultConfiguration.deleteRealmIfMigrationNeeded) {
                throw new RealmException("Migration is required: " + defaultConfiguration.name + " is at schema version "
                        + realm.schemaVersion + ", not " + defaultConfiguration.schemaVersion);
            }
            realm.rows.clear();
            realm.schemaVersion = defaultConfiguration.schemaVersion;
        }
        return realm;
    }

    /**
     * where: a query over the rows of one model class as they are now.
     */
    @SuppressWarnings("unchecked")
    public <E extends z> RealmQuery<E> a(Class<E> clazz) {
        return new RealmQuery<E>((List<E>) rowsOf(clazz));
    }

    /**
     * beginTransaction.
     */
    public void b() {
        inTransaction = true;
    }

    /**
     * commitTransaction.
     */
    public void c() {
        inTransaction = false;
    }

    /**
     * delete: removes every row of the class.
     */
    public void b(Class<? extends z> clazz) {
        rows.remove(Util.a(clazz));
    }

    /**
     * Inside a transaction (copyToRealm): stores a copy of each object and returns the stored rows.
     * Outside one (copyFromRealm): returns detached copies, so changing them leaves the store as it was.
     */
    public <E extends z> List<E> a(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            E copy = copyOf(object);
            if (inTransaction) {
                rowsOf(object.getClass()).add(copy);
            }
            copies.add(copy);
        }
        return copies;
    }

    private List<z> rowsOf(Class<? extends z> clazz) {
        Class<? extends z> modelClass = Util.a(clazz);
        List<z> list = rows.get(modelClass);
        if (list == null) {
            list = new ArrayList<z>();
            rows.put(modelClass, list);
        }
        return list;
    }

    /**
     * A new object of the same class holding the same field values.
     */
    @SuppressWarnings("unchecked")
    private static <E extends z> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot copy " + object.getClass().getSimpleName(), e);
        }
    }
}
