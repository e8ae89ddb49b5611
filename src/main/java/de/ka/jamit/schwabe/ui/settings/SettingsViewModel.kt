/*
 * Holds the settings screen state: three toggles start from values stored in SettingsRepository
 * and write later changes back to it. Switching calls off also sends a request that clears the
 * telephone contact times, and its progress is reported through visibility. Navigation and closing
 * are sent as events through the base view model.
 */
package de.ka.jamit.schwabe.ui.settings

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.CommunicationChannel
import de.ka.jamit.schwabe.repo.api.models.ContactTimeRequest
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.FunctionObserver
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.seracom.psa.BuildConfig
import de.seracom.psa.R
import org.koin.core.inject

/**
 * View Model which is used in the Settings screen. Contains the values saved in the settings as well as several methods related to
 * settings.
 */
class SettingsViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val settingsRepository: SettingsRepository by inject()

    private val contactTimeRepo: SchwabeService by inject()

    override var toolbarConfig: ToolbarConfig? = ToolbarConfig(isVisible = true, title = strings.getString(R.string.fragment_title_settings), toolbarAction = ToolbarAction.CLOSE)

    val visibility = ObservableInt(0)

    /**
     * Joins version name and code with a dash, e.g. name "1.2" and code 34 give "1.2-34"; a blank
     * name becomes "unknown".
     */
    val version = "${BuildConfig.VERSION_NAME.takeIf { it.isNotNullOrBlank() } ?: "unknown"}-${BuildConfig.VERSION_CODE.takeIf { it.toString().isNotNullOrBlank() } ?: "unknown"}"

    // the first value is the stored one and is not written back
    val notificationsEnabled = DistinctLiveData(settingsRepository.autoUpdates).apply {
        // The isInitial flag is read and set on the DistinctLiveData itself, so each toggle keeps
        // its own first-value state.
        observeForever(FunctionObserver<Boolean> {
            if (isInitial) settingsRepository.autoUpdates = it
            isInitial = true
        })
    }
    val callsEnabled = DistinctLiveData(settingsRepository.isPhoneEnabled).apply {
        observeForever(FunctionObserver<Boolean> {
            if (isInitial) {
                settingsRepository.isPhoneEnabled = it
                // Only turning calls off sends a request; turning them back on only stores the
                // flag.
                if (!it) updateContactTimes(CommunicationChannel.TELEPHONE)
            }
            isInitial = true
        })
    }
    val mailEnabled = DistinctLiveData(settingsRepository.isPushNotifications).apply {
        observeForever(FunctionObserver<Boolean> {
            if (isInitial) settingsRepository.isPushNotifications = it
            isInitial = true
        })
    }

    private fun updateContactTimes(channel: CommunicationChannel) {
        // Sends one entry for each slot id from 1 to 5, with all three flags false.
        val args = arrayListOf(
            ContactTimeRequest(1, false, false, false),
            ContactTimeRequest(2, false, false, false),
            ContactTimeRequest(3, false, false, false),
            ContactTimeRequest(4, false, false, false),
            ContactTimeRequest(5, false, false, false)
        )
        val request = contactTimeRepo.requestContactTimes(channel, args)
        // Errors go to handleNetworkError and success shows the removed-times message, while
        // visibility is passed as the progress indicator for the running call.
        request.subscribeCompletable(::handleNetworkError, { showSuccessMessage(strings.getString(R.string.removed_contact_times)) }, progress = visibility)
    }

    /**
     * starts the navigation to the save contact times screen
     */
    fun openContactTimes() {
        // The contact times screen receives TELEPHONE under the key "contact_times_mode", along
        // with a slide-in animation.
        navigateTo(
            R.id.contactTimeFragment,
            args = Bundle().apply { putSerializable("contact_times_mode", CommunicationChannel.TELEPHONE) },
            animType = NavigationHelper.AnimationType.SLIDE_IN
        )
    }

    /**
     * closes the Settings screen
     */
    fun close() {
        // Closing is left to whoever observes the posted event.
        postEvent(CloseEvent)
    }

    object CloseEvent
}
