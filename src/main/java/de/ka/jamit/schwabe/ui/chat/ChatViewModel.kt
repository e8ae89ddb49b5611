/*
 * Backs the chat screen and turns server chat messages into the ordered `ChatItem` list that the
 * view binds to. A user-status stream picks the mode: a logged-out user gets a fixed onboarding
 * list with a login menu, and a logged-in user gets page 1 reloaded from the server, with a
 * load-more listener then added for further pages. Fetched messages are stored through
 * `ChatRepository`, and `submitMessages` converts them, adding date markers and one unread
 * divider. `nextPage`, `totalCount` and `canLoadMore` are shared by the reload and paging paths. A
 * pager value above zero pulls unread messages to the top, and `sendMessage` posts the input text
 * with the selected media.
 */
package de.ka.jamit.schwabe.ui.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import de.seracom.psa.R
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.base.event.IntentEvent
import de.ka.jamit.schwabe.repo.api.models.ChatMessage
import de.ka.jamit.schwabe.repo.api.models.Media
import de.ka.jamit.schwabe.repo.api.models.SenderType
import de.ka.jamit.schwabe.repo.network.subscribeCompletable
import de.ka.jamit.schwabe.repo.network.subscribeObservable
import de.ka.jamit.schwabe.repo.network.subscribeSingle
import de.ka.jamit.schwabe.repo.repositories.ChatRepository
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.repo.subrepositories.UserStatus
import de.ka.jamit.schwabe.ui.home.login.LoginOverlayFragment
import de.ka.jamit.schwabe.utils.AppSchedulers
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.IntegerSubjectHolder
import de.ka.jamit.schwabe.utils.ObservableList
import de.ka.jamit.schwabe.utils.applySchedulers
import de.ka.jamit.schwabe.utils.isNotNullOrBlank
import de.ka.jamit.schwabe.utils.parseZonedDateTime
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.threeten.bp.LocalDate
import timber.log.Timber

class ChatViewModel(app: Application) : BaseAndroidViewModel(app), KoinComponent {
    /**
     * Posted once a first page or a batch of unread messages is in the list.
     */
    object ReadyEvent
    /**
     * Posted twice by the delayed path of `submitMessages`: once before the 250 ms wait and once
     * after the whole list has been replaced.
     */
    object LoadingEvent

    /**
     * Lazily injected by Koin; `telephonyChecker` is used only for its `isTelephonyEnabled` flag.
     */
    private val chatRepository: ChatRepository by inject()
    val chatPager: IntegerSubjectHolder by inject()
    private val telephonyChecker: SettingsRepository by inject()

    /**
     * New messages are inserted at index 0 and fetched pages are appended at the end, so the list
     * runs newest first, as does the descending sort in `showOfflineMessage`.
     */
    private var chatItems = ObservableList<ChatItem>()
    /**
     * Starts true; it is set false once the logged-out chat is set up and set true again when
     * loading after login.
     */
    private val loading2 = DistinctLiveData(true)
    /**
     * Passed as the progress holder to the reload and paging requests.
     */
    private val progressIndicator = ObservableInt(0)
    private val inputText = DistinctLiveData("")

    /**
     * Its id is sent as the attachment of the next message; it is cleared once a send is issued
     * and restored from the "media" bundle key.
     */
    private val selectedMedia = ObservableField<Media>()
    private var canLoadMore = true
    private var firstLoad = true
    private val sendInProgress = DistinctLiveData(false)
    /**
     * Two colors in a fixed order, handed to the view through `getColors`.
     */
    private val colors = intArrayOf(
            colorProvider.getColor(R.color.schwabeGreen75),
            colorProvider.getColor(R.color.schwabeGreen50)
    )

    /**
     * The page number the next paging request fetches. `reloadMessages` resets it to 1 and
     * post-increments it, so it reads 2 after the first fetch.
     */
    private var nextPage = 1
    /**
     * Taken from the X-Total-Count header; a missing header gives 0, which stops paging because no
     * count is below 0.
     */
    private var totalCount: Int = 0

