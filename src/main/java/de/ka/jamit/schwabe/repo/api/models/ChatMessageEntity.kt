/*
 * Stores a chat message as an ObjectBox entity and turns it back into the API's ChatMessage. It
 * rebuilds the style ranges from their stored JSON and a placeholder medium.
 */
package de.ka.jamit.schwabe.repo.api.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ChatMessageEntity(
    @Id
    var id: Long = 0,
    val chatMessageId: String,
    val text: String,
    val hasMediumAttached: Boolean,
    val mediaTitle: String,
    val fromUser: Boolean,
    val createdAt: String,
    val styleRangesJson: String?
) {

    fun toChatMessage(gson: Gson): ChatMessage {
        // The placeholder medium carries only mediaTitle, with empty strings and false elsewhere,
        // and it is attached only when hasMediumAttached is set.
        val media = Media("", mediaTitle, "", "", "", "", "", "", "", "", false, false)
        // A null styleRangesJson gives null ranges; the anonymous TypeToken keeps the
        // List<StyleRange> element type for Gson.
        val styleRanges: List<StyleRange>? =
            styleRangesJson?.let { gson.fromJson(it, object : TypeToken<List<StyleRange>>() {}.type) }
        return ChatMessage(
            id = chatMessageId,
            text = text,
            isRead = true,
            hasMediumAttached = hasMediumAttached,
            senderType = if (fromUser) SenderType.USER else SenderType.CONTACT_PERSON,
            sender = null,
            medium = if (hasMediumAttached) media else null,
            createdAt = createdAt,
            styleRanges = styleRanges
        )
    }

}
