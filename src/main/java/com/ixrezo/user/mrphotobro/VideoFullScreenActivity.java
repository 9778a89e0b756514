/*
 * Plays the video named by the "VideoURI" extra in full screen, with no title bar, status bar or
 * action bar, and with MediaController playback controls anchored to the VideoView. A progress
 * indicator is visible from the moment the URI is set until the player first reports a video size.
 * Playback starts as soon as the player is prepared.
 */
package com.ixrezo.user.mrphotobro;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoFullScreenActivity extends AppCompatActivity {
    private VideoView videoView;
    private String videoUri;
    private View progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar. Together with the no-title request before
        // setContentView and hiding the support action bar after it, this leaves only the video
        // layout on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_full_screen);
        getSupportActionBar().hide();
        // Starting without extras throws here, because getExtras() returns null. A missing key
        // gives a null string, which Uri.parse does not accept.
        videoUri=getIntent().getExtras().getString("VideoURI");
        videoView= findViewById(R.id.videoView);
        progressBar=findViewById(R.id.progress_bar);
        MediaController mediaController=new MediaController(VideoFullScreenActivity.this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        Uri uri=Uri.parse(videoUri);
        videoView.setVideoURI(uri);
        progressBar.setVisibility(View.VISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts in onPrepared rather than right after setVideoURI, because
                // preparing the URI finishes asynchronously.
                mediaPlayer.start();
                // The progress bar is hidden once the first video size is known
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                        progressBar.setVisibility(View.GONE);
                        mediaPlayer.start();
                    }
                });
            }
        });
    }
}
