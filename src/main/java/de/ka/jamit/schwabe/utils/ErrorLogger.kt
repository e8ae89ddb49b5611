package de.ka.jamit.schwabe.utils

import q.a.a

/**
 * Logs any throwable.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        a.c(e)
    }
}
