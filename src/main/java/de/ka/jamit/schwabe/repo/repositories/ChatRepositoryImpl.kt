/*
 * Implements the chat repository by passing send, fetch and mark-as-read calls straight to the API
 * service and keeping a local copy of messages in an ObjectBox box. Messages are converted with
 * the injected Gson both when stored and when read back. The unread count is computed from the
 * first server page and pushed through the shared integer publisher rather than returned.
 */
package de.ka.jamit.schwabe.repo.repositories

import com.google.gson.Gson
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.ka.jamit.schwabe.repo.api.models.ChatMessageEntity
import de.ka.jamit.schwabe.repo.api.models.ChatMessageEntityInfo
import de.ka.jamit.schwabe.repo.api.models.ChatMessageRequest
import de.ka.jamit.schwabe.repo.api.models.SenderType
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.utils.IntegerSubjectHolder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.KoinComponent
import retrofit2.Response

class ChatRepositoryImpl(
    private val api: ApiService,
    private val newChatMessagesCountPublisher: IntegerSubjectHolder,
    private val db: BoxStoreProvider,
    private val gson: Gson
) : ChatRepository, KoinComponent {

    val chatMessagesCount: IntegerSubjectHolder
        get() = newChatMessagesCountPublisher

    /**
     * Opened once at construction; every local store and read below goes through this box.
     */
    private val chatBox: Box<ChatMessageEntity> = db.getStore().boxFor(ChatMessageEntity::class.java)

    override fun sendChatMessage(message: String, subject: String?) =
        api.postChatMessage(ChatMessageRequest(message, subject))

    override fun getStoredChatMessages(): ArrayList<ChatMessage> = ArrayList(
        chatBox
        .all
        .map { chatMessageEntity ->
             chatMessageEntity.toChatMessage(gson)
        })

    override fun publishUnreadCount(): Completable {
        return api.getChatMessages(1)
            .flatMapCompletable { chatMessages ->
                val unreadCount = chatMessages.count { !it.isRead && it.senderType != SenderType.USER && it.text.isNotBlank() }
                chatMessagesCount.emit(unreadCount)
                Completable.complete()
            }
    }

    override fun markChatMessageAsRead(messageId: String): Completable =
        api.markChatMessageAsRead(messageId)

    override fun storeChatMessages(messages: ArrayList<ChatMessage>) {
        messages.forEach { message ->
            val entityMessage = message.convertToDbModel(gson)
            // Looks up an existing row by chat message id, so reusing its box id below makes put
            // overwrite that row instead of inserting a duplicate.
            val storedMessage = chatBox.query().equal(ChatMessageEntityInfo.chatMessageIdProperty, message.id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
            if (storedMessage != null) {
                entityMessage.id = storedMessage.id
            }
            chatBox.put(entityMessage)
        }
    }

    override fun fetchChatMessages(page: Int): Single<Response<ArrayList<ChatMessage>>> =
        api.getChatMessagesPage(page)
}
