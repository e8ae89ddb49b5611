/*
 * Profile screen that calls its view model's refresh in every onResume, so the refresh runs each
 * time the screen returns to the foreground.
 */
package de.ka.jamit.schwabe.ui.home

import de.seracom.psa.R
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.HomeFragmentBinding

class ProfileFragment : BaseFragment<HomeFragmentBinding, ProfileViewModel>(ProfileViewModel::class) {

    override val layoutId = R.layout.fragment_profile

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
