/*
 * Stores a MediaEntity as one record. put reads each field, pairs it with its column id from
 * MediaEntityInfo, and pushes the values to the native cursor handle in three collect calls. The
 * first call opens the record with PUT_FLAG_FIRST and the second adds to it. The third carries the
 * entity id and PUT_FLAG_COMPLETE, returns the stored id and writes it back into the entity.
 * CursorFactory gives MediaEntityInfo a way to create this cursor for a transaction.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes entities to the store.
 * @see MediaEntity
 */
public final class MediaEntityCursor extends Cursor<MediaEntity> {

    /**
     * Shared with MediaEntityInfo, so getId reads the id through the same getter the store uses.
     */
    static final private MediaEntityInfo.IdGetter idGetter = MediaEntityInfo.idGetter;

    // Field IDs & offsets:
    private final static int mediaIdColumn = MediaEntityInfo.mediaIdProperty.id;
    private final static int titleColumn = MediaEntityInfo.titleProperty.id;
    private final static int descriptionColumn = MediaEntityInfo.descriptionProperty.id;
    private final static int releaseDateColumn = MediaEntityInfo.releaseDateProperty.id;
    private final static int contentUrlColumn = MediaEntityInfo.contentUrlProperty.id;
    private final static int contentMimeTypeColumn = MediaEntityInfo.contentMimeTypeProperty.id;
    private final static int thumbnailUrlColumn = MediaEntityInfo.thumbnailUrlProperty.id;
    private final static int thumbnailMimeTypeColumn = MediaEntityInfo.thumbnailMimeTypeProperty.id;
    private final static int thumbnailNameColumn = MediaEntityInfo.thumbnailNameProperty.id;
    private final static int linkUrlColumn = MediaEntityInfo.linkUrlProperty.id;
    private final static int teaserProductColumn = MediaEntityInfo.teaserProductProperty.id;
    /**
     * teaserProduct and isFavored are booleans, which put converts to 1 or 0 for numeric slots.
     */
    private final static int isFavoredColumn = MediaEntityInfo.isFavoredProperty.id;

    public MediaEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MediaEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(MediaEntity entity) {
        return idGetter.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(MediaEntity entity) {
        String mediaId = entity.getMediaId();
        // Using id 0 instead of the column id makes the collect call skip this slot, so a null
        // string is not written. All the strings below do the same.
        int mediaIdOffset = mediaId != null ? mediaIdColumn : 0;
        String title = entity.getTitle();
        int titleOffset = title != null ? titleColumn : 0;
        String description = entity.getDescription();
        int descriptionOffset = description != null ? descriptionColumn : 0;
        String releaseDate = entity.getReleaseDate();
        int releaseDateOffset = releaseDate != null ? releaseDateColumn : 0;

        // Key 0 with PUT_FLAG_FIRST starts the record. The ten strings fill two four-string
        // batches and two slots of the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                mediaIdOffset, mediaId, titleOffset, title, descriptionOffset, description, releaseDateOffset, releaseDate);

        String contentUrl = entity.getContentUrl();
        int contentUrlOffset = contentUrl != null ? contentUrlColumn : 0;
        String contentMimeType = entity.getContentMimeType();
        int contentMimeTypeOffset = contentMimeType != null ? contentMimeTypeColumn : 0;
        String thumbnailUrl = entity.getThumbnailUrl();
        int thumbnailUrlOffset = thumbnailUrl != null ? thumbnailUrlColumn : 0;
        String thumbnailMimeType = entity.getThumbnailMimeType();
        int thumbnailMimeTypeOffset = thumbnailMimeType != null ? thumbnailMimeTypeColumn : 0;

        // No flag here: this call only adds four more strings to the record already open.
        collect400000(cursor, 0, 0,
                contentUrlOffset, contentUrl, contentMimeTypeOffset, contentMimeType, thumbnailUrlOffset, thumbnailUrl, thumbnailMimeTypeOffset, thumbnailMimeType);

        String thumbnailName = entity.getThumbnailName();
        int thumbnailNameOffset = thumbnailName != null ? thumbnailNameColumn : 0;
        String linkUrl = entity.getLinkUrl();
        int linkUrlOffset = linkUrl != null ? linkUrlColumn : 0;

        // This is the last call: the entity's current id as key and PUT_FLAG_COMPLETE finish the
        // record. Booleans become 1 or 0; for example, a favored item sends isFavoredColumn with
        // 1. The byte-array, float and double slots stay unused with id 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                thumbnailNameOffset, thumbnailName, linkUrlOffset, linkUrl, 0, null, 0, null,
                teaserProductColumn, entity.getTeaserProduct() ? 1 : 0, isFavoredColumn, entity.isFavored() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0.0f, 0, 0.0);
        // The object keeps the id the store returned, so a later put passes it again as key.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<MediaEntity> {
        @Override
        public Cursor<MediaEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Creates a new cursor on each call, tied to the given transaction and native handle.
            return new MediaEntityCursor(tx, cursor, boxStore);
        }
    }
}
