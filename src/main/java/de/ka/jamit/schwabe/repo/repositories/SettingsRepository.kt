/*
 * Declares the app settings: feature toggles, onboarding and push flags, and the read-only session
 * token.
 */
package de.ka.jamit.schwabe.repo.repositories

interface SettingsRepository {
    var autoUpdates: Boolean
    val isPushTokenRegistered : Boolean
    val authToken : String?
    var isPushNotifications : Boolean
    val shouldShowOnboarding: Boolean
    var isPhoneEnabled: Boolean
    var isTelephonyEnabled: Boolean
    fun disableOnboarding()
}
