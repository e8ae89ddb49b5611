/*
 * Runs the events jobs end to end on a returning user's launched MainActivity: searching the list,
 * the detail with its calendar and map actions, the map tab loading events around its centre,
 * filters, and proposing an event. The map tab gets its map from a MapStandIn through onMapReady,
 * which handMap calls itself whenever an EventsFragment appears; tests then move that map's camera
 * and read its markers. Helpers find views by their visible text in the current navigation
 * fragment, wait by advancing the main looper in steps up to a ten-second cap, and idle the looper
 * for fixed times after each action so that posted work runs.
 */
package de.ka.jamit.schwabe.events

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapStandIn
import com.google.android.gms.maps.model.LatLng
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.binding.TabPagerBinding
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.ui.events.EventsFragment
import de.ka.jamit.schwabe.ui.events.list.EventListFragment
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.views.SchwabeEditText
import de.ka.jamit.schwabe.views.SchwabeInputButton
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The events jobs, each from the app's start on a returning user's device, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {

    private lateinit var backend: BackendStandIn
    private lateinit var activity: MainActivity
    /**
     * One map object serves the whole test: handMap gives it to each map fragment, and assertions
     * read its camera and markers.
     */
    private val map = MapStandIn()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        val app = RuntimeEnvironment.getApplication()
        // The onboarding flag is set to false before launch, so the app starts as it would for a
        // returning user.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            .putBoolean("prefs_should_onboarding_be_shown", false).commit()
        // Called before Device.launch, so it applies from the app's start.
        MapStandIn.install()
        activity = Device.launch() as MainActivity
    }

    @After
    fun tearDown() {
        // Activities and process-wide state end first, then the backend stops.
        endAppProcess()
        backend.stop()
    }

    @Test
    fun searchListsEventsPageByPageStoresThemAndOpensDetail() {
        openEvents()
        type(search(), "Kardio")
        waitFor("Kardiologie-Kongress")
        // After the first search exactly one event, e-1, must be stored.
        assertEquals(listOf("e-1"), KoinContextHandler.get().get<EventRepository>().getStoredEvents().map { it.id })
        type(search(), "Zahnmedizin")
        // The other search term must drop the event from the list; waitUntil asserts nothing, so
        // the next line does.
        waitUntil { "Kardiologie-Kongress" !in texts() }
        assertFalse("Kardiologie-Kongress" in texts())
        type(search(), "Kardio")
        click("Kardiologie-Kongress")
        waitFor("Jahrestagung Kardiologie")
    }

    @Test
    fun detailShowsTheEventAndAddsItToCalendarAndShowsItOnTheMap() {
        openEvents()
        type(search(), "Herz")
        click("Herzinsuffizienz aktuell")
        waitFor("Fortbildungsabend")
        // The detail shows the event's type, category, start time, date, points and place.
        assertTrue(texts().containsAll(listOf("Workshop", "Kardiologie", "19:00", "09.07.2030", "2 CME-Punkte", "Rathaus")))
        menu(R.id.menu_icon_add_event_to_calendar)
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        // Formats an extra's millisecond value in the JVM's default time zone, so the expected
        // strings are local times; a missing extra reads as 0.
        val at = { extra: String -> SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date(calendar.getLongExtra(extra, 0))) }
        assertEquals("09.07.2030 19:00", at(CalendarContract.EXTRA_EVENT_BEGIN_TIME))
        // The end lies two hours after the 19:00 start.
        assertEquals("09.07.2030 21:00", at(CalendarContract.EXTRA_EVENT_END_TIME))
        click(activity.getString(R.string.events_show_on_map))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        click(activity.getString(R.string.events_all))
        // The all-events action returns to EventsFragment, whose new map fragment has to be handed
        // the map again.
        waitUntil { current() is EventsFragment }
        handMap()
        // The camera must centre within 0.001 degrees of latitude 48.1374.
        assertEquals(48.1374, map.camera.target.latitude, 0.001)
    }

    @Test
    fun cityPickedMovesTheMapAndLoadsEventsAroundIt() {
        openEvents()
        type(search(), "Karls")
        click("Karlsruhe")
        waitUntil { map.markers.isNotEmpty() }
        // Picking the city centres the camera within 0.001 of latitude 49.0069 and loads one
        // marker, whose snippet is e-1.
        assertEquals(49.0069, map.camera.target.latitude, 0.001)
        assertEquals(listOf("e-1"), map.markers.map { it.snippet })
        // Tab 1 is the list, which shows the same event.
        tab(1)
        waitFor("Kardiologie-Kongress")
    }

    @Test
    fun mapLoadsEventsAroundTheCentreAfterLogInAndATapOpensTheSheet() {
        openEvents(logIn = false)
        pan(LatLng(48.14, 11.58), 10f)
        // Logged out, panning the map shows the log-in prompt in the activity window.
        waitForWindow(activity.getString(R.string.login_for_events))
        logIn()
        // Logged in, the events around the map's centre load without a camera move.
        waitUntil { map.markers.isNotEmpty() }
        // Only the marker with snippet e-3 loads, and its title and 80 must be visible before the
        // tap.
        assertEquals(listOf("e-3"), map.markers.map { it.snippet })
        waitUntil { texts().containsAll(listOf("80", "Herzinsuffizienz aktuell")) }
        // The tap on marker e-3 must succeed and open a dialog whose texts include the event
        // title.
        assertTrue(map.tap("e-3"))
        waitUntil { "Herzinsuffizienz aktuell" in sheet() }
        assertTrue("Herzinsuffizienz aktuell" in sheet())
    }

    @Test
    fun filterAppliedShowsInToolbarAndNarrowsTheLists() {
        openEvents()
        menu(R.id.filterButton)
        click("Workshop")
        click(activity.getString(R.string.filter_apply))
        waitUntil { current() is EventsFragment }
        // Applying the Workshop filter renames the toolbar's filter item to the filter_active
        // string.
        assertEquals(activity.getString(R.string.filter_active), filterTitle())
        // Zoom 6 takes in a wide area; the test waits for at least two markers.
        pan(LatLng(51.0, 10.5), 6f)
        waitUntil { map.markers.size >= 2 }
        tab(1)
        waitFor("Herzinsuffizienz aktuell")
        // With the filter on, the list keeps Herzinsuffizienz aktuell, whose detail shows
        // Workshop, and drops Kardiologie-Kongress.
        assertFalse("Kardiologie-Kongress" in texts())
        menu(R.id.filterButton)
        menu(R.id.resetFilter)
        // After the reset the title returns to the plain filter string.
        waitUntil { current() is EventsFragment && filterTitle() == activity.getString(R.string.filter) }
        assertEquals(activity.getString(R.string.filter), filterTitle())
    }

    /**
     * null when the toolbar menu has no filter item.
     */
    private fun filterTitle() = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.filterButton)?.title?.toString()

    @Test
    fun proposalWithAnInvalidFieldShowsErrorsThenACompleteOneIsSent() {
        openEvents()
        menu(R.id.communicateEvent)
        waitUntil { fields().isNotEmpty() }
        // The fields are captured once, in depth-first view order, so the indices below follow the
        // form's layout order.
        val f = fields()
        type(f[0], "Diabetes-Tag")
        // The SchwabeInputButton's first child opens the type choice as a dialog, and Workshop is
        // then searched in that dialog's own window.
        find(current().requireView()) { it is SchwabeInputButton }!!.let { (it as ViewGroup).getChildAt(0).performClick() }
        Device.idle()
        click("Workshop", ShadowDialog.getLatestDialog().window!!.decorView)
        type(f[1], "Diabetologie")
        // DatePickerDialog months count from 0, so 8 stands for September.
        pickDate(f[2], 2030, 8, 1); pickDate(f[3], 2030, 8, 2)
        pickTime(f[4], 9, 0); pickTime(f[5], 17, 0)
        type(f[6], "76133"); type(f[7], "Karlsruhe"); type(f[8], "Kaiserstraße"); type(f[9], "Tag der Diabetologie")
        type(f[10], "example.com"); type(f[11], "+49 721 1")
        click(activity.getString(R.string.send))
        // The send fails with the invalid-input error; the only field changed before the second
        // send is f[8], which then gains a house number.
        waitFor(activity.getString(R.string.error_invalid_input))
        type(f[8], "Kaiserstraße 12")
        click(activity.getString(R.string.send))
        waitForWindow(activity.getString(R.string.propose_event_successful))
        // BackendStandIn records the proposals it receives: exactly one must arrive, carrying the
        // typed city.
        assertEquals("Karlsruhe", backend.proposals.single()["city"].asString)
    }

    private fun logIn() {
        val users = KoinContextHandler.get().get<SchwabeService>()
        // Blocks until the log-in response arrives, then waits for the cached user.
        users.fetchUserResponse("PSA-1234").blockingGet()
        waitUntil { users.getCachedUser() != null }
    }

    private fun openEvents(logIn: Boolean = true) {
        if (logIn) logIn()
        // Item 4 of the bottom navigation leads to EventsFragment.
        activity.getBinding()!!.bottomNavigation.setCurrentItem(4)
        waitUntil { current() is EventsFragment }
        handMap()
    }

    /** The map is ready: the renderer hands it to the map tab's callback. */
    private fun handMap() {
        val events = current() as EventsFragment
        // The map fragment's view must exist before onMapReady is called, so the wait comes first.
        waitUntil { events.mapFragment.view != null }
        events.mapFragment.onMapReady(map.map)
        // 500 ms of looper time lets the work posted from onMapReady run.
        idle(500)
    }

    /**
     * Selects the tab, then idles 100 ms so the switch takes effect.
     */
    private fun tab(position: Int) = (current() as EventsFragment).binding!!.tabLayout.getTabAt(position)!!.select().also { idle(100) }

    private fun pan(target: LatLng, zoom: Float) = map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom)).also { idle(300) }

    /**
     * Here the events fragment's binding is a TabPagerBinding, and its search field serves both
     * the event search and the city search.
     */
    private fun search() = ((current() as EventsFragment).binding as TabPagerBinding).searchField

    private fun fields() = all(current().requireView()).filterIsInstance<SchwabeEditText>()

    /**
     * 400 ms of looper time after each text lets delayed work started by the change run before the
     * next step.
     */
    private fun type(field: SchwabeEditText, text: String) = field.setText(text).also { idle(400) }

    /**
     * Clicking the inner EditText opens the picker, found as the latest dialog, whose positive
     * button confirms the date.
     */
    private fun pickDate(field: SchwabeEditText, y: Int, m: Int, d: Int) {
        (field.editText!!).performClick(); Device.idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(y, m, d); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        Device.idle()
    }

    private fun pickTime(field: SchwabeEditText, h: Int, min: Int) {
        (field.editText!!).performClick(); Device.idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(h, min); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        Device.idle()
    }

    /**
     * The visible screen is the nav host's primary navigation child fragment; both !! fail when
     * there is none.
     */
    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Texts of the most recent dialog, such as the marker sheet, or empty when there is no dialog.
     */
    private fun sheet() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { Device.visibleTexts(it) }.orEmpty()

    private fun texts(): List<String> = Device.visibleTexts(current().requireView())

    /**
     * Runs a toolbar menu action by id, as a tap on it would, then idles 300 ms.
     */
    private fun menu(id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0).also { idle(300) }

    private fun click(text: String, root: View? = null) {
        // Waits for a shown TextView with exactly this text, searched under root or else under the
        // current screen.
        waitUntil { find(root ?: current().requireView()) { it is TextView && it.text.toString() == text && it.isShown } != null }
        var view = find(root ?: current().requireView()) { it is TextView && it.text.toString() == text && it.isShown }!!
        // Climbs from the label to the first ancestor with a click listener or a CompoundButton,
        // stopping at the root: a label inside a clickable row clicks the row.
        while (!view.hasOnClickListeners() && view !is CompoundButton && view.parent is View) view = view.parent as View
        view.performClick()
        idle(300)
    }

    /**
     * Matches by substring; waitUntil asserts nothing, so the assert reports the texts that were
     * seen.
     */
    private fun waitFor(text: String) = waitUntil { texts().any { it.contains(text) } }
        .also { assertTrue("'$text' not in ${texts()}", texts().any { it.contains(text) }) }

    /**
     * Looks at the whole activity window, so texts outside the current fragment count as well.
     */
    private fun waitForWindow(text: String) = waitUntil { Device.visibleTexts(activity.window.decorView).any { it.contains(text) } }
        .also { assertTrue("'$text' not shown", Device.visibleTexts(activity.window.decorView).any { it.contains(text) }) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 20 ms so background threads
     * can deliver; after ten seconds it returns without failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) { idle(100); Thread.sleep(20) }
    }

    /**
     * Pre-order depth-first: the view itself, then each child's subtree in child order.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The first shown view, in that order, that matches.
     */
    private fun find(view: View, predicate: (View) -> Boolean): View? = all(view).firstOrNull { predicate(it) && it.isShown }
}