    private val loadingMore = DistinctLiveData(false)
    /**
     * Passed as the progress holder of the send request; `sendMessage` only starts a send while it
     * reads 0.
     */
    private val sendProgress = ObservableInt(0)
    /**
     * Set from outside; when true, `loadUnreadMessages` scrolls the pager to 0 and marks the
     * loaded messages as read.
     */
    private var unreadMarked = false
    /**
     * Shared by `submitMessages` and `loadUnreadMessages` so that only one `UnreadMarker` is ever
     * inserted between them.
     */
    private var unreadDividerShown = false
    /**
     * A plain title without a menu; `setupChat` replaces it with a login menu and `loadAfterLogin`
     * sets it back.
     */
    override var toolbarConfig: ToolbarConfig? = ToolbarConfig(
            isVisible = true,
            title = app.getString(R.string.chat_title),
            toolbarAction = ToolbarAction.NONE
    )

    init {
        // here we setup anything that is always the same for this view
        disposables += repository.observeState()
            .subscribeObservable(onNext = ::onNewUserStatusObserved)
        // Only values above 0 trigger a fetch. The `emit(0)` inside `loadUnreadMessages` therefore
        // does not trigger itself again.
        chatPager.subject
            .applySchedulers(AppSchedulers())
            .subscribeBy(onError = Timber::e) {
                if (it > 0)
                    loadUnreadMessages()

            }
            .addTo(disposables)
    }

    override fun showOfflineMessage() {
        super.showOfflineMessage()
        // Falls back to messages stored by earlier fetches.
        val messages: ArrayList<ChatMessage> = chatRepository.getStoredChatMessages()
        if (messages.size > 1)
            // Sorts newest first. `compareValues` treats null as smallest, so messages whose date
            // fails to parse end up last.
            messages.sortWith { c1, c2 -> compareValues(c2.createdAt.parseZonedDateTime(), c1.createdAt.parseZonedDateTime()) }
        if (messages.isNotEmpty())
            // The delayed path replaces the whole list instead of appending to it.
            submitMessages(messages, true)
    }

