/*
 * Checks where MainActivity routes at launch, depending on what the device holds. With nothing
 * stored it goes to onboarding. With a session the backend accepts it goes to home, logged in.
 * With a session the backend rejects it goes to home with an expiry snack and the log-in sheet.
 * The top-level helpers are internal so other tests in the module can share them.
 * seedReturningUser runs before Device.launch in each case that needs it, and waitFor fails
 * outright when its condition never holds.
 */
package de.ka.jamit.schwabe.main

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.app.App
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.utils.toDeviceProtectedContext
import de.seracom.psa.R
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's clock and lets the io threads work until [condition] holds (10 s at most). */
internal fun waitFor(what: String, condition: () -> Boolean) {
    // Each of the 200 rounds advances the main looper by 50 ms and sleeps 20 ms of real time. That
    // is 10 s of looper time and at least 4 s of wall time in total.
    repeat(200) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    // Unlike the polling loops in the other tests, this one fails the test and names what was
    // never reached.
    fail("not reached: $what")
}

/**
 * Null when the nav controller has no current destination.
 */
internal val MainActivity.destination get() = findNavController(R.id.main_nav_host_fragment).currentDestination?.id

internal fun MainActivity.loginSheetShown() = supportFragmentManager.fragments.any { it is LoginOverlayFragment }

/** The text of the snack on screen, if one is shown. */
internal fun MainActivity.snack() = getBinding()!!.snacker.takeIf { it.isShown }?.findViewById<TextView>(R.id.snackText)?.text?.toString()

/** What a returning user's device holds: onboarding done and, if given, the session token of an earlier log-in. */
internal fun seedReturningUser(sessionToken: String? = null) {
    val app = RuntimeEnvironment.getApplication()
    // The onboarding flag goes into ordinary preferences. The session token goes into
    // device-protected storage under "X-User-Session-Token"; both use files named after the app.
    app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
        .putBoolean("prefs_should_onboarding_be_shown", false).commit()
    // With no token nothing is written to device-protected storage, so the launch finds no
    // session.
    sessionToken?.let {
        app.toDeviceProtectedContext().getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
            .edit().putString("X-User-Session-Token", it).commit()
    }
}

/**
 * reified lets callers write koin<SchwabeService>() and resolve by class without passing it in.
 */
internal inline fun <reified T : Any> koin(): T = KoinContextHandler.get().get(T::class)

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() {
        endAppProcess()
        backend.stop()
    }

    @Test
    fun firstStartOpensOnboardingWithoutBarsOrDrawer() {
        val activity = Device.launch() as MainActivity
        val binding = activity.getBinding()!!

        assertTrue(activity.application is App)
        // Exactly one FirebaseApp exists after launch.
        assertEquals(1, FirebaseApp.getApps(activity).size)
        assertEquals(R.id.onboardingFragment, activity.destination)
        // The bottom bar keeps its five items but gets hidden after launch, so hiding is polled
        // for. The drawer is locked closed on onboarding.
        assertEquals(5, binding.bottomNavigation.itemsCount)
        waitFor("bottom bar hidden") { !binding.bottomNavigation.isShown }
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.drawerLayout.getDrawerLockMode(GravityCompat.START))
    }

    @Test
    fun storedSessionFetchesUserAndOpensHome() {
        // an earlier log-in on this device: the backend knows the session
        val login = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${BackendStandIn.PORT}/auth")
            .post(RequestBody.create(MediaType.get("application/json"), """{"authToken":"PSA-1234"}""")).build()).execute()
        // The session header from the real /auth answer is stored as though a prior log-in had
        // saved it. The `!!` fails the test if the header is missing.
        seedReturningUser(login.header(BackendStandIn.SESSION_HEADER)!!)

        val activity = Device.launch() as MainActivity

        waitFor("home with the user") { activity.destination == R.id.homeFragment && koin<SchwabeService>().getCachedUser() != null }
        // the push token sync 5 s after the log-in runs its course (Firebase points nowhere)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("Anna", koin<SchwabeService>().getCachedUser()!!.firstname)
        assertTrue(activity.getBinding()!!.bottomNavigation.isShown)
        // Once logged in on home, the drawer is unlocked and the bottom bar is shown.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.getBinding()!!.drawerLayout.getDrawerLockMode(GravityCompat.START))
    }

    @Test
    fun unauthorizedAnswerEndsTheSession() {
        // a session the backend no longer knows: the first call (the user) is answered with 401
        seedReturningUser("expired-session")

        val activity = Device.launch() as MainActivity

        // A 401 on the first call leads to the expiry snack on home and a cleared auth token. The
        // log-in sheet follows, so it is polled for separately.
        val expired = activity.getString(R.string.seesion_expired)
        waitFor("session expired snack") { activity.snack() == expired }
        assertEquals(R.id.homeFragment, activity.destination)
        assertNull(koin<SettingsRepository>().authToken)
        waitFor("log-in sheet") { activity.loginSheetShown() }
    }
}
