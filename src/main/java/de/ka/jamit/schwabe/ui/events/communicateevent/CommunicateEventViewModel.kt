/*
 * Backs a form for proposing an event: every input is a DistinctLiveData, and each change after an
 * observer's first call recomputes formValid through updateValidity. Click listeners post picker
 * requests whose callbacks write the chosen values back into fields or the locationId and timeId
 * keys. Categories are fetched once during construction and handed to a bottom-sheet picker whose
 * result lands in category. submitEvent runs validateForm to set per-field error texts, then
 * builds an EventCreationRequest and sends it through the repository.
 */
package de.ka.jamit.schwabe.ui.events.communicateevent

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.api.models.EventCreationRequest
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.FunctionObserver
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerFragment
import de.seracom.psa.R
import java.util.StringTokenizer

class CommunicateEventViewModel(app : Application) : BaseAndroidViewModel(app) {
    /**
     * A null assignment is ignored and the previous toolbarState stays in place, so the getter
     * never returns null.
     */
    override var toolbarConfig: ToolbarConfig? get() = toolbarState; set(value) { toolbarState = value ?: return }

    /**
     * Resolved on first access of eventRepository; NONE skips locking, so the first access must not
     * race across threads. The init block already touches it, so resolution happens during
     * construction.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) {
        this@CommunicateEventViewModel.getKoin().get<EventRepository>()
    }

    /**
     * Declared after repositoryLazy but before the init block, so it is ready before anything in
     * init runs.
     */
    private var toolbarState = ToolbarConfig(
        title = strings.getString(R.string.events_communicate_event),
        toolbarAction = ToolbarAction.CLOSE
    )

    /**
     * Handed to the create call as its progress argument, so the request's loading state is
     * reflected here.
     */
    val loadingIndicator = ObservableInt(0)
    /**
     * Driven only by updateValidity; validateForm writes error texts but never touches this value.
     */
    val formValid = DistinctLiveData(false)

    // Form fields
    val title = DistinctLiveData("")
    val titleError = DistinctLiveData("")

    /**
     * Filled once from getEventCategories in init and passed as-is to the category picker.
     */
    val categories = arrayListOf<EventCategory>()
    val category = DistinctLiveData<EventCategory>()
    val categoryError = DistinctLiveData("")

    val location = DistinctLiveData("")
    val locationError = DistinctLiveData("")
    /**
     * Stays empty until the onLocationClick callback supplies a key; it is sent in the request
     * either way.
     */
    var locationId = ""
    val locationName = DistinctLiveData("")
    val locationNameError = DistinctLiveData("")
    val locationSearch = DistinctLiveData("")

    val date = DistinctLiveData("")
    val dateError = DistinctLiveData("")
    val time = DistinctLiveData("")
    /**
     * Written only by the onDurationClick callback and sent in the request as given.
     */
    var timeId = ""
    val duration = DistinctLiveData("")
    val durationError = DistinctLiveData("")
    val durationAux = DistinctLiveData("")
    val durationValue = DistinctLiveData("")
    val durationValueError = DistinctLiveData("")
    val extra = DistinctLiveData("")

    val phone = DistinctLiveData("")
    val phoneError = DistinctLiveData("")
    val email = DistinctLiveData("")
    val emailError = DistinctLiveData("")
    val name = DistinctLiveData("")
    val nameError = DistinctLiveData("")
    val description = DistinctLiveData("")
    val link = DistinctLiveData("")
    val contact = DistinctLiveData("")
    val contactError = DistinctLiveData("")

    /**
     * Each observer below follows the same pattern: the first call only sets isInitial, and every
     * later call re-runs updateValidity.
     */
    init {
        title.observeForever(FunctionObserver {
            if (title.isInitial) updateValidity()
            title.isInitial = true
        })

        category.observeForever(FunctionObserver {
            if (category.isInitial) updateValidity()
            category.isInitial = true
        })

        location.observeForever(FunctionObserver {
            if (location.isInitial) updateValidity()
            location.isInitial = true
        })

        locationName.observeForever(FunctionObserver {
            if (locationName.isInitial) updateValidity()
            locationName.isInitial = true
        })

        date.observeForever(FunctionObserver {
            if (date.isInitial) updateValidity()
            date.isInitial = true
        })

        duration.observeForever(FunctionObserver {
            if (duration.isInitial) updateValidity()
            duration.isInitial = true
        })

        durationValue.observeForever(FunctionObserver {
            if (durationValue.isInitial) updateValidity()
            durationValue.isInitial = true
        })

        phone.observeForever(FunctionObserver {
            if (phone.isInitial) updateValidity()
            phone.isInitial = true
        })

        email.observeForever(FunctionObserver {
            if (email.isInitial) updateValidity()
            email.isInitial = true
        })

        name.observeForever(FunctionObserver {
            if (name.isInitial) updateValidity()
            name.isInitial = true
        })

        contact.observeForever(FunctionObserver {
            if (contact.isInitial) updateValidity()
            contact.isInitial = true
        })

        // This is the first use of eventRepository, so the lazy repository is resolved here during
        // construction; failures go to handleNetworkError and leave categories empty.
        eventRepository.getEventCategories()
            .subscribeSingle(this::handleNetworkError, {
                categories.addAll(it)
            })
    }