    fun setUnreadMarked(unreadMarked: Boolean) {
        this.unreadMarked = unreadMarked
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * Flags to determine if new messages can be loaded
     */
    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    fun setTotalCount(total: Int) {
        this.totalCount = total
    }

    fun clearSelectedMedia() {
        this.selectedMedia.set(null)
    }

    fun getLoading2(): DistinctLiveData<Boolean> {
        return loading2
    }

    fun getProgressIndicator(): ObservableInt {
        return progressIndicator
    }

    fun getChatItems(): ObservableList<ChatItem> {
        return chatItems
    }

    fun getInputText(): DistinctLiveData<String> {
        return inputText
    }

    fun getSelectedMedia(): ObservableField<Media> {
        return selectedMedia
    }

    fun getColors(): IntArray {
        return colors
    }

    fun canLoadMore(): Boolean {
        return canLoadMore
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    fun getSendInProgress(): DistinctLiveData<Boolean> {
        return sendInProgress
    }

    fun getLoadingMore(): DistinctLiveData<Boolean> {
        return loadingMore
    }

    fun isUnreadMarked(): Boolean {
        return unreadMarked
    }

    private fun loadFurtherChatMessages() {
        // Paging stops once the loaded messages reach totalCount; markers are not counted.
        if (chatItems.items.count { it is ChatMessageItem } < totalCount) {
            // Blocks further load-more triggers while the request runs. It is set back to true
            // when the request finishes, and a failed request also gives its page number back.
            this.canLoadMore = false
            // For example, with totalCount 45 and 20 messages shown, page 2 is requested and
            // nextPage becomes 3.
            chatRepository
                .fetchChatMessages(nextPage++)
                .subscribeSingle(onError = { nextPage--; setCanLoadMore(true); handleNetworkError(it) },
                        onSuccess = {
                            if (it.code() == 200) {
                                // A null body returns the page number and re-enables paging
                                // without adding anything.
                                it.body()?.let { response ->
                                    val loadedChatMessages = ArrayList<ChatMessage>()
                                    for (message in response) {
                                        // Messages with blank text are dropped before they are
                                        // stored or shown.
                                        if (!message.text.isBlank())
                                            loadedChatMessages.add(message)
                                    }
                                    this.chatRepository.storeChatMessages(ArrayList(loadedChatMessages))
                                    submitMessages(loadedChatMessages)
                                    // `loadingMore` stays true for 500 ms after each page is
                                    // appended.
                                    loadingMore.setValue(true)
                                    Handler(Looper.getMainLooper()).postDelayed(
                                            {
                                                loadingMore.setValue(false)
                                            },
                                            500L
                                    )
                                    setCanLoadMore(true)
                                } ?: run { nextPage--; setCanLoadMore(true) }
                            } else {
                                // Returns the page number so the same page is fetched again next
                                // time.
                                nextPage--
                                setCanLoadMore(true)
                                handleHttpError(it.code())
                            }
                        },
                        progress = progressIndicator)
        }
    }

    /**
     * Loads chat messages from server to local storage
     */
    private fun reloadMessages() {
        // Starts from an empty list, so the onboarding items or an earlier page do not stay in
        // front of the new page.
        chatItems.clear()
        nextPage = 1
        chatRepository
                .fetchChatMessages(nextPage++)
                .subscribeSingle(onError = ::handleNetworkError,
                        onSuccess = {
                            if (it.code() == 200) {
                                it.body()?.let { response ->
                                    val loadedChatMessages = ArrayList<ChatMessage>()
                                    for (message in response) {
                                        if (!message.text.isBlank())
                                            loadedChatMessages.add(message)
                                    }
                                    this.chatRepository.storeChatMessages(ArrayList(loadedChatMessages))
                                    // The header holds the total number of messages on the server,
                                    // which bounds paging in `loadFurtherChatMessages`.
                                    val total = it.headers().get("X-Total-Count")?.toInt()
                                    setTotalCount(total ?: 0)
                                    submitMessages(loadedChatMessages)
                                    setFirstLoad(false)
                                    postEvent(ChatViewModel.ReadyEvent)
                                    Handler(Looper.getMainLooper())
                                            .postDelayed(
                                                    {
                                                        // Paging is switched on 500 ms after `ReadyEvent`,
                                                        // not straight away.
                                                        chatItems.setLoadMoreListener(::loadFurtherChatMessages)
                                                    },
                                                    500L
                                            )
                                }
                            } else {
                                handleHttpError(it.code())
                            }
                        },
                        onLoading = { sendInProgress.setValue(it) },
                        progress = progressIndicator)
    }

    /**
     * Fetches page 1 again but keeps only unread, non-blank messages that the user did not send.
     */
    private fun loadUnreadMessages() {
        chatRepository
            .fetchChatMessages(1)
            .subscribeSingle(
                onError = ::handleNetworkError,
                onSuccess = {
                    if (it.code() == 200) {
                        it.body()?.let { response ->
                            val loadedChatMessages = ArrayList<ChatMessage>()
                            for (message in response) {
                                if (!message.text.isBlank() && !message.isRead && message.senderType != SenderType.USER) {
                                    loadedChatMessages.add(message)
                                }
                            }

                            this.chatRepository.storeChatMessages(ArrayList(loadedChatMessages))
                            val total = it.headers().get("X-Total-Count")?.toInt()
                            setTotalCount(total ?: 0)

                            // Inserting the marker at 0 first and the messages at 0 afterwards
                            // puts the messages above it. For example, [A, B] becomes [U, A, B]
                            // and then [X, Y, U, A, B].
                            if (!unreadDividerShown) {
                                unreadDividerShown = true
                                chatItems.add(UnreadMarker(), 0)
                            }
                            chatItems.addAll(
                                loadedChatMessages
                                    .map { IncomingMessage(it, eventQueue) }, 0)

                            if (isUnreadMarked()) {
                                // Moves the pager back to 0; the init subscriber ignores this
                                // value.
                                chatPager.emit(0)
                                for (message in loadedChatMessages) {
                                    // Marks each message read on the server; errors are swallowed.
                                    chatRepository.markChatMessageAsRead(message.id)
                                        .subscribeCompletable(onError = {})
                                }
                            }

                            postEvent(ChatViewModel.ReadyEvent)
                        }
                    } else {
                        handleHttpError(it.code())
                    }
                })
    }

    private fun sendEmail() {
        // ACTION_SENDTO with a mailto URI addresses the mail to the address in a string resource.
        val email = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            data = Uri.fromParts(
                "mailto",
                strings.getString(R.string.onboarding_message_welcome_email), null
            )
        }
        // The view receives the intent as an `IntentEvent` and starts it.
        postEvent(IntentEvent(email))
    }

    /**
     * Dialer
     */
    private fun dialNumber() {
        // ACTION_DIAL only opens the dialer with the number filled in; the login sheet is shown
        // next to it. Without telephony the user gets a warning instead.
        if (telephonyChecker.isTelephonyEnabled) {
            val call = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", strings.getString(R.string.onbaording_phone_number), null)
            }
            postEvent(IntentEvent(call))
            showBottomSheet(LoginOverlayFragment::class.java)
        } else {
            showWarningMessage(strings.getString(R.string.telephony_is_not_supported))
        }
    }

