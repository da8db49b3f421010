/*
 * Shows one tab of a course's class schedule as a paged list and opens the video screen when a
 * class is picked. onCreate reads the arguments from newInstance. onViewCreated builds the
 * adapter, collects the view model's three page flows and the shared filter index, and attaches a
 * scroll listener that is given this fragment. Every fetch goes through
 * fetchFilteredClassesPageJob, and every reply ends in updateClasses. The page, isLoading,
 * isLastPage and secondaryId fields are shared by these paths and are reset on resume and on each
 * new filter.
 */
package app.liveclass

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.toContent
import app.databinding2.RecyclerListBinding
import app.liveclass.schedule.ScheduleDetailsAdapter
import com.caldanix.android.R
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel
import rating.ui.RatingDialogFragment

class ScheduleDetailsFragment : BaseFragment() {

    lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var courseName:String
    private lateinit var binding: RecyclerListBinding
    var courseId: Int = 0
    var languageId: Int = 0
    var courseTypeId: Int = 0
    private val renleRelViewModel by viewModels<RenleRelViewModel>()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Schedule type from the arguments, 1 when absent; 1 selects the live-class empty text, and
     * any other value selects the previous-class text.
     */
    var updateTypeId: Int? = null
    /**
     * Filter chosen through the shared view model; it stays null until one is picked and is passed
     * to every fetch.
     */
    var secondaryId: Int? = null
    var page: Int = 1
    var scrollOffset: Int = 0
    var shouldRefresh: Boolean = false
    var isLoading: Boolean = false
    var isLastPage: Boolean = false
    lateinit var mainAdapter: ScheduleDetailsAdapter
    private var isFreeCourse:Int =0
    private var orderCourseType:Int =0

