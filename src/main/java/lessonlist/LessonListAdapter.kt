/*
 * Shows a list of LessonListModel in a RecyclerView as three kinds of rows: package cards, test
 * cards and a loading row. getItemViewType picks the kind from objectType and showLoading,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by position. The
 * public items list grows through addLessons, which notifies each insert, and removeLoadingItem
 * drops its last element. Taps on either card type go to listeners that push the tapped model into
 * viewModel.lessonListState.
 */
package lessonlist

import android.app.Activity
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.utils.AppUtils
import app.databinding2.PackageItemBinding as CustomLessonPackageItemBinding
import app.databinding2.TestCardBinding as CustomLessonTestItemBinding
import bindings.ItemLoadingStateBinding
import androidx.databinding.DataBindingUtil
import app.lessonlist.ui.LessonListViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caldanix.android.R
import com.caldanix.android.models.lessonListTSeries.LessonListModel

class LessonListAdapter(
    private val context: Activity,
    private val viewModel: LessonListViewModel,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter callback indexes this list directly by position, so any change made to it from
     * outside without a matching notify call leaves RecyclerView out of step with it.
     */
    val items = ArrayList<LessonListModel>()
    /**
     * This only matters for objectType 0 rows. While it is true they get view type 0, the loading
     * row; while it is false they fall through to type 2 and are drawn as test cards.
     */
    var showLoading = false

    /**
     * Elements are appended one at a time with a notification for each, so adding 3 lessons to a
     * list of 5 fires inserts at 5, 6 and 7.
     */
    fun addLessons(lessonListModelList: List<LessonListModel>) {
        for (lessonListModel in lessonListModelList) {
            items.add(lessonListModel)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * The last element is removed whatever its objectType. An empty list returns early and leaves
     * showLoading unchanged.
     */
    fun removeLoadingItem() {
        if (items.size == 0) return
        showLoading = false
        val position = items.size - 1
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * objectType 1 always gives 1, the package card. objectType 0 gives 0 while showLoading is
     * true and 2 otherwise. Any other objectType, such as 3, also gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].objectType == 0 && showLoading -> 0
            items[position].objectType == 1 -> 1
            else -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PackageViewHolder -> {
                val electionmodel = items[position]
                val binding = holder.binding
                binding.title.text = electionmodel.title
                // With freeTests 2 and paidTests 5, this gives "2 Free" coloured "#4DB812", then "
                // +  5 Mock Test". When both are 0, text stays empty and the subtitle is
                // hidden.
                var text = ""
                if (electionmodel.FreeTests > 0 && electionmodel.PaidTests > 0) {
                    text =
                        AppUtils.getColoredSpanned(
                            electionmodel.FreeTests.toString() + " Free",
                            "#4DB812"
                        ) + "  +  " + electionmodel.PaidTests + " Mock Test"
                } else if (electionmodel.FreeTests > 0 && electionmodel.PaidTests == 0) {
                    text =
                        AppUtils.getColoredSpanned(
                            electionmodel.FreeTests.toString() + " Free Test",
                            "#4DB812"
                        )
                } else if (electionmodel.FreeTests == 0 && electionmodel.PaidTests > 0) {
                    text = electionmodel.PaidTests.toString() + " Mock Test"
                }
                // Negative counts match none of the three branches and hide the subtitle just as 0
                // and 0 do. text is parsed as HTML, so any markup from AppUtils.getColoredSpanned
                // shows as styling rather than as literal tags.
                if (text.isNotEmpty()) {
                    binding.subtitle.text = Html.fromHtml(text)
                    binding.subtitle.visibility = View.VISIBLE
                } else {
                    binding.subtitle.visibility = View.GONE
                }

                // The position is fixed at bind time, and the listener reports that index when the
                // card is tapped.
                val listener =
                    LessonPackageClickListener(
                        electionmodel,
                        position,
                        viewModel
                    )
                binding.root.setOnClickListener(listener)

                // Glide shows the placeholder first, then a copy of the same image_url loaded at
                // 0.1 of the target size, and crossfades to the full image when it arrives.
                Glide.with(binding.getRoot().context)
                    .load(electionmodel.image_url)
                    .placeholder(R.drawable.smart_placeholder)
                    .thumbnail(Glide.with(binding.getRoot().context).asDrawable().load(electionmodel.image_url).sizeMultiplier(0.1f))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.image)
            }

            is TestViewHolder -> {
                val binding = holder.binding
                val lessonModel = items[position]
                binding.textView5.text = lessonModel.title
                val listener =
                    LessonTestClickListener(
                        lessonModel,
                        position,
                        viewModel
                    )
                binding.contentLayout.setOnClickListener(listener)
                // Rows are recycled, so views a previous item may have changed are reset first:
                // view2 and textView2 are hidden and textView6 goes back to the size measured when
                // the holder was created.
                binding.view2.visibility = View.GONE
                binding.textView2.visibility = View.GONE
                binding.textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
                // A null testStatus skips this block, so view2 and textView2 stay hidden.
                lessonModel.testStatus?.apply {
                    if (this.contains("COMING_SOON")) {
                        with(binding) {
                            textView1.visibility = View.VISIBLE
                            textView6.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                holder.context.resources.getDimension(R.dimen.txt_12)
                            )
                            textView6.text =
                                "Mock Live on " + AppUtils.formatDate(lessonModel.comingSoon)
                        }
                    } else {
                        with(binding) {
                            view2.visibility = View.VISIBLE
                            textView2.visibility = View.VISIBLE
                            textView6.text = lessonModel.TotalQuestions.toString() + "  Ques"
                            // duration is divided by 60 with integer division, so 1830 gives "30
                            // mins" and 59 gives "0 mins".
                            textView2.text = lessonModel.duration.toInt().div(60)
                                .toString() + " mins"
                            textView4.visibility = View.VISIBLE
                        }
                    }
                }
                // These resets run after the block above, so the textView1 and textView4 it
                // showed are hidden again. Only the when below decides their final state.
                binding.textView4.visibility = View.GONE
                binding.textView7.visibility = View.GONE
                binding.textView3.visibility = View.GONE
                binding.textView8.visibility = View.GONE
                binding.textView9.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                lessonModel.testStatus?.apply {
                    // Substring checks where the first match wins, so "FREE_COMPLETED" shows
                    // textView3 only. A null testStatus leaves all status views hidden.
                    when {
                        this.contains("COMING_SOON") -> {
                            binding.textView1.visibility = View.VISIBLE
                        }

                        this.contains("START_NOW") -> {
                            binding.textView9.visibility = View.VISIBLE
                        }

                        this.contains("INCOMPLETE") -> {
                            binding.textView8.visibility = View.VISIBLE
                        }

                        this.contains("FREE") -> {
                            binding.textView3.visibility = View.VISIBLE
                        }

                        this.contains("COMPLETED") -> {
                            binding.textView7.visibility = View.VISIBLE
                        }

                        this.contains("PAID") -> {
                            binding.textView4.visibility = View.VISIBLE
                        }

                        else -> {
                            // A status that contains none of the substrings above, for example
                            // "LOCKED", shows textView4 just as PAID does.
                            binding.textView4.visibility = View.VISIBLE
                        }
                    }
                }

            }

            is LoadingViewHolder -> {
                val listener = items[position]
            }
        }
    }

    /**
     * viewType comes from getItemViewType. 1 inflates the package layout, 2 inflates the test
     * layout, and anything else, in practice 0, inflates the loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val context = context

        binding = when (viewType) {
            1 -> {

                val itemBinding =
                    DataBindingUtil.inflate<CustomLessonPackageItemBinding>(
                        inflater,
                        R.layout.custom_lesson_package_item, parent,
                        false
                    )
                PackageViewHolder(
                    itemBinding, context
                )
            }

            2 -> {
                val itemBinding =
                    DataBindingUtil.inflate<CustomLessonTestItemBinding>(
                        inflater,
                        R.layout.custom_lesson_test_item, parent,
                        false
                    )
                TestViewHolder(itemBinding, context)
            }

            else -> {
                val itemBinding =
                    ItemLoadingStateBinding.inflate(inflater, parent, false)
                LoadingViewHolder(itemBinding.root)
            }
        }
        return binding
    }

    /**
     * This holder keeps the package card binding that onBindViewHolder fills. Nothing else is kept
     * for later use.
     */
    class PackageViewHolder(val binding: CustomLessonPackageItemBinding, mContext: Activity) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        )

    class LoadingViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class TestViewHolder(val binding: CustomLessonTestItemBinding, val context: Activity) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * This is read once from the freshly inflated layout, before any bind changes it, so
         * onBindViewHolder can restore textView6 after a COMING_SOON row shrank it to txt_12.
         * textSize is in pixels, matching the COMPLEX_UNIT_PX used there.
         */
        val defaultTextSize: Float = binding.textView6.textSize
    }
}
