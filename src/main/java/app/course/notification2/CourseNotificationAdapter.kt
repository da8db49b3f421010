/*
 * Feeds a RecyclerView of course notification rows and picks a layout from each item's
 * element_content_type. Rows are appended one at a time by addItem or addNullData, and
 * removeLoadingItem takes off the last one. getItemViewType maps the content type to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Taps on text,
 * quiz and video rows go to the activity as CourseNotificationHost. Custom test rows go through
 * ClickListener to the fragment, and each one also requests its quiz status once and observes the
 * answer on the fragment's lifecycle.
 */
package app.course.notification2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardInfoBinding
import app.databinding2.DualTextBinding
import bindings.ItemLoadingStateBinding as LoadingStateBinding
import app.databinding2.QuizUpdateItemBinding
import app.databinding2.UpdateCardBindingBase
import contentlist.CourseNotificationHost
import app.course.actions.CourseActions
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import com.caldanix.android.models.courseNotifications.results.CourseNotificationData
import app.utils.AppUtils
import app.feed2.CourseUpdateFragment
import app.repository.CourseRepository

class CourseNotificationAdapter(
    context: FragmentActivity,
    val fragmentContext: CourseUpdateFragment,
    val userId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Backing list for every row. The positions passed to the notify calls are indices into it, so
     * each change must be followed by the matching notify call.
     */
    val items: MutableList<CourseNotificationData> = mutableListOf()
    /**
     * The activity passed in must implement CourseNotificationHost, or this cast throws
     * ClassCastException when the adapter is built.
     */
    val host: CourseNotificationHost = context as CourseNotificationHost
    val quizStatusRepository: CourseRepository = CourseRepository(context.application)
    val fragment: CourseUpdateFragment = fragmentContext
    /**
     * Read only by getItemViewType. A content-type-0 row gets the loading layout while this is
     * true and the text layout while it is false.
     */
    var hasLoadingItem: Boolean = false
    /** Appends one notification row. */
    fun addItem(courseNotificationData: CourseNotificationData) {
        items.add(courseNotificationData)
        // After the add, the new row is the last index. For example, with 5 rows the new one is at
        // index 5 and the size is 6.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Appends the placeholder row of content type 0, drawn as the loading row while hasLoadingItem
     * is set; removeLoadingItem takes it off again.
     */
    fun addNullData() {
        items.add(
            CourseNotificationData(
                id = 0, name = "", element_content_type = 0, video_id = null, video_type_id = 0,
                embed_code = null, assigned_lesson_id = 0, quiz_status = 0, s3_enabled = 0,
                media_id = null, s3_url = null, ppt_status = 0, crux_status = 0, snippet_status = 0,
                uuid = null, is_drm_enabled = 0, drm_provider = null, resource_status = 0,
                assessment_id = emptyList(), text_upload_url = null, title = null, Modified_date = null,
                startDate = null, testStatus = null, test_id = 0, testseries_id = 0,
                numberOfQuestions = 0, duration = 0, v2Json = null, published = false, sfJson = null,
                isFixedMock = false, fixedMockTestStartTime = 0L, fixedMockResultTime = 0L,
                fixedMockSubmitTime = 0L
            )
        )
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removes whatever row is last, whatever its type, so the placeholder must still be the final
     * row when this runs. On an empty list it returns without touching hasLoadingItem.
     */
    fun removeLoadingItem() {
        if (items.size == 0) {
            return
        }
        hasLoadingItem = false
        val position = items.size - 1
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    /**
     * The position comes from the item itself, which ClickListener sets on a tap. No payload-aware
     * onBindViewHolder overload exists, so the passed item triggers a full rebind of that row.
     */
    fun updateItem(courseNotificationData: CourseNotificationData) {
        try {
            // notifyItemChanged is called only when the stored position is not above the row
            // count. Any exception it throws is dropped.
            if (items.size >= (courseNotificationData.position))
                notifyItemChanged(
                    (courseNotificationData.position),
                    courseNotificationData
                )
        } catch (ex: Exception) {
        }
    }

    fun getItem(position: Int): CourseNotificationData {
        // Throws IndexOutOfBoundsException for a position outside 0 until items.size.
        return items[position]
    }


    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 0 loading, 3 video update, 4 quiz, 9 custom test, 1 text
    override fun getItemViewType(position: Int): Int {
        // The type-0 check needs both conditions. For example, a type-0 row with hasLoadingItem
        // false falls through to view type 1 and is drawn as a text row. Types 3, 4 and 9 map to
        // themselves.
        return when {
            getItem(position).element_content_type == 0 && hasLoadingItem -> {
                0
            }
            getItem(position).element_content_type == 3 -> {
                3
            }
            getItem(position).element_content_type == 4 -> {
                4
            }
            getItem(position).element_content_type == 9 -> {
                9
            }
            else -> {
                1
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class fixed in onCreateViewHolder decides which branch fills the row.
        // LoadingViewHolder has nothing to bind.
        when (holder) {
            is TextViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                item?.let {
                    binding.textTxtUpdate.setText(item.name)
                    binding.tvDateTxtUpdate.setText(AppUtils.formatDate(item.Modified_date))
                }
                binding.root.setOnClickListener(
                    NotificationClickListener(
                        host,
                        item
                    )
                )
            }

            is QuizViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                item?.let {
                    binding.textQuizUpdate.setText(item.name)
                    binding.textDateQuizUpdate.setText(AppUtils.formatDate(item.Modified_date))
                }
                binding.root.setOnClickListener {
                    // A quiz tap builds Content with type 4 from the item's id and name, then asks
                    // the host to open it.
                    host.onContentClick(Content(4, item.id, item.name), CourseActions.ContentAction.OPEN, null)
                }
            }

            is VideoUpdateViewHolder -> {
                val item = getItem(position)
                val viewHolder = holder

                val binding = viewHolder.binding
                item?.let {
                    binding.titleText.text = item.name
                    item.Modified_date?.let {
                        binding.subtitleText.text = AppUtils.formatDate(it)
                    }
                }
                binding.root.setOnClickListener(TypedClickListener(0, host, item))
            }

            is CustomTestViewHolder -> {
                val binding = holder.binding
                val item = getItem(position)
                val localFragment = fragment
                // statusChecked is stored on the item, not the holder. So the status request runs
                // once per item, even when the row is rebound or the holder is recycled.
                if (!item.statusChecked) {
                    item.statusChecked = true
                    // The returned LiveData may be null, and in that case nothing is observed. The
                    // observer is tied to the fragment's lifecycle.
                    CourseRepository.submitQuizStatus(
                        QuizStatusRequestModel(
                            userId,
                            true,
                            listOf(item.test_id)
                        )
                    )
                        ?.observe(fragment, NotificationObserver(this, item))
                }
                binding.textView5.text = item.title
                // Built with the adapter position at bind time. ClickListener writes it into the
                // item on a tap.
                val clickListener = ClickListener(item, position, localFragment)
                binding.contentLayout.setOnClickListener(clickListener)
                // Reset on every bind because holders are recycled, and a previous row may have
                // made these visible.
                binding.view2.visibility = View.GONE
                binding.textView2.visibility = View.GONE
                binding.textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
                val testStatus = item.testStatus
                if (testStatus != null) {
                    if (testStatus.contains("COMING_SOON")) {
                        binding.textView1.visibility = View.VISIBLE
                        binding.textView6.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            binding.root.context.resources.getDimension(
                                R.dimen.txt_12
                            )
                        )
                        // Only this branch shrinks the text size; every bind resets it to the layout size above.
                        binding.textView6.text =
                            "Mock Live on " + AppUtils.formatScheduleDate(item.comingSoon)
                    } else {
                        binding.textView6.text = item.numberOfQuestions.toString() + "  Ques"
                        // Duration is divided as an integer, so 90 becomes "1 mins" and 3600
                        // becomes "60 mins".
                        binding.textView2.text = (item.duration / 60).toString() + " mins"
                        binding.view2.visibility = View.VISIBLE
                        binding.textView2.visibility = View.VISIBLE
                        binding.textView4.visibility = View.VISIBLE
                    }
                }
                // All status badges are hidden here so a recycled row shows at most the one chosen
                // below.
                binding.textView4.visibility = View.GONE
                binding.textView7.visibility = View.GONE
                binding.textView3.visibility = View.GONE
                binding.textView8.visibility = View.GONE
                binding.textView9.visibility = View.GONE
                binding.textView1.visibility = View.GONE

                if (testStatus != null) {
                    // The first matching substring wins, in this order. For example, "COMING_SOON"
                    // shows textView1. Both "PAID" and any unmatched status show textView4, and a
                    // null status shows no badge.
                    if (testStatus.contains("COMING_SOON")) {
                        binding.textView1.visibility = View.VISIBLE
                    } else if (testStatus.contains("START_NOW")) {
                        binding.textView9.visibility = View.VISIBLE
                    } else if (testStatus.contains("INCOMPLETE")) {
                        binding.textView8.visibility = View.VISIBLE
                    } else if (testStatus.contains("FREE")) {
                        binding.textView3.visibility = View.VISIBLE
                    } else if (testStatus.contains("COMPLETED")) {
                        binding.textView7.visibility = View.VISIBLE
                    } else if (testStatus.contains("PAID")) {
                        binding.textView4.visibility = View.VISIBLE
                    } else {
                        binding.textView4.visibility = View.VISIBLE
                    }
                }
            }

            is LoadingViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInputInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // View types 1, 3, 4 and 9 get their own layouts. Type 0 and any other value fall to the
        // loading layout.
        return when (viewType) {
            1 -> {
                // Inflated without attaching, because RecyclerView adds the view to the parent
                // itself.
                val binding = UpdateCardBindingBase.inflate(layoutInputInflater, parent, false)
                TextViewHolder(
                    binding
                )
            }
            9 -> {
                val binding = CardInfoBinding.inflate(
                    layoutInputInflater,
                    parent,
                    false
                )

                CustomTestViewHolder(
                    binding
                )
            }
            3 -> {
                val binding = DualTextBinding.inflate(
                    layoutInputInflater,
                    parent,
                    false
                )
                VideoUpdateViewHolder(
                    binding
                )
            }
            4 -> {
                val binding = QuizUpdateItemBinding.inflate(
                    layoutInputInflater,
                    parent,
                    false
                )
                QuizViewHolder(
                    binding
                )
            }
            else -> {
                val binding = LoadingStateBinding.inflate(layoutInputInflater, parent, false)
                // Only the root view is kept, since the loading row binds nothing.
                LoadingViewHolder(
                    binding.root
                )
            }
        }
    }

    class LoadingViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class TextViewHolder(val binding: UpdateCardBindingBase) :
        RecyclerView.ViewHolder(binding.root)


    class VideoUpdateViewHolder(val binding: DualTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class QuizViewHolder(val binding: QuizUpdateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val typeId = 0
        }
    }

    /**
     * Holder for custom test rows. Their text size changes between binds, so the holder keeps the
     * layout's starting size.
     */
    class CustomTestViewHolder(val binding: CardInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once at creation, in pixels, from the freshly inflated layout. It holds the
         * layout's size before any bind changes textView6, which lets each bind restore it.
         */
        val defaultTextSize: Float = binding.textView6.textSize
    }

}
