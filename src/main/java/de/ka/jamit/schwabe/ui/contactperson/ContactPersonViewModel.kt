/*
 * Screen state for the contact person list. loadContacts fetches the user on the IO scheduler.
 * Once the fetch ends, it rebuilds contactItems on the main thread from the repository's stored
 * service managers, creating one ContactPersonItem per entry with this view model as parent.
 */
package de.ka.jamit.schwabe.ui.contactperson

import android.app.Application
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.SpacingDecoration
import de.seracom.psa.R
import androidx.databinding.ObservableInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ContactPersonViewModel(app: Application): BaseAndroidViewModel(app) {
    val contactItems = ObservableList<ContactPersonItem>()
    /**
     * The default_24 dimension is converted to whole pixels for the spacing between list items.
     */
    val spacing = SpacingDecoration(dimensionProvider.getDimension(R.dimen.default_24).toInt())
    /**
     * Shared with every ContactPersonItem, which passes it as the progress indicator for callback
     * requests.
     */
    val progress = ObservableInt(0)

    override var toolbarConfig: ToolbarConfig? = ToolbarConfig(
        isVisible = true,
        title = strings.getString(R.string.contact_person),
        toolbarAction = ToolbarAction.CLOSE
    )

    private fun populateContacts() {
        // Clearing first keeps repeated loads, one per resume, from duplicating rows.
        contactItems.clear()
        repository.getServiceManagers().forEach { entry ->
            contactItems.add(ContactPersonItem(entry, this))
        }
    }

    fun loadContacts() {
        repository.fetchUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after success, error or disposal, so the list is rebuilt from
                // locally stored managers even when the fetch fails.
                populateContacts()
            }
            .subscribeSingle({
                // Only the error is logged here; on failure the user sees no message.
                Timber.e(it)
            }).let {
                disposables.add(it)
            }
    }
}
