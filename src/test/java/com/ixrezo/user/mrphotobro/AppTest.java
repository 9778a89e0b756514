/*
 * Serves as the base class for the app's Robolectric tests. It starts the stub server once per
 * test class and drains the main looper after each test. It also offers helpers that type into
 * fields, read field errors, click views and log in. waitUntil is how tests wait for server
 * answers, since those arrive off the main thread and only take effect once the looper runs.
 */
package com.ixrezo.user.mrphotobro;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the app runs under Robolectric against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any of its tests.
        StubServer.start();
    }

    /**
     * Runs what a test left on the main looper (ButterKnife re-enables clicks there; a dropped
     * runnable would leave every later bound click ignored).
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (server answers arrive
     * on other threads; animations and delayed posts need the clock).
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Sets a 10000 ms wall-clock deadline. The looper's own clock is moved separately and does
        // not count toward it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the looper's clock 20 ms and runs whatever became due before checking, so
            // results posted with a delay are seen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met on the last
            // turn still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The real sleep gives server threads time, because idleFor only moves the
                // looper's simulated clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        // Returns null when the field shows no error, so tests can compare with assertNull.
        return error == null ? null : error.toString();
    }

    /** ButterKnife takes one click per main looper turn, so the looper runs after each. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the user and password into a login screen and taps its Login button. */
    public static void logIn(Activity login, int userField, String user, int passwordField, String password) {
        type(login, userField, user);
        type(login, passwordField, password);
        clickLogin(login);
    }

    /** The Login button of a login screen (its onClick is set in the layout). */
    public static void clickLogin(Activity login) {
        ArrayList<View> views = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(views, login.getString(R.string.label_login), View.FIND_VIEWS_WITH_TEXT);
        // The text search can return more than the button, so only Buttons whose text equals the
        // label exactly are clicked; each such Button is clicked.
        for (View view : views) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(login.getString(R.string.label_login))) view.performClick();
        }
    }
}
