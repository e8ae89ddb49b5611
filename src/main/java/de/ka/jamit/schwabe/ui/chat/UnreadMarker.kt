/*
 * Chat row that marks where unread messages begin; it carries only a layout.
 */
package de.ka.jamit.schwabe.ui.chat

import de.seracom.psa.R

class UnreadMarker : ChatItem() {
    override val layoutId: Int get() = R.layout.layout_chat_unread_marker
}
