/*
 * Shows the login bottom sheet backed by LoginViewModel. The scan button asks MainActivity to open
 * the QR scanner and then dismisses the sheet, and the hotline button forwards to the view model's
 * dial handler. IntentEvent values coming from the view model are started as activities.
 */
package de.ka.jamit.schwabe.ui.home.login

import android.os.Bundle
import android.view.View
import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.binding.LoginOverlayBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.seracom.psa.R

class LoginOverlayFragment : BottomSheetFragment<LoginOverlayBinding>(LoginViewModel::class) {

    override val layoutId: Int get() = layoutRes

    private var layoutRes = R.layout.fragment_login_overlay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a MainActivity, the safe cast skips opening the scanner, but the
        // sheet is still dismissed.
        view.findViewById<View>(R.id.login_scan_qr).setOnClickListener {
            (requireActivity() as? MainActivity)?.openQrScanner()
            collapseAndDismiss()
        }
        view.findViewById<View>(R.id.login_hotline).setOnClickListener { (viewModel as LoginViewModel).onDialClick() }
    }

    /**
     * Any event value other than IntentEvent is ignored.
     */
    override fun onEventValue(value: Any?) {
        if (value is IntentEvent)
            requireActivity().startActivity(value.intent)
    }

}
