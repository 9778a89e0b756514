/*
 * Checks two pieces of the YouTube player's dynamic package, the IObjectWrapper binder stub and
 * the YouTubeLog helper, under the Robolectric setup that AppTest provides.
 */
package com.google.youtube.player.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.ixrezo.user.mrphotobro.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.IllegalFormatException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The YouTube player's dynamic parts shipped in our code. */
public class YouTubeDynamicTest extends AppTest {

    /**
     * This is the interface token the stub must write back when asked for its interface; the test
     * compares it as plain text.
     */
    private static final String DESCRIPTOR = "com.google.android.youtube.player.internal.dynamic.IObjectWrapper";

    @Test
    public void stubAnswersItsDescriptorAndWrapsForeignBinders() throws Exception {
        IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
        // asInterface returns a local stub as itself and returns null for null. Any other binder
        // comes back as a proxy that keeps that binder.
        assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
        assertNull(IObjectWrapper.Stub.asInterface(null));
        IBinder foreign = new Binder();
        IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(foreign);
        assertSame(foreign, proxy.asBinder());

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The stub answers INTERFACE_TRANSACTION by writing its descriptor into reply. The
        // position is reset to 0 because the write left it at the end.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
        data.recycle();
        reply.recycle();
    }

    @Test
    public void logsUnderOneTagAndNothingOnABadFormat() {
        YouTubeLog.logWarning("player %s failed", "p1");
        YouTubeLog.logError("init", new IllegalStateException());
        try {
            // The format has two placeholders but only one argument. Formatting throws before
            // anything is logged, so the log count below stays at two.
            YouTubeLog.logWarning("player %s failed %d", "p1");
            fail("missing argument");
        } catch (IllegalFormatException expected) {
            // nothing logged
        }
        // The second entry's text is the message alone; the exception passed to logError is not
        // part of msg.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YouTubeAndroidPlayerAPI");
        assertEquals(2, logs.size());
        assertEquals("player p1 failed", logs.get(0).msg);
        assertEquals("init", logs.get(1).msg);
    }
}
