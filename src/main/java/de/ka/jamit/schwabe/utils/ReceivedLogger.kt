package de.ka.jamit.schwabe.utils

import q.a.a

/**
 * Logs received values.
 */
internal object ReceivedLogger: (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        a.a("Received $p1")
    }
}
