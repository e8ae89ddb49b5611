package de.ka.jamit.schwabe.utils

import androidx.lifecycle.v

/**
 * LiveData that skips setting a value equal to the current one, so observers are not notified of
 * repeats.
 */
class DistinctLiveData<T> : v<T> {
    var initial: Boolean = true

    val current: T
        get() = e()

    constructor()

    constructor(value: T) : this() {
        // A value given at construction means the holder is not in its initial state.
        initial = false
        m(value)
    }

    override fun m(value: T) {
        if (value != e()) {
            super.m(value)
        }
    }

    fun update(value: T) {
        m(value)
    }
}
