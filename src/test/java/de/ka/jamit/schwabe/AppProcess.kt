package de.ka.jamit.schwabe

import com.google.firebase.FirebaseApp
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin

/**
 * Robolectric keeps static state from test to test, where a device would start a new process: ends
 * its activities and what App.onCreate set up process-wide, so that the next test's App starts afresh.
 */
fun endAppProcess() {
    // Its activities go with it, and with them their view models and what those observe.
    Device.launched.onEach { it.pause().stop().destroy() }.clear()
    // getOrNull covers a test in which Koin never started. The store is closed while Koin can
    // still hand it out.
    KoinContextHandler.getOrNull()?.get<BoxStoreProvider>()?.getStore()?.close()
    stopKoin()
    // Resets the library's static flag, so the next App's onCreate initializes it again.
    Class.forName("com.galtezo.licensor.ui.lib.LicensorUiManager").getDeclaredField("initialized")
        .apply { isAccessible = true }.setBoolean(null, false)
    FirebaseApp.clearInstancesForTest()
}
