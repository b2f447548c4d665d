/*
 * Activity that builds a single VideoView in code instead of inflating a layout, then starts
 * playback at once.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video named by the "path" extra full screen, with the standard media controls.
 */
public class PlayVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
        // Called right after setVideoURI. VideoView waits until the video is prepared before
        // playing.
        videoView.start();
    }
}
