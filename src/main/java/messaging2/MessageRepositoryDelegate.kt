/*
 * Implements ContentRepository by forwarding each call unchanged to the LocalContentRepository
 * passed in and returning its result as-is. The wrapped object is exposed publicly as
 * miscRepository and also held privately as a ContentRepository.
 */
package messaging2

import app.content.store.ContentRepository
import app.content.store.LocalContentRepository
import inbox.model.InboxMessage

class MessageRepositoryDelegate(val miscRepository: LocalContentRepository) : ContentRepository {

    /**
     * Same object as miscRepository, typed as the interface so only ContentRepository members are
     * reachable through it.
     */
    private val repository: ContentRepository = miscRepository

    override fun getAllMessages(): List<InboxMessage> {
        return repository.getAllMessages()
    }

    override fun getMessagesByTag(msgTag: String): List<InboxMessage> {
        return repository.getMessagesByTag(msgTag)
    }

    override fun updateMessage(message: InboxMessage): Int {
        return repository.updateMessage(message)
    }

    override fun deleteMessage(message: InboxMessage): Int {
        return repository.deleteMessage(message)
    }

    override fun getLastSyncTime(): Long {
        return repository.getLastSyncTime()
    }

    /**
     * Returns the delegate's Unit result; no state is cleared in this class itself.
     */
    override fun clearAll() {
        return repository.clearAll()
    }
}
