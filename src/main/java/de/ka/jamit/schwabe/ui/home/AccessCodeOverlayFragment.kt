/*
 * Bottom sheet that puts an access code on the clipboard: its view model posts a CopyAccessCode
 * event, onEventValue routes it to copyToClipboard, and that method copies the code, shows a
 * success snack through MainActivity and collapses the sheet.
 */
package de.ka.jamit.schwabe.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import de.seracom.psa.R
import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.base.event.ShowSnackEvent
import de.ka.jamit.schwabe.binding.HomeItemBaseBinding
import de.ka.jamit.schwabe.ui.main.MainActivity
import de.ka.jamit.schwabe.utils.Snacker

class AccessCodeOverlayFragment: BottomSheetFragment<HomeItemBaseBinding>(AccessCodeViewModel::class) {
    override val layoutId = R.layout.fragment_access_code_overlay

    private fun copyToClipboard(accessCode: String) {
        // With the safe cast, a missing clipboard manager skips the whole block, so nothing is
        // copied, no snack shows and the sheet stays open.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.let {
            val clip = ClipData.newPlainText("", accessCode)
            it.setPrimaryClip(clip)
            val message = requireContext().getString(R.string.message_copied)
            (requireActivity() as? MainActivity)?.showSnack(ShowSnackEvent(message, Snacker.Style.SUCCESS, 1500))
            collapseAndDismiss()
        }
    }

    override fun onEventValue(event: Any?) {
        super.onEventValue(event)

        when (event) {
            is AccessCodeViewModel.CopyAccessCode -> copyToClipboard(event.code)
        }
    }
}
