/*
 * Default error handler of subscribeWithHandlers: logs the throwable through Timber.
 */
package de.ka.jamit.schwabe.utils

import timber.log.Timber

/**
 * Logs any throwable.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
