/*
 * Reads the PIN's album rows out of Realm as detached copies and hands them to a FlipperAdapter on
 * an AdapterViewFlipper. Every touch on the flipper goes through a GestureDetector, which turns
 * taps and flings into page changes.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.FlipperAdapter;
import com.ixrezo.user.mrphotobro.model.AlbumModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of one album, every AlbumModel row of its PIN kept in Realm, one at a time. A
 * tap or a swipe to the left shows the next page, a swipe to the right the previous one.
 */
public class FlipViewActivity extends AppCompatActivity {

    private AdapterViewFlipper flipper;
    private GestureDetector gestureDetector;

    /**
     * onCreate reads the PIN back from the "pin" extra set here.
     */
    public static void start(Context context, String pin) {
        Intent intent = new Intent(context, FlipViewActivity.class);
        intent.putExtra("pin", pin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_view);

        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm returns unmanaged objects, so the adapter's list does not depend on the
        // Realm instance staying open.
        List<AlbumModel> pages = realm.copyFromRealm(realm.where(AlbumModel.class).equalTo("pin", getIntent().getStringExtra("pin")).findAll());

        flipper = (AdapterViewFlipper) findViewById(R.id.flipper);
        flipper.setAdapter(new FlipperAdapter(this, new ArrayList<>(pages)));

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the tap or fling that follows arrive.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                flipper.showNext();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An end point left of the start means the finger moved left, so the next page
                // shows. Any other fling, including a mostly vertical one, shows the previous
                // page.
                if (e2.getX() < e1.getX()) {
                    flipper.showNext();
                } else {
                    flipper.showPrevious();
                }
                return true;
            }
        });
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the flipper consumes the touch.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}
