/*
 * A bottom sheet that shows an event's details through EventDetailViewModel. Collapsing and
 * dismissing reports null to the callback. The view model's map event opens the map at the event
 * position, and its website event hands the URL to whichever app handles ACTION_VIEW.
 */
package de.ka.jamit.schwabe.ui.events.detail

import android.content.Intent
import android.net.Uri
import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.base.event.OpenMapEvent
import de.ka.jamit.schwabe.binding.FragmentEventDetailBottomsheetBinding
import de.seracom.psa.R

class EventDetailBottomSheetFragment : BottomSheetFragment<FragmentEventDetailBottomsheetBinding>(EventDetailViewModel::class) {

    override val layoutId = R.layout.fragment_event_detail_bottomsheet
    override val themeResId = R.style.BottomSheetPicker

    override fun collapseAndDismiss() {
        super.collapseAndDismiss()
        callback?.invoke(null)
    }

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        when(value) {
            is OpenMapEvent -> {
                openMap(value.geoPosition)
            }
            is EventDetailScreenViewModel.UrlPayload -> {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            }
        }
    }
}
