/*
 * Shows five comparison cards (score, accuracy, correct, incorrect and time spent) for one section
 * of a test result or for the whole test. Each card sets the user's value against the topper's and
 * the average. onCreate reads the section name from the arguments. onViewCreated then observes the
 * activity-scoped AnalysisViewModel, and each usable emission goes through ResultObserver into
 * bindResultData. That method first copies numbers from the payload into the fragment's fields and
 * then pushes those fields into the cards through the view binding, which exists only between
 * setupViews and onDestroyView.
 */
package app.testanalysis

import app.core.Resource

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analysis.AnalysisViewModel
import app.dialogs.ApiResponse
import app.endpoints.Refreshable
import app.endpoints.ScrollVisibilityCallback
import app.endpoints.ScrollVisibilityListener
import app.databinding2.CompareCardsBinding
import app.util.compat.ViewFinder
import com.caldanix.android.R
import com.caldanix.android.testseries.models.view_result.Overall
import com.caldanix.android.testseries.models.view_result.Section
import com.caldanix.android.testseries.models.view_result.TestInfo
import com.caldanix.android.testseries.models.view_result.ViewResultData
import kotlin.math.max

class TestAnalysisCompareFragment : BaseTestFragment(), Refreshable {

    /**
     * Formats every numeric label except the time-spent ones, which go through
     * ViewFinder.formatDuration instead.
     */
    private val formatter: ScoreFormatter = ScoreFormatter()
    /**
     * These fields hold the numbers of the last bound result. Topper and average values are
     * written only when topper data or test info is present, so otherwise they keep the previous
     * emission's values or their initial zeros.
     */
    private var topperMarks: Float = 0.0f
    private var timeSpentInSecond: Long = NO_VALUE.toLong()
    private var topperTimeSpentInSecond: Long = NO_VALUE.toLong()
    /**
     * Either "Overall", which selects whole-test numbers, or a name compared with each section's
     * sectionName.
     */
    private var sectionId: String? = null
    private var accuracy: Float = 0.0f
    private var topperAccuracy: Float = 0.0f
    private var averageScore: Float = 0.0f
    private var totalTime: Long = NO_VALUE.toLong()
    private var totalQuestions: Int = NO_VALUE
    private var correctCount: Int = NO_VALUE
    private var averageAccuracy: Float = 0.0f
    private var topperCorrectCount: Int = NO_VALUE
    private var incorrectCount: Int = NO_VALUE
    private var averageCorrect: Float = 0.0f
    private var topperIncorrectCount: Int = NO_VALUE
    /**
     * Set by the lookup loops in bindResultData and never cleared, so a later result without a
     * matching section keeps the earlier match.
     */
    private var section: Section? = null
    private var averageIncorrect: Float = 0.0f
    private var averageTimeSpentInSecond: Float = 0.0f
    private var topperSection: Section? = null
    private var totalMarks: Float = 0.0f
    private var marks: Float = 0.0f

