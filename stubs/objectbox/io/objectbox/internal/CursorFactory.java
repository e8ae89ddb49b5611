// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
