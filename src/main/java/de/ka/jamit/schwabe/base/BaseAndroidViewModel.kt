/*
 * Base class for screen view models that never touch views directly. Every UI request (snackbars,
 * dialogs, bottom sheets, navigation, toolbar redraws, the FlatEvent objects) is turned into a
 * UiEvent and posted into eventQueue. Koin supplies the shared holders and the repository on first
 * access, and context-bound helpers are built from the Application on first use. Network failures
 * go through handleNetworkError, which sends HTTP codes to handleHttpError and a lost connection
 * to showOfflineMessage, which also clears loading. Subscriptions collected in disposables live
 * until onCleared.
 */
package de.ka.jamit.schwabe.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import de.ka.jamit.schwabe.base.event.ShowLoadingEvent
import de.ka.jamit.schwabe.base.event.ConsumeBackPressEvent
import de.ka.jamit.schwabe.base.event.FlatEventA
import de.ka.jamit.schwabe.base.event.FlatEventB
import de.ka.jamit.schwabe.base.event.FlatEventD
import de.ka.jamit.schwabe.base.event.HandleEvent
import de.ka.jamit.schwabe.base.event.NavigateToEvent
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.base.event.ShowBottomSheetEvent
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.base.event.SingleLiveEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.network.InternetDisconnectedException
import de.ka.jamit.schwabe.repo.network.NetworkMonitor
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.utils.AppBootstrap
import de.ka.jamit.schwabe.utils.AppHolder
import de.ka.jamit.schwabe.utils.AppLauncher
import de.ka.jamit.schwabe.utils.BitmapCache
import de.ka.jamit.schwabe.utils.ColorProvider
import de.ka.jamit.schwabe.utils.DimensionProvider
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.DrawableProvider
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.SearchQueryHolder
import de.ka.jamit.schwabe.utils.Snacker
import de.ka.jamit.schwabe.utils.StateSubjectHolder
import de.ka.jamit.schwabe.utils.StringResolver
import de.ka.jamit.schwabe.utils.ToggleSubjectHolder
import de.ka.jamit.schwabe.utils.unsafeLazy
import de.seracom.psa.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseAndroidViewModel(val app: Application) : AndroidViewModel(app), KoinComponent {
    open fun onSetup() {}

    /**
     * The single outgoing channel: every show, navigate and post helper below ends here, so
     * whatever observes this queue is what actually carries them out.
     */
    val eventQueue = SingleLiveEvent<UiEvent>()

    private fun postToQueue(e: UiEvent) {
        eventQueue.postValueSafely(e)
    }

    /**
     * Setting this alone posts nothing; the value only goes out when postToolbarConfig is called.
     */
    open var toolbarConfig: ToolbarConfig? = null

    open fun onRestoreState(bundle: Bundle) {

    }

    /**
     * Koin resolves each of these on first access, not at construction.
     */
    val errorMessages by inject<SearchQueryHolder>()
    val connectivityChanges by inject<ToggleSubjectHolder>()
    val loadingChanges by inject<StateSubjectHolder>()
    val repository by inject<SchwabeService>()
    /**
     * Subclasses add their subscriptions here; all of them are disposed together in onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts as true, so loading is assumed until something updates it; showOfflineMessage and
     * isOnline change it.
     */
    open val loading = DistinctLiveData(true)

    /** Utils classes */
    val strings by unsafeLazy { StringResolver(app) }
    /**
     * Each helper is created from app the first time it is read and then reused.
     */
    val drawableProvider by unsafeLazy { DrawableProvider(app) }
    val colorProvider by unsafeLazy { ColorProvider(app) }
    val dimensionProvider by unsafeLazy { DimensionProvider(app) }
    val appLauncher by unsafeLazy { AppLauncher(app) }
    val appHolder by unsafeLazy { AppHolder(app) }
    val appBootstrap by unsafeLazy { AppBootstrap(app) }
    val bitmapCache by unsafeLazy { BitmapCache(app) }

    /** Ui helper functions
     *
     * Manage state of loading spinner, connectivity errors and snackbars
     * */
    open fun showOfflineMessage() {
        showWarningMessage(strings.getString(R.string.offline))
        loading.update(false)
    }

    fun postToolbarConfig() {
        // Wraps the current config, which may be null, in RedrawToolbarEvent and sends it through
        // postEvent, so it reaches the queue inside a HandleEvent, not as a bare event.
        postEvent(RedrawToolbarEvent(toolbarConfig))
    }

    fun showBottomSheet(
            fragmentClass: Class<out BottomSheetFragment<*>>,
            bundle: Bundle? = null,
            resultCallback: (Any?) -> Unit = {},
            peekHeight: Int? = null) {
        // A null peekHeight and the empty default callback are passed along unchanged.
        postToQueue(ShowBottomSheetEvent(
                fragmentClass, bundle, resultCallback, peekHeight))
    }

    fun showDialog(dialog: ShowDialogEvent) {
        postToQueue(dialog)
    }

    fun showErrorMessage(message: String) {
        // Error snacks use a length of 0, unlike the 1500 ms default of showMessage and the 2000
        // ms of warnings.
        postToQueue(ShowSnackEvent(message, Snacker.Style.ERROR, 0))
    }

    fun showMessage(message: String, length: Int = 1500) {
        postToQueue(ShowSnackEvent(message, length = length))
    }

    fun showSuccessMessage(message: String, length: Int = 1500) {
        postToQueue(ShowSnackEvent(message, Snacker.Style.SUCCESS, length))
    }

    fun showWarningMessage(message: String) {
        postToQueue(ShowSnackEvent(message, Snacker.Style.WARNING, 2000))
    }

    fun isOnline(): Boolean {
        // The result is written into loading as well as returned, so each call changes loading:
        // offline sets it false, online sets it true.
        val online = NetworkMonitor.instance.isOnline()
        loading.update(online)
        return online
    }

    fun showLoader() {
        postToQueue(ShowLoadingEvent)
    }

    fun hideLoader() {
        postToQueue(ConsumeBackPressEvent())
    }

    /**
     * The element is not checked here; any type, including null, is wrapped in HandleEvent as it
     * is.
     */
    fun <T> postEvent(element: T) {
        postToQueue(HandleEvent(element))
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, the CompositeDisposable disposes any subscription added later at once
        // instead of keeping it.
        disposables.dispose()
    }

    open fun handleNetworkError(error: Throwable) {
        // HTTP errors are mapped by status code, a lost connection shows the offline message, and
        // any other error is only logged; the log happens in every case, with "Error" when the
        // message is null.
        if (error is HttpException) {
            handleHttpError(error.code())
        } else if (error is InternetDisconnectedException) {
            showOfflineMessage()
        }
        Timber.e(error.message ?: "Error")
    }

    open fun handleHttpError(httpCode: Int) {
        // Only 401, 400 and 500 react; any other code, such as 404 or 503, falls through the when
        // and posts nothing. 401 posts FlatEventD rather than a snack.
        when (httpCode) {
            401 -> postToQueue(FlatEventD)
            400 -> {
                showErrorMessage(strings.getString(R.string.error_code_400))
            }
            500 -> {
                showErrorMessage(strings.getString(R.string.error_code_500))
            }
        }
    }

    fun emitLogout() {
        postToQueue(FlatEventA)
    }

    /**
     * Only the target id is required; the rest go into NavigateToEvent in the same order, with
     * clearBackStack false and the default animation unless given.
     */
    fun navigateTo(navigationTargetId: Int,
                   clearBackStack: Boolean = false,
                   args: Bundle? = null,
                   navOptions: NavOptions? = null,
                   destinationExtras: Navigator.Extras? = null,
                   animType: NavigationHelper.AnimationType = NavigationHelper.AnimationType.DEFAULT,
                   navigationPopupToId: Int? = null) {
        postToQueue(
            NavigateToEvent(
                navigationTargetId,
                clearBackStack,
                args,
                navOptions,
                destinationExtras,
                animType,
                navigationPopupToId
            )
        )
    }

    fun goBack() {
        postToQueue(FlatEventB)
    }
}
