/*
 * Holds four fields typed as Any or Collection that the two constructors fill with unrelated kinds
 * of values. visit does a depth-first walk that casts requestTime and calls get on it to find the
 * nodes each node points to, so it expects the value built by the no-arg constructor.
 */
package batch

import androidx.collection.c0_2
import app.pool.SimplePool
import com.google.android.gms.internal.ads.aj0

class BatchRequest {
    @JvmField
    val batchId: Any

    @JvmField
    val integrations: Collection<*>

    @JvmField
    val requestTime: Any

    @JvmField
    val devicePreferences: Any

    constructor(batchId: String, requestTime: String, devicePreferences: aj0, integrations: ArrayList<*>) {
        this.batchId = batchId
        this.requestTime = requestTime
        this.devicePreferences = devicePreferences
        this.integrations = integrations
    }

    constructor() {
        this.batchId = SimplePool(10)
        this.requestTime = c0_2<Any?, ArrayList<Any?>>()
        this.devicePreferences = ArrayList<Any?>()
        this.integrations = HashSet<Any?>()
    }

    /**
     * Depth-first visit: adds [died] to [died2] after every node it points to,
     * using [died3] to detect cycles.
     */
    fun visit(died: Any?, died2: ArrayList<Any?>, died3: HashSet<Any?>) {
        // Nodes already emitted return at once, so a node reachable along several paths is added
        // only once.
        if (died2.contains(died)) {
            return
        }
        // died3 holds the nodes on the current recursion path, so meeting one of them again means
        // a cycle.
        if (died3.contains(died)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        died3.add(died)
        @Suppress("UNCHECKED_CAST")
        val arrayList = (this.requestTime as c0_2<Any?, ArrayList<Any?>>).get(died)
        // A null lookup means the node points nowhere, so it is added directly.
        if (arrayList != null) {
            for (i in 0 until arrayList.size) {
                visit(arrayList[i], died2, died3)
            }
        }
        // Removed before returning so that a sibling branch reaching the same node is not taken
        // for a cycle.
        died3.remove(died)
        // Added after its targets: if A points to B and B to C, visiting A yields [C, B, A].
        died2.add(died)
    }
}
