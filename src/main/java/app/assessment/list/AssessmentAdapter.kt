/*
 * Binds each AssessmentData in items to one list row, showing its title, a description taken from
 * the first question, a marks line and a status label with a matching color and arrow drawable.
 * onBindViewHolder picks the label from submissionId and assessmentSubmissionStatus. For evaluated
 * items flagged for re-attempt, it also fills a second status and marks block from
 * reAttemptResponse. The row's status container gets an AssessmentClickAction that hands the item
 * to the shared CourseViewModel. Rows come from onCreateViewHolder, which inflates
 * AssessmentAttemptBindingBase and pairs it with the activity given to the constructor.
 */
package app.assessment.list

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import clicks.ViewClickBinder
import app.course.CourseViewModel
import app.databinding2.AssessmentAttemptBindingBase
import com.caldanix.android.R
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AllQuestion
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AssessmentData
import java.text.DecimalFormat

class AssessmentAdapter(
    context: FragmentActivity,
    private val courseViewModel: CourseViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept so every view holder can reach an Activity whose resources supply the arrow drawables
     * set in onBindViewHolder.
     */
    private val activity = context
    /**
     * Backing list read by getItemCount and onBindViewHolder; it is internal and filled from
     * outside this class, and nothing here calls a notify method after it changes.
     */
    internal val items = ArrayList<AssessmentData>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only AssessmentViewHolder, so this check passes for every row
        // created by this adapter.
        if (holder is AssessmentViewHolder) {
            val assessmentData = items[position]
            with(holder.binding) {
                assessmentTitle.text = assessmentData.clientRef3
                // Fallback description; it stays when allQuestion is null or empty, and is
                // overwritten below when the first question has an HTML title or plain question
                // text.
                valriNoDecTitle.text = "Assessment Description Not Found!"

                assessmentData.allQuestion?.let { allQuestionList ->
                    if (allQuestionList.isNotEmpty()) {
                        // Only the first question supplies the description, and the same first
                        // question supplies the marks further down.
                        val question = allQuestionList.first()
                        // The trimmed title is computed three times. removeRange drops indexes
                        // length-3 and length-2, so a trimmed length of 10 loses indexes 7 and 8
                        // and keeps the last character, while maxOf holds both bounds at zero for
                        // short titles, e.g. a length of 2 gives removeRange(0, 1). What remains
                        // is parsed as compact HTML.
                        if (question.questionHtmlTitle != null) {
                            // Strip the characters between the last three and the last one of the trimmed HTML title
                            valriNoDecTitle.text = Html.fromHtml(
                                question.questionHtmlTitle?.trim().toString()
                                    .removeRange(
                                        maxOf(0, question.questionHtmlTitle?.trim().toString().length - 3),
                                        maxOf(0, question.questionHtmlTitle?.trim().toString().length - 1)
                                    ).toString(), Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            if (question.question == null)
                                valriNoDecTitle.text = "Assessment Description Not Found!"
                            else valriNoDecTitle.text = question.question.toString()
                        }
                    }
                }

                // Both re-attempt containers start hidden on every bind because holders are
                // reused; only the EVALUATED branch below can make them visible again.
                reAttemptStatusCon.visibility = View.GONE
                reAttemptMarksCon.visibility = View.GONE
                // Null when allQuestion is null or empty, in which case every marks update below
                // is skipped.
                val question: AllQuestion? = assessmentData.allQuestion?.firstOrNull()

                // The when and run blocks set views as a side effect and yield the label text as
                // their last expression. A null submissionId, or a submission with a null status,
                // yields "Attempt Now".
                val statusText = if (assessmentData.submissionId != null) {
                    assessmentData.assessmentSubmissionStatus?.let {
                        when (it) {
                            "ATTEMPTED" -> {
                                // Marks show as the whole number of maximumMarks, truncated
                                // through Double, so 10.0 reads "Total: 10 Marks" and 7.9 reads
                                // "Total: 7 Marks".
                                firstAttemptMarks.text = "Total: "
                                question?.let {
                                    it.maximumMarks?.let {
                                        firstAttemptObtainMarks.text =
                                            it.toDouble().toInt().toString()
                                    }
                                }
                                firstAttemptTotalMarks.text = " Marks"
                                submissionStatus.setTextColor(Color.parseColor("#423DCF"))
                                ansArrowLeft.setImageDrawable(
                                    holder.context.resources.getDrawable(
                                        R.drawable.drawable_ans_writing_attempt_arrow,
                                        null
                                    )
                                )
                                "Retry"
                            }
                            "SUBMITTED" -> {
                                // Same total line as ATTEMPTED, but DecimalFormat("#.##") keeps up
                                // to two decimals and drops trailing zeros, so 7.5 shows as 7.5
                                // and 8.0 as 8.
                                firstAttemptMarks.text = "Total: "
                                question?.let {
                                    it.maximumMarks?.let {
                                        val df = DecimalFormat("#.##")
                                        firstAttemptObtainMarks.text =
                                            df.format(it.toDouble())
                                    }
                                }
                                firstAttemptTotalMarks.text = " Marks"
                                submissionStatus.setTextColor(Color.parseColor("#662F00"))
                                ansArrowLeft.setImageDrawable(
                                    holder.context.resources.getDrawable(
                                        R.drawable.drawable_ans_writing_check_submission_arrow,
                                        null
                                    )
                                )
                                "Check Submission"
                            }
                            "EVALUATED" -> {
                                // Shows evaluated over maximum marks, e.g. evaluatedMarks 6.25 and
                                // maximumMarks 10.0 give "Score: 6.25/10 Marks"; a null
                                // evaluatedMarks clears the obtained text.
                                firstAttemptMarks.text = "Score: "
                                question?.let {
                                    it.evaluatedMarks?.let {
                                        val df = DecimalFormat("#.##")
                                        firstAttemptObtainMarks.text =
                                            df.format(it.toDouble())
                                    } ?: run { firstAttemptObtainMarks.text = "" }
                                    it.maximumMarks?.let {
                                        firstAttemptTotalMarks.text =
                                            "/${it.toDouble().toInt()} Marks"
                                    }
                                }
                                submissionStatus.setTextColor(Color.parseColor("#07540A"))

                                // A substring match on evaluationStatus, not an equality check,
                                // decides whether the re-attempt block is considered at all.
                                if (assessmentData.evaluationStatus?.contains("RE_ATTEMPT") == true) {
                                    // The second block follows the re-attempt's own submission
                                    // status; only an evaluated re-attempt shows marks, scored
                                    // against the first question's maximumMarks.
                                    assessmentData.reAttemptResponse?.let {
                                        when (it.assessmentSubmissionStatus) {
                                            "EVALUATED" -> {
                                                reAttemptStatusCon.visibility = View.VISIBLE
                                                reAttemptMarksCon.visibility = View.VISIBLE
                                                it.evaluatedMarks?.let {
                                                    val df = DecimalFormat("#.##")
                                                    reAttemptObtainMarks.text = df.format(it.toDouble())
                                                } ?: run { reAttemptObtainMarks.text = "" }
                                                question?.maximumMarks?.let {
                                                    reAttemptTotalMarks.text =
                                                        "/${it.toDouble().toInt()} Marks"
                                                }
                                                reAttemptedStatus.text = "Reattempt Evaluated"
                                            }
                                            "SUBMITTED" -> {
                                                reAttemptStatusCon.visibility = View.VISIBLE
                                                reAttemptMarksCon.visibility = View.GONE
                                                reAttemptedStatus.text = "Reattempt Submitted"
                                            }
                                            "ATTEMPTED" -> {
                                                reAttemptStatusCon.visibility = View.VISIBLE
                                                reAttemptMarksCon.visibility = View.GONE
                                                reAttemptedStatus.text = "You can reattempt now"
                                            }
                                            else -> {
                                                reAttemptStatusCon.visibility = View.GONE
                                                reAttemptMarksCon.visibility = View.GONE
                                            }
                                        }
                                    } ?: kotlin.run {
                                        reAttemptStatusCon.visibility = View.VISIBLE
                                        reAttemptMarksCon.visibility = View.GONE
                                        reAttemptedStatus.text = "You can reattempt now"
                                    }
                                } else {
                                    reAttemptMarksCon.visibility = View.GONE
                                    reAttemptStatusCon.visibility = View.GONE
                                }

                                ansArrowLeft.setImageDrawable(
                                    holder.context.resources.getDrawable(
                                        R.drawable.drawable_ans_writing_check_evaluation_arrow,
                                        null
                                    )
                                )

                                "Check Evaluation"
                            }
                            "RE_ATTEMPT_DENIED" -> {
                                // Shows the same score line, color and evaluation arrow as
                                // EVALUATED, but never opens the re-attempt block.
                                firstAttemptMarks.text = "Score: "
                                question?.let {
                                    it.evaluatedMarks?.let {
                                        val df = DecimalFormat("#.##")
                                        firstAttemptObtainMarks.text =
                                            df.format(it.toDouble())
                                    } ?: run { firstAttemptObtainMarks.text = "" }
                                    it.maximumMarks?.let {
                                        firstAttemptTotalMarks.text =
                                            "/${it.toDouble().toInt()} Marks"
                                    }
                                }
                                submissionStatus.setTextColor(Color.parseColor("#07540A"))
                                ansArrowLeft.setImageDrawable(
                                    holder.context.resources.getDrawable(
                                        R.drawable.drawable_ans_writing_check_evaluation_arrow,
                                        null
                                    )
                                )
                                "Check Evaluation"
                            }
                            else -> {
                                // Any other status string keeps the total marks line and reports
                                // the status as not found.
                                firstAttemptMarks.text = "Total: "
                                question?.let {
                                    it.maximumMarks?.let {
                                        firstAttemptObtainMarks.text = it.toDouble().toInt().toString()
                                    }
                                }
                                firstAttemptTotalMarks.text = " Marks"
                                "Status Not Found"
                            }
                        }
                    } ?: kotlin.run {
                        // Reached when a submission exists but its status is null; it is shown
                        // like an assessment not yet submitted.
                        firstAttemptMarks.text = "Total: "
                        question?.let {
                            it.maximumMarks?.let {
                                firstAttemptObtainMarks.text = it.toDouble().toInt().toString()
                            }
                        }
                        firstAttemptTotalMarks.text = " Marks"
                        submissionStatus.setTextColor(Color.parseColor("#423DCF"))
                        ansArrowLeft.setImageDrawable(
                            holder.context.resources.getDrawable(
                                R.drawable.drawable_ans_writing_attempt_arrow,
                                null
                            )
                        )
                        "Attempt Now"
                    }
                } else {
                    // No submission yet: the same total line, color and arrow as the null-status
                    // case above.
                    firstAttemptMarks.text = "Total: "
                    question?.let {
                        it.maximumMarks?.let {
                            firstAttemptObtainMarks.text = it.toDouble().toInt().toString()
                        }
                    }
                    firstAttemptTotalMarks.text = " Marks"
                    submissionStatus.setTextColor(Color.parseColor("#423DCF"))
                    ansArrowLeft.setImageDrawable(
                        holder.context.resources.getDrawable(
                            R.drawable.drawable_ans_writing_attempt_arrow,
                            null
                        )
                    )
                    "Attempt Now"
                }
                // Set once after the branch, so each path's label is applied in one place.
                submissionStatus.text = statusText


                // Rebound on every bind, so a reused row's click carries the item it now shows
                // rather than the one it held before.
                ViewClickBinder.bindClick(submissionStatusCon, AssessmentClickAction(courseViewModel,assessmentData))
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
     * still supplies layout params for inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AssessmentViewHolder(
            AssessmentAttemptBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            activity
        )
    }

    /**
     * Holds the generated binding for direct view access, plus the Activity used for resource
     * lookups.
     */
    class AssessmentViewHolder(
        val binding: AssessmentAttemptBindingBase,
        val context: Activity
    ) : RecyclerView.ViewHolder(binding.root)
}
