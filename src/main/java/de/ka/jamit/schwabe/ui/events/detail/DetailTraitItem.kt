/*
 * A row view model for one event detail trait: an icon, a value text and a title looked up once,
 * at construction, through the parent's strings.
 */
package de.ka.jamit.schwabe.ui.events.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.seracom.psa.R

class DetailTraitItem(
    @DrawableRes val iconRes: Int,
    val value: String,
    @StringRes private val titleRes: Int,
    parent: BaseAndroidViewModel
) : BaseViewModel() {
    override val layoutId: Int = R.layout.layout_events_detail_trait_item
    val title = parent.strings.getString(titleRes)
}
