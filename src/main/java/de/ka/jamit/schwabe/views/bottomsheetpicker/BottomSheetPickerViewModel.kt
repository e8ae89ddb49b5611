/*
 * Builds one row per topic or event category read from the restored arguments, each row capturing
 * its item, so a tap hands that item to resultCallback and then closes the sheet.
 */
package de.ka.jamit.schwabe.views.bottomsheetpicker

import android.app.Application
import android.os.Bundle
import de.ka.jamit.schwabe.base.BaseViewModelWithCallbacks
import de.ka.jamit.schwabe.repo.api.models.EventCategory
import de.ka.jamit.schwabe.repo.api.models.Topic
import de.ka.jamit.schwabe.utils.ObservableList

class BottomSheetPickerViewModel(app: Application) : BaseViewModelWithCallbacks(app) {
    private val options = ObservableList<BottomSheetPickerItemViewModel>()

    fun getOptions() = options

    override fun onRestoreState(bundle: Bundle) {
        val topics = bundle.getParcelableArrayList<Topic>("topics")?.map { it.name to it }
        val categories = bundle.getParcelableArrayList<EventCategory>("event_categories")?.map { it.name to it }
        // Topics win when both keys are present; with neither, the list is emptied.
        options.replace((topics ?: categories ?: emptyList()).map { (title, item) ->
            BottomSheetPickerItemViewModel(title) { onPicked(item) }
        })
    }

    private fun onPicked(item: Any) {
        // The result is delivered before the back action closes the sheet.
        resultCallback?.invoke(item)
        invokeBackAction()
    }
}
