package de.ka.jamit.schwabe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import de.ka.jamit.schwabe.backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in Robolectric as a device would (README: the start command): the backend stand-in
 * starts on loopback, Robolectric creates the App named in the manifest, then [Device.launch]
 * starts the launcher activity; the visible texts of the first screen are printed and the window
 * is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Started before the launch, so the app's first requests can reach it.
        val backend = BackendStandIn().apply { start() }
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val activity = Device.launch()
        // the first frame's bindings run after the posted values: let the main looper's clock move on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("activity: ${activity.javaClass.name}")
        val decor = activity.window.decorView
        Device.visibleTexts(decor).forEach { println("  text: $it") }
        // createBitmap throws if the decor view has not been laid out to a nonzero size.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The start.shot system property overrides the output path.
        val out = File(System.getProperty("start.shot", "target/start.png"))
        // PNG is lossless, so the quality argument has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
        backend.stop()
    }
}
