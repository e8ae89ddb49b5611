package com.galtezo.licensor.ui.lib

import android.app.Activity
import android.app.Application

object LicensorUi {

    /**
     * Initializes Licensor UI; may only be called once.
     * @param application Pass your Application object.
     * @param configuration LicenseConfiguration object, representing UI customization.
     */
    fun initialize(application: Application, configuration: LicenseConfiguration) {
        // Throws IllegalArgumentException on a second call.
        LicensorUiManager.initialize(application, configuration)
    }

    /**
     * Call this to show the open source licenses list activity.
     * @param activity A currently shown activity.
     */
    fun showLicenses(activity: Activity) {
        LicensorUiManager.showLicenses(activity)
    }

    internal fun getConfiguration(): LicenseConfiguration {
        return LicensorUiManager.getConfiguration()
    }
}
