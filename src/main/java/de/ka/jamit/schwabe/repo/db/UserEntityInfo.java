/*
 * Defines the store layout of UserEntity for ObjectBox: its names, entity id 5, the id property,
 * and ten Property fields collected in allProperties. The store reaches the cursor factory and id
 * getter through the shared instance. UserEntityCursor copies property ids from these fields into
 * its column constants. Ordinals follow declaration order, but property ids do not.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.Property;

public final class UserEntityInfo implements io.objectbox.EntityInfo<UserEntity> {

    @Override
    public String getEntityName() {
        return "UserEntity";
    }

    @Override
    public String getDbName() {
        return "UserEntity";
    }

    @Override
    public Property<UserEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    public static final Class<UserEntity> entityClass = UserEntity.class;

    @Override
    public Class<UserEntity> getEntityClass() {
        return entityClass;
    }

    /**
     * One factory instance, returned on each getCursorFactory call.
     */
    public static final io.objectbox.internal.CursorFactory<UserEntity> cursorFactory = new UserEntityCursor.CursorFactory();

    @Override
    public io.objectbox.internal.CursorFactory<UserEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Internal stand-in for property (index) access without reflection.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<UserEntity> {
        @Override
        public long getId(UserEntity object) {
            // A direct getter call, used to read ids without reflection.
            return object.getId();
        }
    }

    static final IdGetter idGetter = new IdGetter();

    /**
     * Stays above the Property fields, because they receive instance and static fields initialise
     * in textual order.
     */
    public final static UserEntityInfo instance = new UserEntityInfo();

    
    /**
     * Ordinal 0, property id 1. true marks it as the id, stored as "id".
     */
    public final static Property<UserEntity> idProperty = new Property<>(instance,0, 1, long.class, "id", true, "id");
    
    public final static Property<UserEntity> userIdProperty = new Property<>(instance,1, 2, String.class, "userId");
    
    /**
     * From here the ids leave the ordinal-plus-one pattern; for example, type has ordinal 2 but id
     * 8, and email has ordinal 7 but id 5. The cursor writes by id, so these values decide the
     * stored column.
     */
    public final static Property<UserEntity> typeProperty = new Property<>(instance,2, 8, String.class, "type");
    
    public final static Property<UserEntity> salutationProperty = new Property<>(instance,3, 9, String.class, "salutation");
    
    public final static Property<UserEntity> titleProperty = new Property<>(instance,4, 10, String.class, "title");
    
    public final static Property<UserEntity> firstnameProperty = new Property<>(instance,5, 11, String.class, "firstname");
    
    public final static Property<UserEntity> lastnameProperty = new Property<>(instance,6, 12, String.class, "lastname");
    
    public final static Property<UserEntity> emailProperty = new Property<>(instance,7, 5, String.class, "email");
    
    public final static Property<UserEntity> userTypeProperty = new Property<>(instance,8, 13, String.class, "userType");
    
    /**
     * The last ordinal, 9. The cursor writes it alone in its final collect call.
     */
    public final static Property<UserEntity> authTokenProperty = new Property<>(instance,9, 14, String.class, "authToken");
    

    /**
     * Ordinals 0 to 9 in order, so each entry's index matches its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserEntity>[] allProperties = new Property[]{
        
        idProperty,
        
        userIdProperty,
        
        typeProperty,
        
        salutationProperty,
        
        titleProperty,
        
        firstnameProperty,
        
        lastnameProperty,
        
        emailProperty,
        
        userTypeProperty,
        
        authTokenProperty,
        
    };

    @Override
    public Property<UserEntity>[] getAllProperties() {
        return allProperties;
    }


}
