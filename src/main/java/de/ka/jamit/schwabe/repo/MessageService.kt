package de.ka.jamit.schwabe.repo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.ka.jamit.schwabe.app.AppState
import de.ka.jamit.schwabe.app.AppStateHolder
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.repositories.ChatRepository
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/**
 * This Service listens to FCM messages with data
 */
@Keep
class MessageService : FirebaseMessagingService(), KoinComponent {

    val accountRepository: SchwabeService by inject()

    val disposables = CompositeDisposable()

    /**
     * Creates a NotificationChannel if the plattform is up to it
     */
    private fun createNotificationChannelIfPossible() {
        // NotificationChannel exists only from API 26; older versions post without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Deletes the NotificationChannel if the plattform supports it
     */
    private fun deleteNotificationChannelIfPossible() {
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(CHANNEL_ID)
        }
    }

    /**
     * Shows a Notification for a given remoteMessage. It takes the title and description and
     * shows it to the user with a PendingIntent to the MainActivity
     * @param message a remote message with the title and description field filled with data
     */
    private fun showNotification(message: RemoteMessage) {
        // Either field may be missing from the data map; the title and text are then null.
        val title = message.data[TITLE_FIELD]
        val description = message.data[DESCRIPTION_FIELD]
        val builder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.mipmap.ic_notification)
            setColor(ContextCompat.getColor(this@MessageService, R.color.schwabeGreen))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setChannelId(CHANNEL_ID)
            setContentTitle(title)
            setContentText(description)
            setStyle(NotificationCompat.BigTextStyle().also {
                it.bigText(description)
                it.setBigContentTitle(title)
            })

            setAutoCancel(true)

            // Uses NOTIFICATION_ID as request code and FLAG_UPDATE_CURRENT, so every message
            // reuses one PendingIntent to MainActivity.
            setContentIntent(
                PendingIntent.getActivity(
                    this@MessageService,
                    NOTIFICATION_ID,
                    Intent(this@MessageService, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        // Created again before notifying, so that a message always posts to an existing channel on
        // API 26+.
        createNotificationChannelIfPossible()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id makes each new message replace the previous notification instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannelIfPossible()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Processes the incoming firebase push messages. If the application is in foreground, no
     * notification is shown but the unread count is published.
     * If the application is in background a notification is shown and the unread count is
     * published; if it is closed, only a notification is shown
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.e("Received notification")
        // Each state decides whether a notification is shown, the unread count is published, or
        // both.
        when (AppStateHolder.state) {
            AppState.CLOSED -> showNotification(message)
            AppState.BACKGROUND -> {
                showNotification(message)
                // The returned subscription is not added to disposables, so onDestroy does not
                // cancel it.
                inject<ChatRepository>().value.publishUnreadCount().subscribeCompletable()
            }
            AppState.FOREGROUND ->
                inject<ChatRepository>().value.publishUnreadCount().subscribeCompletable()
            else -> {}
        }
    }

    /**
     * This method is called when firebase has a new push token. It passes the token to the
     * account repository
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Kept in disposables so onDestroy cancels a token update still in flight.
        val disposable = accountRepository.updateDevicePushToken(token).subscribe({ Timber.e("Updated PushToken") }, Timber::e)
        disposables += disposable
    }

    companion object {
        private const val TITLE_FIELD = "title"
        private const val DESCRIPTION_FIELD = "description"
        private const val NOTIFICATION_ID = 1337
        private const val CHANNEL_NAME = "SCHWABE"
        private const val CHANNEL_ID = "MessagingServiceChannel"
    }
}
