/*
 * Backs the favourites screen: it keeps the user's favoured media as item view models, narrows
 * them by a text query and a shared filter selection, and drives the list, empty state, loading
 * flag, filter label and toolbar menu. Login state comes from repository.observeState(), and each
 * logged-in emission rebuilds the toolbar, syncs or searches, and resubscribes to the
 * favoured-media stream that fills allMedia. A search sends the query and searchFilter to the
 * repository and maps the returned ids back onto allMedia; on error the query is matched locally
 * instead. Every display path ends in showMedia, which recomputes the filter flags and label, and
 * a non-null filteredMedia is shown in place of allMedia.
 */
package de.ka.jamit.schwabe.ui.favorite

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeObservable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.SpacingDecoration
import de.ka.jamit.schwabe.utils.containsWord
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.ka.jamit.schwabe.views.SearchInputHandler
import de.seracom.psa.R
import io.reactivex.disposables.Disposable
import org.koin.core.qualifier.named
import timber.log.Timber

class FavoritesViewModel(app: Application) : BaseAndroidViewModel(app) {

    /**
     * Resolved from Koin on first use, with no synchronization on that first access.
     */
    private val favoritesRepository: MediaRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MediaRepository>()
    }

    /**
     * Each query from the search input goes straight to performSearch, with forceSearch left
     * false.
     */
    val searchBar: SearchInputHandler = SearchInputHandler(
        { performSearch(it) },
        app
    )

    private val diffCallback: DiffUtil.ItemCallback<MediaItemViewModel> =
        MediaDiffCallback()

    /**
     * The same qualifier string is passed to the filter screen in openFilterScreen, so both work
     * on the selection this instance reads here.
     */
    private val searchFilter: SelectionState =
        getKoin().get(named("favourites_search_filter"))

    val filterLabel = DistinctLiveData("")
    val filterLabelVisible = ObservableBoolean(false)

    val isLoggedIn = DistinctLiveData(true)

    /**
     * Updated through diffCallback, so list changes are computed with MediaDiffCallback.
     */
    val mediaItems: ObservableList<MediaItemViewModel> =
        ObservableList<MediaItemViewModel>(diffCallback)

    val emptyStateText =
        DistinctLiveData(strings.getString(R.string.favourites_empty_state))

    val listMargins =
        SpacingDecoration(
            left = dimensionProvider.getDimension(R.dimen.media_recycler_item_margin).toInt(),
            orientation = SpacingDecoration.Orientation.VERTICAL
        )
    val contentVisible = ObservableBoolean(false)

    val isLoading = DistinctLiveData(false)

    val gradientColors =
        intArrayOf(
            colorProvider.getColor(R.color.schwabeGreen75),
            colorProvider.getColor(R.color.schwabeGreen50)
        )

    /**
     * Both flags are recomputed only by updateFilterState, which runs before every use of them.
     */
    private var hasSearchQuery: Boolean = false
    private var hasActiveFilter: Boolean = false

    private var userStatusSubscription: Disposable? = null
    /**
     * Set when the filter screen is opened and consumed once in onResume to force a fresh search.
     */
    private var pendingFilterRefresh = false
    /**
     * Checked with isInitialized before each dispose, because no observer exists until the first
     * LoggedIn status.
     */
    private lateinit var favoredMediaObserver : Disposable
    /**
     * Null means no search result is held, so allMedia is shown; otherwise it holds the last
     * search or local-match result.
     */
    var filteredMedia: ArrayList<MediaItemViewModel>? = null
        private set

    init {
        userStatusSubscription =
            repository.observeState().subscribeWithHandlers(
                onNext = ::onNewUserStatusObserved

            )

        // A cached user gets the menu with the filter button wired to openFilterScreen; without
        // one, the logged-out menu has no callback map.
        if (repository.getCachedUser() != null) {
            toolbarConfig = (
                ToolbarConfig(
                    title = app.getString(R.string.favorites_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(R.id.filterButton to ::openFilterScreen)
                )
            )

            postToolbarConfig()

        } else {
            toolbarConfig = (
                ToolbarConfig(
                    title = app.getString(R.string.favorites_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = R.menu.media_toolbar_menu_logged_out
                )
            )

            postToolbarConfig()
        }
    }

    private var allMedia = ArrayList<MediaItemViewModel>()
    private var searchQuery: String = ""

    /**
     * Keeps the repository's result order and drops ids that are not in allMedia. Example: remote
     * ids 3, 1, 9 with local items 1 and 3 give items 3 then 1, and 9 is skipped.
     */
    private fun filterLocalMedia(remoteMedia : ArrayList<Media>){
        filteredMedia = ArrayList()
        remoteMedia.forEach {remote ->
            val item = allMedia.firstOrNull { it.media.id == remote.id }
            item?.let { filteredMedia?.plusAssign(it) }
        }
        filteredMedia?.let { showMedia(it) }
    }


    /**
     * A filter counts as active when any one of the four selection collections is non-empty.
     */
    private fun updateFilterState() {
        hasSearchQuery = searchQuery.isNotNullOrBlank()
        hasActiveFilter = searchFilter.ids.isNotEmpty() ||
                searchFilter.values.isNotEmpty() ||
                searchFilter.labels.isNotEmpty() ||
                searchFilter.keys.isNotEmpty()
    }

    private fun observeFavoredMedia() {
        if (::favoredMediaObserver.isInitialized) {
            favoredMediaObserver.dispose()
        }

        favoredMediaObserver = favoritesRepository.observeFavoredMedia().subscribeObservable(
            onError = { error ->
                error.also(Timber::e)
            },
            onNext = { entities ->
                if (entities.isNotEmpty()) {
                    // allMedia is rebuilt from scratch on every emission. An empty emission clears
                    // allMedia and switches contentVisible.
                    allMedia.clear()
                    contentVisible.set(true)
                    //Create Unified Media Item View Models and exclude duplications
                    entities.distinct().forEach { mediaEntity ->
                        if (allMedia.firstOrNull { it.media.id == mediaEntity.mediaId } == null) {
                            val media = mediaEntity.toMedia()
                            // Entities from this stream are favoured by definition, so the flag is
                            // set before the item view model is built.
                            media.isFavored = true
                            allMedia += MediaItemViewModel(media, this@FavoritesViewModel)
                        }
                    }

                    // While a search result is held, that result stays on screen and the rebuilt
                    // allMedia is not shown.
                    showMedia(filteredMedia ?: allMedia)

                } else {
                    allMedia.clear()
                    contentVisible.set(false)
                }
            }

        )

    }

    /**
     * Updates the UI respecting the current login status. Invokes loadFavorites() methode.
     */
    private fun onNewUserStatusObserved(status: UserStatus) {
        if (status is UserStatus.LoggedIn) {
            toolbarConfig = (
                ToolbarConfig(
                    title = app.getString(R.string.favorites_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = if (hasActiveFilter) R.menu.media_toolbar_menu_active else R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(R.id.filterButton to ::openFilterScreen)
                )
            )

            postToolbarConfig()

            isLoggedIn.update(true)
            loadFavorites()

            // Each LoggedIn emission disposes the previous observer and creates a new one, which
            // is disposed on logout.
            observeFavoredMedia()
        } else {
            toolbarConfig = (
                ToolbarConfig(
                    title = app.getString(R.string.favorites_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = R.menu.media_toolbar_menu_logged_out
                )
            )

            postToolbarConfig()

            isLoggedIn.update(false)
            // Logging out stops the favoured-media stream, while allMedia and the list keep their
            // last contents.
            if (::favoredMediaObserver.isInitialized) {
                favoredMediaObserver.dispose()
            }
        }
    }

    private fun openFilterScreen() {
        // Offline the filter screen is not opened and pendingFilterRefresh stays unchanged.
        if (isOnline()) {
            pendingFilterRefresh = true
            val bundle = Bundle()
            bundle.putString("media_filter_key", "favourites_search_filter")
            navigateTo(R.id.mediaFilterFragment, args = bundle)
        } else {
            showErrorMessage(strings.getString(R.string.no_filter_available))
        }
    }

    private fun filterByText(query: String){
        filteredMedia = ArrayList()
        // The mime type is matched with contains, while description, link and title go through
        // containsWord. The result replaces any earlier filteredMedia.
        allMedia.filter {
            it.media.contentMimeType.contains(query) ||
                    it.media.description.containsWord(query) ||
                    it.media.linkUrl.containsWord(query) ||
                    it.media.title.containsWord(query)
        }.apply {
            filteredMedia?.addAll(this)
        }
        filteredMedia?.let { showMedia(it) }
    }

    /**
     * A blank query without forceSearch skips the repository and clears the held result.
     * forceSearch lets a filter-only search run with an empty query.
     */
    fun performSearch(query: String, forceSearch: Boolean = false) {
        searchQuery = query
        updateFilterState()
        if (query.isNotNullOrBlank() || forceSearch) {
            favoritesRepository
                .getFavoredMedia(query, searchFilter)
                .subscribeSingle(
                    onError = {
                        filterByText(query)
                    },
                    onSuccess = { fetchedMedia -> filterLocalMedia(fetchedMedia) },
                    onLoading = { isLoading.update(it) }
                )
        } else {
            filteredMedia = null
            showMedia(allMedia)
        }
    }

    private fun updateFilterLabel(noOfResults: Int) {
        // A query with or without a filter uses the search text, and only a filter alone uses the
        // filter text. Example: query "tea" with 4 hits shows the search label with 4.
        when {
            hasSearchQuery && hasActiveFilter -> {
                filterLabel.update(strings.getString(R.string.search_text, noOfResults))
                filterLabelVisible.set(true)
            }

            hasSearchQuery -> {
                filterLabel.update(strings.getString(R.string.search_text, noOfResults))
                filterLabelVisible.set(true)
            }

            hasActiveFilter -> {
                filterLabel.update(strings.getString(R.string.filter_text, noOfResults))
                filterLabelVisible.set(true)
            }

            else -> filterLabelVisible.set(false)
        }
    }

    private fun showMedia(media: List<MediaItemViewModel>) {
        // An empty list leaves mediaItems as it was and only hides the content and swaps in the
        // not-found text, so ContentShownEffect is posted only for a non-empty list.
        if (media.isNotEmpty()) {
            contentVisible.set(true)
            emptyStateText.update(strings.getString(R.string.favourites_empty_state))
            mediaItems.update(media)
            postEvent(ContentShownEffect)
        } else {
            contentVisible.set(false)
            emptyStateText.update(strings.getString(R.string.favourites_not_found))
        }
        // Recomputed here because showMedia can run from stream and network callbacks after the
        // query or filter changed.
        updateFilterState()
        updateFilterLabel(media.size)
    }

    /**
     * Resubscribes to the user status, reruns a pending filtered search and updates the toolbar menu.
     */
    fun onResume() {
        // A new subscription is made on every resume, and the previous one is disposed before
        // it is replaced. The latest reference is disposed in onCleared.
        userStatusSubscription?.dispose()
        userStatusSubscription =
            repository.observeState().subscribeWithHandlers(
                onNext = ::onNewUserStatusObserved

            )

        // Coming back from the filter screen reruns the last query with force, so a changed filter
        // applies even with an empty query.
        if (pendingFilterRefresh) {
            pendingFilterRefresh = false
            performSearch(searchQuery, true)
        }
        updateFilterState()
        // Applies only when a toolbar config exists and is not the logged-out menu. The menu here
        // is chosen from the filter flag.
        if (toolbarConfig?.menuRes != R.menu.media_toolbar_menu_logged_out) {
            // Changes menuRes in place on the current config and then publishes it.
            toolbarConfig?.menuRes = if (hasActiveFilter) {
                R.menu.media_toolbar_menu_active
            } else {
                R.menu.media_toolbar_menu
            }
        }

        postToolbarConfig()
    }

    override fun onCleared() {
        super.onCleared()
        userStatusSubscription?.dispose()
        // The latest user-status subscription and any favoured-media observer are both released
        // with the view model.
        if (::favoredMediaObserver.isInitialized) {
            favoredMediaObserver.dispose()
        }
    }

    fun loadFavorites() {
        updateFilterState()
        // Only the combination of query and filter triggers a search. Otherwise the repository
        // syncs favoured media, and the results come back through the favoured-media stream, not
        // through this call.
        if (hasActiveFilter && hasSearchQuery)
            performSearch(searchQuery, true)
        else
            favoritesRepository.syncFavoredMedia()
                .subscribeCompletable(
                    onError = ::handleNetworkError,
                    onLoading = { isLoading.update(it) }
                )
    }

    /**
     * Posted from showMedia each time a non-empty list is shown.
     */
    object ContentShownEffect

    /**
     * Both checks use ==, so an item counts as the same, and as unchanged, exactly when
     * MediaItemViewModel equality says so.
     */
    class MediaDiffCallback : DiffUtil.ItemCallback<MediaItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: MediaItemViewModel,
            newItem: MediaItemViewModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MediaItemViewModel,
            newItem: MediaItemViewModel
        ): Boolean {
            return oldItem == newItem
        }
    }

}
