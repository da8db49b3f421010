/*
 * Handles the first quiz-status list that contains at least one item, for a
 * TestSeriesListingFragment. It turns the first entry into a Content, stores it on the fragment,
 * fills the toolbar's name and details, and styles the action button by test status. It then
 * unregisters itself from the LiveData it was given. It writes straight into the fragment's
 * binding, so it must only run while the fragment's view exists.
 */
package app.testseries

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.utils.AppUtils
import com.caldanix.android.R
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto
import com.caldanix.android.models.course_data.Content

/**
 * Keeps the LiveData it observes so that onChanged can remove this observer from that same source.
 */
class TestSeriesContentObserver(
    private val fragment: TestSeriesListingFragment,
    private val liveData: LiveData<List<FeedQuizStatusDto>>
) : Observer<List<FeedQuizStatusDto>> {
    override fun onChanged(list: List<FeedQuizStatusDto>) {
        // The loading bar is hidden even for an empty list. In that case the observer stays
        // registered, so a later non-empty emission is still handled.
        fragment.binding!!.parentLoadingBar.visibility = View.GONE

        if (list.isNotEmpty()) {
            fragment.binding!!.toolbarLayout.root.visibility = View.VISIBLE
            // Only the first status entry is used; any further entries in the list are ignored.
            val dto = list.firstOrNull()
            if (dto != null) {
                // The id fills the first two constructor slots. Missing numbers fall back to 0,
                // 0.0 or 0L, so the Content can always be built.
                val content = Content(
                    dto.id ?: 0,
                    dto.id ?: 0,
                    dto.title,
                    dto.numberOfQuestions ?: 0,
                    dto.duration ?: 0.0,
                    dto.testStatus,
                    dto.sfJson,
                    dto.v2Json,
                    dto.zipUpdatedAt ?: 0L,
                    dto.startDate,
                    dto.date,
                    dto.comingSoon ?: 0L,
                    dto.isFixedMock,
                    dto.fixedMockTestStartTime ?: 0L,
                    dto.fixedMockSubmitTime ?: 0L,
                    dto.fixedMockResultTime ?: 0L
                )

                // Stored on the fragment so that its toolbar click listener can open this item
                // later.
                fragment.content = content
                fragment.binding!!.toolbarLayout.tvTestName.text = fragment.content?.name

                // Duration is truncated to an Int and divided by 60 using integer division. For
                // example, 5400 shows "90 mins" and 59 shows "0 mins".
                fragment.binding!!.toolbarLayout.tvTestDetails.text =
                    "${fragment.content?.numberOfQuestions} Ques • ${fragment.content?.duration?.toInt()
                        ?.div(60)} mins"

                // Statuses are matched as exact, case-sensitive strings. A null or unrecognised
                // status falls through to the start-now style.
                when (fragment.content?.testStatus) {
                    "INCOMPLETE" -> {
                        TestSeriesListingFragment.applyButtonStyle(
                            fragment, fragment.binding!!.toolbarLayout.tvStartNow, R.string.resume,
                            R.color.nav_tv_selected_color, endDrawable = ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_chevron_right
                            )

                        )
                    }

                    "COMPLETED" -> {
                        TestSeriesListingFragment.applyButtonStyle(
                            fragment, fragment.binding!!.toolbarLayout.tvStartNow, R.string.result,
                            R.color.badge_plat, endDrawable = ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_chevron_right
                            )

                        )
                    }

                    "COMING_SOON" -> {
                        TestSeriesListingFragment.applyButtonStyle(
                            fragment, fragment.binding!!.toolbarLayout.tvStartNow,
                            R.string.coming_soon,
                            R.color.nav_tv_selected_color
                        )
                        // For coming-soon items this replaces the question-and-duration text set
                        // above. The date comes from comingSoon, which is 0L when the entry had
                        // none.
                        fragment.binding!!.toolbarLayout.tvTestDetails.text = "Mock Live on ${
                            AppUtils.formatDate(
                                content.comingSoon
                            )
                        }"
                    }

                    "PAID" -> {
                        // A locked item gets a start-side lock icon and no end chevron.
                        // applyButtonStyle clears whichever side is passed as null.
                        TestSeriesListingFragment.applyButtonStyle(
                            fragment, fragment.binding!!.toolbarLayout.tvStartNow, R.string.locked,
                            R.color.black, startDrawable = ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_lock_24
                            )

                        )
                    }

                    else -> {
                        TestSeriesListingFragment.applyButtonStyle(
                            fragment, fragment.binding!!.toolbarLayout.tvStartNow,
                            R.string.start_now, R.color.apply_text_color,
                            endDrawable = ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_chevron_right
                            )

                        )
                    }
                }
            }

            // Removal happens only inside the non-empty branch, so the first list with items is
            // the last one this observer handles.
            liveData.removeObserver(this)
        }
    }
}
