/*
 * Holds a chat message as received, turns it into a database entity with its style ranges stored
 * as Gson JSON, and builds display text by laying link, bold and italic spans over the given
 * ranges.
 */
package de.ka.jamit.schwabe.repo.api.models

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class ChatMessage(
    val id: String,
    val text: String,
    val isRead: Boolean,
    val hasMediumAttached: Boolean,
    val senderType: SenderType?,
    val sender: ServiceManager?,
    val medium: Media?,
    val createdAt: String,
    val styleRanges: List<StyleRange>?
) {
    /**
     * hasMediumAttached comes from medium being non-null, not from the field of the same name; a
     * missing medium gives an empty mediaTitle, and fromUser is true only for SenderType.USER, so
     * a null senderType yields false.
     */
    fun convertToDbModel(gson: Gson): ChatMessageEntity {
        // the entity's first (database) id keeps its default value
        return ChatMessageEntity(
            chatMessageId = this.id,
            text = this.text,
            hasMediumAttached = this.medium != null,
            mediaTitle = this.medium?.title ?: "",
            fromUser = this.senderType == SenderType.USER,
            createdAt = this.createdAt,
            styleRangesJson = styleRanges?.let {
                // A null list leaves styleRangesJson null, while an empty list is still written,
                // as "[]".
                gson.toJson(styleRanges)
            }
        )
    }

    fun getTextFormatted(): CharSequence {
        // Without ranges the plain String is returned, so callers cannot count on getting a
        // Spannable.
        if (styleRanges.isNullOrEmpty()) return text

        // StyleRanges available -> parse them
        return SpannableString(text).apply {
            // Each span covers start up to start + length exclusive, so start 4 and length 3 marks
            // characters 4 to 6; both ends must lie within text, and styles other than link, bold
            // and italic are skipped.
            styleRanges.forEach { styleRange ->
                when (styleRange.style) {
                    "link" -> {
                        this.setSpan(
                            URLSpan(styleRange.url),
                            styleRange.start,
                            styleRange.start + styleRange.length,
                            0
                        )
                    }
                    "bold" -> {
                        this.setSpan(
                            StyleSpan(Typeface.BOLD),
                            styleRange.start,
                            styleRange.start + styleRange.length,
                            0
                        )
                    }
                    "italic" -> {
                        this.setSpan(
                            StyleSpan(Typeface.ITALIC),
                            styleRange.start,
                            styleRange.start + styleRange.length,
                            0
                        )
                    }
                }
            }
        }
    }
}
