/*
 * Checks the starting state of several model classes and which getter each b_2 setter shows up in,
 * comparing them as fixed boolean arrays. It sits in package io.realm.b.a so that it can read the
 * package-level field a of c_2.
 */
package io.realm.b.a;

import io.realm.internal.RealmObjectProxy;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The model classes of io.realm.b.a, as their comments promise. */
public class ModelsTest {

    /** A model object Realm binds to its store while it is made. */
    static class BoundLink extends c_2 implements RealmObjectProxy {
        boolean bound;

        public void realm$injectObjectContext() {
            // Only records the call, so the test can see whether it ran while the object was being
            // constructed; the test itself never calls it.
            bound = true;
        }
    }

    @Test
    public void modelsStartReadyAndFlagsKeepTheirOwnSlots() {
        // Lists start empty, not null; c_2's nested items start null
        assertTrue(new a_2().b().isEmpty() && new d().b().isEmpty() && new e().b().isEmpty());
        assertEquals(0, new d().a());
        BoundLink link = new BoundLink();
        assertTrue(link.bound);
        assertNull(link.a);

        // Setters a..g land in the getters b, e, f, g, h, i, j
        b_2 flags = new b_2();
        flags.a(true);
        flags.d(true);
        flags.g(true);
        // The arrays pair up by position: after setters a, d and g, only the first, fourth and
        // last getters are expected to be true.
        assertArrayEquals(new boolean[] {true, false, false, true, false, false, true},
                new boolean[] {flags.b(), flags.e(), flags.f(), flags.g(), flags.h(), flags.i(), flags.j()});
        assertNull(flags.a());
    }
}
