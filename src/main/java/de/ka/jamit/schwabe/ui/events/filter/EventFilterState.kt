package de.ka.jamit.schwabe.ui.events.filter

import de.ka.jamit.schwabe.repo.api.models.EventCategory
import h.a.f0.a

/**
 * Shared selection, with updates emitting true after each apply.
 */
class EventFilterState {

    val categories = mutableListOf<EventCategory>()
    val updates: a<Boolean> = a.x()
}
