/*
 * Backs the login screen by binding the entered code, an error text, a progress counter and a
 * password visibility flag to the layout, and by turning keyboard and button actions into calls.
 * submitCode sends a non-blank code to the repository and maps the HTTP status of the answer
 * either to closing the screen or to an error text. onDialClick opens the dialer, or shows a
 * warning when telephony is disabled in settings.
 */
package de.ka.jamit.schwabe.ui.home.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.ka.jamit.schwabe.base.BaseViewModelWithCallbacks
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.utils.isNotNullOrBlank

import de.seracom.psa.R

import org.koin.core.KoinComponent
import org.koin.core.inject

class LoginViewModel(app: Application) : BaseViewModelWithCallbacks(app), KoinComponent {

    // Resolved lazily from the dependency container's root scope
    private val settingsRepository: SettingsRepository by inject()

    val code = ObservableField("")
    val errorMessage = ObservableField("")
    val retry = ObservableInt(0)

    /**
     * Pressing the keyboard's done key submits the code.
     */
    val imeActionId = EditorInfo.IME_ACTION_DONE
    val editorActionListener = TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == imeActionId) {
            submitCode()
        }
        // Returning false in every case means the editor action is not reported as consumed, so
        // the keyboard still does its default handling after the submit.
        return@OnEditorActionListener false
    }
    val dialClickListener = View.OnClickListener {
        invokeBackAction()
    }

    val showPassword = ObservableBoolean(false)
    val toggleClickListener = View.OnClickListener {
        showPassword.set(!showPassword.get())
    }

    /**
     * Code and error are cleared each time setup runs, so the screen starts empty.
     */
    override fun onSetup() {
        super.onSetup()
        errorMessage.set("")
        code.set("")
    }

    fun onDialClick() {
        if (settingsRepository.isTelephonyEnabled) {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            // The phone number comes from string resources, and ACTION_DIAL only prefills the
            // dialer without placing a call.
            dialIntent.data = Uri.fromParts("tel", strings.getString(R.string.onbaording_phone_number), null)
            postEvent(IntentEvent(dialIntent))
        } else {
            showWarningMessage(strings.getString(R.string.telephony_is_not_supported))
        }
    }

    fun submitCode() {
        code.get().let {
            if (it.isNotNullOrBlank()) {
                // The !! holds because the blank check above rules out null.
                repository.fetchUserResponse(code.get()!!)
                    .subscribeSingle(
                        onError = { originalError -> handleNetworkError(originalError) },
                        progress = retry,
                        onSuccess = { code ->
                            when (code.code()) {
                                // Only 200, 400 and 401 are handled; any other status leaves the
                                // screen and the error text unchanged.
                                200 -> {
                                    // The result callback fires at once, while the back action
                                    // waits 200 ms on the main looper, so the result is delivered
                                    // before the screen closes.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        invokeBackAction()
                                    }, 200)
                                    resultCallback?.invoke(null)
                                }
                                400 -> {
                                    timber.log.Timber.e("${code.message()} ${code.errorBody()}")
                                    errorMessage.set(strings.getString(R.string.invalid_code))
                                }
                                401 -> {
                                    timber.log.Timber.e("${code.message()} ${code.errorBody()}")
                                    errorMessage.set(strings.getString(R.string.invalid_code))
                                }
                            }
                        })
                // Clears any old error once the request has been started; a 400 or 401 answer sets
                // it again.
                errorMessage.set("")
            } else {
                errorMessage.set(strings.getString(R.string.enter_code))
            }
        }
    }

    fun onNavigateBack() {
        invokeBackAction()
        goBack()
    }
}
