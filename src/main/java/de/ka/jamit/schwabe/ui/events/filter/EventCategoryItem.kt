/*
 * Checkable list item for one EventCategory, showing its name, with a checked flag that starts
 * false.
 */
package de.ka.jamit.schwabe.ui.events.filter

import androidx.databinding.ObservableBoolean
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.seracom.psa.R

class EventCategoryItem(val item: EventCategory) : BaseViewModel() {

    override val layoutId = R.layout.item_event_filter
    val name = item.name
    val checked = ObservableBoolean(false)
}
