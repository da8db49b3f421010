/*
 * Storage contract for inbox messages: read all messages or those with a tag, update or delete
 * one, read the last sync time, or clear everything.
 */
package app.content.store;

import java.util.List;

import inbox.model.InboxMessage;

public interface ContentRepository {

    List<InboxMessage> getAllMessages();

    List<InboxMessage> getMessagesByTag(String tag);

    int updateMessage(InboxMessage message);

    int deleteMessage(InboxMessage message);

    long getLastSyncTime();

    void clearAll();
}
