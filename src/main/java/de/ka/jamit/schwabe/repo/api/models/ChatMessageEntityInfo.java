/*
 * Describes ChatMessageEntity to ObjectBox. Each static Property pairs a field name and type with
 * its position in __ALL_PROPERTIES and its property id, and the getters report the class, names,
 * entity id 10, id property, cursor factory and id getter. ObjectBoxModel registers the shared
 * instance, and ChatMessageEntityCursor reads its property ids and idGetter.
 */
package de.ka.jamit.schwabe.repo.api.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChatMessageEntity".
 */
public final class ChatMessageEntityInfo implements EntityInfo<ChatMessageEntity> {

    public static final Class<ChatMessageEntity> entityClass = ChatMessageEntity.class;

    public static final CursorFactory<ChatMessageEntity> cursorFactory = new ChatMessageEntityCursor.Factory();

    static final class ChatMessageEntityIdGetter implements IdGetter<ChatMessageEntity> {
        @Override
        public long getId(ChatMessageEntity object) {
            return object.getId();
        }
    }

    static final ChatMessageEntityIdGetter idGetter = new ChatMessageEntityIdGetter();

    /**
     * instance has to be declared before the Property fields, since each of them passes it in;
     * moving it below them would hand them null during class initialisation.
     */
    public static final ChatMessageEntityInfo instance = new ChatMessageEntityInfo();

	/**
	 * The second number is the position in __ALL_PROPERTIES, 0 to 7, and the third is the property
	 * id from ObjectBoxModel, so mediaTitle is at position 4 with id 7; only this property is
	 * marked as the id.
	 */
	public static final Property<ChatMessageEntity> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

	public static final Property<ChatMessageEntity> chatMessageIdProperty = new Property<>(instance, 1, 2, String.class, "chatMessageId");

	public static final Property<ChatMessageEntity> textProperty = new Property<>(instance, 2, 3, String.class, "text");

	public static final Property<ChatMessageEntity> hasMediumAttachedProperty = new Property<>(instance, 3, 4, boolean.class, "hasMediumAttached");

	public static final Property<ChatMessageEntity> mediaTitleProperty = new Property<>(instance, 4, 7, String.class, "mediaTitle");

	public static final Property<ChatMessageEntity> fromUserProperty = new Property<>(instance, 5, 5, boolean.class, "fromUser");

	public static final Property<ChatMessageEntity> createdAtProperty = new Property<>(instance, 6, 6, String.class, "createdAt");

	public static final Property<ChatMessageEntity> styleRangesJsonProperty = new Property<>(instance, 7, 8, String.class, "styleRangesJson");

	/**
	 * Listed in the same order as the position numbers, and getAllProperties hands out this shared
	 * array itself.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<ChatMessageEntity>[] __ALL_PROPERTIES = new Property[]{
			idProperty,
			chatMessageIdProperty,
			textProperty,
			hasMediumAttachedProperty,
			mediaTitleProperty,
			fromUserProperty,
			createdAtProperty,
			styleRangesJsonProperty
	};

    @Override
    public Property<ChatMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<ChatMessageEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ChatMessageEntity";
    }

    @Override
    public String getDbName() {
        return "ChatMessageEntity";
    }

    @Override
    public Property<ChatMessageEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        // Matches the entity id 10 given to ChatMessageEntity in ObjectBoxModel.
        return 10;
    }

    @Override
    public CursorFactory<ChatMessageEntity> getCursorFactory() {
        return cursorFactory;
    }
    @Override
    public IdGetter<ChatMessageEntity> getIdGetter() {
        return idGetter;
    }
}
