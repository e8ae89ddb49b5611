/*
 * Declares the chat data operations: sending, paging and read-marking messages on the server,
 * publishing an unread count, and storing and reading a local copy of messages.
 */
package de.ka.jamit.schwabe.repo.repositories

import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

interface ChatRepository {
    fun sendChatMessage(message: String, subject: String?): Single<ChatMessage>
    fun getStoredChatMessages(): ArrayList<ChatMessage>
    fun publishUnreadCount(): Completable
    fun markChatMessageAsRead(messageId: String): Completable
    fun storeChatMessages(messages: ArrayList<ChatMessage>)
    fun fetchChatMessages(page: Int): Single<Response<ArrayList<ChatMessage>>>
}
