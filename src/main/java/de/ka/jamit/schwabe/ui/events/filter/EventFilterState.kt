/*
 * Holds the selected filter categories and a subject that announces each new selection.
 */
package de.ka.jamit.schwabe.ui.events.filter

import de.ka.jamit.schwabe.repo.api.models.EventCategory
import io.reactivex.subjects.PublishSubject

class EventFilterState {

    val categories = mutableListOf<EventCategory>()
    val updates: PublishSubject<Boolean> = PublishSubject.create()
}
