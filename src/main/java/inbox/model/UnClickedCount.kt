package inbox.model

import com.moengage.core.internal.model.InstanceMeta

/** How many of one SDK instance's messages are not clicked yet. */
class UnClickedCount(val instanceInfo: InstanceMeta, val count: Long)
