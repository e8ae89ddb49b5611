// Stand-in for ObjectBox's io.objectbox.Transaction (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;

    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    /**
     * Does nothing here, unlike ObjectBox.
     */
    @Override
    public void close() {
    }
}
