/*
 * Screen listing contact persons. It reloads the list on every resume, and it starts any intent
 * the view model posts as an IntentEvent.
 */
package de.ka.jamit.schwabe.ui.contactperson

import android.content.ActivityNotFoundException
import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.binding.ContactListBinding
import de.seracom.psa.R

class ContactPersonFragment : BaseFragment<ContactListBinding, ContactPersonViewModel>(ContactPersonViewModel::class) {
    override val layoutId: Int = R.layout.fragment_contact_person

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not just the first, so the list is refetched each
        // time.
        viewModel.loadContacts()
    }

    override fun onEventValue(data: Any?) {
        super.onEventValue(data)
        if (data is IntentEvent) {
            // Intents come from ContactPersonItem (email and dial). If no installed app can handle
            // one, the exception is swallowed and nothing opens.
            try {
                requireActivity().startActivity(data.intent)
            } catch (e: ActivityNotFoundException) {
                // No app installed that can handle this intent.
            }
        }
    }
}
