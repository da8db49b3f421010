/*
 * Shows the header for a single test-series item inside a course. It takes the course and
 * test-series ids from its arguments in onCreate and inflates the binding in onCreateView. On
 * every resume it requests that item's quiz status and attaches a TestSeriesContentObserver, which
 * fills the header and sets content. Tapping the header forwards that content to a
 * CourseNotificationHost.
 */
package app.testseries

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto
import app.databinding2.ProgressBarBinding
import app.repository.CourseRepository
import app.course.actions.CourseActions
import contentlist.CourseNotificationHost
import app.utils.SnackbarUtils
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.launch

class TestSeriesListingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The observer, the click listener and
     * onResume dereference it with !!.
     */
    var binding: ProgressBarBinding? = null
    /**
     * -1 is kept when the argument is missing.
     */
    var courseId = -1
    var testSeriesId = -1
    var content: Content? = null
    lateinit var repository: CourseRepository

    companion object {
        @JvmStatic
        fun newInstance(courseId: Int, testSeriesId: Int): TestSeriesListingFragment =
            TestSeriesListingFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putInt("arg_key_course_id", courseId)
                    putInt("arg_key_test_series_id", testSeriesId)
                }
            }

        /**
         * A null drawable clears that side of the view, so restyling removes an earlier chevron or
         * lock.
         */
        fun applyButtonStyle(
            fragment: TestSeriesListingFragment,
            view: TextView, @StringRes text: Int, @ColorRes color: Int,
            startDrawable: Drawable? = null, endDrawable: Drawable? = null,
        ) {
            view.setText(text)
            SnackbarUtils.setTextColorRes(view, color)
            view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null)
            // The tint runs after the new drawables are set, so it applies to them rather than to
            // the replaced ones.
            SnackbarUtils.setDrawableTintRes(view, color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = CourseRepository(requireActivity().application)
        arguments?.apply {
            courseId = getInt("arg_key_course_id", -1)
            testSeriesId = getInt("arg_key_test_series_id", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<ProgressBarBinding>(
        inflater, R.layout.fragment_test_series_listing, container, false
    ).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only if absent, so an owner already on the binding is left as it is.
        if (binding?.lifecycleOwner == null) {
            binding?.lifecycleOwner = viewLifecycleOwner
        }

        binding!!.toolbarLayout.root.setOnClickListener {
            // Nothing opens when the fragment has no content or its host is not a course host.
            content?.let { (context as? CourseNotificationHost)?.onContentClick(it, CourseActions.ContentAction.OPEN, ArrayList()) }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // An id below 1, including the -1 default, skips the request and leaves the loading
            // bar as laid out.
            if (testSeriesId >= 1) {
                binding!!.parentLoadingBar.visibility = View.VISIBLE
                val request =
                    QuizStatusRequestModel(courseId, true, listOf(testSeriesId))
                @Suppress("UNCHECKED_CAST")
                val liveData = CourseRepository.submitQuizStatus(request) as LiveData<List<FeedQuizStatusDto>>

                // Each resume attaches a new observer. Tying it to viewLifecycleOwner drops any
                // observer still waiting when the view is destroyed.
                liveData.observe(viewLifecycleOwner, TestSeriesContentObserver(this@TestSeriesListingFragment, liveData))
            }
        }
    }
}
