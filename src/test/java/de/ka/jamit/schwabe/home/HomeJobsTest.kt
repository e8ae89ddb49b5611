/*
 * Drives MainActivity under Robolectric against a BackendStandIn started fresh for each test. It
 * covers log-in from the bottom sheet and from the QR scanner, the home lists, and the profile's
 * access-code sheet and log-out. setUp stores the onboarding flag before any test calls
 * Device.launch, and tearDown ends the app process before it stops the backend. Tests poll with
 * `until`, which idles the device between checks, and then read the outcome from the Koin-held
 * SchwabeService and SettingsRepository.
 */
package de.ka.jamit.schwabe.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.binding.FragmentHomeBindingImpl
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.ui.home.AccessCodeOverlayFragment
import de.ka.jamit.schwabe.ui.home.HomeFragment
import de.ka.jamit.schwabe.ui.home.ProfileFragment
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.ui.home.login.QRCodeActivity
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Log-in by code and by QR, home, profile with the access code, and log-out, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * lateinit because setUp starts a new backend before every test.
     */
    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read resolves from the Koin context that is
     * current at that moment, not the one present when the test instance was built.
     */
    private val repo get() = KoinContextHandler.get().get<SchwabeService>()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        // Without this flag the launch lands on the onboarding screen, as the first-start case in
        // StartRoutingTest shows. commit() writes it synchronously, so it is stored before the
        // activity starts.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putBoolean("prefs_should_onboarding_be_shown", false).commit()
    }

    @After
    fun tearDown() { endAppProcess(); backend.stop() }

    private fun until(cond: () -> Boolean) {
        // Polls for at most 10,000 ms of wall time. Unlike waitFor in StartRoutingTest, it returns
        // quietly on timeout, so the assertion after each call is what reports a failure.
        val end = System.currentTimeMillis() + 10_000
        // Each round runs pending main-thread work and then sleeps 50 ms so that backend and
        // background threads can progress. That gives about 200 rounds before the deadline.
        while (!cond() && System.currentTimeMillis() < end) { Device.idle(); Thread.sleep(50) }
        // One last idle, so work posted as a result of the condition turning true has run before
        // the caller asserts.
        Device.idle()
    }

    /** Lets the main looper's clock run on, for what the app posts with a delay. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun texts(a: android.app.Activity) = Device.visibleTexts(a.window.decorView)
    private fun navHost(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private fun destination(a: MainActivity) = navHost(a).navController.currentDestination?.id
    /**
     * Takes the last fragment added to the nav host's child manager as the current screen.
     */
    private fun screen(a: MainActivity) = navHost(a).childFragmentManager.fragments.last()
    private fun str(id: Int) = app.getString(id)

    /** Opens the log-in sheet as MainActivity does for a screen that needs a log-in; [then] is what goes on after. */
    private fun openLoginSheet(a: MainActivity, then: (Any?) -> Unit = {}): LoginOverlayFragment {
        // The sheet reports back through resultCallback. The log-in test uses it to see that the
        // flow goes on after a successful code.
        a.presentBottomSheet(ShowBottomSheetEvent(LoginOverlayFragment::class.java, resultCallback = then))
        Device.idle()
        // The sheet is looked up by the fragment tag "TAG", the same tag the profile test uses for
        // its sheets. The cast fails if another fragment holds that tag.
        return a.supportFragmentManager.findFragmentByTag("TAG") as LoginOverlayFragment
    }

    private fun logInBeforeStart() {
        // Logs in through the repository without touching the UI. blockingGet waits for the fetch
        // itself, and the poll then waits until the user shows up in the cache.
        repo.fetchUserResponse("PSA-1234").blockingGet()
        until { repo.getCachedUser() != null }
    }

    @Test
    fun logInWithAccessCode() {
        val a = Device.launch() as MainActivity
        var goesOn = false
        val sheet = openLoginSheet(a) { goesOn = true }
        val b = sheet.binding
        // The hotline entry must start a dial intent. nextStartedActivity consumes that intent, so
        // the next lookup sees only later starts.
        sheet.requireView().findViewById<View>(R.id.login_hotline).performClick()
        Device.idle()
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).nextStartedActivity.action)

        // The title view is hidden until submit is pressed, and afterwards it acts as the confirm
        // button. Confirming with an empty field sets the enter_code error on the input without
        // waiting.
        assertFalse(b.titleView.isShown)
        b.submitButton.performClick()
        Device.idle()
        assertTrue(b.titleView.isShown)
        b.titleView.performClick()
        Device.idle()
        assertEquals(str(R.string.enter_code), b.inputField.error?.toString())

        // "NOPE" is rejected by the backend. The invalid_code error arrives asynchronously, so the
        // test polls for it.
        b.inputField.setText("NOPE")
        b.titleView.performClick()
        until { b.inputField.error?.toString() == str(R.string.invalid_code) }
        assertEquals(str(R.string.invalid_code), b.inputField.error?.toString())

        b.inputField.setText("PSA-1234")
        b.titleView.performClick()
        // A valid code fires the sheet's callback. later(300) then advances the main looper's
        // clock so the delayed dismissal runs before the test checks the cached user, the two
        // service managers, the auth token and the closed dialog.
        until { goesOn }
        later(300)
        assertTrue(goesOn)
        assertEquals("Anna", repo.getCachedUser()?.firstname)
        assertEquals(2, repo.getServiceManagers().size)
        assertNotNull(KoinContextHandler.get().get<SettingsRepository>().authToken)
        assertFalse(sheet.dialog?.isShowing == true)
    }

    @Test
    fun logInByQrCode() {
        val a = Device.launch() as MainActivity
        // The scan entry starts QRCodeActivity. The recorded intent is then used to build that
        // activity directly, because Robolectric does not launch it.
        openLoginSheet(a).requireView().findViewById<View>(R.id.login_scan_qr).performClick()
        Device.idle()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(QRCodeActivity::class.java.name, intent.component?.className)

        val qr = Robolectric.buildActivity(QRCodeActivity::class.java, intent).setup().get()
        // On setup the activity asks for the camera permission and nothing else. The test grants
        // it and replays the result with request code 10, after which the scanner view is the
        // first child of content_frame.
        assertEquals(Manifest.permission.CAMERA, shadowOf(qr).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        qr.onRequestPermissionsResult(10, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(qr.findViewById<ViewGroup>(R.id.content_frame).getChildAt(0) is ZXingScannerView)

        // The flash toggle is found by position as the root's third child. A click swaps in a
        // different drawable object, which is checked by identity.
        val flash = (qr.getBinding()!!.root as ViewGroup).getChildAt(2) as ImageView
        val off = flash.drawable
        flash.performClick()
        Device.idle()
        assertTrue(flash.drawable !== off)

        // The camera stands in here: the scanner hands its decoded result to the activity.
        qr.handleResult(Result("NOPE", null, null, BarcodeFormat.QR_CODE))
        val snack = qr.findViewById<TextView>(R.id.snackText)
        until { snack.text.toString() == str(R.string.invalid_code) }
        assertEquals(str(R.string.invalid_code), snack.text.toString())
        // A rejected code leaves the scanner open so the user can try again.
        assertFalse(qr.isFinishing)

        qr.handleResult(Result("PSA-5678", null, null, BarcodeFormat.QR_CODE))
        until { snack.text.toString() == str(R.string.log_in_suceeded) }
        assertEquals(str(R.string.log_in_suceeded), snack.text.toString())
        // The success snack appears first. Advancing the clock by 600 ms lets the delayed finish
        // run, and the cached user is then the one for the second code.
        later(600)
        assertTrue(qr.isFinishing)
        assertEquals("Paul", repo.getCachedUser()?.firstname)
    }

    @Test
    fun homeShowsNewsAndEventsAndOpensThem() {
        val a = Device.launch() as MainActivity
        // While logged out, home shows the news and the log-in prompt for events, not the
        // empty-events text.
        until { "Cardiol Studienübersicht" in texts(a) }
        assertTrue("Cardiol Studienübersicht" in texts(a))
        assertTrue(str(R.string.login_for_events) in texts(a))
        assertFalse(str(R.string.home_no_events) in texts(a))

        // Logging in while home is on screen makes the event list appear and the prompt disappear
        // without navigating.
        logInBeforeStart()
        until { "Kardiologie-Kongress" in texts(a) }
        assertFalse(str(R.string.login_for_events) in texts(a))
        val home = screen(a) as HomeFragment
        val binding = home.binding as FragmentHomeBindingImpl
        // Item refresh 0 starts a reload. The test waits for the spinner to stop and checks that
        // the event is still listed afterwards.
        binding.onItemRefresh(0)
        until { !binding.refreshLayout.isRefreshing }
        assertTrue("Kardiologie-Kongress" in texts(a))

        // The first appointment row opens the event detail. After going back, the home fragment
        // and its binding are looked up again, not reused, before the first topic is opened.
        binding.appointmentsList.getChildAt(0).performClick()
        until { destination(a) == R.id.eventsDetailFragment }
        assertEquals(R.id.eventsDetailFragment, destination(a))
        a.onBackPressed()
        until { destination(a) == R.id.homeFragment }
        ((screen(a) as HomeFragment).binding as FragmentHomeBindingImpl).topicsList.getChildAt(0).performClick()
        until { destination(a) == R.id.mediaDetailFragment }
        assertEquals(R.id.mediaDetailFragment, destination(a))
    }

    @Test
    fun profileShowsAccessCodeAndLogsOut() {
        val a = Device.launch() as MainActivity
        until { destination(a) == R.id.homeFragment }
        // Logged out, the avatar opens the log-in sheet first; the profile follows the log-in.
        a.getBinding()!!.logoImage.performClick()
        Device.idle()
        // While the sheet is open, navigation stays on home. The profile is only reached once the
        // code is confirmed.
        val login = (a.supportFragmentManager.findFragmentByTag("TAG") as LoginOverlayFragment).binding
        assertEquals(R.id.homeFragment, destination(a))
        login.submitButton.performClick()
        Device.idle()
        login.inputField.setText("PSA-1234")
        login.titleView.performClick()
        until { destination(a) == R.id.profileFragment }
        until { "anna.schmidt@example.com" in texts(a) }
        assertTrue("Dr. Anna Schmidt" in texts(a))
        // The access-code row is reached by child positions in the profile layout: the root's
        // first child, then its second child's third child, and within that row its last child.
        // Any change to the layout order breaks these lookups.
        val profile = ((screen(a) as ProfileFragment).binding.root as ViewGroup).getChildAt(0) as ViewGroup
        val codeRow = (profile.getChildAt(1) as ViewGroup).getChildAt(2) as ViewGroup
        codeRow.getChildAt(codeRow.childCount - 1).performClick()
        Device.idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("TAG") as AccessCodeOverlayFragment
        val code = sheet.binding
        // The sheet shows the code on its action button. Pressing the button puts the code on the
        // system clipboard and shows message_copied.
        assertEquals("PSA-1234", code.actionButton.text.toString())
        assertNotNull(code.iconImage.drawable)
        code.actionButton.performClick()
        Device.idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("PSA-1234", clip?.getItemAt(0)?.text?.toString())
        assertTrue(str(R.string.message_copied) in texts(a))

        (profile.getChildAt(2) as ViewGroup).getChildAt(2).performClick()
        // The click above opens a confirmation AlertDialog. Pressing its positive button logs out,
        // which must clear the cached user, the service managers and the auth token and return to
        // home.
        Device.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { destination(a) == R.id.homeFragment && str(R.string.login_for_events) in texts(a) }
        assertEquals(R.id.homeFragment, destination(a))
        assertNull(repo.getCachedUser())
        assertTrue(repo.getServiceManagers().isEmpty())
        assertNull(KoinContextHandler.get().get<SettingsRepository>().authToken)
        assertTrue(str(R.string.login_for_events) in texts(a))
    }
}
