/*
 * Tells ObjectBox how MediaEntity is stored: the entity's name and id, which property is the id,
 * and every property with its ordinal, id and type. It also supplies the factory and id getter the
 * store uses. MediaEntityCursor reads its column ids from the static Property fields declared
 * here, so the two files must change together.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.Property;

public final class MediaEntityInfo implements io.objectbox.EntityInfo<MediaEntity> {

    @Override
    public String getEntityName() {
        return "MediaEntity";
    }

    @Override
    public String getDbName() {
        return "MediaEntity";
    }

    @Override
    public Property<MediaEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        // The entity id in the store's model, distinct from the 9, 7 and 5 of the other Info
        // classes here.
        return 8;
    }

    public static final Class<MediaEntity> entityClass = MediaEntity.class;

    @Override
    public Class<MediaEntity> getEntityClass() {
        return entityClass;
    }

    /**
     * A single factory shared by all callers of getCursorFactory.
     */
    public static final io.objectbox.internal.CursorFactory<MediaEntity> cursorFactory = new MediaEntityCursor.CursorFactory();

    @Override
    public io.objectbox.internal.CursorFactory<MediaEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<MediaEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Internal stand-in for property (index) access without reflection.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<MediaEntity> {
        @Override
        public long getId(MediaEntity object) {
            // A direct getter call, used by MediaEntityCursor.getId and the store to read ids
            // without reflection.
            return object.getId();
        }
    }

    static final IdGetter idGetter = new IdGetter();

    /**
     * Declared before the Property fields because static initialisation runs top to bottom and
     * each Property is given instance.
     */
    public final static MediaEntityInfo instance = new MediaEntityInfo();

    
    /**
     * true flags this long as the id property, with stored name "id".
     */
    public final static Property<MediaEntity> idProperty = new Property<>(instance,0, 1, long.class, "id", true, "id");
    
    /**
     * The second number is the property id the cursor writes with. Here it is always the ordinal
     * plus one; for example, mediaId has ordinal 1 and id 2.
     */
    public final static Property<MediaEntity> mediaIdProperty = new Property<>(instance,1, 2, String.class, "mediaId");
    
    public final static Property<MediaEntity> titleProperty = new Property<>(instance,2, 3, String.class, "title");
    
    public final static Property<MediaEntity> descriptionProperty = new Property<>(instance,3, 4, String.class, "description");
    
    public final static Property<MediaEntity> releaseDateProperty = new Property<>(instance,4, 5, String.class, "releaseDate");
    
    public final static Property<MediaEntity> contentUrlProperty = new Property<>(instance,5, 6, String.class, "contentUrl");
    
    public final static Property<MediaEntity> contentMimeTypeProperty = new Property<>(instance,6, 7, String.class, "contentMimeType");
    
    public final static Property<MediaEntity> thumbnailUrlProperty = new Property<>(instance,7, 8, String.class, "thumbnailUrl");
    
    public final static Property<MediaEntity> thumbnailMimeTypeProperty = new Property<>(instance,8, 9, String.class, "thumbnailMimeType");
    
    public final static Property<MediaEntity> thumbnailNameProperty = new Property<>(instance,9, 10, String.class, "thumbnailName");
    
    public final static Property<MediaEntity> linkUrlProperty = new Property<>(instance,10, 11, String.class, "linkUrl");
    
    /**
     * A boolean property, which the cursor stores as 1 or 0.
     */
    public final static Property<MediaEntity> teaserProductProperty = new Property<>(instance,11, 12, boolean.class, "teaserProduct");
    
    public final static Property<MediaEntity> isFavoredProperty = new Property<>(instance,12, 13, boolean.class, "isFavored");
    

    /**
     * Entries follow ordinals 0 to 12, so an entry's index is its ordinal. A new property belongs
     * here too.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MediaEntity>[] allProperties = new Property[]{
        
        idProperty,
        
        mediaIdProperty,
        
        titleProperty,
        
        descriptionProperty,
        
        releaseDateProperty,
        
        contentUrlProperty,
        
        contentMimeTypeProperty,
        
        thumbnailUrlProperty,
        
        thumbnailMimeTypeProperty,
        
        thumbnailNameProperty,
        
        linkUrlProperty,
        
        teaserProductProperty,
        
        isFavoredProperty,
        
    };

    @Override
    public Property<MediaEntity>[] getAllProperties() {
        return allProperties;
    }


}
