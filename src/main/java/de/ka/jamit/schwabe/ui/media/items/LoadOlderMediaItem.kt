/*
 * A list row view model for loading older media: performClick forwards to the supplied callback,
 * and idle tracks the shared request counter.
 */
package de.ka.jamit.schwabe.ui.media.items

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import de.ka.jamit.schwabe.base.BaseViewModel
import de.seracom.psa.R

class LoadOlderMediaItem(
    private val onClick: () -> Unit,
    val requestRunningIndicator: ObservableInt
) : BaseViewModel() {

    override val layoutId = R.layout.item_load_older_media

    val idle = ObservableBoolean(true)

    init {
        requestRunningIndicator.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // idle is true only when the counter reads zero; until the counter first changes,
                // it stays true.
                idle.set(requestRunningIndicator.get() == 0)
            }
        })
    }

    fun performClick() {
        onClick()
    }
}
