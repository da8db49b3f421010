package inbox.model

import com.moengage.core.internal.model.InstanceMeta

/** The messages of one SDK instance, newest first. */
class MessageList(val instanceInfo: InstanceMeta, val messages: List<InboxMessage>)
