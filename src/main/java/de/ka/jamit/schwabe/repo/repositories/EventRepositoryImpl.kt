/*
 * Connects event screens to the remote API and to a local ObjectBox box of EventEntity rows. The
 * two search methods turn either a location or a text query, plus the filter's category ids, into
 * one searchEvents call. Event creation and category loading go straight to the API.
 * getStoredEvents and storeEvents work only on the box, where rows are matched by event id, so
 * storing the same event again replaces its row instead of adding one.
 */
package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.api.models.EventCreationRequest
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.db.EventEntity
import de.ka.jamit.schwabe.repo.db.EventEntityInfo
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.ui.events.filter.EventFilterState
import io.objectbox.query.QueryBuilder
import io.reactivex.Completable
import io.reactivex.Single

class EventRepositoryImpl(private val api: ApiService, private val db: BoxStoreProvider): EventRepository {
    /**
     * The box is opened once per repository instance, and every local read and write below goes
     * through it.
     */
    private val eventsDao = db.getStore().boxFor(EventEntity::class.java)

    override fun getEvents(
        latitude: Double?,
        longitude: Double?,
        radius: Int?,
        filter: EventFilterState?,
        page: Int
    ): Single<ArrayList<Event>> {
        // Location search sends no text filter and joins the category ids with commas, so ids "3"
        // and "7" become "3,7". A null filter or null categories sends a null category parameter.
        return api.searchEvents(
            for_filter = null,
            lat = latitude,
            lng = longitude,
            rad = radius,
            filter = filter?.categories?.joinToString(separator = ",", transform = { it.id }),
            pagination = page
        )
    }

    override fun getEventsForCategory(
        searchQuery: String,
        filter: EventFilterState,
        page: Int
    ): Single<ArrayList<Event>> {
        // Text search sends no location, and the filter is required here.
        return api.searchEvents(
            for_filter = searchQuery,
            filter = filter.categories.joinToString(separator = ",", transform = { it.id }),
            pagination = page,
            lat = null,
            lng = null,
            rad = null
        )
    }

    override fun createEvent(eventCreationRequest: EventCreationRequest): Completable {
        return api.postEvent(eventCreationRequest)
    }

    override fun getStoredEvents(): ArrayList<Event> {
        // Copies every stored entity into a new list as Event objects, so an empty box gives an
        // empty list.
        return arrayListOf(*eventsDao.all.map { it.toEvent() }.toTypedArray())
    }

    override fun storeEvents(eventList: java.util.ArrayList<Event>) {
        eventList.forEach { event ->
            val entity = event.convertToDbModel()
            // Finds an existing row with the same event id, compared case-sensitively.
            val dbEvent = eventsDao.query().apply { equal(EventEntityInfo.eventIdProperty, event.id, QueryBuilder.StringOrder.CASE_SENSITIVE) }.build().findFirst()
            if(dbEvent != null) {
                // Reusing the stored id makes put overwrite that row instead of inserting a
                // duplicate. If eventList holds the same id twice, the later entry overwrites the
                // earlier one.
                entity.id = dbEvent.id
            }
            eventsDao.put(entity)
        }
    }

    override fun getEventCategories(): Single<ArrayList<EventCategory>> {
        return api.getEventCategories()
    }
}
