/*
 * Holds one drawer row: its icon resource, label and click action.
 */
package de.ka.jamit.schwabe.ui.drawer

import de.seracom.psa.R

class DrawerItem(
    val iconRes: Int = R.drawable.ic_add_event,
    val title: String = "Title",
    val onClick: () -> Unit = { }
)
