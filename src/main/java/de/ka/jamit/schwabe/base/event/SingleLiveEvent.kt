/*
 * LiveData that delivers each value at most once. setValue raises a shared pending flag, and the
 * wrapper installed by observe forwards a value only if it can atomically clear that flag.
 * postValueSafely moves to the main thread and then either sets the value at once while active, or
 * queues it. onActive replays the queue in order when observation resumes.
 */
package de.ka.jamit.schwabe.base.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [MutableLiveData] that notifies a single observer once per value.
 * Values passed to [postValueSafely] while inactive are queued until it becomes active again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Values posted while inactive, kept in posting order. 128 is only the initial capacity, and
     * the deque grows past it.
     */
    private val pendingValues: Queue<T> = ArrayDeque(128)

    /**
     * Shared by all wrapped observers: each setValue sets it and the first wrapper to deliver
     * clears it, so a second observer gets nothing for that value.
     */
    private val pending = AtomicBoolean(false)
    @Suppress("LeakingThis")
    private var active = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            timber.log.Timber.w("Multiple observers registered but only one will be notified of changes.")
        }
        // A value that is already consumed but dispatched again, such as when a new observer
        // starts receiving, finds pending false and is dropped.
        super.observe(
            owner,
            Observer<T> { element ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(element)
                }
            }
        )
    }

    override fun onActive() {
        super.onActive()
        active = true

        // Queued values are replayed oldest first through setValue, and each one re-arms pending
        // before it is dispatched.
        while (pendingValues.isNotEmpty()) {
            value = pendingValues.remove()
        }
    }

    override fun onInactive() {
        super.onInactive()
        active = false
    }

    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue dispatches to observers; otherwise the
        // wrapper would find it false and drop the value.
        pending.set(true)
        super.setValue(value)
    }

    protected fun isActive(): Boolean = active

    fun postValueSafely(value: T) {
        // The active check and the queue access both run on the main thread, so posting threads
        // never touch the queue directly.
        runOnMainThread {
            if (isActive()) this.value = value
            else pendingValues.add(value)
        }
    }

    fun runOnMainThread(f: () -> Unit) {
        // On the main thread f runs immediately, so the value is set before this call returns;
        // from any other thread it runs later through the main looper's handler.
        if (MainThread.mainThread == Thread.currentThread()) {
            f()
            return
        }

        MainThread.handler.post {
            f()
        }
    }

    object MainThread {
        val handler: Handler = Handler(Looper.getMainLooper())
        val mainThread: Thread = Looper.getMainLooper().thread
    }

}
