package de.ka.jamit.schwabe.ui.events.list

import de.ka.jamit.schwabe.base.BaseContainerFragment
import de.ka.jamit.schwabe.binding.EventsListBindingBase
import de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel
import de.seracom.psa.R

/**
 * List tab of the events screen: the events visible on the map, from the shared EventsMapViewModel.
 */
class EventListFragment :
    BaseContainerFragment<EventsListBindingBase, EventsMapViewModel>(EventsMapViewModel::class) {

    override val layoutId = R.layout.fragment_events_list

    companion object {
        /**
         * Each read builds a new fragment and nothing is cached, so the caller must keep the one
         * it adds.
         */
        val instance: EventListFragment
            get() = EventListFragment()
    }
}
