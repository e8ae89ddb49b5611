/*
 * Plays a video full screen from the "video_url" intent extra. onCreate lays the window out edge
 * to edge, builds a player that starts as soon as it is ready, binds it to the PlayerView and
 * prepares a progressive source. onPause pauses playback, and detaching from the window releases
 * the player.
 */
package de.ka.jamit.schwabe.ui.media.detail

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import de.seracom.psa.R

class VideoActivity : AppCompatActivity() {

    /**
     * Back simply finishes the activity.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Assigned in onCreate; onPause and onDetachedFromWindow rely on onCreate having run first.
     */
    private lateinit var simpleExoPlayer: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        // API 30 and later use setDecorFitsSystemWindows. Older versions use the deprecated
        // visibility flags for stable fullscreen layout with sticky immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        simpleExoPlayer = SimpleExoPlayer.Builder(this).build().apply {
            // Playback begins by itself once prepare has buffered enough.
            playWhenReady = true
        }
        findViewById<PlayerView>(R.id.videoFullScreenPlayerA)?.player = simpleExoPlayer

        // Playback is prepared only when a video address is present; without it the player view stays
        // empty.
        intent.extras?.getString("video_url")?.let {
            // The user agent is built from the app name for the HTTP requests the data source
            // makes.
            val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)))
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(it))

            simpleExoPlayer.prepare(videoSource)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player can't be used again after release, and the view's reference to it is cleared.
        simpleExoPlayer.stop()
        simpleExoPlayer.release()
        findViewById<PlayerView>(R.id.videoFullScreenPlayerA)?.player = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the playback position is kept.
        simpleExoPlayer.playWhenReady = false
    }
}
