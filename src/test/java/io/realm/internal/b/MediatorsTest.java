package io.realm.internal.b;

import io.realm.b.a.c_2;
import io.realm.b.a.d;
import io.realm.b.a.e;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.n;
import io.realm.internal.o;
import io.realm.internal.p;
import io.realm.Realm;
import io.realm.z;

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

/** Job 23: the combining (a_2) and filtering (b_2) Realm mediators, over the model classes of io.realm.b.a. */
public class MediatorsTest {

    /** A module's mediator: owns model classes under internal names and records what reaches it. */
    static class Module extends o {
        final Map<Class<? extends z>, String> names = new LinkedHashMap<>();
        final List<Object> reached = new ArrayList<>();

        Module(Object... classesAndNames) {
            for (int i = 0; i < classesAndNames.length; i += 2) {
                names.put((Class<? extends z>) classesAndNames[i], (String) classesAndNames[i + 1]);
            }
        }

        public io.realm.internal.c_2 a(Class<? extends z> clazz, OsSchemaInfo schemaInfo) {
            reached.add(clazz);
            return new io.realm.internal.c_2();
        }

        public <E extends z> E a(Realm realm, E object, boolean update, Map<z, n> cache) {
            reached.add(object);
            return object;
        }

        public <E extends z> E a(E object, int maxDepth, Map<z, n.a_2<z>> cache) {
            reached.add(object);
            return object;
        }

        public <E extends z> E a(Class<E> clazz, Object baseRealm, p row, io.realm.internal.c_2 columnInfo, boolean accept, List<String> excluded) {
            reached.add(clazz);
            return null;
        }

        protected String a(Class<? extends z> clazz) {
            return names.get(clazz);
        }

        public Map<Class<? extends z>, OsObjectSchemaInfo> a() {
            Map<Class<? extends z>, OsObjectSchemaInfo> schema = new HashMap<>();
            for (Class<? extends z> clazz : names.keySet()) {
                schema.put(clazz, new OsObjectSchemaInfo());
            }
            return schema;
        }

        public void a(Realm realm, Collection<? extends z> objects) {
            reached.addAll(objects);
        }

        public Set<Class<? extends z>> b() {
            return names.keySet();
        }
    }

    /** What Realm makes of a model class: a subclass bound to the store. */
    static class BoundE extends e implements n {
        public void q_() {
        }
    }

    @Test
    public void combinedMediatorRoutesEachClassToItsModule() {
        Module first = new Module(io.realm.b.a.a_2.class, "Named", e.class, "Linked");
        Module second = new Module(c_2.class, "Link");
        a_2 combined = new a_2(first, second);

        assertEquals(new HashSet<>(Arrays.asList(io.realm.b.a.a_2.class, e.class, c_2.class)), combined.b());
        assertEquals(3, combined.a().size());
        assertEquals("Link", combined.b(c_2.class));
        BoundE bound = new BoundE();
        combined.a((Realm) null, bound, false, new HashMap<>());
        combined.a(null, Arrays.asList(new c_2(), new c_2()));
        assertEquals(Arrays.asList(bound), first.reached);
        assertEquals(2, second.reached.size());
        try {
            combined.a(d.class, new OsSchemaInfo());
            fail("d belongs to no module");
        } catch (RealmException expected) {
            assertEquals("d is not part of the schema for this Realm", expected.getMessage());
        }
    }

    @Test
    public void filterMediatorExposesOnlyAllowedClassesItsModuleKnows() {
        Module module = new Module(io.realm.b.a.a_2.class, "Named", e.class, "Linked");
        b_2 filtered = new b_2(module, Arrays.<Class<? extends z>>asList(e.class, d.class));

        assertEquals(new HashSet<>(Arrays.asList(e.class)), filtered.b());
        assertEquals(filtered.b(), filtered.a().keySet());
        assertEquals("Linked", filtered.b(BoundE.class));
        try {
            filtered.a(new io.realm.b.a.a_2(), 1, new HashMap<>());
            fail("a_2 is not allowed");
        } catch (IllegalArgumentException expected) {
            assertEquals("a_2 is not part of the schema for this Realm", expected.getMessage());
        }
        assertTrue(module.reached.isEmpty());
    }

    @Test
    public void nameClashRules() {
        // The same class in two modules: the later module gets it
        Module first = new Module(e.class, "Linked");
        Module second = new Module(e.class, "Linked");
        a_2 combined = new a_2(first, second);
        e page = new e();
        assertSame(page, combined.a(page, 1, new HashMap<>()));
        assertTrue(first.reached.isEmpty());
        assertEquals(1, second.reached.size());

        // Two classes under one internal name are refused
        try {
            new a_2(new Module(e.class, "Shared"), new Module(c_2.class, "Shared"));
            fail("two classes named Shared");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("share the same internal name 'Shared'"));
        }
    }
}
