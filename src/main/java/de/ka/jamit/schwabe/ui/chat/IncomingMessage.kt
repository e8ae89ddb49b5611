/*
 * Chat row for a message from someone else, using the incoming bubble layout and exposing the
 * sender's profile image URL.
 */
package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.base.event.SingleLiveEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.seracom.psa.R

class IncomingMessage(chatMessage: ChatMessage, uiEvents: SingleLiveEvent<UiEvent>?) : ChatMessageItem(chatMessage, uiEvents = uiEvents) {
    override val layoutId: Int get() = R.layout.layout_chat_bubble_in
    /**
     * Null when the message has no sender, so the bubble gets no avatar URL.
     */
    val avatarUrl = chatMessage.sender?.profileImageUrl
}
