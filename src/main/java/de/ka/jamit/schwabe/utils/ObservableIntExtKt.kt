package de.ka.jamit.schwabe.utils

import androidx.databinding.k_2

/**
 * Adds amount to the current value; a negative amount decrements.
 */
fun k_2.increment(amount: Int) {
    this.O(N() + amount)
}
