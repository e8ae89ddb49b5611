package de.ka.jamit.schwabe.utils

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to an Observer, passing every value through unchanged.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
