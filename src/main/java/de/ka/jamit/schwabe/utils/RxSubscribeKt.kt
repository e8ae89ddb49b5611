/*
 * Subscribes with defaults that log errors and values, do upstream work on io and deliver on the
 * main thread. When given, onSubscribe gets true on subscription and false once the stream ends,
 * fails or is disposed. progress goes up by one and back down by one at the same points, so
 * several calls sharing one counter keep it above zero while any of them runs.
 */
package de.ka.jamit.schwabe.utils

import androidx.databinding.ObservableInt
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeWithHandlers(
    onError: (Throwable) -> Unit = ErrorLogger,
    onNext: (T) -> Unit = ReceivedLogger,
    onSubscribe: ((Boolean) -> Unit)? = null,
    progress: ObservableInt? = null,
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread()
) =
    subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .let {
            onSubscribe?.let { runner ->
                it
                    .doOnSubscribe { runner(true) }
                    .doFinally { runner(false) }
            } ?: it
        }
        .let {
            progress?.let { progress ->
                it
                    .doOnSubscribe { progress.increment(1) }
                    .doFinally { progress.increment(-1) }
            } ?: it
        }
        .subscribe({ onNext(it) }, { onError(it) })
