/*
 * Wraps one filter value as a bindable row whose title comes from the value's name and whose
 * selected flag the filter screen reads and writes; each change to that flag is logged at error
 * level.
 */
package de.ka.jamit.schwabe.ui.mediafilter

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import de.ka.jamit.schwabe.base.BaseViewModel
import de.ka.jamit.schwabe.repo.api.models.MediaFilterValueItem
import de.seracom.psa.R

class MediaFilterItem(val item: MediaFilterValueItem) :
    BaseViewModel() {

    private val layoutRes = R.layout.item_media_filter

    override val layoutId: Int get() = layoutRes

    val title: String = item.name

    val selected = ObservableBoolean(false)

    init {
        selected.set(false)

        selected.addOnPropertyChangedCallback(ChangeCallback(this.selected))
    }

    /**
     * It holds the same flag it listens to, so each log line shows the value after the change.
     */
    class ChangeCallback(private val selectedField: ObservableBoolean) :
        Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            timber.log.Timber.e("Change:" + selectedField.get())
        }
    }
}
