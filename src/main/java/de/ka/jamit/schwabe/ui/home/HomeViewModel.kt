/*
 * View model for the home screen; it loads news for everyone and events only for logged-in users.
 * Each user status from the repository updates loggedIn and eventsAvailable, then triggers reload.
 * reload fetches the first news page and, when logged in, the events, filling the two observable
 * lists. Each request toggles its own loading flag, and refreshing clears once both flags are
 * false. Tapping an event navigates to its detail screen with a slide-up animation.
 */
package de.ka.jamit.schwabe.ui.home

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.ui.events.items.EventItemViewModel
import de.ka.jamit.schwabe.ui.media.items.NewsSmallItem
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.DividerItemDecoration
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.SpacingDecoration
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.seracom.psa.R
import io.reactivex.rxkotlin.addTo
import org.koin.core.inject

/**
 * Home screen: the latest news for everyone, and events once logged in (a log-in prompt otherwise).
 */
class HomeViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val mediaRepository: MediaRepository by inject()
    private val eventRepository: EventRepository by inject()
    /**
     * Set only from the status stream; reload reads it to decide whether to fetch events.
     */
    private var loggedIn = false

    val mediaItems = ObservableList<NewsSmallItem>()
    val eventItems = ObservableList<EventItemViewModel>()
    val mediaLoading = ObservableBoolean(false)
    val eventsLoading = ObservableBoolean(false)
    val refreshing = DistinctLiveData(false)
    /** False once news loaded empty: "no news" shows. */
    val mediaVisible = DistinctLiveData(true)
    /** False once events loaded empty while logged in: "no events" shows. */
    val eventsVisible = DistinctLiveData(true)
    /** True when logged in; the two lines of the log-in prompt show while it is false. */
    val eventsAvailable = DistinctLiveData(false)
    /**
     * The same LiveData object as eventsAvailable, so it is true while logged in.
     */
    val noEventsVisible get() = eventsAvailable

    val dividerDecoration = DividerItemDecoration(
        drawableProvider.getDrawable(R.drawable.line_divider),
        dimensionProvider.getDimension(R.dimen.default_16).toInt()
    )
    val spacingDecoration = SpacingDecoration(bottom = dimensionProvider.getDimension(R.dimen.media_recycler_item_margin).toInt())
    val gradientColors = intArrayOf(colorProvider.getColor(R.color.schwabeGreen75), colorProvider.getColor(R.color.schwabeGreen50))

    init {
        toolbarConfig = ToolbarConfig(title = app.getString(R.string.nav_home), toolbarAction = ToolbarAction.NONE)
        // No load happens in init itself; the first reload comes from the first status emitted.
        repository.observeState().subscribeWithHandlers(onNext = { status ->
            loggedIn = status is UserStatus.LoggedIn
            eventsAvailable.update(loggedIn)
            reload()
        }).addTo(disposables)
    }

    fun reload() {
        // refreshing is raised before either request starts; loadingOf clears it.
        refreshing.update(true)
        // An empty query, a fresh SelectionState and page 1 request the first page with no query
        // text.
        mediaRepository.searchMediaWithPaging("", SelectionState(), 1).subscribeSingle(::handleNetworkError, { response ->
            if (response.code() == 200) {
                // A null body becomes an empty list, which then sets mediaVisible to false.
                mediaItems.replace(response.body().orEmpty().map { NewsSmallItem(it, this) })
                mediaVisible.update(mediaItems.itemCount > 0)
            } else handleHttpError(response.code())
        }, onLoading = loadingOf(mediaLoading)).addTo(disposables)

        // When logged out, old events are dropped and eventsVisible stays true, so the
        // empty-events state does not show.
        if (!loggedIn) {
            eventItems.clear()
            eventsVisible.update(true)
            // Returning here leaves eventsLoading untouched, so refreshing clears once the news
            // request finishes.
            return
        }
        eventRepository.getEvents().subscribeSingle(::handleNetworkError, { events ->
            eventItems.replace(events.map { EventItemViewModel(it, ::onEventClicked, this) })
            eventsVisible.update(events.isNotEmpty())
        }, onLoading = loadingOf(eventsLoading)).addTo(disposables)
    }

    /**
     * Example: news finished (false) while events still load (true) keeps refreshing true; it
     * turns false only when the second request finishes.
     */
    private fun loadingOf(flag: ObservableBoolean): (Boolean) -> Unit = { loading ->
        flag.set(loading)
        if (!mediaLoading.get() && !eventsLoading.get()) refreshing.update(false)
    }

    private fun onEventClicked(event: Event) {
        // Passes the whole event as a Parcelable under keyEventObj.
        navigateTo(
            R.id.eventsDetailFragment,
            args = Bundle().apply { putParcelable("keyEventObj", event) },
            animType = NavigationHelper.AnimationType.SLIDE_UP
        )
    }
}
