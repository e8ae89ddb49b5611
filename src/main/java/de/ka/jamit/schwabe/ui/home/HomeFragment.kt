package de.ka.jamit.schwabe.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.seracom.psa.R
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.FragmentHomeBinding
import de.ka.jamit.schwabe.ui.main.MainActivity

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(HomeViewModel::class) {

    override val layoutId = R.layout.fragment_home

    override fun onResume() {
        super.onResume()

        // Reloading on every resume, not only on creation, refreshes the list whenever the user
        // returns to this screen.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is registered only if an adapter is already set by this point; otherwise
        // nothing scrolls back on updates.
        super.onViewCreated(view, savedInstanceState)

        // Scroll back to the top when the adapter reports inserted items
        binding?.topicsList
            ?.adapter
            ?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only insert notifications jump the list back to the first position;
                // changes and removals leave the scroll position as it is.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding?.topicsList?.smoothScrollToPosition(0)
                }
            })

        (requireActivity() as? MainActivity)
            ?.binding
            ?.bottomNavigation
            ?.setCurrentItem(0, false)
    }

    override fun onEventValue(event: Any?) {
        super.onEventValue(event)

        // The menu is rebuilt from the view model's current configuration each time a redraw event
        // arrives.
        when (event) {
            is RedrawToolbarEvent ->
                updateMenu(viewModel.toolbarConfig)
        }
    }
}
