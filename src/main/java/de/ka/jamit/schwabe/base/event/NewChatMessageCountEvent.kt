/*
 * Event carrying a count of new chat messages. Equal counts make equal events, and the hash is the
 * count itself, so a count of 3 hashes to 3.
 */
package de.ka.jamit.schwabe.base.event

class NewChatMessageCountEvent(
        val newMessagesCount: Int
) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewChatMessageCountEvent) return false

        if (newMessagesCount != other.newMessagesCount) return false

        return true
    }

    override fun hashCode(): Int {
        return newMessagesCount
    }

    override fun toString(): String {
        return "NewChatMessageCountEvent(newMessagesCount=$newMessagesCount)"
    }
}
