/*
 * Holds the event shown by the detail bottom sheet and derives display state from it. Setting
 * eventLiveData, as onRestoreState does from the bundle, fires WebsiteChangeCallback. That
 * callback rebuilds the four trait rows and the website host and visibility, which the bindings
 * observe. The open and show methods post events for the fragment to handle, or write the event's
 * position to GeoPositionHolder before going back.
 */
package de.ka.jamit.schwabe.ui.events.detail

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.ka.jamit.schwabe.base.BaseViewModelWithCallbacks
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.base.event.OpenMapEvent
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.ui.events.map.GeoPositionHolder
import de.ka.jamit.schwabe.utils.toGermanDate
import de.seracom.psa.R

class EventDetailViewModel(app: Application) : BaseViewModelWithCallbacks(app) {

    val eventLiveData = ObservableField<Event>()
    val categoryTrait = ObservableField<DetailTraitItem>()
    val specialistAreaTrait = ObservableField<DetailTraitItem>()
    val timeTrait = ObservableField<DetailTraitItem>()
    val dateTrait = ObservableField<DetailTraitItem>()
    val websiteHost = ObservableField("")
    val websiteVisible = ObservableBoolean(false)

    init {
        // Registered once here, so every later set on eventLiveData refreshes the traits and
        // website fields.
        eventLiveData.addOnPropertyChangedCallback(WebsiteChangeCallback(eventLiveData, this))
    }

    private class WebsiteChangeCallback(
        private val liveData: ObservableField<Event>,
        val viewModel: EventDetailViewModel
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val event = liveData.get()

            viewModel.refreshTraits()

            // A null event or null website hides the website row; otherwise only the host of the
            // parsed URI is shown.
            if (event?.website != null) {
                viewModel.websiteVisible.set(true)
                viewModel.websiteHost.set(Uri.parse(event.website).host)
            } else {
                viewModel.websiteVisible.set(false)
            }
        }
    }

    /**
     * Each call builds fresh DetailTraitItem objects and uses an empty value when the event or
     * field is null; the specialist area is trimmed and the start date goes through toGermanDate.
     */
    private fun refreshTraits() {
        val event = eventLiveData.get()

        categoryTrait.set(
            DetailTraitItem(
                R.drawable.ic_category,
                event?.category ?: "",
                R.string.events_detail_category,
                this
            )
        )

        specialistAreaTrait.set(
            DetailTraitItem(
                R.drawable.ic_area_of_expertise,
                event?.specialistArea?.trim() ?: "",
                R.string.events_detail_area_of_expertise,
                this
            )
        )

        timeTrait.set(
            DetailTraitItem(
                R.drawable.ic_clock,
                event?.startTime ?: "",
                R.string.events_detail_time,
                this
            )
        )

        dateTrait.set(
            DetailTraitItem(
                R.drawable.ic_calendar,
                event?.startDate?.toGermanDate() ?: "",
                R.string.events_detail_date,
                this
            )
        )
    }

    fun openMap() {
        eventLiveData.get()?.run {
            postEvent(OpenMapEvent(geoPosition))
        }
    }

    fun openWebsite() {
        eventLiveData.get()?.run {
            website?.let {
                postEvent(EventDetailScreenViewModel.UrlPayload(it))
            }

        }
    }

    fun showOnMap() {
        // With postValue, only the last value posted before the main thread runs is delivered.
        // Observers therefore get the event's position, or null when no event is set, and
        // EventsFragment checks this value to open the map tab.
        GeoPositionHolder.geoPosition.postValue(null)
        eventLiveData.get()?.run {
            GeoPositionHolder.geoPosition.postValue(geoPosition)
        }

        invokeBackAction()
    }

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        eventLiveData.set(bundle.getParcelable("keyEventObj"))
    }

    override var toolbarConfig: ToolbarConfig? = null
}
