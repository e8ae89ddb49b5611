/*
 * Backs the events screen, with a search field that drives a city lookup through Google Places
 * restricted to Germany. Text entered into searchQuery triggers an autocomplete request, and its
 * predictions replace the contents of the shared eventAdapter list. A successful lookup also
 * schedules a debounced, paginated event fetch whose sorted results are appended below the
 * predictions. Picking a prediction resolves its coordinates and posts LocationSelectedEvent,
 * while filter-store updates swap the toolbar menu. The callbacks coordinate through shared state:
 * eventAdapter, emptyVisible, placeSelected and pendingEvents.
 */
package de.ka.jamit.schwabe.ui.events

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.ObservableInt
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.tabs.TabLayout
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.ui.events.filter.EventFilterState
import de.ka.jamit.schwabe.ui.events.items.AutocompleteListItem
import de.ka.jamit.schwabe.ui.events.items.EventItemViewModel
import de.ka.jamit.schwabe.utils.AppSchedulers
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.DividerItemDecoration
import de.ka.jamit.schwabe.utils.FunctionObserver
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.applySchedulers
import de.ka.jamit.schwabe.utils.parseZonedDateTime
import de.ka.jamit.schwabe.views.SchwabeEditText
import de.seracom.psa.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDateTime
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

class EventsViewModel(
    app: Application
) : BaseAndroidViewModel(app) {
    /**
     * Posted through postEvent so the view can react: LocatorAction and ClearAction come from icon
     * taps, and LocationSelectedEvent comes after a place lookup.
     */
    object LocatorAction
    object ClearAction
    class LocationSelectedEvent(val location: Location)

    var selectedTab: Int = 0
        private set

    private var placeSelected = false
    /**
     * Kept as a separate reference so updateToolbarMenu can change menuRes on this same object and
     * repost it; menuCallbackMap routes the two menu item ids to the navigation methods.
     */
    private val toolbarConfig2 = ToolbarConfig(
        title = app.getString(R.string.events_screen_title),
        toolbarAction = ToolbarAction.NONE,
        menuRes = R.menu.event_toolbar_menu,
        menuCallbackMap = hashMapOf(
            R.id.communicateEvent to { navigateToCommunicateEvent() },
            R.id.filterButton to { navigateToEventFilter() }
        ),
        elevateToolbar = false
    )
    override var toolbarConfig: ToolbarConfig? = toolbarConfig2

    private val eventRepository: EventRepository by inject()
    private val filterStore: EventFilterState = get(named("event_filter"))

    init {
        // Initializers run in declaration order, so this block runs before placesClient on the
        // next lines is created from Places.
        Places.initialize(app.applicationContext, "YOUR_PLACES_API_KEY")
    }

    private val placesClient: PlacesClient = Places.createClient(app.applicationContext)

    // The first emitted value is skipped; later changes switch the search icon and look up places
    private val searchQuery = DistinctLiveData<String>("").apply {
        observeForever(FunctionObserver<String> { query ->
            if (isInitial) {
                if (query.isEmpty()) {
                    getSearchIconMode().update(SchwabeEditText.IconMode.LOCATOR)
                } else {
                    getSearchIconMode().update(SchwabeEditText.IconMode.CLEAR)
                }
                autocompletePlaces(query)
                // Reset after the autocomplete guard has been checked, so a place name written
                // back by onPlaceSelected skips exactly one lookup, and later typing searches
                // again.
                placeSelected = false
            }
            // Set after the check, so only the first delivered value bypasses the icon switch and
            // lookup.
            isInitial = true
        })
    }

    fun getSearchQuery() = searchQuery

    private val searchIconMode = DistinctLiveData(SchwabeEditText.IconMode.LOCATOR)
    private val eventAdapter = ObservableList<BaseViewModel>()

    fun getDividerDecoration() = dividerDecoration
    private val dividerDecoration = DividerItemDecoration(
        drawableProvider.getDrawable(R.drawable.line_divider),
        dimensionProvider.getDimension(R.dimen.default_16).toInt()
    )

    fun getEventAdapter() = eventAdapter
    fun getEmptyVisible() = emptyVisible
    /**
     * Each update sets this to true when the adapter holds at least one item.
     */
    private val emptyVisible = DistinctLiveData(false)

    fun getSearchIconMode() = searchIconMode

    fun getSelectedTabState() = selectedTabState
    private val selectedTabState = ObservableInt(0)

    private val tabs = listOf(
        strings.getString(R.string.map) to R.drawable.ic_map,
        strings.getString(R.string.list) to R.drawable.ic_list
    )

    fun getTabs() = tabs
    fun getTabListener() = tabListener

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(p0: TabLayout.Tab?) {}
        override fun onTabUnselected(p0: TabLayout.Tab?) {}
        override fun onTabSelected(p0: TabLayout.Tab?) {
            // A null tab falls back to position 0, the map entry in tabs.
            selectedTabState.set(p0?.position ?: 0)
        }
    }

    fun getToolbarClickListener() = toolbarClickListener
    private val toolbarClickListener = View.OnClickListener { onSearchIconClick(it) }
    private val editorActionListener = TextView.OnEditorActionListener { v, id, event ->
        onEditorAction(app, v, id, event)
    }

    fun getEditorActionListener() = editorActionListener

    /**
     * Only the search IME action is handled: it re-runs the lookup for the current query, hides
     * the keyboard and drops focus, returning true to consume the action; any other action returns
     * false for default handling.
     */
    private fun onEditorAction(app: Application, v: TextView, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            autocompletePlaces(query = searchQuery.current ?: "")
            val inputMethodManager = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            v.clearFocus()
            return true
        }
        return false
    }

    private fun onSearchIconClick(v: View) {
        val mode = searchIconMode.current ?: return
        when (mode) {
            SchwabeEditText.IconMode.LOCATOR -> postEvent(LocatorAction)
            // Emptying the query also reaches the searchQuery observer, which runs
            // autocompletePlaces with an empty string; debounceSearch ignores a blank query, so no
            // event fetch follows.
            SchwabeEditText.IconMode.CLEAR -> {
                searchQuery.update("")
                searchIconMode.update(SchwabeEditText.IconMode.LOCATOR)
                postEvent(ClearAction)
            }
            else -> Unit
        }
    }

    // Events accumulated during paginated fetch, sorted and added at once
    private val pendingEvents: ArrayList<Event> = ArrayList()
    /**
     * Holds only the request for the most recent page, so disposing it at page 1 cancels the chain
     * of an earlier query.
     */
    private var searchDisposable: Disposable? = null
    private var pendingSearch: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Every emission from the filter store refreshes the toolbar menu, and the subscription is
        // collected into disposables.
        filterStore.updates
            .applySchedulers(AppSchedulers())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onNext = {
                    updateToolbarMenu()
                }
            ).addTo(disposables)
    }

    /**
     * Requests pages one after another until a page comes back empty, then adds all gathered
     * events at once. For example, pages 1 and 2 return 10 and 5 events and page 3 returns none,
     * so 15 events sorted by startDate are appended. The adapter is not cleared here, because
     * autocompletePlaces has already replaced its contents.
     */
    private fun loadEventsPage(query: String, page: Int) {
        if (page == 1) {
            searchDisposable?.dispose()
            pendingEvents.clear()
        }
        searchDisposable = eventRepository.getEventsForCategory(query, filterStore, page).subscribeSingle(
            onError = {
                pendingEvents.clear()
                handleNetworkError(it)
                filterEvents(query)
            },
            onSuccess = { eventList ->
                if (eventList.size == 0) {
                    val sorted = pendingEvents.sortedWith { a, b ->
                        compareValues(a.startDate, b.startDate)
                    }
                    sorted.forEach { eventAdapter.addItem(EventItemViewModel(it, { event -> onEventClicked(event) }, this)) }
                    emptyVisible.update(eventAdapter.getItemCount() > 0)
                    pendingEvents.clear()
                } else {
                    // Each non-empty page is stored in the repository, so filterEvents can use it
                    // later if a request fails.
                    eventRepository.storeEvents(eventList)
                    pendingEvents.addAll(eventList)
                    emptyVisible.update(eventAdapter.getItemCount() > 0)
                    loadEventsPage(query, page + 1)
                }
            }
        ).also { disposables += it }
    }

    private fun autocompletePlaces(query: String) {
        // Returns early while a place name chosen in onPlaceSelected is being written into the
        // query.
        if (placeSelected) return
        val eventItemList = ArrayList<AutocompleteListItem>()
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry("DE")
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(token)
            .setQuery(query)
            .build()
        // Only a successful response changes the list, replacing it with the predictions, and only
        // then is the event fetch scheduled; with no success listener firing, no event search
        // starts.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
            response.autocompletePredictions.forEach {
                eventItemList.add(AutocompleteListItem(it, { item -> onPlaceSelected(item) }, this))
            }
            eventAdapter.clearItems()
            eventAdapter.addAll(eventItemList)
            debounceSearch(query)
            emptyVisible.update(eventAdapter.getItemCount() > 0)
        }
    }

    /**
     * An event that has not ended is kept when any one of the conditions below holds.
     */
    private fun filterEvents(query: String) {
        val eventItemList = ArrayList<Event>()
        eventRepository.getStoredEvents().forEach { event ->
            val isExpired = event.endDate?.parseZonedDateTime()?.let { it < LocalDateTime.now() } == true
            // The name only has to start with the query, ignoring case, whereas description and
            // category are lowercased and then searched case-sensitively anywhere in the text.
            val nameMatches = event.name?.lowercase(Locale.getDefault())?.startsWith(query, ignoreCase = true) == true
            val descriptionMatches = event.description?.lowercase(Locale.getDefault())?.contains(query, ignoreCase = false) == true
            val categoryMatches = event.category?.lowercase(Locale.getDefault())?.contains(query, ignoreCase = false) == true
            if (!isExpired && (nameMatches || descriptionMatches || categoryMatches)) {
                eventItemList.add(event)
            }
        }
        // Replaces whatever the list held, predictions included, with the matching events in
        // stored order, without sorting.
        eventAdapter.clearItems()
        eventItemList.forEach { eventAdapter.addItem(EventItemViewModel(it, { event -> onEventClicked(event) }, this)) }
        emptyVisible.update(eventAdapter.getItemCount() > 0)
    }

    /**
     * Each call cancels the previously posted run and schedules a new one 300 ms later on the main
     * looper. Typing "Be" and then "Ber" within 300 ms therefore loads events only for "Ber",
     * starting again at page 1.
     */
    private fun debounceSearch(query: String?) {
        if (query == null || query.isBlank()) return
        pendingSearch?.let { mainHandler.removeCallbacks(it) }
        pendingSearch = Runnable { loadEventsPage(query, 1) }
        pendingSearch?.let { mainHandler.postDelayed(it, 300L) }
    }

    private fun updateToolbarMenu() {
        // Any selected category switches the toolbar to the menu variant for an active filter.
        val active = filterStore.categories.isNotEmpty()
        toolbarConfig2.menuRes = if (active) R.menu.event_toolbar_menu_active else R.menu.event_toolbar_menu
        postToolbarConfig()
    }

    /**
     * Both navigation targets need a logged-in user; without one, only a message is shown.
     */
    private fun navigateToCommunicateEvent() {
        if (repository.getCurrentUser() != null) {
            navigateTo(
                R.id.communicateEventFragment,
                animType = NavigationHelper.AnimationType.SLIDE_UP
            )
        } else showMessage(strings.getString(R.string.login_in_to_communicate_evens))
    }

    private fun navigateToEventFilter() {
        if (repository.getCurrentUser() != null) {
            navigateTo(
                R.id.eventFilterFragment,
                animType = NavigationHelper.AnimationType.SLIDE_UP
            )
        } else showMessage(strings.getString(R.string.login_in_to_filter_evens))
    }

    private fun onEventClicked(it: Event) {
        // Hides the list-state flag half a second after the tap, while navigation starts right
        // away.
        Handler(Looper.getMainLooper()).postDelayed({
            emptyVisible.update(false)
        }, 500)
        navigateTo(
            R.id.eventsDetailFragment,
            args = Bundle().apply { putParcelable("keyEventObj", it) },
            animType = NavigationHelper.AnimationType.SLIDE_UP
        )
    }

    private fun onPlaceSelected(placeId: String?) {
        val placeFields = Arrays.asList(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG
        )
        // A null placeId builds no request, so nothing is fetched or posted.
        val request = placeId?.let {
            FetchPlaceRequest.builder(it, placeFields).build()
        }

        request?.let {
            placesClient.fetchPlace(it).addOnSuccessListener { response: FetchPlaceResponse ->
                val place = response.place
                // Set before searchQuery is updated, so the observer's autocompletePlaces call
                // returns early instead of replacing the list with new predictions for the place
                // name.
                placeSelected = true
                emptyVisible.update(false)
                place.name?.let { searchQuery.update(it) }
                val location = Location("")
                // When the place has no coordinates, both longitude and latitude fall back to the
                // same fixed value.
                location.longitude = place.latLng?.longitude ?: -33.88049
                location.latitude = place.latLng?.latitude ?: -33.88049
                postEvent(LocationSelectedEvent(location))
            }
        }
    }

    /**
     * Copies the live tab position into selectedTab, which only this class can write, so it can be
     * read back later.
     */
    fun saveSelectedTab() {
        selectedTab = selectedTabState.get()
    }
}
