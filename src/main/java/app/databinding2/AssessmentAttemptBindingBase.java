/*
 * Declares the view handles of an assessment attempt row as public final fields. The row covers a
 * title, first-attempt and re-attempt marks, a submission status and their containers. A subclass
 * fills every field once through the constructor, whose parameter order differs from the field
 * order, so callers must match the parameter list. The static inflate builds that subclass
 * directly from the inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AssessmentAttemptBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final ImageView ansArrowLeft;
    public final TextView valriNoDecTitle;
    public final TextView assessmentTitle;
    public final TextView firstAttemptMarks;
    public final TextView firstAttemptObtainMarks;
    public final TextView firstAttemptTotalMarks;
    public final TextView reAttemptObtainMarks;
    public final TextView reAttemptTotalMarks;
    public final TextView reAttemptedStatus;
    public final LinearLayout reAttemptMarksCon;
    public final LinearLayoutCompat reAttemptStatusCon;
    public final TextView submissionStatus;
    public final LinearLayout submissionStatusCon;

    public AssessmentAttemptBindingBase(Object _bindingComponent, View _root, ImageView ansArrowLeft, TextView valriNoDecTitle, LinearLayout reAttemptMarksCon, TextView reAttemptObtainMarks, LinearLayoutCompat reAttemptStatusCon, TextView reAttemptTotalMarks, TextView submissionStatus, LinearLayout submissionStatusCon, TextView assessmentTitle, TextView firstAttemptMarks, TextView firstAttemptObtainMarks, TextView firstAttemptTotalMarks, TextView reAttemptedStatus) {
        // The 0 tells ViewDataBinding there are no observable local fields, so no field listeners
        // are created for this row.
        super(_bindingComponent, _root, 0);
        // Each argument is stored as given. A slot that mapBindings left empty arrives as null
        // and, since the fields are final, stays null for the life of the binding.
        this.ansArrowLeft = ansArrowLeft;
        this.valriNoDecTitle = valriNoDecTitle;
        this.reAttemptMarksCon = reAttemptMarksCon;
        this.reAttemptObtainMarks = reAttemptObtainMarks;
        this.reAttemptStatusCon = reAttemptStatusCon;
        this.reAttemptTotalMarks = reAttemptTotalMarks;
        this.submissionStatus = submissionStatus;
        this.submissionStatusCon = submissionStatusCon;
        this.assessmentTitle = assessmentTitle;
        this.firstAttemptMarks = firstAttemptMarks;
        this.firstAttemptObtainMarks = firstAttemptObtainMarks;
        this.firstAttemptTotalMarks = firstAttemptTotalMarks;
        this.reAttemptedStatus = reAttemptedStatus;
    }

    /** An assessment row (assessment_custom_item) on its generated binding. */
    public static AssessmentAttemptBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // No binding component is passed, so the Impl receives null for it. The object returned is
        // the Impl, typed as this base.
        return new AssessmentAttemptBindingImpl(inflater.inflate(com.caldanix.android.R.layout.assessment_custom_item, parent, attachToParent), null);
    }
}
