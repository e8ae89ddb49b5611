/*
 * Turns an EventEntity into one stored record by passing its fields, keyed by column id, through a
 * fixed series of native collect calls on the cursor handle held by the ObjectBox base class. The
 * column ids are copied once from the Property fields of EventEntityInfo, so the two classes must
 * agree on them. put has to keep its call order: the first call carries PUT_FLAG_FIRST and the
 * middle ones carry no flag. Only the last call carries the entity id and PUT_FLAG_COMPLETE, and
 * it yields the stored id. CursorFactory is how EventEntityInfo lets the store build this cursor
 * for each transaction.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes entities to the store.
 * @see EventEntity
 */
public final class EventEntityCursor extends Cursor<EventEntity> {

    /**
     * This is the same IdGetter instance that EventEntityInfo exposes, so getId here and the store
     * read the id the same way.
     */
    static final private EventEntityInfo.IdGetter idGetter = EventEntityInfo.idGetter;

    // Field IDs & offsets:
    private final static int eventIdColumn = EventEntityInfo.eventIdProperty.id;
    private final static int nameColumn = EventEntityInfo.nameProperty.id;
    private final static int descriptionColumn = EventEntityInfo.descriptionProperty.id;
    private final static int categoryColumn = EventEntityInfo.categoryProperty.id;
    private final static int specialistAreaColumn = EventEntityInfo.specialistAreaProperty.id;
    private final static int cmePointsColumn = EventEntityInfo.cmePointsProperty.id;
    private final static int websiteColumn = EventEntityInfo.websiteProperty.id;
    private final static int startDateColumn = EventEntityInfo.startDateProperty.id;
    private final static int startTimeColumn = EventEntityInfo.startTimeProperty.id;
    private final static int endDateColumn = EventEntityInfo.endDateProperty.id;
    private final static int endTimeColumn = EventEntityInfo.endTimeProperty.id;
    private final static int cityColumn = EventEntityInfo.cityProperty.id;
    private final static int streetColumn = EventEntityInfo.streetProperty.id;
    private final static int zipCodeColumn = EventEntityInfo.zipCodeProperty.id;
    private final static int venueColumn = EventEntityInfo.venueProperty.id;
    private final static int telephoneNumberColumn = EventEntityInfo.telephoneNumberProperty.id;
    /**
     * latitude and longitude are doubles, and each collect313311 call has only one double slot, so
     * put needs two such calls.
     */
    private final static int latitudeColumn = EventEntityInfo.latitudeProperty.id;
    private final static int longitudeColumn = EventEntityInfo.longitudeProperty.id;

    /**
     * cursor is the native handle that put passes as the first argument of every collect call.
     */
    public EventEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(EventEntity entity) {
        return idGetter.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(EventEntity entity) {
        String eventId = entity.getEventId();
        // A null string gets id 0 instead of its column id. The collect call skips any slot with
        // id 0, so the property is left unset rather than written. Every string field below
        // follows the same pattern.
        int eventIdOffset = eventId != null ? eventIdColumn : 0;
        String name = entity.getName();
        int nameOffset = name != null ? nameColumn : 0;
        String description = entity.getDescription();
        int descriptionOffset = description != null ? descriptionColumn : 0;
        String category = entity.getCategory();
        int categoryOffset = category != null ? categoryColumn : 0;

        // Starts the record with key 0 and PUT_FLAG_FIRST. collect400000 takes four strings, so
        // twelve of the fifteen strings go in three such batches and the last three use the string
        // slots of collect313311.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                eventIdOffset, eventId, nameOffset, name, descriptionOffset, description, categoryOffset, category);

        String specialistArea = entity.getSpecialistArea();
        int specialistAreaOffset = specialistArea != null ? specialistAreaColumn : 0;
        String website = entity.getWebsite();
        int websiteOffset = website != null ? websiteColumn : 0;
        String startDate = entity.getStartDate();
        int startDateOffset = startDate != null ? startDateColumn : 0;
        String startTime = entity.getStartTime();
        int startTimeOffset = startTime != null ? startTimeColumn : 0;

        // Flags 0 adds to the open record without starting or finishing it.
        collect400000(cursor, 0, 0,
                specialistAreaOffset, specialistArea, websiteOffset, website, startDateOffset, startDate, startTimeOffset, startTime);

        String endDate = entity.getEndDate();
        int endDateOffset = endDate != null ? endDateColumn : 0;
        String endTime = entity.getEndTime();
        int endTimeOffset = endTime != null ? endTimeColumn : 0;
        String city = entity.getCity();
        int cityOffset = city != null ? cityColumn : 0;
        String street = entity.getStreet();
        int streetOffset = street != null ? streetColumn : 0;

        collect400000(cursor, 0, 0,
                endDateOffset, endDate, endTimeOffset, endTime, cityOffset, city, streetOffset, street);

        String zipCode = entity.getZipCode();
        int zipCodeOffset = zipCode != null ? zipCodeColumn : 0;
        String venue = entity.getVenue();
        int venueOffset = venue != null ? venueColumn : 0;
        String telephoneNumber = entity.getTelephoneNumber();
        int telephoneNumberOffset = telephoneNumber != null ? telephoneNumberColumn : 0;

        // Key 0 and flags 0 keep the record open. This call sends the last three strings,
        // cmePoints in a numbered integer slot, and latitude in the only double slot; every other
        // slot gets id 0.
        collect313311(cursor, 0, 0,
                zipCodeOffset, zipCode, venueOffset, venue, telephoneNumberOffset, telephoneNumber,
                0, null, cmePointsColumn, entity.getCmePoints(), 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0f, latitudeColumn, entity.getLatitude());

        // Only this call passes the entity's current id and PUT_FLAG_COMPLETE, so the record is
        // finished here and its id returned. Apart from that it carries just longitude.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f, longitudeColumn, entity.getLongitude());
        // Writing the returned id back means the object now holds the key that a later put will
        // pass again.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<EventEntity> {
        @Override
        public Cursor<EventEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call makes a new cursor bound to the given transaction and handle; nothing is
            // cached.
            return new EventEntityCursor(tx, cursor, boxStore);
        }
    }
}
