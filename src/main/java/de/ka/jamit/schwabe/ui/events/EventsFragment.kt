/*
 * Hosts a two-page pager with the map and the event list, picks the opening tab and forwards
 * view-model events to the map page. When the view is created, the map tab is chosen if
 * GeoPositionHolder already holds a position; otherwise the tab remembered by the view model is
 * used, and onPause stores the current tab back. The MapFragment.instance held in mapFragment is
 * the same object the adapter returns for page 0, so locator, address and filter events reach the
 * map the user sees.
 */
package de.ka.jamit.schwabe.ui.events

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import de.ka.jamit.schwabe.base.BaseContainerFragment
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.TabPagerBinding
import de.ka.jamit.schwabe.ui.events.list.EventListFragment
import de.ka.jamit.schwabe.ui.events.map.GeoPositionHolder
import de.ka.jamit.schwabe.ui.events.map.MapFragment
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R
import java.lang.ref.WeakReference

class EventsFragment :
    BaseFragment<TabPagerBinding, EventsViewModel>(EventsViewModel::class) {

    override val layoutId = R.layout.fragment_events
    /**
     * Shared with PagerAdapter page 0, so calls made here act on the displayed map page.
     */
    val mapFragment = MapFragment.instance

    override fun onPause() {
        super.onPause()
        viewModel.saveSelectedTab()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.attributes?.let {
            it.softInputMode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { ui ->
            if (GeoPositionHolder.geoPosition.value != null) {
                ui.tabLayout.getTabAt(0)?.select()
            } else {
                ui.tabLayout.getTabAt(viewModel.selectedTab)?.select()
            }
            ui.viewPager.adapter = PagerAdapter()
        }
        // Only when the host is a MainActivity is item 4 of its bottom navigation marked current;
        // other hosts skip this.
        val requireActivity = requireActivity()
        (requireActivity as? MainActivity)?.binding?.bottomNavigation?.setCurrentItem(
            4,
            false
        )
    }

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        when (value) {
            is EventsViewModel.LocatorAction -> mapFragment.triggerLocationEvent()
            is EventsViewModel.LocationSelectedEvent -> mapFragment.setSelectedAddress(value.location)
            is EventsViewModel.ClearAction -> mapFragment.clearFilter()
            is RedrawToolbarEvent -> updateMenu(viewModel.toolbarConfig)
        }
    }

    inner class PagerAdapter : FragmentPagerAdapter(
        childFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * Holds weak references per page position, so a cached page can still be collected; a
         * cleared reference sends getItem back to the shared instances.
         */
        private val fragments = SparseArray<WeakReference<BaseContainerFragment<*, *>>>()

        override fun getItem(position: Int): BaseContainerFragment<*, *> {
            val item = fragments[position]?.get()
            item?.let { fragment ->
                return fragment
            }

            val fragment = when (position) {
                0 -> mapFragment
                else -> EventListFragment.instance
            }

            fragments.put(position, WeakReference(fragment))

            return fragment
        }

        override fun getCount(): Int = 2
    }
}
