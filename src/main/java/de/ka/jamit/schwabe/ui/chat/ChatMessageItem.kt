package de.ka.jamit.schwabe.ui.chat

import de.ka.jamit.schwabe.base.event.SingleLiveEvent
import de.ka.jamit.schwabe.base.event.UiEvent
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.ka.jamit.schwabe.utils.toTimeString
import de.ka.jamit.schwabe.utils.parseZonedDateTime

abstract class ChatMessageItem(val chatMessage: ChatMessage, sending: Boolean = false, uiEvents: SingleLiveEvent<UiEvent>? = null) :
        ChatItem() {
    /**
     * Null when parseZonedDateTime cannot read createdAt, because the safe call then skips
     * toTimeString.
     */
    val formattedTime = chatMessage.createdAt.parseZonedDateTime()?.toTimeString()

    /**
     * Identity is the message id alone, so an IncomingMessage and an OutgoingMessage wrapping the
     * same message compare equal. hashCode uses the same id to keep hash-based collections
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean =
            (other as? ChatMessageItem)?.chatMessage?.id == chatMessage.id

    override fun hashCode(): Int {
        return chatMessage.id.hashCode()
    }
}
