/*
 * Writes ChatMessageEntity objects into ObjectBox. put reads each field through the entity's
 * getters, hands string and boolean values to the collect calls keyed by column ids taken from
 * ChatMessageEntityInfo, and stores the returned id back on the object. getId delegates to the
 * shared id getter, and the nested Factory is what ChatMessageEntityInfo exposes to create cursors
 * inside a transaction.
 */
package de.ka.jamit.schwabe.repo.api.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ChatMessageEntity".
 */
public final class ChatMessageEntityCursor extends Cursor<ChatMessageEntity> {
    /**
     * Column ids come from the Info properties, so mediaTitleColumn is 7 and fromUserColumn is 5,
     * not their declaration positions.
     */
    private static final ChatMessageEntityInfo.ChatMessageEntityIdGetter idGetter = ChatMessageEntityInfo.idGetter;
    private final static int chatMessageIdColumn = ChatMessageEntityInfo.chatMessageIdProperty.id;
    private final static int textColumn = ChatMessageEntityInfo.textProperty.id;
    private final static int hasMediumAttachedColumn = ChatMessageEntityInfo.hasMediumAttachedProperty.id;
    private final static int mediaTitleColumn = ChatMessageEntityInfo.mediaTitleProperty.id;
    private final static int fromUserColumn = ChatMessageEntityInfo.fromUserProperty.id;
    private final static int createdAtColumn = ChatMessageEntityInfo.createdAtProperty.id;
    private final static int styleRangesJsonColumn = ChatMessageEntityInfo.styleRangesJsonProperty.id;

    public ChatMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMessageEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(ChatMessageEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ChatMessageEntity object) {
      // the first call writes four string columns, the second writes the rest and returns the id
      String chatMessageId = object.getChatMessageId();
	  // A null string is sent with column 0, the same value used for the empty slots of the second
	  // call, so no column receives a value for it.
	  int chatMessageIdIndex = chatMessageId != null ? chatMessageIdColumn : 0;
      String text = object.getText();
	  int textIndex = text != null ? textColumn : 0;
      String mediaTitle = object.getMediaTitle();
	  int mediaTitleIndex = mediaTitle != null ? mediaTitleColumn : 0;
      String createdAt = object.getCreatedAt();
	  int createdAtIndex = createdAt != null ? createdAtColumn : 0;
      collect400000(cursor, 0, 1,
              chatMessageIdIndex, chatMessageId,
              textIndex, text,
              mediaTitleIndex, mediaTitle,
              createdAtIndex, createdAt);
      String styleRangesJson = object.getStyleRangesJson();
      int styleRangesJsonIndex = styleRangesJson != null ? styleRangesJsonColumn : 0;
      // The entity's current id goes in here and the call returns the id it was stored under;
      // booleans become 1 or 0, and styleRangesJson is the only string left for this call.
      long id = collect313311(cursor, object.getId(),2, styleRangesJsonIndex, styleRangesJson, 0, null, 0, null, 0, null,
              hasMediumAttachedColumn, object.getHasMediumAttached()?1:0, fromUserColumn, object.getFromUser()?1:0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
      // Writing the id back lets a later put of the same object pass that id again.
      object.setId(id);

    return id;
    }

    static final class Factory implements CursorFactory<ChatMessageEntity> {
        @Override
        public Cursor<ChatMessageEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMessageEntityCursor(tx, cursor, boxStore);
        }
    }
}
