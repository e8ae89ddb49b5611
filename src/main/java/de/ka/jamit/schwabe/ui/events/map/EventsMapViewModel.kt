/*
 * Keeps a Google map of events in step with the signed-in user, the camera position and the chosen
 * category filter. When the camera stops, it loads events page by page around the camera target
 * until a page comes back empty, caching each page and drawing a marker for each new event. A list
 * of the filtered events visible on screen is then rebuilt from the marker table. Marker clicks
 * swap a marker's icon between normal and selected and open a detail bottom sheet. Location
 * updates and a shared pending position move the camera; the map must be passed to onMapReady
 * before most other calls.
 */
package de.ka.jamit.schwabe.ui.events.map

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.repo.api.models.Event
import de.ka.jamit.schwabe.repo.api.models.GeoPosition
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.events.detail.EventDetailBottomSheetFragment
import de.ka.jamit.schwabe.ui.events.filter.EventFilterState
import de.ka.jamit.schwabe.ui.events.items.EventItemViewModel
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.DividerItemDecoration
import de.ka.jamit.schwabe.utils.NavigationHelper
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.increment
import de.ka.jamit.schwabe.utils.parseOffsetDateTime
import de.ka.jamit.schwabe.utils.subscribeWithHandlers
import de.seracom.psa.R
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.qualifier.named

class EventsMapViewModel(app: Application) : BaseAndroidViewModel(app), GoogleMap.OnMarkerClickListener {

    private val eventRepository: EventRepository by inject()
    lateinit var map: GoogleMap
    /**
     * Event id to its event and the marker currently drawn for it. Entries are written only inside
     * addMarker's posted block, so they appear a moment after addMarker returns.
     */
    private val markersByEventId = hashMapOf<String, Pair<Event, Marker>>()
    /**
     * Camera-idle loads run only while this is true. It is set by moveToDefaultPosition, the
     * camera moves and setCameraMoved.
     */
    private var cameraMoved = false
    private val radiusKm = DistinctLiveData("50")
    private val isLoading = DistinctLiveData(false)
    /**
     * Counts logged-out load attempts, so the login hint shows only on the first two.
     */
    private var loginPromptCount = 0
    private val eventFilter: EventFilterState
    private var selectedMarker: Marker? = null
    /**
     * Device's last known location from the fused provider. Marker icons use it when userLocation
     * is null.
     */
    private var lastLocation: Location? = null

    private val diffCallback = EventItemDiffCallback()
    private val eventItems = ObservableList<EventItemViewModel>(diffCallback)
    private val dividerDecoration = DividerItemDecoration(
            drawableProvider.getDrawable(R.drawable.line_divider),
            dimensionProvider.getDimension(R.dimen.default_16).toInt()
    )
    private val emptyVisibility = ObservableInt(0)
    private val emptyStateField = ObservableInt(0)
    private var pageNumber = 1
    /**
     * Bumped on every camera-idle reload. Each loadEvents call captures it, and a response whose
     * captured value is stale is dropped, which ends that paging chain.
     */
    private var loadGeneration = 0
    private var userLocation: Location? = null

    /**
     * Positions published before the map is ready are ignored here; restoreCameraPosition reads
     * the holder value later.
     */
    private val geoPositionObserver = Observer<GeoPosition?> {
        if (it != null) {
            if (this::map.isInitialized) {
                moveCameraTo(it)
            }
        }
    }

    override fun onCleared() {
        // The observer was registered with observeForever, which is not lifecycle-bound, so it
        // must be removed here.
        GeoPositionHolder.geoPosition.removeObserver(geoPositionObserver)
        super.onCleared()
    }

    override fun showOfflineMessage() {
        super.showOfflineMessage()
        // Draws the events cached by storeEvents, so the map still shows data while offline.
        addEventMarkers(eventRepository.getStoredEvents())
    }

