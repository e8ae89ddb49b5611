// Stand-in for ObjectBox's io.objectbox.query.QueryFilter (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
