// Stand-in for ObjectBox's io.objectbox.Box (3.5.0) on Arm, where ObjectBox's native library is not served.
// Objects are written through their generated cursor (which assigns the key) and kept by key in memory.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private long nextKey = 1;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    /**
     * ObjectBox writes to its native database; here objects live only in this map and vanish with
     * the process, the generated cursor assigning keys from nextKey.
     */
    private synchronized long write(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store, 0, 0), nextKey, store);
        long key = cursor.put(entity);
        objects.put(key, entity);
        nextKey = Math.max(nextKey, key + 1);
        return key;
    }

    public long put(T entity) {
        long key = write(entity);
        changed();
        return key;
    }

    @SafeVarargs
    public final void put(T... entities) {
        for (T entity : entities) write(entity);
        changed();
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) write(entity);
        changed();
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public void remove(Collection<T> entities) {
        synchronized (this) {
            for (T entity : entities) objects.remove(entityInfo.getIdGetter().getId(entity));
        }
        changed();
    }

    public void removeAll() {
        synchronized (this) {
            objects.clear();
        }
        changed();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Internal: RxQuery observes the box's changes through this. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /**
     * Observers run synchronously on the writing thread; ObjectBox notifies on background threads.
     */
    private void changed() {
        for (Runnable observer : observers) observer.run();
    }
}
