/*
 * Row view model for one service manager. It builds the display name and two option rows, schedule
 * and return call. Clicks navigate, post email or dial intents for the fragment to start, or show
 * a confirmation dialog. Confirming that dialog sends the callback request through the parent's
 * repository. All UI feedback goes through the parent view model.
 */
package de.ka.jamit.schwabe.ui.contactperson

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntity
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.seracom.psa.R

class ContactPersonItem(val person: ServiceManagerEntity, val parent: ContactPersonViewModel) : BaseViewModel() {
    /**
     * Resolved from Koin on first use, which happens only in dialPhone; the NONE mode skips
     * locking, so first access is meant for a single thread.
     */
    private val repository: SettingsRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    override val layoutId: Int get() = R.layout.item_contact_person
    val nameState = DistinctLiveData("")
    val sortOrderState = DistinctLiveData(person.placeholderResId)
    val scheduleOption = ContactPersonOption(
        parent.drawableProvider.getDrawable(R.drawable.ic_calendar),
        parent.drawableProvider.getDrawable(R.drawable.ic_arrow_right),
        parent.strings.getString(R.string.schedule_request),
        ::appointmentRequestClicked)
    /**
     * No secondary icon here, unlike the schedule option, which shows a trailing arrow.
     */
    val callbackOption = ContactPersonOption(
        parent.drawableProvider.getDrawable(R.drawable.ic_telephone_arrow),
        null,
        parent.strings.getString(R.string.returncall_request),
        ::returnCallClicked)

    init {
        // The title is prepended only when it is non-empty, e.g. "Dr. A B" versus "A B", which
        // avoids a leading space.
        nameState.update(
                if (person.title.isEmpty()) "${person.firstname} ${person.lastname}"
                else "${person.title} ${person.firstname} ${person.lastname}"
        )
    }

    fun appointmentRequestClicked() {
        // Passes the whole entity under the "service_manager" key, so the appointment screen must
        // read it back as a Parcelable.
        parent.navigateTo(R.id.appointmentFragment, args = Bundle().apply { putParcelable("service_manager", person) }, animType = NavigationHelper.AnimationType.SLIDE_IN)
    }

    fun openChat() {
        parent.navigateTo(R.id.chatFragment)
    }

    fun sendEmail() {
        Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            // Uri.fromParts encodes the address as the scheme-specific part, so special characters
            // in the email do not break the mailto URI.
            data = Uri.fromParts("mailto", person.email, null)
        }.let {
            parent.postEvent(IntentEvent(it))
        }
    }

    fun dialPhone() {
        // Without telephony support no dial intent is posted; the user sees a warning instead.
        if (repository.isTelephonyEnabled) {
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", person.phoneNumber, null)
            }.let {
                parent.postEvent(IntentEvent(it))
            }
        } else {
            parent.showWarningMessage(parent.strings.getString(R.string.telephony_is_not_supported))
        }
    }

    fun returnCallClicked() {
        // Asks for confirmation first; sendCallbackRequest runs only from the dialog's send
        // action, and cancel does nothing.
        parent.showDialog(
            ShowDialogEvent(
                parent.strings.getString(R.string.are_you_sure_to_callback),
                successAction = parent.strings.getString(R.string.send) to ::sendCallbackRequest,
                cancelAction = parent.strings.getString(R.string.cancel) to null
            )
        )
    }

    fun sendCallbackRequest() {
        val manager = person
        // Errors go to the parent's network error handler, and the parent's progress counter
        // tracks the request. The success message uses first and last name only, without the
        // title.
        parent.repository.updateServiceManager(manager).subscribeSingle(parent::handleNetworkError, {
            parent.showSuccessMessage(
                parent.strings.getString(
                    R.string.return_call_request_succesfull,
                    "${manager.firstname} ${manager.lastname}"
                )
            )
        }, progress = parent.progress)
    }
}
