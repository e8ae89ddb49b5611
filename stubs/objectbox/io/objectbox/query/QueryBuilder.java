// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Matches entities in Java, unlike ObjectBox, which queries in native code: each condition reads
 * the entity's field named by the Property through reflection.
 */
public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private final List<QueryFilter<T>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(entity -> {
            Object actual = valueOf(entity, property);
            return actual != null && (order == StringOrder.CASE_SENSITIVE
                    ? actual.equals(value) : actual.toString().equalsIgnoreCase(value));
        });
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        conditions.add(filter);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }

    private static Object valueOf(Object entity, Property<?> property) {
        try {
            Field field = entity.getClass().getDeclaredField(property.name);
            field.setAccessible(true);
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
