/*
 * Runs upstream work on the provider's io scheduler and delivers items on its main scheduler.
 */
package de.ka.jamit.schwabe.utils

import io.reactivex.Observable

fun<T> Observable<T>.applySchedulers(schedulerProvider: SchedulerProvider): Observable<T> =
    observeOn(schedulerProvider.mainScheduler).subscribeOn(schedulerProvider.ioScheduler)
