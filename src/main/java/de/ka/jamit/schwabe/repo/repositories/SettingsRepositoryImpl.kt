/*
 * Stores SettingsRepository values in private SharedPreferences named after the app_name string.
 * Each getter reads its flag with a fixed default. Each setter writes with apply, so the in-memory
 * value changes at once while the disk write happens in the background.
 */
package de.ka.jamit.schwabe.repo.repositories

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.utils.toDeviceProtectedContext
import de.seracom.psa.R

class SettingsRepositoryImpl(private val app: Application, private val apiService: ApiService, db: BoxStoreProvider) : SettingsRepository {

    /**
     * Looked up again on every access instead of being kept in a field.
     */
    private val preferences: SharedPreferences
        get() = app.getSharedPreferences(app.getString(R.string.app_name), MODE_PRIVATE)

    /**
     * Defaults to true when never set, and MediaRepositoryImpl passes its negation to the download
     * work.
     */
    override var autoUpdates: Boolean
        get() = preferences.getBoolean(KEY_PREF_AUTO_UPDATE, true)
        set(value) {
            preferences.edit().putBoolean(KEY_PREF_AUTO_UPDATE, value).apply()
        }

    /**
     * Reads false until set, and nothing in this class writes it.
     */
    override val isPushTokenRegistered: Boolean
        get() = preferences.getBoolean(KEY_PREF_PUSH_TOKEN_REGISTERED, false)

    /**
     * The session token, read where UserRepositoryImpl saves it.
     */
    override val authToken: String?
        get() = app.toDeviceProtectedContext().getSharedPreferences(app.getString(R.string.app_name), MODE_PRIVATE)
                .getString("X-User-Session-Token", null)

    override var isPushNotifications: Boolean
        get() = preferences.getBoolean(KEY_PREF_PUSH_NOTIFICATIONS, true)
        set(isEnabled) = preferences.edit().putBoolean(KEY_PREF_PUSH_NOTIFICATIONS, isEnabled).apply()

    /**
     * Reads true until disableOnboarding runs, and nothing here sets it back.
     */
    override val shouldShowOnboarding: Boolean
        get() = preferences.getBoolean(KEY_PREF_SHOULD_ONBOARDING_BE_SHOWN, true)

    /**
     * Defaults to true, like isTelephonyEnabled below.
     */
    override var isPhoneEnabled: Boolean
        get() = preferences.getBoolean(KEY_PREF_PHONE_ENABLED, true)
        set(isEnabled) = preferences.edit().putBoolean(KEY_PREF_PHONE_ENABLED, isEnabled).apply()

    override var isTelephonyEnabled: Boolean
        get() = preferences.getBoolean(KEY_PREF_TELEPHONY_ENABLED, true)
        set(isEnabled) = preferences.edit().putBoolean(KEY_PREF_TELEPHONY_ENABLED, isEnabled).apply()

    override fun disableOnboarding() {
        preferences.edit().putBoolean(KEY_PREF_SHOULD_ONBOARDING_BE_SHOWN, false).apply()
    }

    /**
     * These are the keys of the stored flags, and renaming one makes its stored value read as the
     * default.
     */
    companion object {
        private const val KEY_PREF_AUTO_UPDATE = "prefs_auto_update"
        private const val KEY_PREF_PUSH_TOKEN_REGISTERED = "prefs_push_token_registered"
        private const val KEY_PREF_PUSH_NOTIFICATIONS = "prefs_push_notifications"
        private const val KEY_PREF_SHOULD_ONBOARDING_BE_SHOWN = "prefs_should_onboarding_be_shown"
        private const val KEY_PREF_PHONE_ENABLED = "prefs_phone_enabled"
        private const val KEY_PREF_TELEPHONY_ENABLED = "prefs_telephony_enabled"
    }
}
