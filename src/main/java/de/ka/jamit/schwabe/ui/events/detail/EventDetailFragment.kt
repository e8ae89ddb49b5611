/*
 * A full-screen event detail page that reacts to view-model events: an EventPayload opens the
 * system calendar's insert screen prefilled with the event, while map and website events behave as
 * in the bottom sheet.
 */
package de.ka.jamit.schwabe.ui.events.detail

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.OpenMapEvent
import de.ka.jamit.schwabe.binding.FragmentEventDetailBinding
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.utils.parseLocalDate
import de.ka.jamit.schwabe.utils.parseOffsetDateTime
import de.seracom.psa.R
import java.util.Calendar

class EventDetailFragment :
    BaseFragment<FragmentEventDetailBinding, EventDetailScreenViewModel>(EventDetailScreenViewModel::class) {

    override val layoutId = R.layout.fragment_event_detail

    /**
     * Start and end are rebuilt from separate date and time strings: the date gives year, month
     * and day, the time gives hour and minute, and any missing part becomes 0.
     */
    private fun addToCalendar(event: Event) {
        val sd = event.startDate?.parseOffsetDateTime()
        val st = event.startTime?.parseLocalDate()

        val ed = event.endDate?.parseOffsetDateTime()
        val et = event.endTime?.parseLocalDate()

        val beginTime: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so a month value of 7 becomes 6 here.
        beginTime.set(sd?.year ?: 0, sd?.monthValue?.minus(1) ?: 0, sd?.dayOfMonth ?: 0, st?.hour ?: 0, st?.minute ?: 0)
        val startMillis: Long = beginTime.timeInMillis
        val endTime: Calendar = Calendar.getInstance()
        endTime.set(ed?.year ?: 0, ed?.monthValue?.minus(1) ?: 0, ed?.dayOfMonth ?: 0, et?.hour ?: 0, et?.minute ?: 0)
        val endMillis: Long = endTime.timeInMillis

        // ACTION_INSERT on the events content URI opens the calendar app's new-event screen with
        // these fields filled in; nothing is saved until the user confirms there.
        val intent: Intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
            .putExtra(CalendarContract.Events.TITLE, event.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.venue)
        startActivity(intent)
    }

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        when(value) {
            is EventDetailScreenViewModel.EventPayload -> {
                addToCalendar(value.event)
            }
            is OpenMapEvent -> {
                openMap(value.geoPosition)
            }
            is EventDetailScreenViewModel.UrlPayload -> {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            }
        }
    }
}
