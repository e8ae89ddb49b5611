/*
 * Drives the whole app under Robolectric through its chat screen and its push-message service,
 * checking both what is shown and what the backend object records. setUp creates the backend and
 * calls Steps.returningUser, and tearDown ends the app process and stops that backend, so each
 * test works against its own backend. Screens are reached by launching MainActivity through Device
 * and then picking a bottom-navigation tab or navigating directly. Views are found by walking the
 * window's view tree with the Steps helpers. Push messages are delivered by calling the messaging
 * service's callbacks directly.
 */
package de.ka.jamit.schwabe.chat

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.ka.jamit.schwabe.Device
import de.ka.jamit.schwabe.chat.Steps.CODE
import de.ka.jamit.schwabe.chat.Steps.all
import de.ka.jamit.schwabe.chat.Steps.destination
import de.ka.jamit.schwabe.chat.Steps.logIn
import de.ka.jamit.schwabe.chat.Steps.text
import de.ka.jamit.schwabe.chat.Steps.texts
import de.ka.jamit.schwabe.chat.Steps.until
import de.ka.jamit.schwabe.app.AppState
import de.ka.jamit.schwabe.app.AppStateHolder
import de.ka.jamit.schwabe.backend.BackendStandIn
import de.ka.jamit.schwabe.binding.ChatBinding
import de.ka.jamit.schwabe.binding.MainBinding
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.endAppProcess
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.ui.chat.ChatDateMarker
import de.ka.jamit.schwabe.ui.chat.ChatFragment
import de.ka.jamit.schwabe.ui.chat.UnreadMarker
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.utils.ObservableList
import de.seracom.psa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** Chat (logged out, logged in, offline) and push messages, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so each access reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = Steps.backend()
        Steps.returningUser()
    }

    @After
    fun tearDown() { endAppProcess(); backend.stop() }

    /**
     * Expects exactly one SwipeRefreshLayout on screen, since single throws otherwise, and takes
     * its first child as the chat list.
     */
    private fun MainActivity.recycler() = window.decorView.all(SwipeRefreshLayout::class.java).single().getChildAt(0) as RecyclerView
    /**
     * Selecting position 3 is how these tests reach the chat screen.
     */
    private fun MainActivity.tab(position: Int) = (getBinding() as MainBinding).bottomNavigation.setCurrentItem(position)

    private fun MainActivity.send(text: String) {
        // Waits until an input field exists before typing; the lookups below then need exactly one
        // EditText and exactly one button whose content description is the send string.
        until { window.decorView.all(EditText::class.java).isNotEmpty() }
        window.decorView.all(EditText::class.java).single().setText(text)
        window.decorView.all(ImageButton::class.java).single { it.contentDescription == getString(R.string.send) }.performClick()
    }

    @Test
    fun loggedOutWelcomeDialsAndOffersLogIn() {
        val activity = Device.launch() as MainActivity
        activity.tab(3)
        activity.until { activity.texts().contains(activity.getString(R.string.chat_date_today)) }
        val welcome = activity.text(activity.getString(R.string.onboarding_message_welcome))
        val phone = activity.getString(R.string.onboarding_message_welcome_phone)
        // at is where the phone number starts in the welcome text; exactly one ClickableSpan must
        // cover its first character, and clicking it stands for tapping the number.
        val at = welcome.text.indexOf(phone)
        (welcome.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(welcome)
        // The overlay is awaited first; the dial intent recorded by the span click is then taken
        // with nextStartedActivity, which also removes it from the queue.
        activity.until { activity.supportFragmentManager.fragments.any { it is LoginOverlayFragment } }
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart drops the URI's scheme prefix, so it compares equal to the plain
        // number string.
        assertEquals(phone, dial.data!!.schemeSpecificPart)

        // Every overlay is removed with commitNow before the login text is tapped; otherwise the
        // wait below would pass on the old overlay.
        activity.supportFragmentManager.fragments.filterIsInstance<LoginOverlayFragment>().forEach { activity.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        activity.text(activity.getString(R.string.login)).performClick()
        activity.until { activity.supportFragmentManager.fragments.any { it is LoginOverlayFragment } }
    }

    @Test
    fun loggedInHistoryPagesMarksReadAndSends() {
        // i / 3 is integer division: messages 0 to 2 keep their date, 3 to 5 move back one day,
        // and 27 to 29 move back nine days.
        repeat(30) { backend.addIncomingMessage(CODE, "Neu $it") }
        // Three a day over ten days: with its date markers the first page outnumbers X-Total-Count.
        backend.account(CODE).chat.filter { it["text"].asString.startsWith("Neu ") }.forEachIndexed { i, message ->
            message.addProperty("createdAt", LocalDateTime.parse(message["createdAt"].asString).minusDays(i / 3L).toString())
        }
        logIn()
        val activity = Device.launch() as MainActivity
        activity.tab(3)
        activity.until { activity.texts().any { it.startsWith("Neu ") } }
        // Runs the main looper's tasks that fall due within the next second before the scrolling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Scrolling to the oldest end loads the next page until X-Total-Count is reached.
        activity.until { activity.recycler().run { scrollToPosition(adapter!!.itemCount - 1) }; activity.texts().contains("Willkommen! Wie können wir helfen?") }
        // The adapter's raw items hold date and unread markers beside the messages; one date
        // marker must carry today's label.
        val items = (activity.recycler().adapter as ObservableList<*>).items
        assertTrue(items.any { (it as? ChatDateMarker)?.dateText == activity.getString(R.string.chat_date_today) })
        assertTrue(items.any { it is UnreadMarker })
        // Showing the history must mark every stored message read on the backend.
        activity.until { backend.account(CODE).chat.all { it["isRead"].asBoolean } }

        // A message made only of spaces must not be sent: after a second of idling, the stored
        // count is unchanged.
        val stored = backend.account(CODE).chat.size
        activity.send("   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(stored, backend.account(CODE).chat.size)
        // Taken before the send, so the minute of sending lies between sentFrom and the later
        // now().
        val sentFrom = LocalTime.now()
        activity.send("Hallo Team")
        activity.until { backend.account(CODE).chat.size == stored + 1 }
        // The input field is cleared once the message has gone out.
        activity.until { activity.window.decorView.all(EditText::class.java).single().text.isEmpty() }
        // Pull to refresh reloads the history from the server, the sent message at the newest end.
        val refresh = activity.window.decorView.all(SwipeRefreshLayout::class.java).single()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // scrollToPosition(0) is repeated on each check so that the newest end, where the sent
        // message sits, is the part on screen.
        activity.until { activity.recycler().scrollToPosition(0); activity.texts().contains("Hallo Team") }
        // The server's Berlin time is shown in the device's zone: the time it was sent.
        val sentAt = listOf(sentFrom, LocalTime.now()).map { it.format(DateTimeFormatter.ofPattern("HH:mm")) }
        // Both minutes are accepted, so a minute boundary between the send and the check does not
        // fail the test: sent at 10:59:58 and checked at 11:00:01, either 10:59 or 11:00 passes.
        assertTrue(activity.texts().any { it in sentAt })
    }

    @Test
    fun offlineShowsStoredMessagesWithWarning() {
        logIn()
        val online = Device.launch() as MainActivity
        online.tab(3)
        online.until { online.texts().contains("Ich hätte gern Informationen zu Cardiol.") }
        // The first launch only loads the history once while online; the second launch below is
        // the one tested.
        online.finish()
        // The app opened again; the network drops as the chat opens, before its history loads.
        val activity = Device.launch() as MainActivity
        activity.tab(3)
        // Waits until the chat fragment is the nav host's primary fragment and has a view, so the
        // network drop below happens with the chat screen on display.
        activity.until { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment.let { it is ChatFragment && it.view != null } }
        // A null active network makes the ConnectivityManager report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.until { activity.texts().contains(activity.getString(R.string.offline)) }
        activity.until { activity.texts().containsAll(listOf("Willkommen! Wie können wir helfen?", "Ich hätte gern Informationen zu Cardiol.")) }
    }

    @Test
    fun commentOnMediumSendsItAttached() {
        logIn()
        // The medium is fetched through the app's own ApiService from Koin, blocking: it is the
        // first search hit for Cardiol, the same object the server returned.
        val activity = Device.launch() as MainActivity
        // As the medium's "comment" action does: the chat opened with the medium as argument.
        val medium = KoinContextHandler.get().get<ApiService>().searchMedia("Cardiol", "", "", "", "", 1).blockingGet().body()!!.first()
        // The medium travels as a Parcelable under the key "media" in the navigation event's
        // arguments.
        activity.navigateTo(NavigateToEvent(R.id.chatFragment, args = Bundle().apply { putParcelable("media", medium) }))
        activity.until { activity.destination() == R.id.chatFragment }
        activity.until { activity.texts().containsAll(listOf(medium.title, medium.description)) }
        // The medium's preview above the chat: its title, then its description.
        val chat = { activity.window.decorView.all(View::class.java).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? ChatBinding } }
        // chat scans every view for a data binding of type ChatBinding on each call, so it returns
        // null until the chat screen's binding exists.
        activity.until { chat()?.title?.isShown == true }
        assertEquals(listOf(medium.title, medium.description), chat()!!.let { listOf(it.title.text.toString(), it.subtitle.text.toString()) })
        activity.send("Frage dazu")
        // mediumId is read with ?. because messages without a medium lack the field, and Gson's
        // get returns null for a missing key.
        activity.until { backend.account(CODE).chat.any { it["text"].asString == "Frage dazu" && it["mediumId"]?.asString == medium.id } }
        // After the send, the medium's description is no longer shown anywhere on screen.
        activity.until { !activity.texts().contains(medium.description) }
    }

    /** The service the manifest registers for FCM's messaging event, started as the system does. */
    private fun messagingService(): FirebaseMessagingService {
        // The service is found by the FCM action within this package, so the test uses whatever
        // class the manifest names, and !! fails the test if none is registered; create() then
        // runs its onCreate before any message is delivered.
        val name = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<Service>).create().get() as FirebaseMessagingService
    }

    @Test
    fun pushInForegroundLoadsUnreadIntoOpenChat() {
        logIn()
        val activity = Device.launch() as MainActivity
        activity.tab(3)
        activity.until { activity.texts().contains("Ich hätte gern Informationen zu Cardiol.") }
        backend.addIncomingMessage(CODE, "Termin bestätigt")
        // The backend already holds the message when the push arrives; the push data carries only
        // title and description keys.
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Service-Team"); putString("description", "Termin bestätigt") }))
        activity.until { activity.recycler().scrollToPosition(0); activity.texts().contains("Termin bestätigt") }
        // With the chat open in the foreground, the push posts no notification.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun pushInBackgroundNotifiesAndShowsUnreadBadge() {
        logIn()
        val activity = Device.launch() as MainActivity
        val service = messagingService()
        // onNewToken must pass the token on to the backend, which then holds exactly that one
        // token.
        service.onNewToken("push-token-1")
        activity.until { backend.account(CODE).pushTokens == listOf("push-token-1") }

        // Home pressed: the launched activity is paused and stopped (its controller, not attached again).
        val controller = ReflectionHelpers.callConstructor(ActivityController::class.java, ClassParameter.from(Activity::class.java, activity), ClassParameter.from(Intent::class.java, activity.intent)).pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second of idling, the stopped activity must have switched AppStateHolder to
        // BACKGROUND before the push below is delivered.
        assertEquals(AppState.BACKGROUND, AppStateHolder.state)
        backend.addIncomingMessage(CODE, "Ihre Muster sind unterwegs") // with the seed's unread one: two unread
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Service-Team"); putString("description", "Ihre Muster sind unterwegs") }))
        // Exactly one notification must be posted for the push.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Service-Team", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ihre Muster sind unterwegs", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("MessagingServiceChannel", notification.channelId)
        assertEquals(app.getColor(R.color.schwabeGreen), notification.color)
        // Tapping the notification must open MainActivity: the saved intent behind its
        // PendingIntent names that class.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Resumes the same activity instance, so its binding is still the one the badge lambda
        // reads.
        controller.restart().resume()
        // Reads the bottom navigation's visible texts again on each call, so the waits see the
        // badge update.
        val badge = { Device.visibleTexts((activity.getBinding() as MainBinding).bottomNavigation) }
        activity.until { badge().contains("2") }
        // From 25 unread on the server's first page, the badge reads "25+".
        repeat(24) { backend.addIncomingMessage(CODE, "Muster $it") }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Service-Team"); putString("description", "Muster") }))
        activity.until { badge().contains("25+") }
        // The system ends the service after the message; its channel, and with it the notification, stays.
        service.onDestroy()
        // The channel is still registered after onDestroy.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("MessagingServiceChannel"))
    }

}
