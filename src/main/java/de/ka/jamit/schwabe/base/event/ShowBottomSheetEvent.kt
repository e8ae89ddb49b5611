/*
 * Request to show a bottom sheet of the given fragment class, with optional arguments, a callback
 * that receives the result, and an optional peek height. Equality and a 31-based hash cover all
 * four properties.
 */
package de.ka.jamit.schwabe.base.event

import android.os.Bundle
import de.ka.jamit.schwabe.base.BottomSheetFragment

class ShowBottomSheetEvent(
        val fragmentClass: Class<out BottomSheetFragment<*>>,
        val args: Bundle? = null,
        val resultCallback: (Any?) -> Unit = {},
        val peekHeight: Int? = null
) : UiEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowBottomSheetEvent) return false

        if (fragmentClass != other.fragmentClass) return false
        if (args != other.args) return false
        // Function values compare with their own equals, so two events built with separately
        // created lambdas differ even when the lambdas do the same thing.
        if (resultCallback != other.resultCallback) return false
        if (peekHeight != other.peekHeight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fragmentClass.hashCode()
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + resultCallback.hashCode()
        result = 31 * result + (peekHeight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowBottomSheet(fragmentClass=$fragmentClass, args=$args, resultCallback=$resultCallback, peekHeight=$peekHeight)"
    }
}
