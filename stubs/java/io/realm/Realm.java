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
     * One instance per configuration name, so every getDefaultInstance() sees the same rows.
     */
    private static final Map<String, Realm> instances = new HashMap<String, Realm>();

    private final Map<Class<? extends RealmModel>, List<RealmModel>> rows = new HashMap<Class<? extends RealmModel>, List<RealmModel>>();
    private long schemaVersion;
    private boolean inTransaction;

    private Realm(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * init: gives the process a default configuration unless one is already set.
     */
    public static synchronized void init(Context context) {
        // The context is ignored and rows live only in memory, unlike real Realm, which keeps them
        // in a file.
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * The store the default configuration names.
     */
    public static synchronized Realm getDefaultInstance() {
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
     * A query over the rows of one model class as they are now.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>((List<E>) rowsOf(clazz));
    }

    public void beginTransaction() {
        // Only a flag: nesting is allowed, unlike real Realm, which throws on a nested
        // beginTransaction.
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Removes every row of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        // This works outside a transaction, where real Realm throws IllegalStateException.
        rows.remove(Util.getOriginalModelClass(clazz));
    }

    /**
     * Stores a copy of each object and returns the stored rows; only inside a transaction.
     */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<E> copies = copyFromRealm(objects);
        for (E copy : copies) {
            // The returned objects are the stored rows, so changing them alters the store even
            // outside a transaction, where real managed objects throw.
            rowsOf(copy.getClass()).add(copy);
        }
        return copies;
    }

    /**
     * Detached copies, so changing them leaves the store as it was.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    private List<RealmModel> rowsOf(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = Util.getOriginalModelClass(clazz);
        List<RealmModel> list = rows.get(modelClass);
        if (list == null) {
            list = new ArrayList<RealmModel>();
            rows.put(modelClass, list);
        }
        return list;
    }

    /**
     * A new object of the same class holding the same field values.
     */
    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        // Shallow: lists and nested objects stay shared, while real copyFromRealm
                        // copies them too.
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
