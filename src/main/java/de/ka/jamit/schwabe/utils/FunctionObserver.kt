/*
 * Adapts a plain function to a LiveData Observer, forwarding each changed value.
 */
package de.ka.jamit.schwabe.utils

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
