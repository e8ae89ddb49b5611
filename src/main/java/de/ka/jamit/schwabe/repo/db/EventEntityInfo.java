/*
 * Describes EventEntity to ObjectBox: its name, entity id, id property, full ordered property
 * list, and the CursorFactory and IdGetter the store uses to write objects and read their ids.
 * Everything is held in static fields around one shared instance. EventEntityCursor copies the
 * property ids from here into its column constants.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.Property;

public final class EventEntityInfo implements io.objectbox.EntityInfo<EventEntity> {

    @Override
    public String getEntityName() {
        return "EventEntity";
    }

    @Override
    public String getDbName() {
        return "EventEntity";
    }

    @Override
    public Property<EventEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        // This is the numeric id of the entity type in the store's model. Each Info class in these
        // files returns a different one (9, 8, 7, 5).
        return 9;
    }

    public static final Class<EventEntity> entityClass = EventEntity.class;

    @Override
    public Class<EventEntity> getEntityClass() {
        return entityClass;
    }

    /**
     * Built once at class load and returned by getCursorFactory, so every cursor for this type
     * comes from the same factory.
     */
    public static final io.objectbox.internal.CursorFactory<EventEntity> cursorFactory = new EventEntityCursor.CursorFactory();

    @Override
    public io.objectbox.internal.CursorFactory<EventEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<EventEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Internal stand-in for property (index) access without reflection.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<EventEntity> {
        @Override
        public long getId(EventEntity object) {
            // A plain getter call, so the store can read ids without reflection.
            return object.getId();
        }
    }

    static final IdGetter idGetter = new IdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in textual order, and each
     * Property receives instance, which would still be null if this line moved below them.
     */
    public final static EventEntityInfo instance = new EventEntityInfo();

    
    /**
     * The arguments are ordinal, property id, Java type and name. The trailing true marks this
     * long as the id property, stored under the name "id".
     */
    public final static Property<EventEntity> idProperty = new Property<>(instance,0, 1, long.class, "id", true, "id");
    
    /**
     * In this entity every property id is the ordinal plus one; for example, eventId has ordinal 1
     * and id 2. The cursor writes by id, so changing an id changes which stored column receives
     * the value.
     */
    public final static Property<EventEntity> eventIdProperty = new Property<>(instance,1, 2, String.class, "eventId");
    
    public final static Property<EventEntity> nameProperty = new Property<>(instance,2, 3, String.class, "name");
    
    public final static Property<EventEntity> descriptionProperty = new Property<>(instance,3, 4, String.class, "description");
    
    public final static Property<EventEntity> categoryProperty = new Property<>(instance,4, 5, String.class, "category");
    
    public final static Property<EventEntity> specialistAreaProperty = new Property<>(instance,5, 6, String.class, "specialistArea");
    
    /**
     * The only int property; the cursor writes it through a numeric slot, not a string batch.
     */
    public final static Property<EventEntity> cmePointsProperty = new Property<>(instance,6, 7, int.class, "cmePoints");
    
    public final static Property<EventEntity> websiteProperty = new Property<>(instance,7, 8, String.class, "website");
    
    public final static Property<EventEntity> startDateProperty = new Property<>(instance,8, 9, String.class, "startDate");
    
    public final static Property<EventEntity> startTimeProperty = new Property<>(instance,9, 10, String.class, "startTime");
    
    public final static Property<EventEntity> endDateProperty = new Property<>(instance,10, 11, String.class, "endDate");
    
    public final static Property<EventEntity> endTimeProperty = new Property<>(instance,11, 12, String.class, "endTime");
    
    public final static Property<EventEntity> cityProperty = new Property<>(instance,12, 13, String.class, "city");
    
    public final static Property<EventEntity> streetProperty = new Property<>(instance,13, 14, String.class, "street");
    
    public final static Property<EventEntity> zipCodeProperty = new Property<>(instance,14, 15, String.class, "zipCode");
    
    public final static Property<EventEntity> venueProperty = new Property<>(instance,15, 16, String.class, "venue");
    
    public final static Property<EventEntity> telephoneNumberProperty = new Property<>(instance,16, 17, String.class, "telephoneNumber");
    
    /**
     * One of the two doubles. The cursor needs a separate collect313311 call for each, because
     * that call has one double slot.
     */
    public final static Property<EventEntity> latitudeProperty = new Property<>(instance,17, 18, double.class, "latitude");
    
    public final static Property<EventEntity> longitudeProperty = new Property<>(instance,18, 19, double.class, "longitude");
    

    /**
     * Listed in ordinal order, 0 to 18, so each entry's index equals its ordinal. A new property
     * must be added here as well as declared above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EventEntity>[] allProperties = new Property[]{
        
        idProperty,
        
        eventIdProperty,
        
        nameProperty,
        
        descriptionProperty,
        
        categoryProperty,
        
        specialistAreaProperty,
        
        cmePointsProperty,
        
        websiteProperty,
        
        startDateProperty,
        
        startTimeProperty,
        
        endDateProperty,
        
        endTimeProperty,
        
        cityProperty,
        
        streetProperty,
        
        zipCodeProperty,
        
        venueProperty,
        
        telephoneNumberProperty,
        
        latitudeProperty,
        
        longitudeProperty,
        
    };

    @Override
    public Property<EventEntity>[] getAllProperties() {
        return allProperties;
    }


}
