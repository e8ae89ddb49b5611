package de.ka.jamit.schwabe.ui.events.items

import com.google.android.libraries.places.api.model.AutocompletePrediction
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.seracom.psa.R

/**
 * One place prediction; a click hands its place id to the owning screen.
 */
class AutocompleteListItem(
    private val prediction: AutocompletePrediction,
    private val onSelect: (String?) -> Unit,
    parent: BaseAndroidViewModel
) : BaseViewModel() {

    override val layoutId = R.layout.item_places

    /**
     * Null applies no style to the matched part of the prediction, so the row gets plain text.
     */
    fun getMainText() = prediction.getPrimaryText(null).toString()

    /**
     * The place id is passed on as the prediction holds it; the owning screen receives it as
     * nullable.
     */
    fun onClick() = onSelect(prediction.placeId)
}