    /**
     * Setup chat data
     */
    private fun setupChat() {
        // init toolbar for login state
        val toolbarTitle = getApplication<Application>().getString(R.string.chat_title)
        // Maps the login menu item to `onLoginClicked`.
        val loginCallback: HashMap<Int, () -> Unit> = hashMapOf(R.id.menu_icon_login to ::onLoginClicked)
        toolbarConfig = (
            ToolbarConfig(
                isVisible = true,
                title = toolbarTitle,
                toolbarAction = ToolbarAction.NONE,
                menuRes = R.menu.chat_toolbar_menu,
                menuCallbackMap = loginCallback
            )
        )
        postToolbarConfig()

        // The logged-out list holds only the onboarding message, with dial and email callbacks,
        // followed by a date marker for today.
        chatItems.clear()
        chatItems.add(OnboardingMessage(
            this::dialNumber,
            this::sendEmail
        ))

        chatItems.add(ChatDateMarker(LocalDate.now(), this))
    }

    fun onLoginClicked() {
        showBottomSheet(LoginOverlayFragment::class.java)

    }

    /**
     * Convert entity ChatMessage into ChatItem
     *
     * @param messages messages
     */
    private fun submitMessages(messages: List<ChatMessage>, delayed: Boolean = false) {
        // An empty batch returns early, which also keeps `messages.first()` from throwing.
        if (messages.isEmpty()) return
        val list = arrayListOf<ChatItem>()
        // The date markers assume the messages are ordered newest first. A marker for the newer
        // date is added when an earlier date appears, so a forward jump adds no marker.
        var currentDate = messages.first().createdAt.parseZonedDateTime()?.toLocalDate()
        val containsUnread = messages.any { !it.isRead }
        messages.forEach { message ->
            // add marker when date has changed
            val date = message.createdAt.parseZonedDateTime()?.toLocalDate()
            // Traced for dates [10th, 10th, 9th, 7th]: at the 9th a marker for the 10th is added
            // and currentDate becomes the 9th; at the 7th a marker for the 9th is added. The last
            // date group gets no marker.
            if (date != null && date.isBefore(currentDate)) {
                list.add(ChatDateMarker(currentDate, this))
                currentDate = date
            }
            // add message
            if (message.senderType == SenderType.USER) {
                list.add(OutgoingMessage(message, eventQueue))
            } else if (message.isRead && !unreadDividerShown && containsUnread) {
                unreadDividerShown = true
                list.add(UnreadMarker())
                list.add(IncomingMessage(message, eventQueue))
            } else {
                list.add(IncomingMessage(message, eventQueue))
            }
            // Incoming unread messages are marked read on the server as soon as they are
            // converted, and errors are ignored.
            if (!message.isRead && message.senderType != SenderType.USER) {
                chatRepository.markChatMessageAsRead(message.id)
                    .subscribeCompletable(onError = {})
            }
        }
        // With `delayed` set, the full list replaces the current items after 250 ms; otherwise the
        // items are appended.
        if (delayed) {
            postEvent(LoadingEvent)
            Handler(Looper.getMainLooper()).postDelayed({
                submitChatItems(list)
            }, 250)
        } else {
            chatItems.addAll(list)
        }
    }

