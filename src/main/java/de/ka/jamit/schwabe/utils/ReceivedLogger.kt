/*
 * Default onNext handler of subscribeWithHandlers: logs each value at debug level.
 */
package de.ka.jamit.schwabe.utils

import timber.log.Timber

/**
 * Logs received values.
 */
internal object ReceivedLogger: (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        Timber.d("Received $p1")
    }
}
