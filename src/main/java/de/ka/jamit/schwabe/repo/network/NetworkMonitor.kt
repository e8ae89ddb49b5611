package de.ka.jamit.schwabe.repo.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Answers whether the device has a connected network; started once with the app's context.
 */
class NetworkMonitor private constructor() {

    private var connectivityManager: ConnectivityManager? = null

    fun start(context: Context) {
        // The application context keeps no Activity alive. A second call replaces the manager.
        connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Until started nothing is known, so the connection counts as online.
     */
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean =
        connectivityManager?.let { it.activeNetworkInfo?.isConnected == true } ?: true

    companion object {
        /**
         * One shared instance for the whole process; NetworkModule starts it when Koin starts.
         */
        val instance = NetworkMonitor()
    }
}
