/*
 * Declares how ServiceManagerEntity maps to the ObjectBox store: its names, entity id 7, the id
 * property, and thirteen Property fields gathered in allProperties in ordinal order. The store
 * obtains the cursor factory and id getter from the shared instance. ServiceManagerEntityCursor
 * copies property ids from the static fields into its column constants. Ordinals and property ids
 * differ here, and only the ids identify stored columns.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.Property;

public final class ServiceManagerEntityInfo implements io.objectbox.EntityInfo<ServiceManagerEntity> {

    @Override
    public String getEntityName() {
        return "ServiceManagerEntity";
    }

    @Override
    public String getDbName() {
        return "ServiceManagerEntity";
    }

    @Override
    public Property<ServiceManagerEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        // Different from the entity ids of the other Info classes in these files (9, 8, 5).
        return 7;
    }

    public static final Class<ServiceManagerEntity> entityClass = ServiceManagerEntity.class;

    @Override
    public Class<ServiceManagerEntity> getEntityClass() {
        return entityClass;
    }

    /**
     * Created once; getCursorFactory always returns this same object.
     */
    public static final io.objectbox.internal.CursorFactory<ServiceManagerEntity> cursorFactory = new ServiceManagerEntityCursor.CursorFactory();

    @Override
    public io.objectbox.internal.CursorFactory<ServiceManagerEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<ServiceManagerEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Internal stand-in for property (index) access without reflection.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<ServiceManagerEntity> {
        @Override
        public long getId(ServiceManagerEntity object) {
            // Reads the id with a direct call instead of reflection.
            return object.getId();
        }
    }

    static final IdGetter idGetter = new IdGetter();

    /**
     * Has to precede the Property fields, which receive instance while static fields initialise in
     * order.
     */
    public final static ServiceManagerEntityInfo instance = new ServiceManagerEntityInfo();

    
    /**
     * Ordinal 0 but property id 11. true marks it as the id, stored as "id".
     */
    public final static Property<ServiceManagerEntity> idProperty = new Property<>(instance,0, 11, long.class, "id", true, "id");
    
    /**
     * Ordinals run 1 to 12 in declaration order, but ids do not; for example, managerId is id 1,
     * title is id 12 and isContactableViaChat is id 14. Changing an id makes the cursor write to a
     * different stored column.
     */
    public final static Property<ServiceManagerEntity> managerIdProperty = new Property<>(instance,1, 1, String.class, "managerId");
    
    public final static Property<ServiceManagerEntity> typeProperty = new Property<>(instance,2, 2, String.class, "type");
    
    public final static Property<ServiceManagerEntity> titleProperty = new Property<>(instance,3, 12, String.class, "title");
    
    public final static Property<ServiceManagerEntity> firstnameProperty = new Property<>(instance,4, 3, String.class, "firstname");
    
    public final static Property<ServiceManagerEntity> lastnameProperty = new Property<>(instance,5, 4, String.class, "lastname");
    
    public final static Property<ServiceManagerEntity> distributionAreaProperty = new Property<>(instance,6, 5, String.class, "distributionArea");
    
    public final static Property<ServiceManagerEntity> profileImageUrlProperty = new Property<>(instance,7, 6, String.class, "profileImageUrl");
    
    public final static Property<ServiceManagerEntity> genderProperty = new Property<>(instance,8, 7, String.class, "gender");
    
    public final static Property<ServiceManagerEntity> phoneNumberProperty = new Property<>(instance,9, 8, String.class, "phoneNumber");
    
    public final static Property<ServiceManagerEntity> emailProperty = new Property<>(instance,10, 9, String.class, "email");
    
    public final static Property<ServiceManagerEntity> roleProperty = new Property<>(instance,11, 10, String.class, "role");
    
    /**
     * A boolean, stored by the cursor as 1 or 0.
     */
    public final static Property<ServiceManagerEntity> isContactableViaChatProperty = new Property<>(instance,12, 14, boolean.class, "isContactableViaChat");
    

    /**
     * Ordered by ordinal (0 to 12), not by property id, so each entry's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ServiceManagerEntity>[] allProperties = new Property[]{
        
        idProperty,
        
        managerIdProperty,
        
        typeProperty,
        
        titleProperty,
        
        firstnameProperty,
        
        lastnameProperty,
        
        distributionAreaProperty,
        
        profileImageUrlProperty,
        
        genderProperty,
        
        phoneNumberProperty,
        
        emailProperty,
        
        roleProperty,
        
        isContactableViaChatProperty,
        
    };

    @Override
    public Property<ServiceManagerEntity>[] getAllProperties() {
        return allProperties;
    }


}