    /**
     * Nullable because it is cleared in onDestroyView; the `binding!!` uses assume the view
     * currently exists.
     */
    private var binding: CompareCardsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            // If the key is absent, sectionId stays null, and the non-"Overall" branch of
            // bindResultData then depends on some section name comparing equal to null.
            this.sectionId = it.getString("in_section_name")
        }
    }

    override fun refresh() {
        // NO_VALUE is 0, so this scrolls the card list back to its top.
        binding?.scrollView?.scrollTo(0, NO_VALUE)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_test_anaylsis_compare_item
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll listener is attached only when the hosting activity implements the callback;
        // otherwise scrolling reports nothing.
        if (requireActivity() is ScrollVisibilityCallback) {
            // Requires setupViews to have already assigned the binding, or this throws.
            binding!!.scrollView.setOnScrollChangeListener(
                ScrollVisibilityListener(
                    requireActivity() as ScrollVisibilityCallback
                )
            )
        }

        // Scoping to the activity makes this fragment share one AnalysisViewModel, and its result,
        // with the activity and any sibling fragments.
        val result = ViewModelProvider(requireActivity())[AnalysisViewModel::class.java]
        // Tying observation to viewLifecycleOwner stops updates once the view is destroyed,
        // matching the binding's lifetime.
        result.resultLiveData.observe(viewLifecycleOwner, ResultObserver())
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding = CompareCardsBinding.bind(view)
    }

    private fun bindResultData(viewResultData: ViewResultData) {
        var testInfo: TestInfo? = null
        val overall: Overall = viewResultData.overall
        val topperOverall: Overall? = viewResultData.topperInfo?.overall
        // Compares every section without stopping, so with duplicate names the last match wins.
        for (i in viewResultData.sections.indices) {
            if (sectionId == viewResultData.sections[i].sectionName) {
                section = viewResultData.sections[i]
            }
        }
        // orEmpty gives an empty range when topper info is missing, so the `!!` inside is reached
        // only when topperInfo is non-null.
        for (i in viewResultData.topperInfo?.sections.orEmpty().indices) {
            if (sectionId == viewResultData.topperInfo!!.sections[i].sectionName) {
                topperSection = viewResultData.topperInfo!!.sections[i]
            }
        }
        // The whole-test branch takes marks, time and accuracy from the top-level overall block
        // and derives the question counts by summing sections.
        if (sectionId == "Overall") {
            testInfo = viewResultData.testInfo
            totalMarks = overall.totalMarks.toFloat()
            marks = overall.marks.toFloat()
            if (topperOverall != null) {
                topperMarks = topperOverall.marks.toFloat()
                topperTimeSpentInSecond = topperOverall.timeSpentInSecond
                topperAccuracy = topperOverall.accuracy
            }
            timeSpentInSecond = overall.timeSpentInSecond
            totalTime = overall.totalTime
            accuracy = overall.accuracy

            val sections = viewResultData.sections
            // Counts are reset before summing, otherwise a second emission would add onto the
            // first; sections with 10 and 15 correct give correctCount 25.
            correctCount = 0
            incorrectCount = 0
            totalQuestions = 0
            for (section in sections!!) {
                correctCount += section.correctAnswerCount
                incorrectCount += section.incorrectAnswerCount
                totalQuestions += section.totalQuestions
            }
            // Topper totals sum only correct and incorrect counts and come out as 0 when there is
            // no topper info.
            val topperSections = viewResultData.topperInfo?.sections.orEmpty()
            topperCorrectCount = 0
            topperIncorrectCount = 0
            for (section in topperSections) {
                topperCorrectCount += section.correctAnswerCount
                topperIncorrectCount += section.incorrectAnswerCount
            }
        } else {
            // Throws when no section matched sectionId; the exception reaches ResultObserver's
            // catch, which prints it and leaves the cards unchanged.
            val described = section!!
            testInfo = described.info
            totalMarks = described.totalMarks
            marks = described.marks
            timeSpentInSecond = described.timeSpentInSecond
            totalTime = described.totalTime
            if (topperSection != null) {
                topperMarks = topperSection!!.marks
                topperTimeSpentInSecond = topperSection!!.timeSpentInSecond
                topperAccuracy = topperSection!!.accuracy
                topperCorrectCount = topperSection!!.correctAnswerCount
                topperIncorrectCount = topperSection!!.incorrectAnswerCount
            }
            accuracy = described.accuracy
            correctCount = described.correctAnswerCount
            incorrectCount = described.incorrectAnswerCount
            totalQuestions = described.totalQuestions
        }
        // In the section branch testInfo is that section's info, so the averages are per section
        // rather than whole test.
        if (testInfo != null) {
            averageScore = testInfo.averageScore
            averageAccuracy = testInfo.averageAccuracy
            averageCorrect = testInfo.averageCorrect.toFloat()
            averageIncorrect = testInfo.averageIncorrect.toFloat()
            averageTimeSpentInSecond = testInfo.averageTimeSpentInSecond.toFloat()
        }
        // The score card scales all three bars to totalMarks, so a score of 45 out of 60 fills
        // three quarters of its bar.
        binding?.run {
            val maxScore = totalMarks
            val score = marks
            val topperScore: Float = topperMarks
            val average: Float = averageScore
            compareCardScore.setTitle(R.string.score)
            compareCardScore.setSubTitle(
                getString(
                    R.string.out_of_arg_marks,
                    formatter.formatDecimal(maxScore)
                )
            )
            compareCardScore.setMax(maxScore)
            compareCardScore.setBar1TipLabel(formatter.formatDecimal(score))
            compareCardScore.setBar2TipLabel(formatter.formatDecimal(topperScore))
            compareCardScore.setAverageTipLabel(formatter.formatDecimal(average))
            compareCardScore.setBar1Label(getString(R.string.you))
            compareCardScore.setBar2Label(getString(R.string.topper))
            compareCardScore.setBar1Progress(score)
            compareCardScore.setBar2Progress(topperScore)
            compareCardScore.setAverageProgress(average)
        }
        // Accuracy is drawn against a fixed maximum of 100, so the stored accuracy values are
        // shown as percentages.
        binding!!.run {
            val accuracyOverall: Float = accuracy
            val topperAccuracyValue: Float = topperAccuracy
            val averageValue: Float = averageAccuracy
            compareCardAccuracy.setTitle(R.string.accuracy)
            compareCardAccuracy.setSubTitle(
                getString(
                    R.string.out_of_arg_percentage,
                    formatter.formatDecimal(100.0f)
                )
            )
            compareCardAccuracy.setMax(100.0f)
            compareCardAccuracy.setBar1TipLabel(
                getString(
                    R.string.arg_percentage,
                    formatter.formatDecimal(accuracyOverall)
                )
            )
            compareCardAccuracy.setBar2TipLabel(
                getString(
                    R.string.arg_percentage,
                    formatter.formatDecimal(topperAccuracyValue)
                )
            )
            compareCardAccuracy.setAverageTipLabel(
                getString(
                    R.string.arg_percentage,
                    formatter.formatDecimal(averageValue)
                )
            )
            compareCardAccuracy.setBar1Label(getString(R.string.you))
            compareCardAccuracy.setBar2Label(getString(R.string.topper))
            compareCardAccuracy.setBar1Progress(accuracyOverall)
            compareCardAccuracy.setBar2Progress(topperAccuracyValue)
            compareCardAccuracy.setAverageProgress(averageValue)

            // The correct card and the incorrect card both use totalQuestions as their maximum,
            // for example 25 correct out of 60.
            val questions: Float = totalQuestions.toFloat()
            val correctCorrectCount: Float = correctCount.toFloat()
            val topperCorrectCountValue: Float = topperCorrectCount.toFloat()
            val correctAverage: Float = averageCorrect
            compareCardCorrect.setTitle(R.string.correct)
            compareCardCorrect.setSubTitle(
                getString(
                    R.string.out_of_arg_questions,
                    formatter.formatDecimal(questions)
                )
            )
            compareCardCorrect.setMax(questions)
            compareCardCorrect.setBar1TipLabel(formatter.formatDecimal(correctCorrectCount))
            compareCardCorrect.setBar2TipLabel(
                formatter.formatDecimal(
                    topperCorrectCountValue
                )
            )
            compareCardCorrect.setAverageTipLabel(formatter.formatDecimal(correctAverage))
            compareCardCorrect.setBar1Label(getString(R.string.you))
            compareCardCorrect.setBar2Label(getString(R.string.topper))
            compareCardCorrect.setBar1Progress(correctCorrectCount)
            compareCardCorrect.setBar2Progress(topperCorrectCountValue)
            compareCardCorrect.setAverageProgress(correctAverage)

            val questionsIncorrect = totalQuestions.toFloat()
            val incorrectCorrectCount = incorrectCount.toFloat()
            val topperIncorrectCountValue = topperIncorrectCount.toFloat()
            val incorrectAverage = averageIncorrect
            compareCardInCorrect.setTitle(R.string.incorrect)
            compareCardInCorrect.setSubTitle(
                getString(
                    R.string.out_of_arg_questions,
                    formatter.formatDecimal(questionsIncorrect)
                )
            )
            compareCardInCorrect.setMax(questionsIncorrect)
            compareCardInCorrect.setBar1TipLabel(formatter.formatDecimal(incorrectCorrectCount))
            compareCardInCorrect.setBar2TipLabel(
                formatter.formatDecimal(
                    topperIncorrectCountValue
                )
            )
            compareCardInCorrect.setAverageTipLabel(formatter.formatDecimal(incorrectAverage))
            compareCardInCorrect.setBar1Label(getString(R.string.you))
            compareCardInCorrect.setBar2Label(getString(R.string.topper))
            compareCardInCorrect.setBar1Progress(incorrectCorrectCount)
            compareCardInCorrect.setBar2Progress(topperIncorrectCountValue)
            compareCardInCorrect.setAverageProgress(incorrectAverage)

            // totalTime is the time limit used as the bar maximum and in the subtitle.
            var maxTime = totalTime.toFloat()
            val timeSpent = timeSpentInSecond.toFloat()
            val topperTimeSpent = topperTimeSpentInSecond.toFloat()
            val averageTime = averageTimeSpentInSecond
            compareCardTimeSpent.setTitle(R.string.time_spent)
            if (maxTime <= 0.0f) {
                // No time limit: scale the bars to the longest of the three times
                maxTime = max(max(timeSpent, topperTimeSpent), averageTime)
            } else {
                // The subtitle is set only for a positive limit; with no limit it keeps whatever
                // text the card already had.
                compareCardTimeSpent.setSubTitle(
                    getString(
                        R.string.out_of_arg,
                        ViewFinder.formatDuration(maxTime.toInt())
                    )
                )
            }
            // With no limit and times of 120, 300 and 200 seconds, the maximum becomes 300, so the
            // topper's bar is full.
            compareCardTimeSpent.setMax(maxTime)
            compareCardTimeSpent.setBar1TipLabel(
                ViewFinder.formatDuration(
                    timeSpent.toInt(),
                    3
                )
            )
            compareCardTimeSpent.setBar2TipLabel(
                ViewFinder.formatDuration(
                    topperTimeSpent.toInt(),
                    3
                )
            )
            compareCardTimeSpent.setAverageTipLabel(
                ViewFinder.formatDuration(
                    averageTime.toInt(),
                    3
                )
            )
            compareCardTimeSpent.setBar1Label(getString(R.string.you))
            compareCardTimeSpent.setBar2Label(getString(R.string.topper))
            compareCardTimeSpent.setBar1Progress(timeSpent)
            compareCardTimeSpent.setBar2Progress(topperTimeSpent)
            compareCardTimeSpent.setAverageProgress(averageTime)
        }

    }

    /**
     * Routes each result state from the ViewModel to either binding or logging.
     */
    private inner class ResultObserver : Observer<Resource<ApiResponse<ViewResultData>>> {
        override fun onChanged(state: Resource<ApiResponse<ViewResultData>>) {
            // Status 1 is the error state; statuses 0 and 2 both bind the payload
            when (state.status.ordinal) {
                0, 2 -> {
                    // A missing response or missing data is ignored, leaving the previous values
                    // on the cards.
                    val response = state.data
                    if (response != null && response.data != null) {
                        // Any failure while binding, such as the unmatched section above, is
                        // printed and swallowed so the observer stays registered.
                        try {
                            bindResultData(response.data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Logs the error message only while the fragment is attached; the cards are left
                // unchanged.
                1 -> if (activity != null && isAdded) {
                    Log.d("gggg", " " + ResultObserver::class.java.simpleName + " " + state.message)
                    Log.d("gggg", " " + ResultObserver::class.java.simpleName + " eroror")
                }

                else -> {}
            }
        }

    }

    companion object {
        /**
         * Used as both the initial count value and the scroll offset, so all such defaults are
         * zero.
         */
        const val NO_VALUE: Int = 0
    }

}
