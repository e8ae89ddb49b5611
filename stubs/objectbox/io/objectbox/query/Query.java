// Stand-in for ObjectBox's io.objectbox.query.Query (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.query;

import io.objectbox.Box;
import java.util.ArrayList;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<QueryFilter<T>> conditions;

    Query(Box<T> box, List<QueryFilter<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    /** Internal: the box this query reads, for RxQuery. */
    public Box<T> box() {
        return box;
    }

    /**
     * Tests each object in Java, unlike ObjectBox's native query.
     */
    public List<T> find() {
        List<T> result = new ArrayList<>();
        outer:
        for (T entity : box.getAll()) {
            for (QueryFilter<T> condition : conditions) if (!condition.keep(entity)) continue outer;
            result.add(entity);
        }
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }
}
