/*
 * Displays one information page in the fragment_information_screen layout. InformationViewModel
 * chooses the page and its title.
 */
package de.ka.jamit.schwabe.ui.drawer.informationscreens

import android.os.Bundle
import android.view.View
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.InformationScreenBinding
import de.seracom.psa.R

class InformationFragment  :
    BaseFragment<InformationScreenBinding, InformationViewModel>(InformationViewModel::class) {
    override val layoutId = R.layout.fragment_information_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
