package de.ka.jamit.schwabe.views.bottomsheetpicker

import de.ka.jamit.schwabe.base.BottomSheetFragment
import de.ka.jamit.schwabe.binding.OptionPickerBinding
import de.seracom.psa.R

/**
 * Lists the "topics" or "event_categories" of its arguments; a tapped option goes to the callback.
 */
class BottomSheetPickerFragment : BottomSheetFragment<OptionPickerBinding>(BottomSheetPickerViewModel::class) {
    override val layoutId = R.layout.fragment_bottom_sheet_picker
    /**
     * Styles the sheet itself, separately from its layout.
     */
    override val themeResId = R.style.BottomSheetPicker
}
