// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    /**
     * Model ignored; ObjectBox builds its schema from it.
     */
    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
