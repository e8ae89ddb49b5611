/*
 * Wraps a push token, defaulting name to Build.MODEL and type to google.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.os.Build
import androidx.annotation.Keep

@Keep
data class PushTokenRequest(
    val token: String,
    val name: String = Build.MODEL,
    val type: String = "google"
)
