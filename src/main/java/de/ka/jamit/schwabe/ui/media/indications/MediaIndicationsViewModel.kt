/*
 * Drives a paged, searchable, filterable media list. reloadMedias fetches page 1, reads the total
 * from the X-Total-Count header and replaces the rows. loadNextMedias is triggered by the trailing
 * LoadOlderMediaItem row, appends the next page and re-adds that row while fewer rows than the
 * total are shown. Search input, a return from the filter screen and user status changes all lead
 * to reloadMedias. A shared loadingState counter tracks running requests and re-marks favoured
 * rows once it drops to zero.
 */
package de.ka.jamit.schwabe.ui.media.indications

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
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem
import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.SpacingDecoration
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.ka.jamit.schwabe.views.SearchInputHandler
import de.seracom.psa.R
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.qualifier.named
import java.net.HttpURLConnection
import java.util.ArrayList

class MediaIndicationsViewModel(app: Application) :
    BaseAndroidViewModel(app), KoinComponent {

    /**
     * Toolbar title; onRestoreState replaces it with the bundle's title when one is given.
     */
    private var name = app.getString(R.string.media_screen_title)

    /**
     * Total match count from the first page's X-Total-Count header, or 0 when it is missing; it
     * decides whether the load-more row is appended.
     */
    private var totalCount = 0
    /**
     * Last seen status; onNewUserStatusObserved ignores repeats, and onRestoreState resets it to
     * null so the next emission reloads.
     */
    private var userStatus: UserStatus? = null
    /**
     * Copy of filterSettings taken when the filter screen opens and compared against it on return.
     */
    private var filter: SelectionState? = null
    /**
     * Next page to request; each request post-increments it, so reloadMedias asks for page 1 and
     * leaves it at 2.
     */
    private var page = 1
    private var isSearching = false
    private var hasFilters = false
    /**
     * Set by openFilterScreen so the next onScreenResumed checks the filter for changes exactly
     * once.
     */
    private var filterPending: Boolean = false

    // Functional Collaborators
    private val mediaItems = ObservableList<BaseViewModel>()
    private val itemDecoration =
        SpacingDecoration(
            top = dimensionProvider.getDimension(R.dimen.media_recycler_item_margin).toInt(),
            orientation = SpacingDecoration.Orientation.VERTICAL
        )
    private val viewsHelper = SearchInputHandler(::performSearch, app)

    private var searchQuery = ""
    private val subtitle = DistinctLiveData("")
    private val searchVisible = ObservableBoolean(false)
    private val filterActive = DistinctLiveData(false)

    private val colors = intArrayOf(
        colorProvider.getColor(R.color.schwabeGreen75),
        colorProvider.getColor(R.color.schwabeGreen50)
    )

    // counts running requests; 0 means nothing is loading
    private val loadingState = ObservableInt(0).apply {
        // Runs on every change of the counter; once it falls to zero, favoured marks are re-synced
        // because a finished load may have added rows.
        this.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val loadingCount = this@apply.get()
                filterActive.update(loadingCount != 0)
                if (loadingCount == 0) {
                    syncSelections()
                }
            }
        })
    }

    /**
     * A single load-more row reused for every page; it calls loadNextMedias and watches the same
     * loading counter.
     */
    private val mediaAdapter: LoadOlderMediaItem =
        LoadOlderMediaItem(
            ::loadNextMedias,
            loadingState
        )

    /**
     * The Koin qualifier here is the same name openFilterScreen passes to the filter screen.
     */
    private val filterSettings: SelectionState = get(named("indication_filter"))

    private val mediaRepositoryLazy: MediaRepository by inject()

    fun getItemDecoration(): SpacingDecoration {
        return itemDecoration
    }

    fun getColors() = colors

    fun getViewsHelper(): SearchInputHandler {
        return viewsHelper
    }

    /**
     * Shows a row as favoured when any favoured entity has its media id; the cast skips non-media
     * rows such as the load-more row.
     */
    private fun syncSelections() {
        val favoredEntities = getMediaRepository().getFavoredEntities()
        mediaItems.items.forEach { item ->
            (item as? MediaItemViewModel)?.let { vm ->
                vm.showFavored(favoredEntities.any { it.mediaId == vm.media.id })
            }
        }
    }

    private fun toItems(media: ArrayList<Media>): ArrayList<MediaItemViewModel> {
        val mediaItems = ArrayList<MediaItemViewModel>()

        media.forEach {
            mediaItems.add(MediaItemViewModel(it, this))
        }

        return mediaItems
    }

    /**
     * hasFilters is true when any of ids, labels or keys is non-empty.
     */
    private fun refreshFlags() {
        isSearching = searchQuery.isNotNullOrBlank()
        hasFilters = with(filterSettings) { ids.isNotEmpty() || labels.isNotEmpty() || keys.isNotEmpty() }
    }

    /**
     * Equal statuses are ignored. A change reloads the list and rebuilds the toolbar: logged-in
     * users get the filter button, in its active variant when filters are set, and everyone else
     * gets the logged-out menu without callbacks.
     */
    private fun onNewUserStatusObserved(it: UserStatus) {
        if (userStatus == it) {
            return
        }

        userStatus = it

        reloadMedias()
        // Runs before the toolbar is built so the chosen menu reflects the current filters.
        refreshFlags()

        when (userStatus) {
            is UserStatus.LoggedIn -> apply { toolbarConfig =
                ToolbarConfig(
                    title = name,
                    toolbarAction = ToolbarAction.BACK,
                    menuRes = if (hasFilters) R.menu.media_toolbar_menu_active else R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(R.id.filterButton to ::openFilterScreen),
                    elevateToolbar = false
                )
            }.also { postToolbarConfig() }

            else -> apply { toolbarConfig =
                ToolbarConfig(
                    title = name,
                    toolbarAction = ToolbarAction.BACK,
                    menuRes = R.menu.media_toolbar_menu_logged_out,
                    elevateToolbar = false
                )
            }.also { postToolbarConfig() }
        }
    }

    /**
     * Takes a copy of the filter before navigating so setFilterAndCheck can tell on return whether
     * it changed.
     */
    private fun openFilterScreen() {
        filterPending = true
        filter = filterSettings.copy()
        Bundle().apply {
            putString("media_filter_key", "indication_filter")
        }.also {
            navigateTo(R.id.mediaFilterFragment, args = it)
        }
    }

    /**
     * Reloads only when the filter differs from the copy, so returning unchanged keeps the loaded
     * pages.
     */
    private fun setFilterAndCheck() {
        if (!filterSettings.differsFrom(filter)) {
            return
        }
        reloadMedias()
    }

    private fun performSearch(toSearch: String) {
        // Skips only the case of an empty query staying empty; any other input, even the same
        // non-empty text, reloads.
        if (searchQuery.length == 0 && toSearch.length == 0) {
            return
        }
        searchQuery = toSearch
        reloadMedias()
    }

    /**
     * Searching (with or without filters) shows the search text with totalCount, and filters alone
     * show the filter text. With neither, the label is hidden and the previous subtitle text
     * stays.
     */
    private fun refreshSearchLabel() {
        when {
            isSearching && hasFilters -> {
                subtitle.update(strings.getString(R.string.search_text, totalCount))
                searchVisible.set(true)
            }
            isSearching -> {
                subtitle.update(strings.getString(R.string.search_text, totalCount))
                searchVisible.set(true)
            }
            hasFilters -> {
                subtitle.update(strings.getString(R.string.filter_text, totalCount))
                searchVisible.set(true)
            }
            else -> searchVisible.set(false)
        }
    }

    /**
     * On HTTP 200 the new page replaces the trailing load-more row, and that row comes back only
     * while fewer rows than totalCount exist. For example, with totalCount 45, 40 rows get the row
     * again, while 45 rows do not.
     */
    private fun loadNextMedias() {
        getMediaRepository().searchMediaWithPaging(searchQuery, filterSettings, page++).subscribeSingle(
            onError = ::handleNetworkError,
            onSuccess = { response ->
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body()?.let {
                        // This method is only handed to the load-more row, so the last row is
                        // expected to be that row.
                        mediaItems.removeLast()
                        mediaItems.addAll(toItems(it))

                        if (mediaItems.getItemCount() < totalCount) {
                            mediaItems.add(mediaAdapter)
                        }
                    }
                } else {
                    handleHttpError(response.code())
                }
            },
            progress = loadingState
        )
    }

    /**
     * Restarts from page 1 with the current query and filter. A missing header gives totalCount 0,
     * so no load-more row is added. An empty body clears the list, and a body with results
     * replaces it. The subtitle is refreshed whenever a body arrives.
     */
    fun reloadMedias() {
        // Reset so this request uses page 1 and later loadNextMedias calls continue from 2.
        page = 1;
        getMediaRepository().searchMediaWithPaging(
            searchQuery,
            filterSettings,
            page++
        ).subscribeSingle(onError = ::handleNetworkError,
            onSuccess = { response ->
                loading.update(true)
                refreshFlags()
                val totalCountHeader = response.headers().let { h -> (0 until h.size()).map { h.name(it) to h.value(it) } }.find { it.first == "X-Total-Count" }
                totalCount = totalCountHeader?.second?.toInt() ?: 0

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body()?.let {
                        if (it.isNotEmpty()) {
                            mediaItems.replace(toItems(it))
                            // Adds the load-more row only when the first page falls short of the
                            // total, for example 20 rows of 45.
                            if (mediaItems.getItemCount() < totalCount) {
                                mediaItems.add(mediaAdapter)
                            }
                        } else {
                            mediaItems.clear()
                        }

                        refreshSearchLabel()
                    }
                } else {
                    handleHttpError(response.code())
                }
            }, progress = loadingState)
    }

    /**
     * Applies navigation arguments. The open flag resets status, filter copy, filter and query,
     * then is cleared in the bundle so another restore with it keeps the state. A passed filter id
     * replaces the filter values. It then subscribes to status changes and posts an initial
     * toolbar.
     */
    override fun onRestoreState(bundle: Bundle) {
        val newTitle = bundle.getString("ext_indications_name") ?: name
        if (bundle.getBoolean("ext_indications_open")) {
            // With no stored status, the first emission cannot be ignored as a repeat, so it loads
            // the list.
            userStatus = null
            filter = null
            filterSettings.clear()
            searchQuery = ""
            viewsHelper.query.set(searchQuery)
            bundle.putBoolean("ext_indications_open", false)
        }

        val filterId = bundle.getString("ext_indication_filter")
        if (filterId != null) {
            filterSettings.values.clear()
            filterSettings.values.add(filterId)
        }
        this@MediaIndicationsViewModel.name = newTitle

        disposables += repository.observeState().subscribeWithHandlers(
            onNext = ::onNewUserStatusObserved
        )

        // Initial toolbar until a status arrives: a cached user gets the inactive filter button,
        // and otherwise the logged-out menu is used.
        if (repository.getCachedUser() != null) {
            apply { toolbarConfig =
                ToolbarConfig(
                    title = name,
                    toolbarAction = ToolbarAction.BACK,
                    menuRes = R.menu.media_toolbar_menu,
                    menuCallbackMap = hashMapOf(R.id.filterButton to ::openFilterScreen),
                    elevateToolbar = false
                )
            }.also { postToolbarConfig() }
        } else {
            apply { toolbarConfig =
                ToolbarConfig(
                    title = name,
                    toolbarAction = ToolbarAction.BACK,
                    menuRes = R.menu.media_toolbar_menu_logged_out,
                    elevateToolbar = false
                )
            }.also { postToolbarConfig() }
        }
    }

    private fun getMediaRepository(): MediaRepository {
        return mediaRepositoryLazy
    }

    fun getMediaItems(): ObservableList<BaseViewModel> {
        return mediaItems
    }

    fun getSubtitle(): DistinctLiveData<String> {
        return subtitle
    }

    fun getSearchVisible(): ObservableBoolean {
        return searchVisible
    }

    fun getFilterActive(): DistinctLiveData<Boolean> {
        return filterActive
    }

    /**
     * Called on every resume. After a filter screen visit it reloads only on change, then re-syncs
     * favoured marks. For a cached user it switches the filter icon to match hasFilters.
     */
    fun onScreenResumed() {
        refreshFlags()
        if (filterPending) {
            filterPending = false
            setFilterAndCheck()
        }
        syncSelections()

        repository.getCachedUser()?.let {
            // Does nothing while no toolbar config has been set.
            toolbarConfig?.menuRes = if (hasFilters) R.menu.media_toolbar_menu_active else R.menu.media_toolbar_menu
            postToolbarConfig()
        }
    }
}
