/*
 * Declares event operations: paged event queries that can be narrowed by location and filter,
 * queries by category and event creation on the server, plus a local store for events.
 */
package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.api.models.EventCreationRequest
import de.ka.jamit.schwabe.ui.events.filter.EventFilterState
import io.reactivex.Completable
import io.reactivex.Single

interface EventRepository {
    /**
     * Every parameter has a default, so a bare call asks for the first page with no location,
     * radius or filter.
     */
    fun getEvents(
        lat: Double? = null,
        lng: Double? = null,
        radius: Int? = null,
        filter: EventFilterState? = null,
        page: Int = 1
    ): Single<ArrayList<Event>>

    fun getEventsForCategory(category: String, filter: EventFilterState, page: Int): Single<ArrayList<Event>>
    fun createEvent(request: EventCreationRequest): Completable
    fun getStoredEvents(): ArrayList<Event>
    fun storeEvents(events: ArrayList<Event>)
    fun getEventCategories(): Single<ArrayList<EventCategory>>
}
