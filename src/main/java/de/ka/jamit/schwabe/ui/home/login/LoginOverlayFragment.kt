package de.ka.jamit.schwabe.ui.home.login

import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.binding.LoginOverlayBinding
import de.seracom.psa.R

class LoginOverlayFragment : BottomSheetFragment<LoginOverlayBinding>(LoginViewModel::class) {

    override val layoutId: Int get() = layoutRes

    private var layoutRes = R.layout.fragment_login_overlay

    override fun onEventValue(value: Any?) {
        // Any other event is ignored.
        if (value is IntentEvent)
            requireActivity().startActivity(value.intent)
    }

}
