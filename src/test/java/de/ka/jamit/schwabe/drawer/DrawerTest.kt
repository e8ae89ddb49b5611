/*
 * Drives the navigation drawer from the home screen of a returning user's launched MainActivity,
 * with BackendStandIn answering requests. tapRow opens the drawer, waits for the row whose only
 * visible text is the given title and clicks it. Each test then checks where that row leads: a
 * log-in sheet, a share chooser, asset pages in a WebView, or the licence list and its detail.
 * Every test begins on homeFragment, which setUp waits for, and tearDown ends the app's process
 * state after each test.
 */
package de.ka.jamit.schwabe.drawer

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.main.destination
import de.ka.jamit.schwabe.main.loginSheetShown
import de.ka.jamit.schwabe.main.seedReturningUser
import de.ka.jamit.schwabe.main.waitFor
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    private lateinit var backend: BackendStandIn
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        seedReturningUser()
        activity = Device.launch() as MainActivity
        // Every tapRow starts from homeFragment, so no test runs until it is shown.
        waitFor("home") { activity.destination == R.id.homeFragment }
    }

    @After
    fun tearDown() {
        // The activities and process-wide state end first, and only then does the backend stop.
        endAppProcess()
        backend.stop()
    }

    /** Opens the drawer (at once: Robolectric draws no frames for its slide) and taps the row titled [title]. */
    private fun tapRow(title: Int) {
        activity.getBinding()!!.drawerLayout.openDrawer(GravityCompat.START, false)
        // The dashboard menu fragment's root is a ViewGroup whose first child is the row list.
        val rows = activity.supportFragmentManager.findFragmentById(R.id.dashboard_menu)!!.requireView().let { it as ViewGroup }
            .getChildAt(0) as RecyclerView
        val text = activity.getString(title)
        // Rows exist only once the list has bound them, hence the wait; matching the exact list of
        // visible texts skips rows that show other text as well.
        waitFor("drawer row $text") { (0 until rows.childCount).any { Device.visibleTexts(rows.getChildAt(it)) == listOf(text) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { Device.visibleTexts(it) == listOf(text) }.performClick()
        // Device.idle runs what the click posted to the main looper, such as a navigation.
        Device.idle()
    }

    @Test
    fun rowsOpenSettingsBehindLogInAndRecommendTheApp() {
        tapRow(R.string.drawer_menu_title_settings)
        // Settings does not open directly: the log-in sheet appears and the destination stays
        // homeFragment.
        waitFor("log-in sheet before settings") { activity.loginSheetShown() }
        assertEquals(R.id.homeFragment, activity.destination)

        tapRow(R.string.drawer_menu_title_recommend)
        // Recommend starts a chooser, and the share intent it wraps sits in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the app's store link followed by two line breaks.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=de.seracom.psa\n\n"))
    }

    @Test
    fun informationRowsShowAssetPagesWithTitles() {
        // Each triple holds the drawer row, the expected action bar title and the asset page file.
        for ((row, title, page) in listOf(
            Triple(R.string.drawer_menu_title_impressum, R.string.imprint, "imprint.html"),
            Triple(R.string.drawer_menu_title_privacy, R.string.privacy_policy, "privacy_policy.html"),
            Triple(R.string.drawer_menu_title_help, R.string.help, "help.html"))) {
            tapRow(row)
            waitFor("information screen") { activity.destination == R.id.informationFragment }
            assertEquals(activity.getString(title), activity.supportActionBar!!.title)
            val web = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
                .childFragmentManager.fragments.first().requireView().let { (it as ViewGroup).getChildAt(0) as WebView }
            // The nav host's current child fragment holds the WebView as its root's first child,
            // and the page must be loaded from the app's assets.
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
            // Going back makes each round start from homeFragment, as the first one did.
            activity.onBackPressed()
            waitFor("back home") { activity.destination == R.id.homeFragment }
        }
    }

    @Test
    fun licencesRowListsLicencesAndOpensADetail() {
        tapRow(R.string.drawer_menu_title_licence)
        val listIntent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val list = Robolectric.buildActivity(Class.forName(listIntent.component!!.className) as Class<Activity>, listIntent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.activity_licenses_recycler_view)
        waitFor("licence rows") { rows.childCount > 0 }
        assertTrue("AndroidX AppCompat" in Device.visibleTexts(rows))

        // The first row's click starts the detail activity, which is built the same way.
        rows.getChildAt(0).performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val detail = Robolectric.buildActivity(Class.forName(detailIntent.component!!.className) as Class<Activity>, detailIntent).setup().get()
        val texts = Device.visibleTexts(detail.window.decorView)
        // The detail must show the first entry's name, link, version, publisher, licence and
        // artifact coordinates.
        for (text in listOf("AndroidX AppCompat", "https://developer.android.com/jetpack/androidx/releases/appcompat", "2021", "1.3.1",
                "Google LLC", "Apache License 2.0", "androidx.appcompat:appcompat:1.3.1")) {
            assertTrue("$text in $texts", text in texts)
        }
    }
}
