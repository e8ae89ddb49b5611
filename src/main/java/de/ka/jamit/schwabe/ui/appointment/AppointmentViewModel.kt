/*
 * Holds the form state for an appointment request and sends it to the repository. Each field is a
 * DistinctLiveData watched from init by a nested observer. After an observer's first call, every
 * change goes to a private handler, and most handlers rerun validateForm, which sets canSubmit.
 * Topics load once at construction and feed the bottom-sheet picker. The service manager comes
 * from restored state, and submit posts the request and then resets the form through clear.
 */
package de.ka.jamit.schwabe.ui.appointment

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntity
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.FunctionObserver
import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerFragment
import de.seracom.psa.R
import org.threeten.bp.LocalDateTime

class AppointmentViewModel(app: Application) : BaseAndroidViewModel(app) {


    override var toolbarConfig: ToolbarConfig? = ToolbarConfig(
        title = strings.getString(R.string.schedule_request),
        toolbarAction = ToolbarAction.BACK
    )

    /**
     * Passed to the request in submit as its progress indicator.
     */
    val progress = ObservableInt(0)
    /**
     * Filled from getTopics in init, so pickTopic sends whatever has arrived by then, which is an
     * empty list before the response.
     */
    val topics = ArrayList<Topic>()

    val selectedTopic = DistinctLiveData<Topic?>()
    val selectedStartTime = DistinctLiveData<LocalDateTime?>()
    val selectedEndTime = DistinctLiveData<LocalDateTime?>()
    val isConfirmed = DistinctLiveData(false)
    val isValid = DistinctLiveData(false)
    val isNotMedicalManager = DistinctLiveData(false)
    val isReady = DistinctLiveData(false)
    /**
     * Set only in validateForm and reset to false in clear.
     */
    val canSubmit = DistinctLiveData(false)

    /**
     * Set only by onRestoreState and emptied by clear; while it is null, submit does nothing.
     */
    private var selectedServiceManager: ServiceManagerEntity? = null

