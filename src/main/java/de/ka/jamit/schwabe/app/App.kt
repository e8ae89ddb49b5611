/*
 * Application entry point that sets up process-wide services once, in order: Firebase, then Koin
 * with the app, network and API service modules, then the licensor UI with the app theme and
 * title, and last a process lifecycle observer.
 */
package de.ka.jamit.schwabe.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.galtezo.licensor.ui.lib.LicensorUi
import com.galtezo.licensor.ui.lib.LicenseConfiguration
import de.ka.jamit.schwabe.appModule
import de.ka.jamit.schwabe.repo.network.ApiServiceModule
import de.ka.jamit.schwabe.repo.network.NetworkModule
import de.seracom.psa.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        startKoin {
            androidContext(this@App)
            modules(listOf(appModule, NetworkModule.module(), ApiServiceModule.module()))
        }

        val configurationBuilder = LicenseConfiguration.Builder()
            .setStyleRes(R.style.AppTheme)
            .setTitle(getString(R.string.licensor_ui_title))
        LicensorUi.initialize(this, configurationBuilder.build())

        // Registered on the process lifecycle rather than an activity's, so AppStateHolder
        // reflects the whole app.
        val lifecycleObserver = AppLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }
}
