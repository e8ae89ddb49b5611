/*
 * Fragment that pairs the event filter layout with EventFilterViewModel through BaseFragment.
 */
package de.ka.jamit.schwabe.ui.events.filter

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.EventFilterBinding
import de.seracom.psa.R

class EventFilterFragment :
    BaseFragment<EventFilterBinding, EventFilterViewModel>(
        EventFilterViewModel::class
    ) {

    override val layoutId = R.layout.fragment_event_filter

}
