/*
 * Snackbar request with a message, a Snacker style that defaults to DEFAULT, and a length that
 * defaults to Snackbar.LENGTH_SHORT. All three take part in equality and hash.
 */
package de.ka.jamit.schwabe.base.event

import com.google.android.material.snackbar.Snackbar
import de.ka.jamit.schwabe.utils.Snacker

class ShowSnackEvent(
        val message: String,
        val type: Snacker.Style = Snacker.Style.DEFAULT,
        val length: Int = Snackbar.LENGTH_SHORT
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSnackEvent) return false

        if (message != other.message) return false
        if (type != other.type) return false
        if (length != other.length) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + type.hashCode()
        // length is an Int and is added directly, which gives the same value as its own hashCode.
        result = 31 * result + length
        return result
    }

    override fun toString(): String {
        return "ShowSnack(message=$message, type=$type, length=$length)"
    }
}