    /**
     * Each observer ignores its first call and only sets the field's isInitial flag. Only
     * later changes reach the update handlers.
     */
    init {

        selectedTopic.observeForever(FunctionObserver(TopicObserver(selectedTopic, this)))
        selectedStartTime.observeForever(FunctionObserver(StartTimeObserver(selectedStartTime, this)))
        selectedEndTime.observeForever(FunctionObserver(EndTimeObserver(selectedEndTime, this)))
        isConfirmed.observeForever(FunctionObserver(ConfirmedObserver(isConfirmed, this)))
        isValid.observeForever(FunctionObserver(ValidityObserver(isValid, this)))
        isNotMedicalManager.observeForever(FunctionObserver(ServiceDependencyObserver(isNotMedicalManager, this)))
        isReady.observeForever(FunctionObserver(ReadyStateObserver(isReady, this)))

        // Results are appended to topics; a failure goes to handleNetworkError and adds nothing.
        repository
            .getTopics()
            .subscribeSingle(
                ::handleNetworkError,
                {
                    for (topic in it) {
                        topics += topic
                    }
                })
    }

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        selectedServiceManager =
            bundle.getParcelable("service_manager")
        // Only an exact match on one of the two role names counts as medical and makes
        // isNotMedicalManager false; any other role makes it true. A missing parcelable leaves the
        // flag unchanged.
        selectedServiceManager?.also {
            isNotMedicalManager.update(
                !(it.role == "Medical Service Manager" || it.role == "Medical Service Manager Test")
            )
        }
    }

    private fun onTopicUpdated(topic: Topic?): Unit =
        validateForm()

    private fun onStartTimeUpdated(time: LocalDateTime?): Unit =
        validateForm()

    private fun onEndTimeUpdated(time: LocalDateTime?): Unit =
        validateForm()

    private fun onConfirmedUpdated(isConfirmed: Boolean): Unit =
        validateForm()

    private fun onValidUpdated(isValid: Boolean): Unit =
        validateForm()

    /**
     * Only a false value acts: it forces isReady to false, and that change reaches validateForm
     * through ReadyStateObserver. A true value changes nothing here.
     */
    private fun onDependencyUpdated(isNotMedicalManager: Boolean) {
        if (!isNotMedicalManager) {
            this.isReady.update(false)
        }
    }

    private fun onReadyUpdated(isReady: Boolean): Unit =
        validateForm()

    /**
     * canSubmit needs a topic and a start time, plus at least one of isValid, isConfirmed or
     * isReady set to true; the end time is optional. Example: with a topic and start time set and
     * all three flags false, the result is false; setting isConfirmed to true makes it true.
     */
    private fun validateForm() {
        val hasRequiredData = selectedTopic.value != null
                && selectedStartTime.value != null

        if ((isValid.value == true || isConfirmed.value == true || isReady.value == true) && hasRequiredData) {
            canSubmit.update(true)
        } else {
            canSubmit.update(false)
        }
    }

    fun submit() {
        // Without a restored service manager, the call returns before any request is made.
        val serviceManager = selectedServiceManager ?: return

        // Requires the topic, the start time and all three flags to hold values at this point.
        val serviceTopic = selectedTopic.current!!
        val timeSlot = selectedStartTime.current!!
        // The end time may be null and is passed on unchanged.
        val preferredTimeSlot = selectedEndTime.current
        val isConfirmed = this.isConfirmed.current!!
        val isValid = this.isValid.current!!
        val isReady = this.isReady.current!!

        repository
            .createServiceRequest(
                serviceManager,
                serviceTopic,
                timeSlot,
                preferredTimeSlot,
                isConfirmed,
                isValid,
                isReady
            )
            .subscribeSingle(
                { handleNetworkError(it) },
                {
                    showSuccessMessage(
                        strings.getString(
                                R.string.appointment_request_succesfull,
                                "${serviceManager.firstname} ${serviceManager.lastname}"
                        )
                    )

                    // clear and hideLoader run 150 ms after the success message, on the main
                    // thread. clear also drops the service manager, so another submit does nothing
                    // until state is restored again.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            clear()
                            hideLoader()
                        },
                        150L
                    )
                },
                progress = progress
            )
    }

    fun pickTopic() {
        val bundle = Bundle().apply {
            putParcelableArrayList("topics", topics)
        }
        // The picker's result comes back through onTopicChosen.
        showBottomSheet(
            BottomSheetPickerFragment::class.java,
            bundle,
            ::onTopicChosen
        )
    }

    /**
     * Anything that is not a Topic, null included, is ignored, so the picker cannot clear the
     * selection.
     */
    fun onTopicChosen(data: Any?) {
        (data as? Topic)?.also {
            selectedTopic.update(it)
        }
    }

    /**
     * Each update here can fire that field's observer and rerun validateForm; with the topic
     * already null, every such run leaves canSubmit false. isNotMedicalManager is not reset.
     */
    fun clear() {
        selectedTopic.update(null)
        selectedStartTime.update(null)
        selectedEndTime.update(null)
        selectedServiceManager = null
        isReady.update(false)
        isValid.update(false)
        canSubmit.update(false)
        isConfirmed.update(false )
    }

    /**
     * Calls onTopicUpdated only when isInitial was already true before this call, and then sets
     * the flag to true, so later values reach the handler. The other observer classes below follow
     * the same pattern.
     */
    class TopicObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(topic: Any?) {
            if (liveData.isInitial) {
                viewModel.onTopicUpdated(topic as Topic?)
            }
            liveData.isInitial = true
        }
    }

    class StartTimeObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(time: Any?) {
            if (liveData.isInitial) {
                viewModel.onStartTimeUpdated(time as LocalDateTime?)
            }
            liveData.isInitial = true
        }
    }

    class EndTimeObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(time: Any?) {
            if (liveData.isInitial) {
                viewModel.onEndTimeUpdated(time as LocalDateTime?)
            }
            liveData.isInitial = true
        }
    }

    class ConfirmedObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(isConfirmed: Any?) {
            if (liveData.isInitial) {
                viewModel.onConfirmedUpdated(isConfirmed as Boolean)
            }
            liveData.isInitial = true
        }
    }

    class ValidityObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(isValid: Any?) {
            if (liveData.isInitial) {
                viewModel.onValidUpdated(isValid as Boolean)
            }
            liveData.isInitial = true
        }
    }

    /**
     * Unlike the other handlers, its handler does not call validateForm directly; it only acts
     * through isReady.
     */
    class ServiceDependencyObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(onlyMedical: Any?) {
            if (liveData.isInitial) {
                viewModel.onDependencyUpdated(onlyMedical as Boolean)
            }
            liveData.isInitial = true
        }
    }

    /**
     * Its handler reruns validateForm, including when onDependencyUpdated forces isReady to false.
     */
    class ReadyStateObserver(
        private val liveData: DistinctLiveData<*>,
        private val viewModel: AppointmentViewModel
    ) :
        (Any?) -> Unit {
        override fun invoke(isReady: Any?) {
            if (liveData.isInitial) {
                viewModel.onReadyUpdated(isReady as Boolean)
            }
            liveData.isInitial = true
        }
    }
}
