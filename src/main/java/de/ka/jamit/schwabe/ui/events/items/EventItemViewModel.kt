package de.ka.jamit.schwabe.ui.events.items

import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.utils.toGermanDate
import de.seracom.psa.R

/**
 * One row of the event lists; a click hands the event to the owning screen.
 */
class EventItemViewModel(
    val event: Event,
    private val onClick: (Event) -> Unit,
    parent: BaseAndroidViewModel
) : BaseViewModel() {

    override val layoutId = R.layout.item_event_list
    /**
     * The row's title is the event's start date in German format, and null when the event has no
     * start date.
     */
    val title = event.startDate?.toGermanDate()
    val location = event.venue

    fun event() = event

    fun onEventClicked() = onClick(event)
}
