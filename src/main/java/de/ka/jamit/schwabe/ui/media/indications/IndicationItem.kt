/*
 * Wraps one filter value as a list row bound to the indication item layout and hands that value to
 * the supplied callback whenever the row is clicked.
 */
package de.ka.jamit.schwabe.ui.media.indications

import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.repo.api.models.MediaFilterValueItem
import de.seracom.psa.R

class IndicationItem(
    private val item: MediaFilterValueItem,
    private val onClickItem: (MediaFilterValueItem) -> Unit
) :
    BaseViewModel() {

    override val layoutId: Int = R.layout.item_indication

    fun onClick() {
        onClickItem(item)
    }

    fun getItem() = item

}
