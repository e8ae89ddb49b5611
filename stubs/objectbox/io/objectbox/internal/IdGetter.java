// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
