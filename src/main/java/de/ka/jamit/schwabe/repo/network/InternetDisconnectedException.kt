package de.ka.jamit.schwabe.repo.network

import java.io.IOException

/**
 * Raised on subscribe when NetworkMonitor reports no connection.
 */
class InternetDisconnectedException : IOException("No internet connection")
