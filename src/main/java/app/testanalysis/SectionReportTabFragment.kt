/*
 * Shows one score card for the section named by the in_section_name argument, or for all sections
 * together when that argument is "Overall". The card covers marks, rank, accuracy, time, and a
 * correct, incorrect and unanswered bar. onCreate reads the argument, createContentView inflates
 * the layout and binds it through setupViews, and onActivityCreated observes the activity-scoped
 * AnalysisViewModel result. Each result first copies numbers into the fragment's fields and then
 * writes those fields into the binding, so the fields keep their last values between updates. The
 * title starts as the section name and becomes the matching section's secDN once one is found.
 */
package app.testanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SectionReportBinding
import app.core.Resource
import app.util.compat.ViewFinder
import com.caldanix.android.R
import com.caldanix.android.testseries.models.view_result.Overall
import com.caldanix.android.testseries.models.view_result.Section
import com.caldanix.android.testseries.models.view_result.ViewResultData
import analysis.AnalysisViewModel

class SectionReportTabFragment : BaseTestFragment() {
    /**
     * Matched against each Section's name, and the value "Overall" selects the summed totals path.
     */
    private var sectionName: String? = null
    /**
     * Title text: it equals sectionName after onCreate and is replaced by the matching section's
     * secDN when a result contains that section.
     */
    private var sectionDn: String? = null
    /**
     * The rank views are only made visible when this is above zero.
     */
    private var rank = 0
    private var totalCandidates = 0
    private var binding: SectionReportBinding? = null
    private var correctCount = 0
    private var incorrectCount = 0
    private var totalQuestions = 0
    private var section: Section? = null
    private var accuracy = 0f
    private var marks = 0f
    private var totalMarks = 0f
    /**
     * Stored as Long but narrowed to Int when formatted.
     */
    private var timeSpentSeconds: Long = 0
    private var totalTime: Long = 0
    private val formatter = ScoreFormatter()
    /**
     * Observed with the view lifecycle owner, so the observer is removed at onDestroyView.
     * The binding?.let below skips the UI if no binding is set. LOADING with data is handled like SUCCESS, so
     * earlier results keep showing during a reload.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        val analysisViewModel: AnalysisViewModel = ViewModelProvider(activity)[AnalysisViewModel::class.java]
        analysisViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { resultUiState ->
                when (resultUiState.status) {
                    Resource.Status.SUCCESS, Resource.Status.LOADING -> if (resultUiState.data?.data != null) {
                        val viewResultData: ViewResultData = resultUiState.data!!.data!!
                        val overal: Overall = viewResultData.getOverall()
                        // Taken from the overall object on every tab, so section tabs also show
                        // the total candidate count of the whole test.
                        totalCandidates = viewResultData.getOverall().getTotalCandidates()
                        // If sections is null, none of the score fields change, but the card below
                        // is still redrawn from the current field values.
                        if (viewResultData.getSections() != null) {
                            // Scans every section without stopping early, so if two sections share
                            // the name, the last one wins.
                            for (sec in viewResultData.getSections()) {
                                if (sectionName!! == sec.getSectionName()) {
                                    section = sec
                                    sectionDn = sec.getSecDN()
                                }
                            }
                            // The Overall tab takes marks, time, accuracy and rank from the
                            // overall object, but builds its answer counts by summing the
                            // sections.
                            if ("Overall" == sectionName) {
                                rank = overal.getOverallRank()
                                timeSpentSeconds = overal.getTimeSpentInSecond()
                                totalTime = overal.getTotalTime()
                                totalMarks = overal.getTotalMarks()
                                marks = overal.getMarks()
                                accuracy = overal.getAccuracy()
                                val sections = viewResultData.getSections()
                                // The chained assignment zeroes all three counters before summing,
                                // so a repeated result does not add to earlier totals. For
                                // example, sections with 5 and 3 correct, 2 and 4 incorrect and 10
                                // questions each give 8 correct, 6 incorrect and 20 questions.
                                correctCount = 0
                                incorrectCount = correctCount
                                totalQuestions = incorrectCount
                                for (sec in sections) {
                                    incorrectCount += sec.getIncorrectAnswerCount()
                                    correctCount += sec.getCorrectAnswerCount()
                                    totalQuestions += sec.getTotalQuestions()
                                }
                            } else {
                                timeSpentSeconds = section!!.getTimeSpentInSecond()
                                totalTime = section!!.getTotalTime()
                                totalMarks = section!!.getTotalMarks()
                                marks = section!!.getMarks()
                                accuracy = section!!.getAccuracy()
                                correctCount = section!!.getCorrectAnswerCount()
                                incorrectCount = section!!.getIncorrectAnswerCount()
                                totalQuestions = section!!.getTotalQuestions()
                                rank = section!!.getRank()
                            }
                        }
                        binding?.let { b ->
                            b.sectionName.text = sectionDn
                            b.score.text = marks.toString()
                            b.scoreTotal.text = getString(R.string.slash_arg, formatter.formatDecimal(totalMarks))
                            // At zero or below, the rank views are left as they are, so a rank
                            // made visible by an earlier result is not hidden again.
                            if (rank > 0) {
                                b.rankLayout.visibility = View.VISIBLE
                                b.rankTitle.visibility = View.VISIBLE
                                b.rank.text = formatter.formatCount(rank)
                                b.rankTotal.text = getString(R.string.slash_arg, formatter.formatCount(totalCandidates))
                            }
                            b.accuracy.text = getString(R.string.arg_percentage, formatter.formatDecimal(accuracy))
                            b.timeSpent.text = ViewFinder.formatDuration(timeSpentSeconds.toInt(), 3)
                            // A total time of zero hides the limit and shows only the time spent.
                            if (totalTime > 0) {
                                b.timeTotal.text = getString(R.string.slash_arg, ViewFinder.formatDuration(totalTime.toInt(), 3))
                                b.timeTotal.visibility = View.VISIBLE
                            } else {
                                b.timeTotal.visibility = View.GONE
                            }
                            // The primary progress marks correct answers and the secondary
                            // progress stacks incorrect answers on top. With 20 questions, 8
                            // correct and 6 incorrect, progress is 8 and secondary progress is 14
                            // out of a maximum of 20.
                            b.attemptedBar.max = totalQuestions
                            b.attemptedBar.progress = correctCount
                            b.attemptedBar.secondaryProgress = incorrectCount + correctCount
                            b.correctCount.text = correctCount.toString()
                            b.incorrectCount.text = incorrectCount.toString()
                            // Unanswered is whatever remains, so the same numbers give 20 - 8 - 6
                            // = 6.
                            b.unansweredCount.text = (totalQuestions - correctCount - incorrectCount).toString()
                        }
                    }
                    else -> {}
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so both name fields are set before the observer in onActivityCreated
        // compares them. Without arguments, both stay null.
        arguments?.let { bundle ->
            sectionName = bundle.getString("in_section_name")
            sectionDn = sectionName
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so nothing writes to views that no longer exist.
        binding = null
    }
    override fun getLayoutResId(): Int = R.layout.fragment_test_anaylsis_section_report_item
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding = SectionReportBinding.bind(view)
    }
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without attaching to the container and keeps the root in rootView. It then
        // binds through setupViews, so binding is set before the view is returned and before any
        // result can be observed.
        val view = inflater.inflate(layoutResId, container, false).also { rootView = it }
        setupViews(view, savedInstanceState)
        return view
    }
}
