/*
 * Backs the event detail screen. An Event is set into eventData, here from the restored bundle,
 * and a change callback then rebuilds the four trait items, the website flag and the host that the
 * layout binds to. User actions read the current event and do nothing while it is null. Otherwise
 * they post a payload or map event, or open the events list with the event's geo position stored
 * in GeoPositionHolder.
 */
package de.ka.jamit.schwabe.ui.events.detail

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.base.event.ShowOnMapEvent
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.ui.events.map.GeoPositionHolder
import de.ka.jamit.schwabe.utils.toGermanDate
import de.seracom.psa.R

class EventDetailScreenViewModel(app: Application) :
    BaseAndroidViewModel(app) {

    /**
     * Close-style toolbar whose menu callback map sends the add-to-calendar item to
     * onAddToCalendarClicked.
     */
    private val toolbarState = ToolbarConfig(
        title = strings.getString(R.string.events_detail_title),
        toolbarAction = ToolbarAction.CLOSE,
        navigationIconClick = View.OnClickListener { onNavigationClick(it) },
        menuRes = R.menu.event_detailed_toolbar_menu,
        menuCallbackMap = hashMapOf(R.id.menu_icon_add_event_to_calendar to { onAddToCalendarClicked() }),
        elevateToolbar = false
    )

    val eventData = ObservableField<Event>()
    val categoryItems = ObservableField<DetailTraitItem>()
    val specialistItems = ObservableField<DetailTraitItem>()
    val startTimeItems = ObservableField<DetailTraitItem>()
    val dateItems = ObservableField<DetailTraitItem>()
    val websiteHost = ObservableField("")
    val hasWebsite = ObservableBoolean(false)

    init {
        // Each new value set into eventData runs this callback, so the derived fields follow the
        // event without callers rebuilding them.
        eventData.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                val event = eventData.get()
                buildItems()
                // With no website, hasWebsite turns false but websiteHost keeps its previous
                // value, so only hasWebsite marks the absence.
                if (event?.website != null) {
                    hasWebsite.set(true)
                    websiteHost.set(Uri.parse(event?.website).host)
                } else {
                    hasWebsite.set(false)
                }
            }
        })
    }

    override var toolbarConfig: ToolbarConfig? = toolbarState

    /**
     * Builds one DetailTraitItem per trait from an icon, a value, a label and this view model. A
     * null event or a null field becomes an empty string, so all four fields are set on every
     * call.
     */
    private fun buildItems() {
        val event = eventData.get()
        val category = event?.category ?: ""
        categoryItems.set(
            DetailTraitItem(
                R.drawable.ic_category,
                category,
                R.string.events_detail_category,
                this
            )
        )

        val specialistArea = event?.specialistArea?.trim() ?: ""
        specialistItems.set(
            DetailTraitItem(
                R.drawable.ic_area_of_expertise,
                specialistArea,
                R.string.events_detail_area_of_expertise,
                this
            )
        )

        val startTime = event?.startTime ?: ""
        startTimeItems.set(
            DetailTraitItem(
                R.drawable.ic_clock,
                startTime,
                R.string.events_detail_time,
                this
            )
        )

        val date = event?.startDate?.toGermanDate() ?: ""
        dateItems.set(
            DetailTraitItem(
                R.drawable.ic_calendar,
                date,
                R.string.events_detail_date,
                this
            )
        )
    }

    private fun onNavigationClick(view: View) {
        hideLoader()
    }

    /**
     * Posts the event's geo position as a ShowOnMapEvent, and only once an event is set.
     */
    fun showOnMap() {
        val event = eventData.get()
        if (event != null) postEvent(
            ShowOnMapEvent(
                event.geoPosition
            )
        )
    }

    fun onAddToCalendarClicked() {
        val event = eventData.get()
        if (event != null) postEvent(
            EventPayload(event)
        )
    }

    fun openWebsite() {
        val event = eventData.get()
        if (event != null && event.website != null) postEvent(
            UrlPayload(event.website)
        )
    }

    /**
     * Navigates first, then clears the shared position before setting it from the event, so a null
     * event leaves the holder empty instead of keeping an older position.
     */
    fun navigateToEvents() {
        navigateTo(R.id.eventsFragment)
        GeoPositionHolder.geoPosition.update(
            null
        )
        val event = eventData.get()
        if (event != null) GeoPositionHolder.geoPosition.update(
            event.geoPosition
        )
    }

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        // The event is read from the bundle under keyEventObj. Setting it fires the change
        // callback above, which fills every derived field.
        eventData.set(bundle.getParcelable("keyEventObj"))
    }

    /**
     * Payloads for the screen to handle: the whole event for the calendar action and the website
     * string for opening it.
     */
    class EventPayload(val event: Event)
    class UrlPayload(val url: String)


}
