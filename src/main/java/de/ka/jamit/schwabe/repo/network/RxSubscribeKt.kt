package de.ka.jamit.schwabe.repo.network

import androidx.databinding.ObservableInt
import de.ka.jamit.schwabe.utils.increment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Subscribe to a [Single] with pre-defined behaviour:
 * - Subscribe on [subscribeOnScheduler]
 * - Observe on [observeOnScheduler]
 *
 * @param onError: event called on error
 * @param onSuccess: event called on success
 * @param onLoading: event called on start and finish
 * @param progress: counter raised while the call is running
 * @param subscribeOnScheduler: [Scheduler] to run on
 * @param observeOnScheduler: [Scheduler] to run the callback on
 * @param guardConnection: whether to check the connection on subscribe
 *
 * @return [Disposable]
 */
fun <T> Single<T>.subscribeSingle(
    onError: (Throwable) -> Unit = Timber::e,
    onSuccess: (T) -> Unit = { Timber.d("Received $it") },
    onLoading: ((Boolean) -> Unit)? = null,
    progress: ObservableInt? = null,
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
    guardConnection: Boolean = true
): Disposable {

    // Work runs on subscribeOnScheduler, and results are delivered on observeOnScheduler, the main
    // thread by default.
    var base = subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)

    // The check sits upstream of the loading and progress hooks, so it runs first when subscribed.
    // A throw here is delivered to onError as an InternetDisconnectedException instead of
    // crashing. These doOnSubscribe hooks run on the subscribing thread, not on
    // subscribeOnScheduler.
    if (guardConnection) base = base.doOnSubscribe {
        if (!NetworkMonitor.instance.isOnline())
            throw InternetDisconnectedException()
    }

    // Loading is set true even when the connection check fails, and doFinally then sets it false.
    // So every true is matched by exactly one false, on error, success or dispose.
    if (onLoading != null) base = base
        .doOnSubscribe { onLoading(true) }
        .doFinally { onLoading(false) }

    // The counter is raised by 1 and lowered by 1, so parallel calls sharing one counter are
    // tracked. For example, two running calls give 2, and it drops back to 0 once both end or are
    // disposed.
    if (progress != null) base = base
        .doOnSubscribe { progress.increment(1) }
        .doFinally { progress.increment(-1) }

    return base.subscribe(onSuccess, onError)
}

/**
 * Subscribe to an [Observable] with pre-defined behaviour:
 * - Subscribe on [subscribeOnScheduler]
 * - Observe on [observeOnScheduler]
 *
 * @param onError: event called on error
 * @param onNext: event called on each item
 * @param onComplete: event called on completion
 * @param onLoading: event called on start and finish
 * @param progress: counter raised while the call is running
 * @param subscribeOnScheduler: [Scheduler] to run on
 * @param observeOnScheduler: [Scheduler] to run the callback on
 * @param guardConnection: whether to check the connection on subscribe
 *
 * @return [Disposable]
 */

fun <T> Observable<T>.subscribeObservable(
    onError: (Throwable) -> Unit = Timber::e,
    onNext: (T) -> Unit = { Timber.d("Received $it") },
    onComplete: (() -> Unit)? = null,
    onLoading: ((Boolean) -> Unit)? = null,
    progress: ObservableInt? = null,
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
    guardConnection: Boolean = true
): Disposable {
    var base = subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
    // Same ordering as for Single: the connection check comes before the loading and progress
    // hooks.
    if (guardConnection) base = base.doOnSubscribe {
        if (!NetworkMonitor.instance.isOnline())
            throw InternetDisconnectedException()
    }

    if (onLoading != null) base = base
        .doOnSubscribe { onLoading(true) }
        .doFinally { onLoading(false) }

    if (progress != null) base = base
        .doOnSubscribe { progress.increment(1) }
        .doFinally { progress.increment(-1) }

    // onComplete is only wired when given; otherwise completion is ignored.
    return if (onComplete == null) base.subscribe(onNext, onError)
    else
        base.subscribe(onNext, onError) { onComplete() }
}

/**
 * Subscribe to a [Completable] with pre-defined behaviour:
 * - Subscribe on [subscribeOnScheduler]
 * - Observe on [observeOnScheduler]
 *
 * @param onError: event called on error
 * @param onSuccess: event called on completion
 * @param onLoading: event called on start and finish
 * @param progress: counter raised while the call is running
 * @param subscribeOnScheduler: [Scheduler] to run on
 * @param observeOnScheduler: [Scheduler] to run the callback on
 * @param guardConnection: whether to check the connection on subscribe
 *
 * @return [Disposable]
 */
fun Completable.subscribeCompletable(
    onError: (Throwable) -> Unit = Timber::e,
    onSuccess: () -> Unit = { Timber.d("Call completed") },
    onLoading: ((Boolean) -> Unit)? = null,
    progress: ObservableInt? = null,
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
    guardConnection: Boolean = true
): Disposable {
    var base = subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)

    // Same ordering as for Single: the connection check comes before the loading and progress
    // hooks.
    if (guardConnection) base = base.doOnSubscribe {
        if (!NetworkMonitor.instance.isOnline())
            throw InternetDisconnectedException()
    }

    if (onLoading != null) base = base
        .doOnSubscribe { onLoading(true) }
        .doFinally { onLoading(false) }

    if (progress != null) base = base
        .doOnSubscribe { progress.increment(1) }
        .doFinally { progress.increment(-1) }

    return base.subscribe(onSuccess, onError)
}
