/*
 * Backs the onboarding screen. It watches the repository's user status, and once the user is
 * logged in it disables onboarding and posts FlatEventC, which the fragment handles by switching
 * to the main graph. Until the fragment sets isLoggedIn, the skip and login buttons only move
 * between pages.
 */
package de.ka.jamit.schwabe.ui.onboarding

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.event.FlatEventC
import de.ka.jamit.schwabe.repo.network.subscribeObservable
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.seracom.psa.R
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.KoinComponent
import org.koin.core.get

class OnboardingViewModel(app: Application) : BaseAndroidViewModel(app), KoinComponent {

	private val settingsRepository: SettingsRepository by lazy(LazyThreadSafetyMode.NONE) { get() }
	val isLoggedIn = MutableLiveData(false)

	init {
		// The subscription is added to disposables, so it lives as long as this view model.
		disposables += repository.observeState().subscribeObservable<UserStatus>(onNext = ::onNewUserStatusObserved)
	}

	private fun onNewUserStatusObserved(status: UserStatus) {
		if (status is UserStatus.LoggedIn) {
			// finishOnboarding runs on the main looper 500 ms later, whichever thread delivered
			// the status.
			Handler(Looper.getMainLooper()).postDelayed(this::finishOnboarding, 500)
		}
	}

	private fun finishOnboarding() {
		settingsRepository.disableOnboarding()
		postEvent(FlatEventC)
	}

	fun onSkipClicked() {
		// Once the last page was reached, skipping finishes onboarding at once, as
		// finishOnboarding does, but first shows a four-second message.
		if (isLoggedIn.value == true) {
			showSuccessMessage(strings.getString(R.string.skip_login_info), 4000)
			settingsRepository.disableOnboarding()
			postEvent(FlatEventC)
		} else {
			postEvent(GoToLastStepEvent)
		}
	}

	fun onLoginClicked() {
		if (isLoggedIn.value == true) {
			showBottomSheet(LoginOverlayFragment::class.java)
		} else {
			postEvent(GoToNextStepEvent)
		}
	}
}
