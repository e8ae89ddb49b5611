/*
 * Persists a ServiceManagerEntity as one record through three native collect calls on the base
 * class's cursor handle. The first two calls send four strings each; the third sends the remaining
 * three strings and the chat flag. Column ids come from ServiceManagerEntityInfo, where they do
 * not follow declaration order, so the cursor must keep reading them from there. Only the last
 * call carries the entity id and PUT_FLAG_COMPLETE, and its returned id is stored back into the
 * entity. CursorFactory is what ServiceManagerEntityInfo hands the store to create this cursor.
 */
package de.ka.jamit.schwabe.repo.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes entities to the store.
 * @see ServiceManagerEntity
 */
public final class ServiceManagerEntityCursor extends Cursor<ServiceManagerEntity> {

    /**
     * The same getter instance ServiceManagerEntityInfo exposes, so both read the id through
     * getId.
     */
    static final private ServiceManagerEntityInfo.IdGetter idGetter = ServiceManagerEntityInfo.idGetter;

    // Field IDs & offsets:
    private final static int managerIdColumn = ServiceManagerEntityInfo.managerIdProperty.id;
    /**
     * Each constant is a property id, not a position; for example, titleColumn is 12 while
     * managerIdColumn is 1.
     */
    private final static int typeColumn = ServiceManagerEntityInfo.typeProperty.id;
    private final static int titleColumn = ServiceManagerEntityInfo.titleProperty.id;
    private final static int firstnameColumn = ServiceManagerEntityInfo.firstnameProperty.id;
    private final static int lastnameColumn = ServiceManagerEntityInfo.lastnameProperty.id;
    private final static int distributionAreaColumn = ServiceManagerEntityInfo.distributionAreaProperty.id;
    private final static int profileImageUrlColumn = ServiceManagerEntityInfo.profileImageUrlProperty.id;
    private final static int genderColumn = ServiceManagerEntityInfo.genderProperty.id;
    private final static int phoneNumberColumn = ServiceManagerEntityInfo.phoneNumberProperty.id;
    private final static int emailColumn = ServiceManagerEntityInfo.emailProperty.id;
    private final static int roleColumn = ServiceManagerEntityInfo.roleProperty.id;
    /**
     * The only non-string field, which put sends as 1 or 0.
     */
    private final static int isContactableViaChatColumn = ServiceManagerEntityInfo.isContactableViaChatProperty.id;

    public ServiceManagerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ServiceManagerEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(ServiceManagerEntity entity) {
        return idGetter.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(ServiceManagerEntity entity) {
        String managerId = entity.getManagerId();
        // A null string is paired with id 0, which the collect call skips, so the field is left
        // unset. The other strings follow the same rule.
        int managerIdOffset = managerId != null ? managerIdColumn : 0;
        String type = entity.getType();
        int typeOffset = type != null ? typeColumn : 0;
        String title = entity.getTitle();
        int titleOffset = title != null ? titleColumn : 0;
        String firstname = entity.getFirstname();
        int firstnameOffset = firstname != null ? firstnameColumn : 0;

        // Opens the record with key 0 and PUT_FLAG_FIRST, sending four strings in declaration
        // order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                managerIdOffset, managerId, typeOffset, type, titleOffset, title, firstnameOffset, firstname);

        String lastname = entity.getLastname();
        int lastnameOffset = lastname != null ? lastnameColumn : 0;
        String distributionArea = entity.getDistributionArea();
        int distributionAreaOffset = distributionArea != null ? distributionAreaColumn : 0;
        String profileImageUrl = entity.getProfileImageUrl();
        int profileImageUrlOffset = profileImageUrl != null ? profileImageUrlColumn : 0;
        String gender = entity.getGender();
        int genderOffset = gender != null ? genderColumn : 0;

        // No flag, so these four strings are appended to the open record.
        collect400000(cursor, 0, 0,
                lastnameOffset, lastname, distributionAreaOffset, distributionArea, profileImageUrlOffset, profileImageUrl, genderOffset, gender);

        String phoneNumber = entity.getPhoneNumber();
        int phoneNumberOffset = phoneNumber != null ? phoneNumberColumn : 0;
        String email = entity.getEmail();
        int emailOffset = email != null ? emailColumn : 0;
        String role = entity.getRole();
        int roleOffset = role != null ? roleColumn : 0;

        // Passes the entity's id and PUT_FLAG_COMPLETE to finish the record and get its id back.
        // The chat flag goes into a numeric slot as 1 or 0; for example, true sends
        // (isContactableViaChatColumn, 1). Every slot with id 0 is ignored, including the
        // byte-array, float and double slots.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                phoneNumberOffset, phoneNumber, emailOffset, email, roleOffset, role, 0, null,
                isContactableViaChatColumn, entity.isContactableViaChat() ? 1 : 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Stores the returned id on the object so the next put uses it as key.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<ServiceManagerEntity> {
        @Override
        public Cursor<ServiceManagerEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Builds a fresh cursor on each call for the given transaction and handle.
            return new ServiceManagerEntityCursor(tx, cursor, boxStore);
        }
    }
}
