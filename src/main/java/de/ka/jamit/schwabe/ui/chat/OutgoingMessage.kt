/*
 * Chat row for a message the user sent, using a media bubble layout when a medium is attached and
 * the plain one otherwise.
 */
package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.base.event.SingleLiveEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.seracom.psa.R

class OutgoingMessage(chatMessage: ChatMessage, events: SingleLiveEvent<UiEvent>) : ChatMessageItem(chatMessage, false, events) {
    /**
     * Chosen once at construction and cached, so layoutId keeps returning this value afterwards.
     */
    private val layoutRes = if(chatMessage.hasMediumAttached) R.layout.layout_chat_bubble_out_media else R.layout.layout_chat_bubble_out
    override val layoutId: Int get() = layoutRes
}
