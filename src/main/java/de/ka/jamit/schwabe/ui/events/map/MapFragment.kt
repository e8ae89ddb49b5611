/*
 * Map tab that embeds a SupportMapFragment in map_container and passes the ready map to
 * EventsMapViewModel. On view creation it reuses a child map fragment left by an earlier instance,
 * or adds a new one, then waits for the map asynchronously. Once the map is ready, it either
 * restores the last camera position and reloads events, or moves to the default view and asks for
 * the device location. The fine location permission is requested first if needed.
 */
package de.ka.jamit.schwabe.ui.events.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import de.ka.jamit.schwabe.base.BaseContainerFragment
import de.ka.jamit.schwabe.binding.MapEventsBaseBinding
import de.seracom.psa.R

/**
 * Map tab of the events screen: hosts the Google map in map_container and hands it to the shared
 * EventsMapViewModel.
 */
class MapFragment : BaseContainerFragment<MapEventsBaseBinding, EventsMapViewModel>(EventsMapViewModel::class),
    OnMapReadyCallback {

    override val layoutId = R.layout.fragment_events_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reusing an existing child avoids stacking a second map after recreation; commitNow
        // attaches a new one before getMapAsync runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.map_container, it).commitNow()
            }
        mapFragment.getMapAsync(this)
    }

    /**
     * A camera position kept from an earlier map is restored; otherwise the map starts on the default
     * view and moves to the device location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Checked before the view model receives the map, so the choice rests on the state from
        // before this map.
        val restore = viewModel.lastCameraPositionValue() != null
        viewModel.onMapReady(googleMap)
        if (restore) {
            viewModel.restoreCameraPosition()
            viewModel.reloadEventsIfReady()
        } else {
            viewModel.moveToDefaultPosition()
            triggerLocationEvent()
        }
    }

    fun triggerLocationEvent() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) viewModel.requestLocation()
        else requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since only one permission was requested; a denial
        // leaves the map on the default view.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            viewModel.requestLocation()
    }

    fun setSelectedAddress(location: Location) = viewModel.updateUserLocation(location)

    fun clearFilter() = viewModel.resetUserLocation()

    companion object {
        // Request code that ties the permission result back to triggerLocationEvent.
        private const val LOCATION_REQUEST = 1

        val instance: MapFragment
            get() = MapFragment()
    }
}
