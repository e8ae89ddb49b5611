/*
 * Hosts the contact time screen by binding the fragment_contact_time layout to a
 * ContactTimeViewModel that the base fragment creates.
 */
package de.ka.jamit.schwabe.ui.contacttime

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.ContactTimeBaseBinding
import de.seracom.psa.R

class ContactTimeFragment : BaseFragment<ContactTimeBaseBinding, ContactTimeViewModel>(ContactTimeViewModel::class) {
    override val layoutId: Int = R.layout.fragment_contact_time
}
