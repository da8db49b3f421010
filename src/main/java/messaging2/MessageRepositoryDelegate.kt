package messaging2

import app.content.store.ContentRepository
import app.content.store.LocalContentRepository

/**
 * Every ContentRepository call is passed unchanged to the local repository, and its result is
 * returned as is.
 */
class MessageRepositoryDelegate(localRepository: LocalContentRepository) : ContentRepository {

    /**
     * Held as the interface type, so only ContentRepository members are reachable here.
     */
    private val repository: ContentRepository = localRepository

    override fun getMessages(): List<app.content.model.InboxMessage> {
        return repository.getMessages()
    }

    override fun getMessagesByTag(msgTag: String): List<app.content.model.InboxMessage> {
        return repository.getMessagesByTag(msgTag)
    }

    override fun insertMessage(message: app.content.model.InboxMessage): Int {
        return repository.insertMessage(message)
    }

    override fun deleteMessage(message: app.content.model.InboxMessage): Int {
        return repository.deleteMessage(message)
    }

    override fun getLastSyncTime(): Long {
        return repository.getLastSyncTime()
    }

    override fun clearMessages() {
        return repository.clearMessages()
    }
}
