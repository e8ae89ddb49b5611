/*
 * Saves a UserEntity as one ObjectBox record by sending its nine string fields to the native
 * cursor handle in three collect calls, keyed by column ids from UserEntityInfo. The first call
 * starts the record with PUT_FLAG_FIRST and the second appends to it. The third sends authToken
 * plus the entity's id with PUT_FLAG_COMPLETE and returns the stored id. CursorFactory lets
 * UserEntityInfo supply this cursor per transaction.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes entities to the store.
 * @see UserEntity
 */
public final class UserEntityCursor extends Cursor<UserEntity> {

    /**
     * Shared with UserEntityInfo, so getId and the store read the id through one getter.
     */
    static final private UserEntityInfo.IdGetter idGetter = UserEntityInfo.idGetter;

    // Field IDs & offsets:
    private final static int userIdColumn = UserEntityInfo.userIdProperty.id;
    private final static int typeColumn = UserEntityInfo.typeProperty.id;
    private final static int salutationColumn = UserEntityInfo.salutationProperty.id;
    private final static int titleColumn = UserEntityInfo.titleProperty.id;
    private final static int firstnameColumn = UserEntityInfo.firstnameProperty.id;
    private final static int lastnameColumn = UserEntityInfo.lastnameProperty.id;
    private final static int emailColumn = UserEntityInfo.emailProperty.id;
    private final static int userTypeColumn = UserEntityInfo.userTypeProperty.id;
    /**
     * Column numbers are property ids, not positions in the entity; for example, emailColumn is 5
     * and authTokenColumn is 14.
     */
    private final static int authTokenColumn = UserEntityInfo.authTokenProperty.id;

    public UserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(UserEntity entity) {
        return idGetter.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(UserEntity entity) {
        String userId = entity.getUserId();
        // A null string gets id 0, so the collect call skips it and the field stays unset. The
        // strings below do the same.
        int userIdOffset = userId != null ? userIdColumn : 0;
        String type = entity.getType();
        int typeOffset = type != null ? typeColumn : 0;
        String salutation = entity.getSalutation();
        int salutationOffset = salutation != null ? salutationColumn : 0;
        String title = entity.getTitle();
        int titleOffset = title != null ? titleColumn : 0;

        // Key 0 and PUT_FLAG_FIRST open the record with the first four strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                userIdOffset, userId, typeOffset, type, salutationOffset, salutation, titleOffset, title);

        String firstname = entity.getFirstname();
        int firstnameOffset = firstname != null ? firstnameColumn : 0;
        String lastname = entity.getLastname();
        int lastnameOffset = lastname != null ? lastnameColumn : 0;
        String email = entity.getEmail();
        int emailOffset = email != null ? emailColumn : 0;
        String userType = entity.getUserType();
        int userTypeOffset = userType != null ? userTypeColumn : 0;

        // No flag: four more strings are appended to the open record.
        collect400000(cursor, 0, 0,
                firstnameOffset, firstname, lastnameOffset, lastname, emailOffset, email, userTypeOffset, userType);

        String authToken = entity.getAuthToken();
        int authTokenOffset = authToken != null ? authTokenColumn : 0;

        // Only authToken fills a slot here, in the first string position; all other slots pass id
        // 0 and are skipped. The entity's id and PUT_FLAG_COMPLETE finish the record, and the
        // store returns its id.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                authTokenOffset, authToken, 0, null, 0, null,
                0, null, 0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The object keeps the returned id, which a later put sends again as key.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserEntity> {
        @Override
        public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Returns a new cursor bound to the given transaction and handle on every call.
            return new UserEntityCursor(tx, cursor, boxStore);
        }
    }
}
