/*
 * Handles each incoming chat message by routing on attributes.messageType into the view model's
 * shared state: the hand-raise user list, pinned messages, public doubts, handouts, plain chat
 * messages, and session events such as another login or logout of the same user. Every branch
 * changes collections and flags owned by ChatViewModel, and where the visible content changes it
 * sets listingSupplier's inner LiveData to the matching CourseValidityMapper listing. latencyText
 * serves as this session's random id: it is sent in USER_ALREADY_JOINED replies and compared with
 * incoming random_id values to tell this session's own echoes from other sessions. A pending
 * message-deleted toast is flushed after every message, whatever its type.
 */
package app.chat

import app.chat.handlers.CourseValidityMapper
import app.chat.ui.AnalyticsConstants
import app.chat.ui.PlaybackIndex
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import kotlinx.coroutines.flow.FlowCollector
import unnamed.MessageUtils
import app.chat.model.ChatUserState
import y9.ViewType

class ChatMessageCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<ChatMessageResponse> {

    override suspend fun emit(value: ChatMessageResponse) {
        // Computed first because the Joined check below and most branches depend on whether the
        // sender is this user.
        value.isCurrentActiveUser = value.sender.id == viewModel.userId

        // This is a substring test, so any message containing Untitled anywhere has its whole
        // content replaced, not just that word.
        if (value.content.contains("Untitled")) {
            value.content = AnalyticsConstants.EMPTY_STRING
        }
        // reply to another session of the same user that has just joined
        if (value.isCurrentActiveUser && value.content.contains("Joined") &&
            value.attributes?.random_id != viewModel.latencyText &&
            !value.attributes?.random_id.isNullOrEmpty() &&
            !viewModel.pendingRequests.contains(value.attributes?.random_id)
        ) {
            // The other session's random_id is recorded so repeated Joined messages from it get
            // only one reply; the !! holds because the condition above rejects a null or empty id.
            viewModel.pendingRequests.add(value.attributes?.random_id!!)
            // The reply carries this session's id in random_id and the joining session's id in
            // same_user_random_Id, which the USER_ALREADY_JOINED branch below checks on the
            // receiving side.
            val messageReq = ChatMessageRequest(
                id = viewModel.userId,
                content = "USER_ALREADY_JOINED",
                attributes = MessageAttributes(
                    messageType = "USER_ALREADY_JOINED",
                    random_id = viewModel.latencyText,
                    same_user_random_Id = value.attributes?.random_id,
                    liveLatency = viewModel.getStreamDelay()
                )
            )
            viewModel.repository.sendChatMessage(messageReq)
        }

        val messageAttributes = value.attributes

        val messageType = messageAttributes?.messageType
        val chatViewEvent = viewModel.messageLiveData
        when {
            // Only the session named in same_user_random_Id reacts, and setting isMicOn makes it
            // react once; it keeps the other session's id in streamTitle and signals
            // userJoinedEvent.
            messageType == "USER_ALREADY_JOINED" ->
                if (value.attributes?.same_user_random_Id == viewModel.latencyText && !viewModel.isMicOn) {
                    viewModel.streamTitle = value.attributes?.random_id
                    viewModel.userJoinedEvent.tryEmit(true)
                    viewModel.isMicOn = true
                }
            messageType == "USER_LOGOUT" -> {
                // A logout sent by this user from another session (a different random_id) raises
                // logoutEvent; this session's own logout echo is ignored.
                if (value.sender.id == viewModel.userId && value.attributes?.random_id != viewModel.latencyText) {
                    viewModel.logoutEvent.tryEmit(true)
                }
            }
            messageType == "DOUBT_MESSAGE" ||
                    messageType == "REPLY_PRIVATE_MESSAGE" -> {
                value.isCurrentActiveUser = value.sender.id == viewModel.userId
                // Published doubts get roleKey forced to 0, so the roleKey 1 test below then fails
                // for them.
                if (value.attributes?.publish.toBoolean())
                    value.sender.roleKey = "0"
                // A doubt is added once, checked by equality, when it is this user's unpublished
                // doubt, another user's published doubt, or from a roleKey 1 sender; for example,
                // another user's unpublished doubt with roleKey 0 is skipped.
                if (!viewModel.publicDoubts.contains(value) &&
                    (value.isCurrentActiveUser && value.attributes?.publish.toBoolean().not() ||
                            value.attributes?.publish.toBoolean() && value.isCurrentActiveUser.not() ||
                            value.sender.roleKey == "1")
                ) {
                    viewModel.publicDoubts.add(value)
                }
                // The listing switches to doubts even when the message was not added.
                viewModel.listingSupplier.value.value = CourseValidityMapper.DOUBTS_LISTING
            }
            messageType == "HAND_RAISE" && viewModel.handRaiseEnabled -> {
                // Built before the lookup, but added only if the sender is not already listed and
                // is not the selected participant.
                val chatModerator = ChatUserState(
                    id = value.sender.id,
                    name = value.sender.userName,
                    url = value.sender.avatarSrc,
                    isCameraOn = false,
                    isCurrentUser = value.isCurrentActiveUser,
                    isSelected = false
                )

                // The list is created on the first hand raise so the lookups below see a list and
                // not null.
                if (chatViewEvent.value == null) {
                    chatViewEvent.value = ArrayList()
                }
                if (chatViewEvent.value?.firstOrNull { value.sender.id == it.id } == null) {
                    if (value.sender.id != viewModel.selectedParticipant?.id)
                        chatViewEvent.value?.add(chatModerator)
                }

                // the current user raised their hand
                if (value.sender.id == viewModel.userId) {
                    viewModel.isHandRaised = true
                    viewModel.handRaiseAccepted.tryEmit(true)
                }
                // Reassigning the same list makes LiveData notify observers, since adding to or
                // removing from the list in place does not.
                chatViewEvent.value = chatViewEvent.value
            }

            messageType == "HAND_LOWER" -> {

                // The reason is emitted only for this user's own lowered hand and only when it is
                // non-empty.
                if (!value.attributes?.handLowerReason.isNullOrEmpty() && value.sender.id == viewModel.userId)
                    viewModel.handLowerReasonEvent.tryEmit(value.attributes?.handLowerReason)

                val matchingUser =
                    chatViewEvent.value?.firstOrNull { value.sender.id == it.id }
                // When no entry matches, remove(null) leaves the list unchanged.
                chatViewEvent.value?.remove(matchingUser)

                if (viewModel.selectedParticipant != null && value.sender.id == viewModel.selectedParticipant?.id) {
                    viewModel.selectedParticipant = null
                }

                // Lowering this user's own hand resets the camera and hand flags and cancels
                // latencyTimer.
                if (value.sender.id == viewModel.userId) {
                    viewModel.isCameraOn = false
                    viewModel.isHandRaised = false
                    viewModel.latencyTimer.cancel()
                    viewModel.isHandInActive.tryEmit(true)
                }
                chatViewEvent.value = chatViewEvent.value
            }

            messageType == "PIN_MESSAGE" ||
                    messageType == "UNPINNED_MESSAGE" -> {
                value.isCurrentActiveUser = value.sender.id == viewModel.userId

                // contains compares the whole message by equality, so a repeated identical pin or
                // unpin event is ignored here.
                if (!viewModel.pinnedMessages.contains(value)) {
                    if (value.attributes?.messageType == "UNPINNED_MESSAGE") {
                        // An unpin removes the pinned message with the same messageId from both
                        // the list and the id set, which must stay in step.
                        val data =
                            viewModel.pinnedMessages.firstOrNull { it.attributes?.messageId == value.attributes?.messageId }
                        if (data != null) {
                            viewModel.pinnedMessages.remove(data)
                            viewModel.pinnedMessageIds.remove(data.attributes?.messageId)
                        }
                    } else if (viewModel.pinnedMessageIds.contains(value.attributes?.messageId).not()) {
                        // At most three pins are kept: a fourth evicts the oldest at index 0
                        // together with its id, so pins A, B, C then D leave B, C, D.
                        if (viewModel.pinnedMessages.size == 3) {
                            val evicted = viewModel.pinnedMessages.removeAt(0)
                            viewModel.pinnedMessageIds.remove(evicted.attributes?.messageId)
                        }
                        // A pin with a null messageId still goes into the list but not into the id
                        // set, so the id check above does not stop duplicates of it.
                        value.attributes?.messageId?.let { viewModel.pinnedMessageIds.add(it) }
                        viewModel.pinnedMessages.add(value)

                    }
                }
                // The listing switches to pins even when the event changed nothing.
                viewModel.listingSupplier.value.value = CourseValidityMapper.PIN_LISTING
            }
            messageType == "HANG_OUT_MESSAGE" -> {
                // Handouts are deduplicated by message id; an empty title is numbered from the
                // current count, so with two stored the next becomes Handout 3.
                if (!viewModel.handoutIds.contains(value.id)) {
                    if (value.content.isEmpty()) {
                        value.content = "Handout ${viewModel.handoutMessages.size + 1}"
                    }
                    viewModel.handoutMessages.add(value)
                    viewModel.handoutIds.add(value.id)
                    viewModel.listingSupplier.value.value = CourseValidityMapper.HANDOUT_LISTING
                }
            }

            else -> {
                // Any other message whose content contains classExit signals exitFlow and is never
                // added to the chat list.
                if (value.content.contains("classExit")) {
                    viewModel.exitFlow.tryEmit(true)
                } else
                    if (!value.content.contains("classExit")) {
                        // Scans type codes 1 to 14 for a name equal to messageType; unmatched or
                        // excluded types never reach the chat list, and break ends the scan at the
                        // first accepted match.
                        for (i in 1..14) {
                            if (MessageUtils.getMessageTypeName(i) == messageType &&
                                messageType != "CLASS_STARTED" &&
                                messageType != "USER_ALREADY_JOINED" &&
                                messageType != "HAND_RAISE" &&
                                messageType != "HAND_LOWER" &&
                                messageType != "LIVE_LATENCY_MESSAGE" &&
                                messageType != "SUBSCRIBER_DETAILS" &&
                                messageType != "USER_LOGOUT"
                            ) {
                                if (i != 0) {
                                    // Any message mentioning Left is dropped; a Joined notice
                                    // passes only when it is this user's own with the chat list
                                    // empty or comes from a roleKey 1 sender; all other content
                                    // passes.
                                    if (((value.isCurrentActiveUser && viewModel.chatMessages.isEmpty() && value.content.contains(
                                            "Joined"
                                        ) || value.sender.roleKey == "1") &&
                                                !value.content.contains("Left")) || (!value.content.contains(
                                            "Joined"
                                        ) && !value.content.contains("Left"))
                                    ) {
                                        // In private mode only this user's messages and senders
                                        // whose roleKey is not 0 are shown; a PRIVATE_MESSAGE view
                                        // type is shown only when its student_userID is this user.
                                        if ((!viewModel.privateModeEnabled || value.isCurrentActiveUser || value.sender.roleKey != "0") &&
                                            (value.viewType != ViewType.PRIVATE_MESSAGE || value.attributes?.student_userID == viewModel.userId)
                                        ) {
                                            // The list cap comes from deviceLimits keyed by
                                            // PlaybackIndex.currentIndex, falling back to 200, 300
                                            // or 500; a cap of 0 disables trimming.
                                            val size = when (PlaybackIndex.currentIndex) {
                                                0 -> AnalyticsConstants.deviceLimits?.get("min") ?: 200
                                                1 -> AnalyticsConstants.deviceLimits?.get("medium")
                                                    ?: 300
                                                else -> AnalyticsConstants.deviceLimits?.get("max")
                                                    ?: 500
                                            }
                                            if (size != 0) {
                                                // One oldest message is removed per add and the
                                                // check runs before adding, so the list can reach
                                                // size + 1; with a cap of 200 and 201 stored, one is
                                                // removed and one added, staying at 201.
                                                if (viewModel.chatMessages.size > size) {
                                                    viewModel.chatMessages.removeAt(0)
                                                }
                                            }
                                            // add received messages to chat list and show in ui
                                            viewModel.chatMessages.add(value)
                                            viewModel.newMessageCount++
                                            viewModel.showNewMarkers = true
                                            viewModel.isLastMessagePrivate =
                                                (value.isCurrentActiveUser && value.attributes?.messageType != "PRIVATE_MESSAGE")
                                            viewModel.listingSupplier.value.value =
                                                CourseValidityMapper.CHAT_LISTING
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
            }
        }
        // Runs after every message, so a pending deletion toast shows on the next incoming
        // message, and clearing the flag makes it show once.
        if (viewModel.isMessageDeletedPending) {
            viewModel.toastEvent.tryEmit(StringIds.message_deleted)
            viewModel.isMessageDeletedPending = false
        }
    }
}
