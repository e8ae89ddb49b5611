/*
 * Adds amount, possibly negative, to the ObservableInt via set, notifying its observers.
 */
package de.ka.jamit.schwabe.utils

import androidx.databinding.ObservableInt

fun ObservableInt.increment(amount: Int) {
    this.set(get() + amount)
}
