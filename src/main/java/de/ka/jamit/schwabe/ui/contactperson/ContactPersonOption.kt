/*
 * Row model for one action under a contact: leading icon, optional trailing icon, title and the
 * callback run on click.
 */
package de.ka.jamit.schwabe.ui.contactperson

import android.graphics.drawable.Drawable
import de.ka.jamit.schwabe.base.BaseViewModel
import de.seracom.psa.R

class ContactPersonOption(val icon: Drawable?, val secondaryIcon: Drawable?, val title: String, val onClick: () -> Unit) : BaseViewModel() {
    override val layoutId: Int get() = R.layout.contact_person_options_item
}
