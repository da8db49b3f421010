/*
 * Shows a list of live-class schedule entries, each row filled with topic, start date, faculty
 * name, start time and a status message styled by its liveClassState. Rows are appended only
 * through addNewItems, which skips entries whose scheduleId is already listed and sends one insert
 * notification per added row. getItemViewType returns 1 only for a "LOADING" item while
 * showLoading is true, onCreateViewHolder turns any non-zero type into an empty loading row, and
 * onBindViewHolder fills only schedule rows. A ReadMoreOption built once in init is shared by all
 * rows to collapse long messages.
 */
package app.liveclass.schedule

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import app.contentui.ReadMoreOption
import app.databinding2.ConfigurableBinding
import app.databinding2.ListItemLiveClassesScheduleBinding
import com.caldanix.android.R
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData
import androidx.core.content.ContextCompat
import clicks.ViewClickBinder

class ScheduleDetailsAdapter(context: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read directly by getItemCount and binding; it is public, so any change made
     * outside addNewItems needs a matching notify call.
     */
    val items = ArrayList<RenleRelMData>()
    val activity: Activity = context

    /**
     * Single formatter reused for every row, so its settings apply to all collapsed messages
     * alike.
     */
    private val readMoreFormatter: ReadMoreOption

    /**
     * While false, a "LOADING" item gets type 0 and is bound like an ordinary schedule row.
     */
    var showLoading = false

    var onClassSelected: ((RenleRelMData) -> Unit)? = null

    init {
        val color1 = Color.parseColor("#3b5999")
        val color2 = Color.parseColor("#3b5999")
        val color3 = Color.parseColor("#5F5F5F")

        val textColor = ContextCompat.getColor(context, R.color.black)
        val moreColor = ContextCompat.getColor(context, R.color.feed_read_more_color)
        val lessColor = ContextCompat.getColor(context, R.color.feed_read_more_color)

        // Messages collapse to one line with "Read More" and "Read Less" labels in
        // feed_read_more_color, while the link color is the black text color.
        readMoreFormatter = ReadMoreOption().apply {
            maxLines = 1
            mode = 1
            moreLabel = "Read More"
            lessLabel = "Read Less"
            this.moreColor = moreColor
            this.lessColor = lessColor
            this.underlined = false
            this.linkColor = textColor
        }

    }

    /**
     * Matching is only by scheduleId against rows already present: with stored ids {1, 2} and
     * incoming ids [2, 3, 3], the 2 is dropped and both 3s are added, because incoming items are
     * never compared with each other.
     */
    fun addNewItems(items: List<RenleRelMData>) {
        val filtered = arrayListOf<RenleRelMData>()
        items.filterTo(filtered) {
            for (i in this.items) {
                if (it.scheduleId == i.scheduleId) {
                    return@filterTo true
                }
            }
            false
        }

        val newList = ArrayList(items)
        newList.removeAll(filtered)

        // Each row is notified at its own tail index, so with 2 stored rows and 2 new ones the
        // inserts land at positions 2 and then 3.
        for (i in newList) {
            this.items.add(i)
            notifyItemInserted(this.items.size - 1)
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both conditions must hold for type 1; the "LOADING" check ignores case.
        return if (items.get(position).dataType.equals("LOADING", true) && showLoading) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind.
        if (holder is ScheduleViewHolder) {

            val item = items.get(position)

            with(holder.binding) {
                textStatus.text = item.topic
                // The view names don't match their content: textTeacher gets the formatted start
                // date plus a comma, and textDate gets "By " and the faculty name.
                textTeacher.text = AppUtils.formatDate(item.startDate) + ","
                textDate.text = "By " + item.facultyName
                textTime.text = AppUtils.formatTime(item.startTime)

                // The click is bound again on every bind, so a recycled row always hands its
                // current item to the listener.
                ViewClickBinder.bindClick(root, VideoClickListener(item, this@ScheduleDetailsAdapter))


                // Every branch sets a text color because holders are recycled; without it a row
                // would keep the color of whatever state it showed before. States 2, 3 and 5 show
                // the message as plain text, while state 4 and any unlisted state use the
                // read-more formatter.
                when (item.liveClassState) {
                    2 -> {
                        textClassTitle.text = item.liveClassMessage
                        textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.feed_read_more_color))
                    }

                    3 -> {
                        textClassTitle.text = item.liveClassMessage
                        textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    }

                    4 -> {
                        // A null message is collapsed as an empty string.
                        readMoreFormatter.updateText(textClassTitle, item.liveClassMessage ?: "")
                        textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    }

                    5 -> {
                        textClassTitle.text = item.liveClassMessage
                        textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    }

                    6 -> {
                        // With a video, the whole message becomes a colored, underlined span;
                        // without one it falls back to the collapsed read-more text.
                        if (item.video != null) {
                            val str = item.liveClassMessage ?: ""

                            val spannable = SpannableString(str)

                            val startIndex = 0
                            val endIndex = spannable.length
                            // The spans run from 0 to the full length, so an empty message yields
                            // zero-length spans and no visible styling.
                            spannable.setSpan(
                                ForegroundColorSpan(
                                    activity.resources.getColor(
                                        R.color.badge_plat
                                    )
                                ),
                                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            spannable.setSpan(
                                UnderlineSpan(),
                                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            textClassTitle.text = spannable
                            // The foreground span covers every character, so this black only
                            // serves as the view's default color.
                            textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                        } else {
                            textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                            readMoreFormatter.updateText(textClassTitle, item.liveClassMessage ?: "")
                        }
                    }

                    else -> {
                        textClassTitle.setTextColor(ContextCompat.getColor(activity, R.color.black))
                        readMoreFormatter.updateText(textClassTitle, item.liveClassMessage ?: "")
                    }
                }

            }
        }
    }

    /**
     * Type 0 builds a schedule row; any other value builds a loading row from
     * ConfigurableBinding's root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ScheduleViewHolder(ListItemLiveClassesScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                LoadingViewHolder(
                    ConfigurableBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false).root
                )
            }
        }
    }

    inner class ScheduleViewHolder(val binding: ListItemLiveClassesScheduleBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Holds only the inflated view; onBindViewHolder never writes to it.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
