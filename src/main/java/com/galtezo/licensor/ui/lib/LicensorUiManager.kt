/*
 * Holds process-wide state behind LicensorUi: initialize stores the configuration once,
 * getConfiguration serves it to the screens, and showLicenses reads open_source_licenses.json from
 * assets and starts LicensesActivity with its text. Calling getConfiguration or showLicenses
 * before initialize, or calling initialize twice, throws IllegalArgumentException.
 */
package com.galtezo.licensor.ui.lib

import android.app.Activity
import android.app.Application
import android.content.Intent
import java.io.IOException

internal object LicensorUiManager {

    private lateinit var configuration: LicenseConfiguration
    /**
     * Guards the lateinit configuration so that reads before initialize fail with a clear message
     * instead of an uninitialized-property error.
     */
    private var initialized = false
    private var licensesJson: String? = null

    private fun loadLicenses(activity: Activity) {
        licensesJson = readLicensesFile(activity)
    }

    /**
     * Decodes the asset as UTF-8; on IOException it prints the trace and returns an empty string,
     * never null.
     */
    private fun readLicensesFile(activity: Activity): String? {
        try {
            val inputStream = activity.assets.open("open_source_licenses.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getConfiguration(): LicenseConfiguration {
        if (!initialized) {
            throw IllegalArgumentException("Licensor UI not yet initialized, call init() first.")
        }
        return configuration
    }

    fun initialize(application: Application, configuration: LicenseConfiguration) {
        if (initialized) {
            throw IllegalArgumentException("Licensor UI was already initialized.")
        }

        this.configuration = configuration
        initialized = true
    }

    fun showLicenses(activity: Activity) {
        loadLicenses(activity)
        if (!initialized) {
            throw IllegalArgumentException("Licensor UI not yet initialized, call init() first.")
        }

        val intent = Intent(activity, LicensesActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(LicensesActivity.LicensesExtra, licensesJson)
        activity.startActivity(intent)
    }
}