    fun openCategoryPicker() {
        val configurationData = Bundle()
        // The picker receives the list under the "event_categories" key, and its result comes back
        // through onCategoryChosen.
        configurationData.putParcelableArrayList("event_categories", categories)
        showBottomSheet(BottomSheetPickerFragment::class.java, configurationData, this::onCategoryChosen)
    }

    /****** APPLY SELECTED VALUES ******/

    private fun onCategoryChosen(payload: Any?) {
        // Any payload that is not an EventCategory, including null, leaves the current category
        // unchanged.
        if (payload is EventCategory) {
            category.update(payload)
        }
    }

    /**
     * The request's callback delivers a display value and a key: the value goes to locationName
     * and the key to locationId.
     */
    val onLocationClick = View.OnClickListener {
        postEvent(DatePickerRequest { value, key ->
            locationName.update(value)
            locationId = key
        })
    }

    /**
     * The picked value is written to date, one of the fields updateValidity requires.
     */
    val onTimeClick = View.OnClickListener {
        postEvent(TimePickerRequest { value ->
            date.update(value)
        })
    }

    /**
     * The display value fills duration and the key becomes timeId, which the request sends
     * alongside the date.
     */
    val onDurationClick = View.OnClickListener {
        postEvent(DatePickerRequest { value, key ->
            duration.update(value)
            timeId = key
        })
    }

    /**
     * The picked value fills durationValue, which submitEvent passes to the request.
     */
    val onExtraClick = View.OnClickListener {
        postEvent(TimePickerRequest { value ->
            durationValue.update(value)
        })
    }

    /***** FORM VALIDATION *****/

    private fun validateForm(): Boolean {
        // Every check runs even after one fails, so all error texts refresh in one pass; an empty
        // string clears a field's error.
        var isValid = true

        if(title.current.isNullOrEmpty()) {
            titleError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            titleError.update("")
        }

        if(category.current == null) {
            categoryError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            categoryError.update("")
        }

        if(location.current.isNullOrEmpty()) {
            locationError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            locationError.update("")
        }

        if(email.current.isNullOrEmpty()) {
            emailError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            emailError.update("")
        }

        if(phone.current.isNullOrEmpty()) {
            phoneError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            phoneError.update("")
        }

        // StringTokenizer splits on whitespace, so "Ada Lovelace" gives two tokens and passes,
        // while "Ada" gives one and fails.
        if(StringTokenizer(name.current).countTokens() < 2) {
            nameError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            nameError.update("")
        }

        if(contact.current.isNullOrEmpty()) {
            contactError.update(strings.getString(R.string.error_invalid_input))
            isValid = false
        } else {
            contactError.update("")
        }

        return isValid
    }

    /**
     * Requires all eleven listed fields, a wider set than the seven that validateForm checks, so
     * formValid can stay false while submitEvent would still send.
     */
    private fun updateValidity() {
        val fieldsValid = title.current.isNotNullOrBlank()
                && category.current != null
                && location.current.isNotNullOrBlank()
                && date.current.isNotNullOrBlank()
                && phone.current.isNotNullOrBlank()
                && email.current.isNotNullOrBlank()
                && contact.current.isNotNullOrBlank()
                && locationName.current.isNotNullOrBlank()
                && duration.current.isNotNullOrBlank()
                && durationValue.current.isNotNullOrBlank()
                && name.current.isNotNullOrBlank()

        formValid.update(fieldsValid)
    }

    /***** BUTTON CLICK HANDLERS *****/

    fun submitEvent() {
        if (validateForm()) {
            val linkUrl = link.current?.takeIf { it.isNotEmpty() }?.let {
                if (!it.startsWith("https://")) "https://$it"
                else it
            } ?: ""

            // category.current!! is covered because validateForm returns true only after its null
            // check on category passes.
            val request = EventCreationRequest(
                title.current!!,
                description.current.orEmpty(),
                category.current!!.id,
                location.current!!,
                null,
                linkUrl,
                locationId,
                date.current!!,
                timeId,
                durationValue.current!!,
                email.current!!,
                name.current!!,
                phone.current!!,
                null,
                contact.current!!
            )

            // On success a message is shown and the loader is hidden 300 ms later on the main
            // thread; errors go to handleNetworkError.
            eventRepository.createEvent(request)
                .subscribeCompletable(this::handleNetworkError, {
                    showSuccessMessage(strings.getString(R.string.propose_event_successful))
                    Handler(Looper.getMainLooper()).postDelayed(
                        { hideLoader() }, 300
                    )
                }, progress = loadingIndicator)
        }
    }

    /**
     * Every access reads the same lazy value, so the repository is looked up through Koin only
     * once per instance.
     */
    val eventRepository: EventRepository
        get() = repositoryLazy.value
}
