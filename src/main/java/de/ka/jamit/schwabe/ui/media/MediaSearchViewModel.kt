/*
 * Drives a media search screen by combining a search-bar query with a shared filter selection,
 * loading matching media page by page from the media repository, and exposing observable lists and
 * flags for the result list, the indication areas, the subtitle and the empty state. reloadMedia
 * starts again at page 1 and replaces the list. A trailing paging item calls loadNextMedias, which
 * swaps that item for the next page. Both search requests report through one loading counter,
 * which drives filterActive and refreshes favorite markers once it returns to zero. The toolbar
 * menu follows the login state and whether filters are set, and a filter snapshot taken before
 * opening the filter screen lets onResume reload only after a real change.
 */
package de.ka.jamit.schwabe.ui.media

import android.app.Application
import android.os.Bundle

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.api.models.MediaFilterValueItem
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.media.indications.IndicationItem
import de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem
import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.SpacingDecoration
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.ka.jamit.schwabe.views.SearchInputHandler

import de.seracom.psa.R

import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

class MediaSearchViewModel(app: Application) : BaseAndroidViewModel(app), KoinComponent {

    /**
     * NONE mode does no locking, so the first access must not race between threads.
     */
    private val mediaRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MediaRepository>()
    }

    /**
     * Both search requests and the paging item report progress through this counter. On every
     * change filterActive mirrors whether any of them is still running, and when the count falls
     * back to 0 the favorite markers are recomputed for the loaded rows.
     */
    private val loadingCounter: ObservableInt = ObservableInt(0).also {
        it.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val num = it.get()
                filterActive.update(num != 0)

                if (num == 0) {
                    syncItemSelection()
                }
            }
        })
    }

    /**
     * The same qualifier string is handed to the filter screen in openFilterScreen as its key.
     */
    private val filterStore =
        getKoin().get<SelectionState>(named("media_search_filter"))

    /**
     * Appended as the last list item only while fewer rows than resultCount are shown;
     * loadNextMedias relies on it being last when it calls removeLast.
     */
    private val pagingAdapter = LoadOlderMediaItem(::loadNextMedias, loadingCounter)

    val noResultsVisible = ObservableBoolean(false)
    private var userStatus: UserStatus? = null

    val mediaItems = ObservableList<BaseViewModel>()
    val indicationItems = ObservableList<IndicationItem>()
    val itemDecoration = SpacingDecoration(
        top = dimensionProvider.getDimension(R.dimen.media_recycler_item_margin).toInt(),
        orientation = SpacingDecoration.Orientation.VERTICAL
    )

    private var query = ""
    /**
     * Holds the next page to request: reloadMedia sends page 1 and leaves it at 2, and each
     * loadNextMedias call sends the current value and then advances it.
     */
    private var page = 1
    private var resultCount: Int = 0

    val searchBar = SearchInputHandler(::performSearch, app)
    val subtitle = DistinctLiveData("")
    val subtitleVisible = ObservableBoolean(false)
    val listVisible = ObservableBoolean(false)
    val filterActive = DistinctLiveData(false)

    val gradientColors =
        intArrayOf(
            colorProvider.getColor(R.color.schwabeGreen75),
            colorProvider.getColor(R.color.schwabeGreen50)
        )

    /**
     * hasFilters and hasQuery are recomputed in updateFilterState. filterPending and savedFilter
     * carry state across a round trip to the filter screen.
     */
    private var hasFilters = false
    private var hasQuery = false
    private var filterPending = false
    private var savedFilter: SelectionState? = null

    /**
     * Marks each media row as favored when any favored entity has the same media id; rows of other
     * types, such as the paging item, are left alone.
     */
    private fun syncItemSelection() {
        val favorites = mediaRepository.getFavoredEntities()
        mediaItems.items.forEach {
            if (it is MediaItemViewModel) {
                it.showFavored(favorites.find { entity -> entity.mediaId == it.media.id } != null)
            }
        }
    }

    init {
        disposables.add(
            repository.observeState().subscribeWithHandlers(onNext = ::onNewUserStatusObserved)
        )

        // Only the logged-in menu wires the filter button to openFilterScreen; the logged-out menu
        // gets no callbacks.
        if (repository.getCurrentUser() != null) {
            toolbarConfig =
                ToolbarConfig(
                    title = app.getString(R.string.media_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(Pair(R.id.filterButton, ::openFilterScreen)),
                    elevateToolbar = false
                )
            postToolbarConfig()
        } else {
            toolbarConfig = ToolbarConfig(
                title = app.getString(R.string.media_screen_title),
                toolbarAction = ToolbarAction.NONE,
                menuRes = R.menu.media_toolbar_menu_logged_out,
                elevateToolbar = false
            )
            postToolbarConfig()
        }
    }

    private fun reloadIfFilterChanged() {
        // savedFilter is the copy taken in openFilterScreen, so this reloads only if the filter
        // screen actually changed the selection.
        if (!filterStore.differsFrom(savedFilter)) return
        reloadMedia()
    }

    private fun toMediaItems(medias: ArrayList<Media>) =
        arrayListOf<MediaItemViewModel>().apply {
            medias.forEach {
                add(MediaItemViewModel(it, this@MediaSearchViewModel))
            }
        }

    private fun updateFilterState() {
        hasQuery = query.isNotNullOrBlank()
        // Filters count as set when any one of the four collections in the store is non-empty.
        hasFilters =
            !(filterStore.ids.isEmpty() && filterStore.values.isEmpty() && filterStore.labels.isEmpty() && filterStore.keys.isEmpty())

        // only shown without query and filters while indication areas exist
        noResultsVisible.set(hasQuery.or(hasFilters).or(indicationItems.itemCount <= 0).not())
    }

    /**
     * Network errors go to handleNetworkError. updateFilterState runs even when indicationAreas is
     * null, because noResultsVisible depends on how many indication items exist.
     */
    private fun loadIndicationAreas() {
        disposables.add(
            mediaRepository.getFilterCollection("indication_areas").subscribeSingle(
                ::handleNetworkError,
                {
                    it.indicationAreas?.let { indicationAreas ->
                        indicationItems.replace(
                            indicationAreas.values
                                .filterNot { value ->
                                    value.id == "-1"
                                }
                                .map { indicationFilter ->
                                    IndicationItem(indicationFilter, ::onIndicationClick)
                                }
                        )
                    }

                    updateFilterState()
                }
            )
        )
    }

    /**
     * Requests the current page and then advances the counter. The request is not added to
     * disposables.
     */
    private fun loadNextMedias() {
        mediaRepository.searchMediaWithPaging(query, filterStore, page++)
            .subscribeSingle(
                ::handleNetworkError,
                {
                    if (it.code() == 200) {
                        it.body()?.let { mediaList ->
                            mediaItems.removeLast()
                            mediaItems.addAll(toMediaItems(mediaList))

                            // Example: with resultCount 45, pages of 20 leave 40 rows after the
                            // second page, so the paging item is added again; after the third page
                            // 45 rows remain and it is not added.
                            if (mediaItems.itemCount < resultCount) {
                                mediaItems.add(pagingAdapter)
                            }

                            // The list shows only when rows exist and neither a query nor filters
                            // are set.
                            listVisible.set(mediaItems.itemCount > 0 && !hasFilters && !hasQuery)
                        }
                    } else handleHttpError(it.code())
                },
                progress = loadingCounter
            )
    }

    private fun onIndicationClick(item: MediaFilterValueItem) {
        navigateTo(R.id.mediaIndicationsFragment, args = Bundle().apply {
            putString("ext_indication_filter", item.id)
            putString("ext_indications_name", item.name)
            putBoolean("ext_indications_open", true)
        })
    }

    private fun onNewUserStatusObserved(loginStatus: UserStatus) {
        // A repeated equal status is ignored, so no duplicate reload or toolbar rebuild happens.
        if (userStatus == loginStatus) return

        userStatus = loginStatus

        reloadMedia()
        // Runs synchronously, so hasFilters is current when the menu below is chosen, even though
        // the reload is still pending.
        updateFilterState()

        toolbarConfig = when (loginStatus) {
            is UserStatus.LoggedIn ->
                ToolbarConfig(
                    title = app.getString(R.string.media_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = if (hasFilters)
                        R.menu.media_toolbar_menu_active
                    else R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(Pair(R.id.filterButton, ::openFilterScreen)),
                    elevateToolbar = false
                )

            else ->
                ToolbarConfig(
                    title = app.getString(R.string.media_screen_title),
                    toolbarAction = ToolbarAction.NONE,
                    menuRes = R.menu.media_toolbar_menu_logged_out,
                    elevateToolbar = false
                )

        }

        postToolbarConfig()
    }

    private fun openFilterScreen() {
        filterPending = true
        // The copy is taken before navigating so that onResume can compare the edited store
        // against it.
        savedFilter = filterStore.copy()
        navigateTo(R.id.mediaFilterFragment, args = Bundle().apply {
            putString("media_filter_key", "media_search_filter")
        })
    }

    private fun performSearch(mQuery: String) {
        // An empty query followed by another empty one does nothing. Any other input, including
        // clearing a previous query to an empty string, stores it and reloads.
        if (query.isEmpty() && mQuery.isEmpty()) return else query = mQuery

        reloadMedia()
    }

    private fun updateSubtitle() {
        // A query takes precedence over filters; both variants show resultCount.
        if (hasQuery) {
            subtitle.update(strings.getString(R.string.search_text, resultCount))
            subtitleVisible.set(true)
        } else if (hasFilters) {
            subtitle.update(strings.getString(R.string.filter_text, resultCount))
            subtitleVisible.set(true)
        } else {
            subtitleVisible.set(false)
        }
    }

    fun reloadMedia() {
        // Reset and post-increment mean page 1 is sent now and page 2 is left for the paging item.
        page = 1
        mediaRepository.searchMediaWithPaging(query, filterStore, page++)
            .subscribeSingle(
                ::handleNetworkError,
                { response ->
                    loading.update(true)

                    updateFilterState()

                    // the total number of results is sent as a response header
                    resultCount =
                        response.headers().let { h -> (0 until h.size()).map { h.name(it) to h.value(it) } }.find { it.first == "X-Total-Count" }?.second?.toInt()
                            ?: 0

                    if (response.code() == 200) {
                        response.body()?.let { mediaList ->
                            if (mediaList.isNotEmpty()) {
                                // Replaces rather than appends, so results from an earlier query
                                // or filter are discarded.
                                mediaItems.replace(toMediaItems(mediaList))

                                if (mediaItems.itemCount < resultCount) {
                                    mediaItems.add(pagingAdapter)
                                }
                            } else {
                                // An empty page clears the list, including any paging item left
                                // behind.
                                mediaItems.clear()
                            }

                            listVisible.set(mediaItems.itemCount > 0 && !hasFilters && !hasQuery)

                            updateSubtitle()
                        }
                    } else handleHttpError(response.code())
                },
                progress = loadingCounter
            )

        // Indication areas are refetched on every reload and do not depend on the search result.
        loadIndicationAreas()
    }

    fun onResume() {
        // Runs first so that hasFilters is current for the toolbar menu below.
        updateFilterState()

        if (filterPending) {
            // The flag is cleared before comparing, so a later resume without another visit to the
            // filter screen does not reload.
            filterPending = false
            reloadIfFilterChanged()
        }

        // Favored markers are refreshed on every return to the screen.
        syncItemSelection()

        // Logged-out users keep the logged-out menu untouched.
        if (repository.getCurrentUser() == null) return

        // Mutates the existing config in place; if toolbarConfig is null, the assignment is
        // skipped.
        toolbarConfig?.menuRes =
            if (hasFilters)
                R.menu.media_toolbar_menu_active
            else R.menu.media_toolbar_menu

        postToolbarConfig()
    }
}
