package de.ka.jamit.schwabe.utils

import io.reactivex.Scheduler

/**
 * Supplies the schedulers used for observing and subscribing.
 */
interface SchedulerProvider {
    val mainScheduler: Scheduler
    val ioScheduler: Scheduler
}
