/*
 * Reports the holder's currently bound issue; a null item or an unset callback makes the tap do
 * nothing.
 */
package app.chat.listeners

import android.view.View

class ReportItemClickListener(
    private val holder: ReportAdapter.ReportViewHolder,
    private val adapter: ReportAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.item?.let {
            adapter.onReportSelected?.invoke(it)
        }
    }
}
