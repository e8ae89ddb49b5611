/*
 * MutableLiveData that drops any write equal to the value it already holds, so observers hear only
 * real changes; isInitial is false only when built with a starting value.
 */
package de.ka.jamit.schwabe.utils

import androidx.lifecycle.MutableLiveData

class DistinctLiveData<T> : MutableLiveData<T> {
    var isInitial: Boolean = true

    val current: T?
        get() = value

    constructor()

    constructor(value: T) : this() {
        isInitial = false
        setValue(value)
    }

    override fun setValue(value: T) {
        if (value != getValue()) {
            super.setValue(value)
        }
    }

    fun update(value: T) {
        setValue(value)
    }
}
