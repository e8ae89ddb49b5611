/*
 * Drives the logged-in app under Robolectric through its contact list, its appointment request
 * form and its contact-time settings, checking both the screens and what the backend object
 * records. setUp gives each test a new backend, logs in and launches MainActivity into the shared
 * activity field, and tearDown ends the app process and stops the backend. The private helpers
 * find a list row from its text, confirm the latest alert dialog, open Dr. Lea Kramer's
 * appointment form and press the first image button of the visible toolbar. The tests chain these
 * helpers with the Steps helpers.
 */
package de.ka.jamit.schwabe.contact

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.chat.Steps
import de.ka.jamit.schwabe.chat.Steps.CODE
import de.ka.jamit.schwabe.chat.Steps.all
import de.ka.jamit.schwabe.chat.Steps.click
import de.ka.jamit.schwabe.chat.Steps.destination
import de.ka.jamit.schwabe.chat.Steps.logIn
import de.ka.jamit.schwabe.chat.Steps.text
import de.ka.jamit.schwabe.chat.Steps.texts
import de.ka.jamit.schwabe.chat.Steps.until
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.views.SchwabeInputButton
import de.seracom.psa.BuildConfig
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Contact person, appointment request, contact times and settings, logged in, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ContactJobTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        backend = Steps.backend()
        Steps.returningUser()
        logIn()
        activity = Device.launch() as MainActivity
    }

    @After
    fun tearDown() { endAppProcess(); backend.stop() }

    /**
     * Climbs from the view showing name to the ancestor whose parent is a RecyclerView, which is
     * the whole row, so buttons in that row can then be found by id; if no RecyclerView lies above
     * the text, the cast of a non-View parent throws.
     */
    private fun row(name: String): View { var v: View = activity.text(name); while (v.parent !is RecyclerView) v = v.parent as View; return v }
    /**
     * The latest dialog must be an AlertDialog; its positive button confirms.
     */
    private fun positive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    private fun openAppointmentWithLeaKramer() {
        activity.click(activity.getString(R.string.drawer_menu_title_contact))
        activity.until { activity.texts().contains("Dr. Lea Kramer") }
        // The first option in her row opens the appointment form; the wait also requires the send
        // label, so the form is drawn before a test uses it.
        row("Dr. Lea Kramer").findViewById<View>(R.id.contact_option_first).performClick()
        activity.until { activity.destination() == R.id.appointmentFragment && activity.texts().contains(activity.getString(R.string.send)) }
    }
    /**
     * Presses the first ImageButton inside the first visible Toolbar, used in these tests as the
     * screen's back button.
     */
    private fun back() = activity.window.decorView.all(Toolbar::class.java).first { it.isShown }.all(android.widget.ImageButton::class.java).first().performClick()

    @Test
    fun contactPersonMailsDialsChatsAndRequestsReturnCall() {
        activity.click(activity.getString(R.string.drawer_menu_title_contact))
        activity.until { activity.texts().containsAll(listOf("Jonas Berger", "Dr. Lea Kramer")) }
        // The chat button is hidden for Dr. Lea Kramer, while Jonas Berger's is pressed at the
        // end.
        assertEquals(View.GONE, row("Dr. Lea Kramer").findViewById<View>(R.id.contact_chat).visibility)
        row("Jonas Berger").findViewById<View>(R.id.contact_mail).performClick()
        // Waits for the click to start an activity before taking it, since nextStartedActivity
        // consumes the queued intent.
        activity.until { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(activity).nextStartedActivity.data!!.let { assertEquals("mailto", it.scheme); assertEquals("j.berger@example.com", it.schemeSpecificPart) }
        row("Jonas Berger").findViewById<View>(R.id.contact_phone).performClick()
        activity.until { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("+49 721 555 0101", it.data!!.schemeSpecificPart) }
        // On a device with no mail app, the mail button does nothing.
        shadowOf(activity.application).checkActivities(true)
        // With checkActivities on, Robolectric resolves only intents that a registered activity
        // handles, so the mailto intent now finds no handler; neither the click nor the idle may
        // throw.
        row("Jonas Berger").findViewById<View>(R.id.contact_mail).performClick()
        Device.idle()

        // The second option asks for a return call; Device.idle lets the confirm dialog show
        // before positive() reads it.
        row("Jonas Berger").findViewById<View>(R.id.contact_option_second).performClick()
        Device.idle()
        positive()
        activity.until { activity.texts().contains(activity.getString(R.string.return_call_request_succesfull, "Jonas Berger")) }
        // The backend records Jonas Berger's id, sm-1, exactly once.
        assertEquals(listOf("sm-1"), backend.account(CODE).returnCalls)

        row("Jonas Berger").findViewById<View>(R.id.contact_chat).performClick()
        activity.until { activity.destination() == R.id.chatFragment }
    }

    @Test
    fun appointmentNeedsTopicBeforeItIsSent() {
        openAppointmentWithLeaKramer()
        // The external contact option is not offered on this form.
        assertFalse(activity.texts().contains(activity.getString(R.string.appointment_contact_external)))
        // Kept so its enabled state can be checked after each step.
        val submit = activity.window.decorView.all(Button::class.java).single { it.text.toString() == activity.getString(R.string.send) }

        // DatePickerDialog months start at 0, so updateDate(2030, 4, 14) picks 14 May 2030.
        activity.click(activity.getString(R.string.events_detail_date))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 4, 14); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        activity.click(activity.getString(R.string.appointment_contact_telephone))
        Device.idle()
        // A date and the telephone choice alone leave the send button disabled; a topic is still
        // missing.
        assertFalse(submit.isEnabled)

        (activity.window.decorView.all(SchwabeInputButton::class.java).first().getChildAt(0)).performClick()
        // Reads the latest dialog on each call, which after the click above is the topic sheet.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        activity.until { sheet()?.let { Device.visibleTexts(it) }.orEmpty().contains("Produktinformation") }
        // Walks up from the label to its first clickable ancestor, since that ancestor, not the
        // TextView, takes the click.
        sheet()!!.all(TextView::class.java).single { it.text.toString() == "Produktinformation" }.let { v -> var c: View = v; while (!c.isClickable) c = c.parent as View; c.performClick() }
        activity.until { submit.isEnabled }
        submit.performClick()
        activity.until { activity.texts().contains(activity.getString(R.string.appointment_request_succesfull, "Lea Kramer")) }
        val sent = backend.account(CODE).appointments.single()
        // The request carries Lea Kramer's id sm-2, the chosen topic's id t-1 and the telephone
        // choice.
        assertEquals(listOf("sm-2", "t-1", true), listOf(sent["contactPersonId"].asString, sent["topicId"].asString, sent["viaTelephone"].asBoolean))
    }

    @Test
    fun pickedDateStillShowsAfterTheScreenIsRecreated() {
        openAppointmentWithLeaKramer()
        // Month index 4 is May, so the form should show 14.05.2030.
        activity.click(activity.getString(R.string.events_detail_date))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 4, 14); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        Device.idle()
        // The texts are passed as the assertion message, so a failure shows what was on screen.
        assertTrue(activity.texts().toString(), activity.texts().contains("14.05.2030"))

        // recreate rebuilds the most recently launched activity as a configuration change does;
        // the new instance it returns must restore both the destination and the picked date.
        val rotated = Device.launched.last().recreate().get() as MainActivity
        Device.idle()
        assertEquals(R.id.appointmentFragment, rotated.destination())
        assertTrue(rotated.texts().toString(), rotated.texts().contains("14.05.2030"))
    }

    @Test
    fun contactTimeToggledSavedOnBackAndReloaded() {
        activity.click(activity.getString(R.string.drawer_menu_title_settings))
        activity.until { activity.destination() == R.id.settingsFragment }
        activity.click(activity.getString(R.string.settings_next_screen_text_time))
        activity.until { activity.destination() == R.id.contactTimeFragment }
        // The first visible toggle; after it is clicked, the backend check below reads entry 0 of
        // the telephone times and its beforeConsultationHours flag.
        val mondayBefore = { activity.window.decorView.all(CompoundButton::class.java).first { it.isShown } }
        // Waits until it shows unchecked, so the click below turns it on.
        activity.until { !mondayBefore().isChecked }
        mondayBefore().performClick()
        // The confirmation text is awaited only after back(), when leaving the screen saves the
        // change.
        back()
        activity.until { activity.texts().contains(activity.getString(R.string.contact_times_updated)) }
        activity.until { activity.destination() == R.id.settingsFragment }
        assertTrue(backend.account(CODE).contactTimes["telephone"]!![0].asJsonObject["beforeConsultationHours"].asBoolean)

        activity.click(activity.getString(R.string.settings_next_screen_text_time))
        // Reopening must show the toggle checked, loaded again from what was saved.
        activity.until { activity.destination() == R.id.contactTimeFragment && mondayBefore().isChecked }
    }

    @Test
    fun settingsTelephoneOffClearsContactTimes() {
        activity.click(activity.getString(R.string.drawer_menu_title_settings))
        activity.until { activity.destination() == R.id.settingsFragment }
        // Waits for the version name to be shown before the telephone toggle is read.
        activity.until { activity.texts().any { it.startsWith(BuildConfig.VERSION_NAME) } }
        val telephone = activity.text(activity.getString(R.string.settings_toggle_text_telephone)) as CompoundButton
        // The telephone toggle starts switched on for this account.
        assertTrue(telephone.isChecked)
        telephone.performClick()
        activity.until { activity.texts().contains(activity.getString(R.string.removed_contact_times)) }
        // Switching telephone off clears every beforeConsultationHours flag in the telephone
        // times.
        assertTrue(backend.account(CODE).contactTimes["telephone"]!!.all { it.asJsonObject["beforeConsultationHours"].asBoolean.not() })
        // With telephone off, the contact-time entry's container is no longer clickable.
        assertFalse(activity.text(activity.getString(R.string.settings_next_screen_text_time)).let { (it.parent as View).isClickable })
    }
}
