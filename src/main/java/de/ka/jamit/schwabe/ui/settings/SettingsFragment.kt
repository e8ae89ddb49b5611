package de.ka.jamit.schwabe.ui.settings

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.SettingsBinding
import de.seracom.psa.R

/**
 * Settings screen; state and actions live in SettingsViewModel, which asks to be closed by posting its CloseEvent.
 */
class SettingsFragment : BaseFragment<SettingsBinding, SettingsViewModel>(SettingsViewModel::class) {
    override val layoutId = R.layout.fragment_settings

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        // activity is null once the fragment is detached, and the close request is then dropped.
        if (value is SettingsViewModel.CloseEvent) activity?.onBackPressed()
    }
}
