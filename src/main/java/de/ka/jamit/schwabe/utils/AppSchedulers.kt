/*
 * Supplies RxJava schedulers for SchedulerProvider: the Android main thread for UI work and the
 * shared io pool for blocking work, looked up on each read.
 */
package de.ka.jamit.schwabe.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : SchedulerProvider {

    override val mainScheduler: Scheduler get() {
        return AndroidSchedulers.mainThread()
    }

    override val ioScheduler: Scheduler get() {
        return Schedulers.io()
    }
}