    companion object {
        const val DEFAULT_TYPE = 0

        /** One schedule page: the course's classes of the tab's type. */
        fun newInstance(courseId: Int, languageId: Int, typeId: Int, courseName: String, isFreeCourse: Int,
                        orderCourseType: Int, courseTypeId: Int) = ScheduleDetailsFragment().apply {
            arguments = android.os.Bundle().apply {
                putInt("course_id", courseId)
                putInt("language_id", languageId)
                putInt("key_update_type_id", typeId)
                putString("course_name", courseName)
                putInt("is_free_course", isFreeCourse)
                putInt("order_course_type", orderCourseType)
                putInt("course_type_id", courseTypeId)
            }
        }
        /**
         * Shows the empty state over the list. A null message keeps the current message text, and
         * this method does not change the message view's visibility.
         */
        fun ScheduleDetailsFragment.showEmptyState(message: String?) {
            binding.emptyState.rootLayout.visibility = View.VISIBLE
            binding.emptyState.titleText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.content_item_colour
                )
            )
            if (updateTypeId != 1) {
                binding.emptyState.titleText.setText(R.string.no_previous_classes)
            } else {
                binding.emptyState.titleText.setText(R.string.no_live_classes)
            }
            if (message != null) binding.emptyState.messageText.text = message
            binding.list.visibility = View.GONE
        }

        /**
         * Drops the adapter's last row and clears its loading flag. An empty list is left
         * untouched, and any exception from the removal is swallowed.
         */
        fun ScheduleDetailsFragment.removeLoadingItem() {
            val adapter = mainAdapter
            val items = adapter.items
            try {
                if (items.isNotEmpty()) {
                    adapter.showLoading = false
                    val index = items.size - 1
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            } catch (exception: Exception) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to getInt's 0, except the type, which falls back to 1, and the
        // name, which falls back to an empty string.
        if (arguments != null) {
            courseId = requireArguments().getInt("course_id")
            languageId = requireArguments().getInt("language_id")
            updateTypeId = requireArguments().getInt("key_update_type_id", 1)
            courseName=requireArguments().getString("course_name","")
            isFreeCourse=requireArguments().getInt("is_free_course",0)
            orderCourseType= requireArguments().getInt("order_course_type")
            courseTypeId= requireArguments().getInt("course_type_id")
        }
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment starts. The callback shows the rating prompt whatever result the video screen
        // returns.
        intentActivityResultLauncher=registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            RatingDialogFragment.scheduleShowDefault(requireContext(),childFragmentManager, AppController.getInstance().preferences)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, and the binding is kept for the empty-state and
        // list views used later.
        return RecyclerListBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the return from the video screen, reloads from the first page.
        // secondaryId is kept, so a chosen filter survives.
        page = 1
        shouldRefresh=false
        isLoading = false
        // mainAdapter is assigned in onViewCreated, which runs before the first onResume.
        mainAdapter.items.clear()
        mainAdapter.notifyDataSetChanged()
        with(getRenleRelViewModel()) {
            fetchFilteredClassesPageJob(
                courseId,
                page,
                date = null,
                updateTypeId ?: 1,
                secondaryId = secondaryId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainAdapter = ScheduleDetailsAdapter(requireActivity()).apply {
            onClassSelected = fun(liveClass: RenleRelMData) {
              // A class whose video has no assessment status is sent with 0.
              var um: Int? = liveClass.video?.assessmentStatus
                if (um == null) {
                    um = 0
                }
                intentActivityResultLauncher.launch(
                    CourseVideoActivity.newIntentWithDetails(
                        requireContext(),
                        courseId,
                        courseName,
                        languageId,
                        orderCourseType,
                        isFreeCourse,
                        1,
                        liveClass.video?.toContent(),
                        "",
                        liveClass.video?.uuid,
                        courseTypeId,
                        um,
                        "",
                        -1,
                        false
                    )
                )
            }
        }
        // The message line starts hidden, and showEmptyState does not reveal it.
        binding.emptyState.messageText.visibility = View.GONE

        getRenleRelViewModel().tabsFlow.collectOnLifecycle(
            state = Lifecycle.State.RESUMED,
            action = fun(data) {
                Log.e("live_classes", "upcoming flow trigger")
                // A reply at offset 0 is a first page, so the old rows go before updateClasses
                // appends the new ones.
                if (data.offset == 0) mainAdapter.items.clear()
                updateClasses(data.data, data.total, data.offset, data.limit)
            }
        )

        getRenleRelViewModel().upcomingFlow.collectOnLifecycle(
            state = Lifecycle.State.RESUMED,
            action = fun(data) {
                if (data.offset == 0) mainAdapter.items.clear()
                updateClasses(data.data, data.total, data.offset, data.limit)
            }
        )
        getRenleRelViewModel().previousFlow.collectOnLifecycle(
            state = Lifecycle.State.RESUMED,
            action = fun(data) {
                if (data.offset == 0) mainAdapter.items.clear()
                updateClasses(data.data, data.total, data.offset, data.limit)
            }
        )
        // Only view holders currently laid out are updated. Positions without a bound holder give
        // null and are skipped. The loop repeats once for each true entry in requestCurrency.
        // A chosen filter (sort order) reloads the list from its first page; -1 is no choice.
        sharedViewModel.selectedIndex.collectOnLifecycle(
            state = Lifecycle.State.RESUMED,
            action = fun(index: Int) {
                // With -1 nothing is fetched, and the current filter stays in place.
                if (index == -1) return
                secondaryId = index
                // The rows are not cleared here; they are cleared when the reply arrives with
                // offset 0.
                page = 1
                isLastPage = false
                isLoading = false
                getRenleRelViewModel().fetchFilteredClassesPageJob(courseId, page, null, updateTypeId ?: 1, secondaryId)
            }
        )
        val manager = LinearLayoutManager(requireActivity())
        binding.list.apply {
            layoutManager = manager

            adapter = mainAdapter
            // The listener gets the same manager as the list and this fragment as its owner, which
            // exposes the paging fields above.
            addOnScrollListener(SchedulePaginationListener(
                layoutManager = manager,
                owner = this@ScheduleDetailsFragment
            ))
        }
    }

    /** Shows a loaded page: the first page replaces the list (an empty one shows the empty state). */
    private fun updateClasses(data: List<RenleRelMData>, total: Int, offset: Int, limit: Int) {
        // The collectors emptied the list for a first page; the list is told before rows are added.
        if (offset == 0) mainAdapter.notifyDataSetChanged()
        // On a later page this removes the trailing row before new rows are appended. On a first
        // page the list is already empty, so nothing is removed.
        removeLoadingItem()
        isLoading = false
        // For example, offset 20, limit 10 and total 25 give 30 >= 25, so this is the last page.
        // Offset 0 with the same limit and total gives 10, which is not.
        isLastPage = offset + limit >= total
        // Only an empty first page shows the empty state. An empty later page just appends
        // nothing.
        if (offset == 0 && data.isEmpty()) {
            showEmptyState(null)
            return
        }
        binding.emptyState.rootLayout.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        mainAdapter.addNewItems(data)
    }

    /**
     * Java callers see this getter as requireRenleRelViewModel.
     */
    @JvmName("requireRenleRelViewModel")
    fun getRenleRelViewModel(): RenleRelViewModel {
        return renleRelViewModel
    }

}