    private fun submitChatItems(list: ArrayList<ChatItem>) {
        chatItems.set(list)
        postEvent(LoadingEvent)
    }

    /**
     * Sends the entered text together with the selected media
     */
    fun sendMessage() {
        // Offline sends are refused with a warning before the input is checked.
        if(!isOnline()) {
            showWarningMessage(strings.getString(R.string.offline))
            return
        }

        // isNotNullOrBlank guards against blank input. sendProgress == 0 stops a second send while one
        // is still in flight.
        if (inputText.value.isNotNullOrBlank() && sendProgress.get() == 0) {
            // The text is trimmed before sending; the input is cleared only when the send
            // succeeds.
            val value = inputText.value!!.trim()
            val attachment = selectedMedia.get()
            chatRepository
                .sendChatMessage(value, attachment?.id)
                .subscribeSingle(
                    onError = ::handleNetworkError,
                    onSuccess = {
                        inputText.setValue("")
                        if (it.senderType == SenderType.USER) chatItems.add(
                            OutgoingMessage(
                                it, eventQueue
                            ), 0
                        ) else
                            chatItems.add(
                                IncomingMessage(
                                    it, eventQueue
                                ), 0
                            )
                    },
                    progress = sendProgress)
            // Cleared as soon as the request is subscribed, before its result arrives.
            selectedMedia.set(null)
        }
    }

    private fun onNewUserStatusObserved(userStatus: UserStatus) {
        // Loading after login waits 500 ms after the logged-in status arrives.
        if (userStatus is UserStatus.LoggedIn) {
            Handler(Looper.getMainLooper()).postDelayed(
                { loadAfterLogin() },
                500L
            )
        } else {
            // An empty listener turns paging off while the onboarding list is shown.
            chatItems.setLoadMoreListener {}
            setupChat()
            loading2.setValue(false)
        }
    }

    private fun loadAfterLogin() {
        loading2.setValue(true)
        val title = getApplication<Application>().getString(R.string.chat_title)
        // Drops the login menu that `setupChat` installed.
        this.toolbarConfig = ToolbarConfig(isVisible = true, title = title, toolbarAction = ToolbarAction.NONE)
        postToolbarConfig()
        reloadMessages()
    }

    fun refreshChat() {
        // Raised at the start so the refresh indicator shows. It is lowered here on the offline
        // and no-user exits; on the reload path the reload's `onLoading` drives it.
        sendInProgress.setValue(true)
        if (!isOnline()) {
            showWarningMessage(strings.getString(R.string.offline))
            sendInProgress.setValue(false)
            return
        }
        if(repository.getCachedUser() != null) {
            reloadMessages()
        } else {
            sendInProgress.setValue(false)
        }
    }

    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        // Only a media item found under "media" is restored; otherwise the current selection is
        // kept.
        bundle.getParcelable<Media>("media")?.let {
            selectedMedia.set(it)
        }
    }
}
