/*
 * Main screen view model that wires shared app streams to the screen and picks the first
 * destination. At creation it subscribes to loading, error, connectivity and chat-count streams
 * and turns each into a loader, a user message or an event. It also watches the login state, and
 * every subscription goes into disposables. Once all of these exist, it routes to the start
 * screen.
 */
package de.ka.jamit.schwabe.ui.main

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.event.HideLoadingEvent
import de.ka.jamit.schwabe.base.event.NewChatMessageCountEvent
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.utils.AppSchedulers
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.IntegerSubjectHolder
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.applySchedulers
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.seracom.psa.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.inject
import timber.log.Timber

class MainViewModel(app: Application) : BaseAndroidViewModel(app) {

    val messageCounter: IntegerSubjectHolder by inject()
    val sessionStore: SettingsRepository by inject()
    val pushRepository: MediaRepository by inject()

    override val loading = DistinctLiveData(true)

    val connected = DistinctLiveData(true)

    val syncing = DistinctLiveData(true)

    /**
     * Shows the default small avatar until a LoggedIn status finds a cached user.
     */
    val avatarResource = DistinctLiveData(R.drawable.avatar_man_small)

    /**
     * Each stream's error handler either swallows or logs the error, so a failing stream stops
     * quietly instead of throwing.
     */
    init {

        // map the loader to the main loader
        loadingChanges.subject
            .applySchedulers(AppSchedulers())
            .subscribeBy(
                onError = {},
                onNext = { showLoader() }
            ).addTo(disposables)

        // delegate error messages to user messages
        errorMessages.query
            .applySchedulers(AppSchedulers())
            .subscribeBy(onError = {}) { showMessage(it) }
            .addTo(disposables)

        // hide loader on connectivity change
        connectivityChanges.subject
            .applySchedulers(AppSchedulers())
            .subscribeBy(onError = {}) { if (!it) eventQueue.postValueSafely(HideLoadingEvent) }
            .addTo(disposables)

        // forward new chat message counts as events
        messageCounter.subject
            .applySchedulers(AppSchedulers())
            .subscribeBy(onError = { Timber.e(it) }) { postEvent(NewChatMessageCountEvent(it)) }
            .addTo(disposables)

        // check the current login state
        disposables += repository.observeState().subscribeWithHandlers(onNext = ::onNewUserStatusObserved)

        // Routing runs once, at construction, after every subscription is registered.
        routeStartDestination()
    }

    /**
     * Any status other than LoggedIn is ignored. Each LoggedIn emission repeats the media sync and
     * schedules one more delayed user sync.
     */
    private fun onNewUserStatusObserved(status: UserStatus) {
        if (status is UserStatus.LoggedIn) {
            pushRepository.syncFavoredMedia().subscribeCompletable()

            repository.getCachedUser()?.let { avatarResource.update(it.getAvatarSmallRes()) }

            // The user data sync starts 5000 ms later on the main looper. A failure is logged as
            // an error and success logs "Push token updated".
            Handler(Looper.getMainLooper()).postDelayed({ repository.syncUserData()
                .subscribeCompletable({ Timber.e(it) },
                    { Timber.e("Push token updated") }) }, 5000)
        }
    }

    /**
     * The token check runs before the onboarding flag. For example, with a token and a cached user
     * but the onboarding flag set, the user goes to onboarding. With a token and no cached user,
     * the user goes home after the fetch, whatever the flag says.
     */
    private fun routeStartDestination() {
        val token = sessionStore.authToken
        // A stored session token without a loaded user means the user must be fetched (the token
        // goes with the request) before home is shown. On failure the error goes to
        // handleNetworkError (a 401 ends the session) and the start destination stays put.
        if (token != null && repository.getCachedUser() == null) {
            repository.fetchUser()
                .subscribeSingle(::handleNetworkError, {
                    navigateTo(R.id.homeFragment, clearBackStack = true)
                })
        } else if (sessionStore.shouldShowOnboarding) {
            navigateTo(R.id.onboardingFragment, clearBackStack = true)
        }
        else {
            // With no token, or with a token and a cached user, the app goes home whenever
            // onboarding is not due.
            navigateTo(R.id.homeFragment, clearBackStack = true)
        }
    }

    /**
     * The back stack is not cleared, so going back returns to the current screen.
     */
    val profileClickListener = View.OnClickListener {
        navigateTo(R.id.profileFragment, animType = NavigationHelper.AnimationType.SLIDE_UP)
    }
}
