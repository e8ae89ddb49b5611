/*
 * Holds one option's title for its row layout and runs the click action its creator passed in.
 */
package de.ka.jamit.schwabe.views.bottomsheetpicker

import de.ka.jamit.schwabe.base.BaseViewModel
import de.seracom.psa.R

/**
 * One row of the bottom sheet picker.
 */
class BottomSheetPickerItemViewModel(private val title: String, private val onClick: () -> Unit) : BaseViewModel() {
    override val layoutId = R.layout.item_bottom_sheet_picker

    fun getTitle() = title

    fun onPickerClick() = onClick()
}
