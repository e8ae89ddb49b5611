// Stand-in for ObjectBox's io.objectbox.rx.RxQuery (objectbox-rxjava 3.5.0) on Arm, where ObjectBox's native library is not served.
package io.objectbox.rx;

import io.objectbox.query.Query;
import io.reactivex.Observable;
import java.util.List;

public abstract class RxQuery {
    /** Emits the query's results on subscription and again after each change to its box. */
    public static <T> Observable<List<T>> observable(Query<T> query) {
        return Observable.create(emitter -> {
            Runnable publish = () -> {
                if (!emitter.isDisposed()) emitter.onNext(query.find());
            };
            query.box().addObserver(publish);
            emitter.setCancellable(() -> query.box().removeObserver(publish));
            publish.run();
        });
    }
}
