/*
 * Hosts the indications list screen by binding the recycler layout to MediaIndicationsViewModel.
 * It notifies the model on every resume so filters and favoured marks are rechecked, and rebuilds
 * the toolbar menu from the model's current config whenever a redraw event arrives.
 */
package de.ka.jamit.schwabe.ui.media.indications

import android.os.Bundle
import android.view.View
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.RedrawToolbarEvent
import de.ka.jamit.schwabe.binding.RecyclerRefreshBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R

class MediaIndicationsFragment :
    BaseFragment<RecyclerRefreshBinding, MediaIndicationsViewModel>(MediaIndicationsViewModel::class) {

    override val layoutId = R.layout.fragment_media_indications

    override fun onResume() {
        super.onResume()

        activity?.window?.attributes?.softInputMode

        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.binding?.bottomNavigation?.setCurrentItem(1, false)
    }

    override fun onEventValue(event: Any?) {
        super.onEventValue(event)
        when (event) {
            is RedrawToolbarEvent -> {
                updateMenu(viewModel.toolbarConfig)
            }
        }
    }
}
