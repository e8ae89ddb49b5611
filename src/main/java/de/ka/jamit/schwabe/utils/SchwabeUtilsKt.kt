/*
 * Extension helpers for strings, dates, text views and contexts used across the app. Dates are
 * parsed and formatted with ThreeTenBP, except toGermanDate, which uses SimpleDateFormat.
 * parseZonedDateTime reads wall-clock times as Berlin time and shifts them into the device zone.
 * getPushToken turns a Firebase task callback into an RxJava Single, and makeLinks turns given
 * substrings of a TextView into clickable spans.
 */
package de.ka.jamit.schwabe.utils

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.firebase.iid.FirebaseInstanceId
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses with the pattern yyyy-mm-dd and reformats with dd.mm.yyyy. When SimpleDateFormat cannot
 * parse the input, parse throws ParseException instead of reaching the empty-string branch.
 */
fun String.toGermanDate(): String {
    val inFormat = SimpleDateFormat("yyyy-mm-dd", Locale.GERMAN)
    val outFormat = SimpleDateFormat("dd.mm.yyyy", Locale.GERMAN)
    val date = inFormat.parse(this)
    return if (date != null) {
        outFormat.format(date)
    } else {
        ""
    }
}

/**
 * Lowercases both sides, splits the text on runs of non-word characters and looks for an exact
 * token. So "Hallo, Welt!".containsWord("WELT") is true, but a search word that contains a space
 * or punctuation never matches.
 */
fun String.containsWord(searchWord: String): Boolean {
    return toLowerCase().split(Regex("\\W+")).contains(searchWord.toLowerCase())
}

fun LocalDateTime.toDateTimeString(): String {
    val dateString = format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    return dateString
}

fun LocalDateTime.toDateString(): String {
    val dateString = format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    return dateString
}

/**
 * Wraps the asynchronous instance-id task in a Single that emits its token. The isDisposed checks
 * drop any result that arrives after the subscriber has disposed.
 */
fun FirebaseMessaging.getPushToken(): Single<String> {
    return Single.create { emitter: SingleEmitter<String> ->
        FirebaseInstanceId.getInstance().instanceId.continueWith { it.result!!.token }
            .addOnSuccessListener { pushToken ->
                if (!emitter.isDisposed) {
                    emitter.onSuccess(pushToken)
                }
            }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}

fun LocalDateTime.toTimeString(): String {
    return format(DateTimeFormatter.ofPattern("HH:mm"))
}

/**
 * True only for a non-null string with at least one non-whitespace character, so null, "" and "  "
 * all give false.
 */
fun String?.isNotNullOrBlank(): Boolean {
    return this?.isNotBlank() ?: false
}

// Lazy without synchronization, for values only touched from one thread.
fun <T> unsafeLazy(operation: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) { operation() }
}

/**
 * Each pair holds a substring of the current text and the action to run when it is clicked. Only
 * the first occurrence is linked. A substring that is not in the text makes indexOf return -1,
 * which setSpan rejects with an exception.
 */
fun TextView.makeLinks(links: List<Pair<String, () -> Unit>>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Clears the selection that LinkMovementMethod leaves on the tapped span. The
                // casts hold because the text is set below with BufferType.SPANNABLE.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.invoke()
            }
        }
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the ClickableSpans would receive no touch events.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

// Uses the device protected storage context of the application context, unless this context already is one.
fun Context.toDeviceProtectedContext(): Context {
    val isDeviceProtected = ContextCompat.isDeviceProtectedStorage(this)
    return takeIf { !isDeviceProtected }?.let {
        // ContextCompat returns null for the device protected context on API levels below 24, so
        // the plain application context is used there.
        ContextCompat.createDeviceProtectedStorageContext(it.applicationContext) ?: it.applicationContext
    } ?: this
}

/**
 * Parses ISO date text such as 2020-07-01 and throws DateTimeParseException on any other format.
 */
fun String.parseOffsetDateTime(): LocalDate {
    return LocalDate
        .parse(this)
}

/**
 * Returns null when parsing throws DateTimeParseException, instead of throwing.
 */
fun String.parseZonedDateTime(): LocalDateTime? {
    // Example: "2020-07-01T12:00:00" is read as Berlin summer time (UTC+2), so on a device set to
    // UTC it becomes 10:00 on the same date.
    return try {
        LocalDateTime
            .parse(this, DateTimeFormatter.ISO_DATE_TIME)
            .atZone(ZoneId.of("Europe/Berlin"))
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    } catch (e: DateTimeParseException) {
        null
    }
}

fun String.parseLocalDate(): LocalTime {
    return LocalTime
        .parse(this)
}