    init {
        eventFilter = get(named("event_filter"))
        GeoPositionHolder.geoPosition.observeForever(geoPositionObserver)

        // Login state decides isLoading, and isLoading gates reloadEventsIfReady.
        disposables += repository.observeState().subscribeWithHandlers(onNext = ::onNewUserStatusObserved)

        // posts InstanceHolder once the running requests counter drops back to zero
        emptyStateField.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                if (emptyStateField.get() == 0) {
                    postEvent(InstanceHolder)
                }
            }
        })
    }

    object InstanceHolder

    /**
     * Loads one page and, if it is non-empty, calls itself for the next one. For example: pages 1
     * and 2 return events, page 3 is empty, so the list is rebuilt after page 3. pageNumber is
     * incremented after it is read, so the next call asks for the following page.
     */
    private fun loadEvents(googleMap: GoogleMap, radius: Int) {
        if (repository.getCurrentUser() == null) {

            // Post-increment: counts 0 and 1 show the message, and from 2 on it stays silent.
            if (loginPromptCount++ < 2)
                showMessage(strings.getString(R.string.login_for_events))

            return
        }
        radiusKm.setValue(radius.toString())
        val cameraPosition = googleMap.cameraPosition
        val latitude = cameraPosition.target.latitude
        val longitude = cameraPosition.target.longitude
        val request = eventRepository.getEvents(latitude, longitude, radius, eventFilter, pageNumber++)
        val generation = loadGeneration

        request.subscribeSingle(::handleNetworkError, {
            // A camera move since this request started changed loadGeneration. For example, a
            // request captured 3 and the move made it 4, so this result is discarded.
            if (generation != loadGeneration) return@subscribeSingle
            if (it.isNotEmpty()) {
                eventRepository.storeEvents(it)
                addEventMarkers(it)
                loadEvents(googleMap, radius)
            } else {
                updateEventList()
            }
        }, progress = emptyStateField)
    }

    /**
     * Both checks use ==, so whatever EventItemViewModel's equals defines decides both identity
     * and content.
     */
    class EventItemDiffCallback : DiffUtil.ItemCallback<EventItemViewModel>() {
        override fun areItemsTheSame(oldItem: EventItemViewModel, newItem: EventItemViewModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EventItemViewModel, newItem: EventItemViewModel): Boolean {
            return oldItem == newItem
        }
    }

    private fun onEventClicked(event: Event) {
        val args = Bundle().apply {
            putParcelable("keyEventObj", event)
        }
        navigateTo(R.id.eventsDetailFragment, args = args, animType = NavigationHelper.AnimationType.SLIDE_UP)
    }

    private fun onNewUserStatusObserved(userStatus: UserStatus) {
        if (userStatus is UserStatus.LoggedIn) {
            isLoading.setValue(true)
            reloadEventsIfReady()
        } else {
            isLoading.setValue(false)
        }
    }

    /**
     * Clears every marker on the map and re-adds only those that pass the category filter, all
     * unselected, so icons are recomputed with the current location.
     */
    private fun redrawMarkers() {
        map.clear()
        getFilteredMarkers().forEach {
            addMarker(map, it.value.first, false)
        }
        updateEventList()
    }

    /**
     * Does nothing until onMapReady has set the map. It lists filtered events whose marker lies
     * inside the visible bounds, sorted by start date, and hands them to the diffing list.
     */
    private fun updateEventList() {
        if (this::map.isInitialized) {
            val projection = map.projection.visibleRegion
            val latLngBounds = projection.latLngBounds
            val visibleEvents = mutableListOf<EventItemViewModel>()

            getFilteredMarkers().forEach {
                if (latLngBounds.contains(it.value.second.position)) {
                    visibleEvents += EventItemViewModel(it.value.first,
                            ::onEventClicked,
                            this)
                }
            }

            val sortByDate = visibleEvents.sortedWith(EventStartDateComparator()).toMutableList()
            eventItems.update(sortByDate)
            // Bumped on every rebuild so observers of this field get a change even when the list
            // contents are unchanged.
            emptyVisibility.increment(1)
        }
    }

    fun isCameraMoved() = cameraMoved
    fun emptyStateField() = emptyStateField
    fun loadingField() = isLoading

    fun setCameraMoved(isCamMoved: Boolean) {
        this.cameraMoved = isCamMoved
    }

    fun radiusField() = radiusKm

    fun emptyVisibilityValue() = emptyVisibility

    fun eventItemsValue() = eventItems

    fun dividerDecorationValue() = dividerDecoration

    /**
     * The snippet carries the event id set in addMarker, which makes it the key into
     * markersByEventId. The cases are: nothing selected, so this marker is selected; the same
     * marker is clicked again, so it is redrawn unselected; another marker was selected, so that
     * one is unselected and this one selected.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            val pair = markersByEventId[marker.snippet]

            if (pair != null) {
                if (selectedMarker == null) {
                    pair.second.remove()
                    addMarker(map, pair.first, true)
                } else if (selectedMarker == marker) {
                    selectedMarker?.let { Marker ->
                        markersByEventId[Marker.snippet]?.first?.let {
                            Marker.remove()
                            addMarker(map, it, false)
                        }
                    }
                } else {
                    selectedMarker?.let { Marker ->
                        markersByEventId[Marker.snippet]?.first?.let {
                            Marker.remove()
                            addMarker(map, it, false)
                        }
                    }
                    pair.second.remove()
                    addMarker(map, pair.first, true)
                }

                val args = Bundle().apply {
                    putParcelable("keyEventObj", pair.first)
                }
                showBottomSheet(EventDetailBottomSheetFragment::class.java,
                        args,
                        resultCallback = {
                            selectedMarker?.let { Marker ->
                                markersByEventId[Marker.snippet]?.first?.let {
                                    Marker.remove()
                                    addMarker(map, it, false)
                                }
                            }
                        },
                        peekHeight = dimensionProvider.getDimension(R.dimen.event_detail_peek).toInt())
            }
            // Returning true consumes the click, so the map's default behavior for marker clicks
            // does not run.
            return true
        }
        return false
    }

    fun moveToDefaultPosition() {
        // Fixed fallback target at zoom 6. It also sets cameraMoved, so the next idle triggers a
        // load.
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(51.0, 10.5), 6f)
        map.animateCamera(update)
        cameraMoved = true
    }

    /**
     * Marker icons fall back to lastLocation once the user location is cleared.
     */
    fun resetUserLocation() {
        userLocation = null
        redrawMarkers()
    }

    /**
     * Skips events that already have a marker. The list refresh is delayed 200 ms so that the
     * addMarker blocks posted just before it have filled markersByEventId.
     */
    private fun addEventMarkers(events: ArrayList<Event>) {
        events.forEach {
            if (!markersByEventId.containsKey(it.id)) {
                addMarker(map, it, false)
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({
            updateEventList()
        }, 200)
    }

    /**
     * The work is posted to the main looper, where GoogleMap must be used. This also lets callers
     * on other threads, such as network callbacks, add markers. Selected markers are recorded in
     * selectedMarker.
     */
    private fun addMarker(map: GoogleMap, event: Event, selected: Boolean) {
        Handler(Looper.getMainLooper()).post {
            val options = MarkerOptions()
                    .snippet(event.id)
                    .position(LatLng(event.geoPosition.latitude, event.geoPosition.longitude))
                    .title(event.name)
                    .icon(EventMarkerFactory.createMarker(event, selected,
                            userLocation ?: lastLocation))

            val marker = map.addMarker(options)

            if (selected) {
                this.selectedMarker = marker
            }
            markersByEventId[event.id] = Pair(event, marker)
        }
    }

    /**
     * An empty category filter passes every event. Otherwise an event's category must equal the
     * name of one selected category. The result is a new map, so callers may iterate it while
     * markersByEventId changes.
     */
    private fun getFilteredMarkers(): Map<String, Pair<Event, Marker>> {
        val map = mutableMapOf<String, Pair<Event, Marker>>()
        markersByEventId.forEach { entry ->
            val filteredCatIds = eventFilter.categories
            val isCategoryMatching =
                    filteredCatIds.isEmpty() || filteredCatIds.map { it.name }.contains(entry.value.first.category)
            if (isCategoryMatching) {
                map[entry.key] = entry.value
            }
        }
        return map
    }

    fun lastCameraPositionValue() = lastCameraPosition
    private var lastCameraPosition: CameraPosition? = null

    /**
     * The camera-idle listener is attached after a 200 ms delay. Each idle records the position
     * and, once the camera has moved, restarts paging from page 1 under a new generation.
     */
    fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnMarkerClickListener(this)

        Handler(Looper.getMainLooper()).postDelayed({
            googleMap.setOnCameraIdleListener {
                lastCameraPosition = googleMap.cameraPosition
                if (cameraMoved) {
                    loadGeneration++
                    pageNumber = 1
                    loadEvents(googleMap, EventMarkerFactory.calculateRadius(googleMap))
                }
            }
        }, 200)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        map.isMyLocationEnabled = true
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(app)
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            this.lastLocation = location

            val geoPosition = GeoPositionHolder.geoPosition
            if (geoPosition.value != null) {
                moveCameraTo(geoPosition.value!!)
            } else {
                location?.let {
                    val cameraPosition = CameraPosition.Builder()
                            .target(LatLng(location.latitude, location.longitude))
                            .zoom(13.5f)
                            .bearing(0f)
                            .tilt(0f)
                            .build()
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    redrawMarkers()
                    cameraMoved = true
                }
            }
        }
    }

    /**
     * Needs both an initialized map and a logged-in state (isLoading true). Paging continues from
     * the current pageNumber.
     */
    fun reloadEventsIfReady() {
        if (this::map.isInitialized && isLoading.value == true) {
            loadEvents(map, EventMarkerFactory.calculateRadius(map))
        }
    }

    /**
     * Runs only after at least one camera idle has been recorded. A pending shared position wins
     * over the saved camera and is cleared to null so it is applied once. The selection survives
     * because each marker is compared with selectedMarker before it is re-added.
     */
    fun restoreCameraPosition() {
        lastCameraPosition?.let {
            map.clear()
            val geoPosition = GeoPositionHolder.geoPosition
            if (geoPosition.value == null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(it))
            } else {
                moveCameraTo(geoPosition.value!!)
                geoPosition.setValue(null)
            }
            getFilteredMarkers()
                    .forEach {
                        addMarker(map, it.value.first, it.value.second == selectedMarker)
                    }
            updateEventList()
        }
    }

    /**
     * Stores an explicit location that overrides lastLocation for marker icons. It centers the
     * camera there at zoom 13.5 and redraws so icons reflect it.
     */
    fun updateUserLocation(location: Location) {
        userLocation = location

        val def = CameraPosition.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .zoom(13.5f)
                .bearing(0f)
                .tilt(0f)
                .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(def))
        redrawMarkers()
        cameraMoved = true
    }

    /**
     * Same zoom as the location paths. It sets cameraMoved so the following idle loads events
     * around the new target.
     */
    private fun moveCameraTo(geoPosition: GeoPosition) {
        val def = CameraPosition.Builder()
                .target(LatLng(geoPosition.latitude, geoPosition.longitude))
                .zoom(13.5f)
                .bearing(0f)
                .tilt(0f)
                .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(def))
        redrawMarkers()
        cameraMoved = true
    }

    /**
     * Kotlin's compareValues orders null before non-null, so events without a start date come
     * first.
     */
    private class EventStartDateComparator : Comparator<EventItemViewModel> {
        override fun compare(e1: EventItemViewModel, e2: EventItemViewModel): Int {
            return compareValues(e1.event().startDate?.parseOffsetDateTime(),
                    e2.event().startDate?.parseOffsetDateTime())
        }
    }

}
