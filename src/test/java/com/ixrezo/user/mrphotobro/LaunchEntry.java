/*
 * Opens one chosen login screen or the home screen under Robolectric with native graphics on a
 * fixed 360x640 dp xhdpi display. It lets the stub server's answers arrive, then prints every
 * visible text and saves a PNG of the window. System properties choose the screen and the output
 * file.
 */
package com.ixrezo.user.mrphotobro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.designer.view.activity.LoginDesignerActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.LoginPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): opens one launcher entry under Robolectric against the stub
 * server, prints the texts the screen shows and saves a screenshot PNG.
 * -Dentry=Home|Photographer|Designer, -Dshot=file.png (default target/entry-name.png).
 * Not a test of its own: surefire runs it only when named with -Dtest=LaunchEntry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchEntry {

    @Test
    public void launch() throws Exception {
        // The server is started here because this class does not extend AppTest.
        StubServer.start();
        String entry = System.getProperty("entry", "Home");
        // Any entry value other than Photographer or Designer opens HomeActivity.
        Class<? extends Activity> activity = entry.equals("Photographer") ? LoginPhotoActivity.class
                : entry.equals("Designer") ? LoginDesignerActivity.class : HomeActivity.class;
        Activity screen = Robolectric.buildActivity(activity).setup().get();
        // Makes 30 turns of 100 ms real sleep, about three seconds, each followed by running the
        // looper. Unlike AppTest.waitUntil, it waits for no condition.
        for (int i = 0; i < 30; i++) {   // lets the server's answers arrive and show
            Thread.sleep(100);
            shadowOf(screen.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + entry + ": " + screen.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The default name follows the entry, for example target/Home.png. The folder must exist,
        // because FileOutputStream does not create it.
        File shot = new File(System.getProperty("shot", "target/" + entry + ".png"));
        // The bitmap is sized from the laid-out decor view, whose size follows the configured
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text, or the hint in brackets when the text is empty; an empty view
            // without a hint prints nothing.
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        // Children are visited depth-first in child order, so the output follows the view tree's
        // order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
