/*
 * RecyclerView adapter for inbox messages that keeps the message list itself but hands item ids,
 * view-holder creation and binding to a BaseInboxAdapter. Binding passes the message at the given
 * position, together with this adapter, back to the delegate.
 */
package inbox2

import adapterbase.BaseInboxAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.moengage.core.internal.model.SdkInstance
import inboxadapter.InboxAdapter
import inbox.model.InboxMessage

class InboxListAdapter(
    val context: Context,
    val sdkInstance: SdkInstance,
    inboxAdapter: InboxAdapter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inboxAdapter: BaseInboxAdapter = inboxAdapter

    val tag = "InboxUi_3.1.0_InboxListAdapter"

    /**
     * Starts empty, and getItemCount and binding both read it directly, so every position indexes
     * into this list.
     */
    var items: List<InboxMessage> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The delegate receives only the position, not the message at that position.
     */
    override fun getItemId(position: Int): Long {
        return inboxAdapter.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // the adapter is consulted, but every item shares one view type
        inboxAdapter.getItemViewType(items[position])
        return 1001
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the delegate created a holder of any other type.
        val inboxItemViewHolder = holder as InboxItemViewHolder
        inboxAdapter.onBindViewHolder(inboxItemViewHolder, position, items[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inboxAdapter.onCreateViewHolder(parent)
    }
}
