/*
 * Loads the contact time preferences for the communication channel passed in the restored bundle
 * and shows them as three slot rows of five weekday flags. When the toolbar back icon is tapped,
 * it sends the flags back. setContactTimes fills the flags and then clears contactTimesLoaded; a
 * later flag observer call sets it again. saveContactTimes sends a request only when
 * contactTimesLoaded is set, and otherwise just hides the loader. Both network calls report their
 * progress through loadingIndicator and their errors through handleNetworkError.
 */
package de.ka.jamit.schwabe.ui.contacttime

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTime
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.seracom.psa.R

class ContactTimeViewModel(app: Application) : BaseAndroidViewModel(app) {
    override var toolbarConfig: ToolbarConfig? = ToolbarConfig(
        isVisible = true,
        title = app.getString(R.string.contact_time_title),
        toolbarAction = ToolbarAction.BACK,
        navigationIconClick = View.OnClickListener { saveContactTimes() }
    )

    /**
     * Each slot is one row: before consultation hours, lunch break and after consultation hours,
     * with one flag for each weekday from 1 to 5.
     */
    val beforeSlot = ContactTimeOption(strings.getString(R.string.contact_time_prefered_time_contact_before), this)
    val lunchSlot = ContactTimeOption(strings.getString(R.string.contact_time_prefered_time_contact_lunchbreak), this)
    val afterSlot = ContactTimeOption(strings.getString(R.string.contact_time_prefered_time_contact_after), this)
    val loadingIndicator = ObservableInt(0)

    private var selectedChannel: CommunicationChannel? = null
    var contactTimesLoaded: Boolean = false

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        // If the value is missing or is not a CommunicationChannel, selectedChannel stays null, so
        // nothing is loaded and saving sends no request.
        selectedChannel = bundle.getSerializable("contact_times_mode") as? CommunicationChannel
        val mode = selectedChannel ?: return
        repository.getContactTimes(mode).subscribeSingle(::handleNetworkError, ::setContactTimes, progress = loadingIndicator)
    }

    private fun setContactTimes(data: ArrayList<ContactTime>) {
        data.forEach {
            // Only weekdays 1 to 5 are mapped; for example, an entry with weekday 6 is skipped,
            // and days missing from the data keep their current flags.
            when (it.weekday) {
                1 -> {
                    beforeSlot.day1Flag.setValue(it.beforeConsultationHours)
                    lunchSlot.day1Flag.setValue(it.lunchBreak)
                    afterSlot.day1Flag.setValue(it.afterConsultationHours)
                }
                2 -> {
                    beforeSlot.day2Flag.setValue(it.beforeConsultationHours)
                    lunchSlot.day2Flag.setValue(it.lunchBreak)
                    afterSlot.day2Flag.setValue(it.afterConsultationHours)
                }
                3 -> {
                    beforeSlot.day3Flag.setValue(it.beforeConsultationHours)
                    lunchSlot.day3Flag.setValue(it.lunchBreak)
                    afterSlot.day3Flag.setValue(it.afterConsultationHours)
                }
                4 -> {
                    beforeSlot.day4Flag.setValue(it.beforeConsultationHours)
                    lunchSlot.day4Flag.setValue(it.lunchBreak)
                    afterSlot.day4Flag.setValue(it.afterConsultationHours)
                }
                5 -> {
                    beforeSlot.day5Flag.setValue(it.beforeConsultationHours)
                    lunchSlot.day5Flag.setValue(it.lunchBreak)
                    afterSlot.day5Flag.setValue(it.afterConsultationHours)
                }
            }
        }
        // The setValue calls above can trigger observer calls that set contactTimesLoaded;
        // resetting it here means only changes made after loading allow a save.
        contactTimesLoaded = false
    }

    private fun saveContactTimes() {
        if (!contactTimesLoaded) {
            hideLoader()
        } else {
            // All five weekdays are sent, and a null flag is sent as false; the arguments go in
            // the order weekday, before, after, lunch, which differs from the slot order used
            // above.
            val times = arrayListOf(
                ContactTimeRequest(1, beforeSlot.day1Flag.getValue() ?: false, afterSlot.day1Flag.getValue() ?: false, lunchSlot.day1Flag.getValue() ?: false),
                ContactTimeRequest(2, beforeSlot.day2Flag.getValue() ?: false, afterSlot.day2Flag.getValue() ?: false, lunchSlot.day2Flag.getValue() ?: false),
                ContactTimeRequest(3, beforeSlot.day3Flag.getValue() ?: false, afterSlot.day3Flag.getValue() ?: false, lunchSlot.day3Flag.getValue() ?: false),
                ContactTimeRequest(4, beforeSlot.day4Flag.getValue() ?: false, afterSlot.day4Flag.getValue() ?: false, lunchSlot.day4Flag.getValue() ?: false),
                ContactTimeRequest(5, beforeSlot.day5Flag.getValue() ?: false, afterSlot.day5Flag.getValue() ?: false, lunchSlot.day5Flag.getValue() ?: false)
            )
            selectedChannel?.let {
                repository.requestContactTimes(it, times).subscribeCompletable(::handleNetworkError, {
                    showSuccessMessage(strings.getString(R.string.contact_times_updated))
                    // The loader is hidden 200 ms after the success message appears, posted to the
                    // main looper.
                    Handler(Looper.getMainLooper()).postDelayed({ hideLoader() }, 200L)
                },
                    progress = loadingIndicator)
            }
        }
    }
}
