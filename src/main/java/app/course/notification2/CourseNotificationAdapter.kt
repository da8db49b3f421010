package app.course.notification2

import adaptors.FeedClickListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardInfoBinding
import app.databinding2.DualTextBinding
import bindings.LoadingStateBinding
import app.databinding2.QuizUpdateItemBinding
import app.databinding2.UpdateCardBindingBase
import callbacks.CourseNotificationHost
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import com.caldanix.android.models.courseNotifications.results.CourseNotificationData
import app.utils.AppUtils
import app.feed2.CourseUpdateFragment
import app.repository.CourseRepository

/**
 * Builds one row per CourseNotificationData, picking a layout from element_content_type, and
 * starts a quiz status check the first time a custom test row is bound.
 */
class CourseNotificationAdapter(
    context: FragmentActivity,
    val fragmentContext: CourseUpdateFragment,
    val userId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val items: MutableList<CourseNotificationData> = mutableListOf()
    /**
     * The activity must implement CourseNotificationHost, or construction throws
     * ClassCastException.
     */
    val host: CourseNotificationHost = context as CourseNotificationHost
    val quizStatusRepository: CourseRepository = CourseRepository(context.application)
    val fragment: CourseUpdateFragment = fragmentContext
    var hasLoadingItem: Boolean = false
    /**
     * Drops the last row, which is taken to be the loading row. On an empty list it returns before
     * changing hasLoadingItem.
     */
    fun removeLoadingItem() {
        if (items.size == 0) {
            return
        }
        // With the flag cleared, any row left with content type 0 is bound as a text row.
        hasLoadingItem = false
        val position = items.size - 1
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    /**
     * The item itself goes as the change payload, and position is the row index stored by
     * ClickListener. Any exception is swallowed.
     */
    fun updateItem(courseNotificationData: CourseNotificationData) {
        try {
            if (items.size >= (courseNotificationData.position))
                notifyItemChanged(
                    (courseNotificationData.position),
                    courseNotificationData
                )
        } catch (ex: Exception) {
        }
    }

    fun getItem(position: Int): CourseNotificationData {
        return items[position]
    }


    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 0 loading, 3 video update, 4 quiz, 9 custom test, 1 text
    override fun getItemViewType(position: Int): Int {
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
        when (holder) {
            is TextViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                item?.let {
                    binding.textTxtUpdate.setText(item.name)
                    binding.tvDateTxtUpdate.setText(AppUtils.formatDate(item.modified_date))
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
                    binding.textDateQuizUpdate.setText(AppUtils.formatDate(item.modified_date))
                }
                binding.root.setOnClickListener(
                    FeedClickListener(
                        2,
                        host,
                        item
                    )
                )
            }

            is VideoUpdateViewHolder -> {
                val item = getItem(position)
                val viewHolder = holder

                val binding = viewHolder.binding
                item?.let {
                    binding.titleText.text = item.name
                    item.modified_date?.let {
                        binding.subtitleText.text = AppUtils.formatDate(it)
                    }
                }
                binding.root.setOnClickListener(UpdateClickListener(0, host, item))
            }

            is CustomTestViewHolder -> {
                val binding = holder.binding
                val item = getItem(position)
                val localFragment = fragment
                // The flag is set before the request so a rebind of the same item never submits it
                // twice. The result is observed on the fragment's lifecycle.
                if (!item.statusChecked) {
                    item.statusChecked = true
                    quizStatusRepository?.submitQuizStatus(
                        QuizStatusRequestModel(
                            userId,
                            true,
                            listOf(item.test_id)
                        )
                    )
                        ?.observe(fragment, NotificationObserver(this, item))
                }
                binding.timerText.text = item.title
                val clickListener = ClickListener(item, position, localFragment)
                binding.rootLayout.setOnClickListener(clickListener)
                binding.dividerTwo.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                val testStatus = item.testStatus
                if (testStatus != null) {
                    if (testStatus.contains("COMING_SOON")) {
                        binding.cardView.visibility = View.VISIBLE
                        binding.detailText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            binding.root.context.resources.getDimension(
                                R.dimen.txt_12
                            )
                        )
                        // Only this branch shrinks the text size, and nothing here restores it.
                        binding.detailText.text =
                            "Mock Live on " + AppUtils.formatScheduleDate(item.comingSoon)
                    } else {
                        binding.detailText.text = item.numberOfQuestions.toString() + "  Ques"
                        // Integer division truncates, so a duration of 150 shows "2 mins".
                        binding.subtitleText.text = (item.duration / 60).toString() + " mins"
                        // The divider and subtitle stay visible for non-coming-soon tests. The two
                        // GONE calls above are needed because recycled views keep their old state.
                        binding.dividerTwo.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.discountText.visibility = View.VISIBLE
                    }
                }
                // Hides every badge, including the cardView and discountText set above, so that
                // exactly one is shown again below. A null status leaves all of them hidden.
                binding.discountText.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.priceText.visibility = View.GONE
                binding.countText.visibility = View.GONE
                binding.dateText.visibility = View.GONE
                binding.cardView.visibility = View.GONE

                if (testStatus != null) {
                    // Checks use substrings and the first match wins, so the order matters. Any
                    // status that matches none of them shows the discount badge.
                    if (testStatus.contains("COMING_SOON")) {
                        binding.cardView.visibility = View.VISIBLE
                    } else if (testStatus.contains("START_NOW")) {
                        binding.dateText.visibility = View.VISIBLE
                    } else if (testStatus.contains("INCOMPLETE")) {
                        binding.countText.visibility = View.VISIBLE
                    } else if (testStatus.contains("FREE")) {
                        binding.priceText.visibility = View.VISIBLE
                    } else if (testStatus.contains("COMPLETED")) {
                        binding.statusText.visibility = View.VISIBLE
                    } else if (testStatus.contains("PAID")) {
                        binding.discountText.visibility = View.VISIBLE
                    } else {
                        binding.discountText.visibility = View.VISIBLE
                    }
                }
            }

            is LoadingViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInputInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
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
                // Covers type 0 and any type not listed above.
                val binding = LoadingStateBinding.inflate(layoutInputInflater, parent, false)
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

    class CustomTestViewHolder(val binding: CardInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
