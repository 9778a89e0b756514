/*
 * Tests Realm's CompositeMediator and FilterableMediator over a fake module mediator. Module maps
 * each model class to an internal name and appends every class or object that reaches it to
 * reached. Each test wraps modules in a mediator, calls through it and then reads the modules'
 * reached lists to see which module got each call, or none. Failing lookups are checked by
 * exception type and message. BoundE stands for a proxy subclass, and the tests expect it to be
 * resolved to its model class e.
 */
package io.realm.internal.modules;

import io.realm.b.a.c_2;
import io.realm.b.a.d;
import io.realm.b.a.e;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.Realm;
import io.realm.RealmModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The combining and filtering Realm mediators, over the model classes of io.realm.b.a. */
public class MediatorsTest {

    /** A module's mediator: owns model classes under internal names and records what reaches it. */
    static class Module extends RealmProxyMediator {
        /**
         * LinkedHashMap keeps the classes in the order given. getModelClasses returns this key set
         * itself, not a copy. If a class is given twice, its later name replaces the earlier one.
         */
        final Map<Class<? extends RealmModel>, String> names = new LinkedHashMap<>();
        final List<Object> reached = new ArrayList<>();

        /**
         * Arguments come in pairs, a class followed by its name. An odd count throws
         * ArrayIndexOutOfBoundsException, and arguments in the wrong order throw
         * ClassCastException.
         */
        Module(Object... classesAndNames) {
            for (int i = 0; i < classesAndNames.length; i += 2) {
                names.put((Class<? extends RealmModel>) classesAndNames[i], (String) classesAndNames[i + 1]);
            }
        }

        /**
         * Records the class and hands back an empty ColumnInfo. A mediator call that is refused
         * never gets here, so nothing is recorded.
         */
        public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
            reached.add(clazz);
            return new ColumnInfo();
        }

        /**
         * Returns the same object, so a test can assertSame on what comes back through a mediator.
         */
        public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
            reached.add(object);
            return object;
        }

        public <E extends RealmModel> E createDetachedCopy(E object, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
            reached.add(object);
            return object;
        }

        public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean accept, List<String> excluded) {
            reached.add(clazz);
            return null;
        }

        /**
         * Gives null for a class this module does not own.
         */
        protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
            return names.get(clazz);
        }

        /**
         * One fresh schema entry per owned class, so the combined map's size counts all the
         * classes of all the modules.
         */
        public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
            Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schema = new HashMap<>();
            for (Class<? extends RealmModel> clazz : names.keySet()) {
                schema.put(clazz, new OsObjectSchemaInfo());
            }
            return schema;
        }

        /**
         * Records every object, so two inserted c_2 objects add two entries.
         */
        public void insert(Realm realm, Collection<? extends RealmModel> objects) {
            reached.addAll(objects);
        }

        public Set<Class<? extends RealmModel>> getModelClasses() {
            return names.keySet();
        }
    }

    /** What Realm makes of a model class: a subclass bound to the store. */
    static class BoundE extends e implements RealmObjectProxy {
        /**
         * Does nothing, since the tests only need the RealmObjectProxy type on a subclass of e.
         */
        public void realm$injectObjectContext() {
        }
    }

    @Test
    public void combinedMediatorRoutesEachClassToItsModule() {
        Module first = new Module(io.realm.b.a.a_2.class, "Named", e.class, "Linked");
        Module second = new Module(c_2.class, "Link");
        CompositeMediator combined = new CompositeMediator(first, second);

        assertEquals(new HashSet<>(Arrays.asList(io.realm.b.a.a_2.class, e.class, c_2.class)), combined.getModelClasses());
        assertEquals(3, combined.getExpectedObjectSchemaInfoMap().size());
        assertEquals("Link", combined.getSimpleClassName(c_2.class));
        BoundE bound = new BoundE();
        // The realm argument is null, because the fake module never reads it.
        combined.copyOrUpdate((Realm) null, bound, false, new HashMap<>());
        combined.insert(null, Arrays.asList(new c_2(), new c_2()));
        // The proxy's call reached first, the module that owns its model class e.
        assertEquals(Arrays.asList(bound), first.reached);
        // Both c_2 objects went to second, the only module owning c_2.
        assertEquals(2, second.reached.size());
        try {
            // d is in neither module. The composite throws RealmException with the class's simple
            // name, and neither module is reached.
            combined.createColumnInfo(d.class, new OsSchemaInfo());
            fail("d belongs to no module");
        } catch (RealmException expected) {
            assertEquals("d is not part of the schema for this Realm", expected.getMessage());
        }
    }

    @Test
    public void filterMediatorExposesOnlyAllowedClassesItsModuleKnows() {
        Module module = new Module(io.realm.b.a.a_2.class, "Named", e.class, "Linked");
        // The filter allows e and d, but the module knows only a_2 and e, so only e is left. a_2
        // is known but not allowed.
        FilterableMediator filtered = new FilterableMediator(module, Arrays.<Class<? extends RealmModel>>asList(e.class, d.class));

        assertEquals(new HashSet<>(Arrays.asList(e.class)), filtered.getModelClasses());
        assertEquals(filtered.getModelClasses(), filtered.getExpectedObjectSchemaInfoMap().keySet());
        // The proxy subclass is resolved to e and gets e's internal name.
        assertEquals("Linked", filtered.getSimpleClassName(BoundE.class));
        try {
            filtered.createDetachedCopy(new io.realm.b.a.a_2(), 1, new HashMap<>());
            fail("a_2 is not allowed");
        } catch (IllegalArgumentException expected) {
            assertEquals("a_2 is not part of the schema for this Realm", expected.getMessage());
        }
        // The refusal happens before the module is called, so nothing was recorded.
        assertTrue(module.reached.isEmpty());
    }

    @Test
    public void nameClashRules() {
        // The same class in two modules: the later module gets it
        Module first = new Module(e.class, "Linked");
        Module second = new Module(e.class, "Linked");
        CompositeMediator combined = new CompositeMediator(first, second);
        e page = new e();
        assertSame(page, combined.createDetachedCopy(page, 1, new HashMap<>()));
        assertTrue(first.reached.isEmpty());
        // With e in both modules, only the later module, second, received the copy.
        assertEquals(1, second.reached.size());

        // Two classes under one internal name are refused
        try {
            // Different classes under one internal name are refused while the composite is
            // constructed, before any call.
            new CompositeMediator(new Module(e.class, "Shared"), new Module(c_2.class, "Shared"));
            fail("two classes named Shared");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("share the same internal name 'Shared'"));
        }
    }
}
