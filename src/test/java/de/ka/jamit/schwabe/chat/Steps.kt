package de.ka.jamit.schwabe.chat

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.Navigation
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.seracom.psa.BuildConfig
import de.seracom.psa.R
import org.junit.Assert.assertTrue
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** Steps the chat and contact jobs share: a returning user's start, logged in with an access code. */
object Steps {
    const val CODE = "PSA-1234"

    /** The backend stand-in on the port of the app's BASE_URL (48080 unless a build sets app.baseUrl). */
    fun backend() = BackendStandIn().start(URI(BuildConfig.BASE_URL).port)

    /**
     * Must run before the activity starts. The onboarding flag is false, so the app opens as for a
     * user who has been through onboarding.
     */
    fun returningUser() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putBoolean("prefs_should_onboarding_be_shown", false).commit()
        // A new process has a fresh ProcessLifecycleOwner; Robolectric keeps its counters from earlier tests.
        val owner = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
    }

    fun logIn() {
        val repository = KoinContextHandler.get().get<SchwabeService>()
        // Waiting for the response is not all: the step goes on only once the repository also
        // holds the user.
        repository.fetchUserResponse(CODE).blockingGet()
        until { repository.getCachedUser() != null }
    }

    /** Lets the app run until [condition] holds (10 s at most); [seen] tells what was there instead. */
    fun until(seen: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round moves the main looper 100 ms of virtual time and sleeps 20 ms of real time.
        // The 10 s limit counts real time.
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // A timeout fails here, and the message carries whatever [seen] returns.
        assertTrue("seen: ${seen()}", condition())
    }

    fun MainActivity.until(condition: () -> Boolean) = until({ texts() }, condition)

    /**
     * Depth first, with a view before its children, and this view included when it matches.
     */
    fun <V : View> View.all(type: Class<V>): List<V> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList())

    fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host_fragment).currentDestination?.id
    fun MainActivity.texts() = Device.visibleTexts(window.decorView)
    /**
     * Takes the last match in tree order when several views show the same text. Throws if none
     * does.
     */
    fun MainActivity.text(text: String) = window.decorView.all(TextView::class.java).last { it.text.toString() == text }

    /** Clicks the row that shows [text], as a finger on it would. */
    fun MainActivity.click(text: String) {
        // Waits for the text first, so that text() below does not throw before the screen has
        // drawn it.
        until { window.decorView.all(TextView::class.java).any { it.text.toString() == text } }
        var view: View = text(text)
        // Climbs to the nearest clickable ancestor. A text with no clickable ancestor ends in a
        // failed cast at the window root.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }
}
