/*
 * Binds one answer row from an AnswerDataModel and a click listener to its radio buttons, texts
 * and divider. Setters store a variable, set a dirty bit and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and recomputes only the views whose
 * inputs changed. Bit 0x1 stands for the answer, 0x2 for the listener and 0x4 for a full
 * invalidation, so mask 0x5 means the answer or everything changed and 0x6 means the listener or
 * everything changed. Visibility, checked state and tint follow from the answer's selected,
 * correct, submitted and published flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ColorIds;
import app.resources.ViewIds;

import com.cynerix.ivs.player.entity.AnswerDataModel;

public final class AnswerListItemBindingImpl extends AnswerOptionBinding  {

    /**
     * Maps the rvLayout view id to binding slot 7 so mapBindings can find that view by id; slots 0
     * to 6 are located through their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.rvLayout, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass can run.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final View mboundView6;

    public AnswerListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: seven tagged views plus rvLayout from viewIds. The private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private AnswerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // The tags are cleared once mapping is done, and setRootTag then attaches this binding to
        // the root view.
        this.optionOne.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.optionOneText.setTag(null);
        this.optionTwoText.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag written here is either seen
        // by the running pass or left for the next one.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the answer and id 2 the click listener. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (4 == variableId) {
            setAnswer((AnswerDataModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAnswer(@Nullable AnswerDataModel Answer) {
        this.answer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 4 changed. The rebind request then
        // schedules a pass that sees bit 0x1.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the answer is observed, so edits to its fields appear only after
        // setAnswer or invalidateAll is called again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter racing with this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerDataModel answer = this.answer;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String answerNoOfStudentAnsweredPercentage = null;
        boolean answerSelected;
        boolean answerSubmitted;
        boolean answerNotCorrect;
        int dividerVisibility;
        int percentageVisibility;
        boolean answerCorrect;
        java.lang.String answerName;
        boolean answerPublished;

        // Runs when the answer changed or on full invalidation. A null answer counts as
        // unselected, incorrect, unsubmitted and unpublished, with no name and no percentage text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (answer != null) {
                // read answer.noOfStudentAnsweredPercentage
                answerNoOfStudentAnsweredPercentage = answer.getNoOfStudentAnsweredPercentage();
                // read answer.selected
                answerSelected = answer.isSelected();
                // read answer.correct
                answerCorrect = answer.isCorrect();
                // read answer.name
                answerName = answer.getName();
                // read answer.submitted
                answerSubmitted = answer.isSubmitted();
                // read answer.published
                answerPublished = answer.isPublished();
            }
            else {
                answerName = null;
                answerSelected = false;
                answerCorrect = false;
                answerSubmitted = false;
                answerPublished = false;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= answerSelected ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Besides the branch markers, this sets 0x20000000 only for a wrong answer, and
                // that bit later decides whether the selected-based percentage color is looked up.
                dirtyFlags |= answerCorrect ? 0x40100040L : 0x20080020L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerSubmitted ? 0x1000000L : 0x800000L;
            }
            // The negated flags drive the divider, shown only after submission, and the percentage
            // text, shown only once the answer is published.
            answerNotCorrect = !answerCorrect;
            boolean answerNotSubmitted = !answerSubmitted;
            boolean answerNotPublished = !answerPublished;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerNotCorrect ? 0x41000L : 0x20800L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerNotSubmitted ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerNotPublished ? 0x100L : 0x80L;
            }
            // read !answer.submitted ? View.GONE : View.VISIBLE
            dividerVisibility = answerNotSubmitted ? View.GONE : View.VISIBLE;
            // read !answer.published ? View.GONE : View.VISIBLE
            percentageVisibility = answerNotPublished ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults only satisfy definite assignment; the view writes that use them sit
            // behind the same 0x5 mask.
            answerName = null;
            answerSelected = false;
            dividerVisibility = 0;
            percentageVisibility = 0;
            answerCorrect = false;
            answerSubmitted = false;
            answerPublished = false;
            answerNotCorrect = false;
        }

        boolean answerSelectedForTint;
        // Bit 0x100000 is set for a correct answer and 0x1000 for a wrong one. So whenever the
        // answer block ran with a non-null answer, selected is read again here for the tint logic.
        if ((dirtyFlags & 0x101000L) != 0 && answer != null) {
            answerSelectedForTint = answer.isSelected();
        }
        else {
            answerSelectedForTint = false;
        }

        int optionThreeVisibility;
        int optionTwoVisibility;
        int optionOneVisibility;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: correct and published shows optionThree and hides optionTwo; wrong and
            // published shows optionTwo; unpublished hides both.
            boolean correctAndPublished = answerCorrect ? answerPublished : false;
            boolean wrongAndPublished = answerNotCorrect ? answerPublished : false;
            // from here on answerPublished holds "published and submitted"
            if (!answerSubmitted) {
                answerPublished = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= correctAndPublished ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= wrongAndPublished ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerPublished ? 0x4000000L : 0x2000000L;
            }
            optionThreeVisibility = correctAndPublished ? View.VISIBLE : View.GONE;
            optionTwoVisibility = wrongAndPublished ? View.VISIBLE : View.GONE;
            // optionOne becomes INVISIBLE, keeping its space, only when the answer is both
            // published and submitted. That same state is what checks optionTwo and optionThree
            // below.
            optionOneVisibility = answerPublished ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            optionThreeVisibility = 0;
            answerPublished = false;
            optionTwoVisibility = 0;
            optionOneVisibility = 0;
        }

        // Resolved only for wrong answers, since bit 0x20000000 is set just then. A selected
        // answer gets colorPrimary_ivs and an unselected one grey; the value is 0 when skipped.
        int percentageSelectedColor = (dirtyFlags & 0x20000000L) != 0
                ? getColorFromResource(this.optionTwoText, answerSelected ? ColorIds.colorPrimary_ivs : ColorIds.grey) : 0;

        int percentageBackgroundColor;
        int optionTwoTint;
        int optionThreeTint;
        if ((dirtyFlags & 0x5L) != 0) {
            boolean wrongAndSelected = answerNotCorrect ? answerSelectedForTint : false;
            // from here on answerSelectedForTint holds "correct and selected"
            if (!answerCorrect) {
                answerSelectedForTint = false;
            }
            // Example: a correct answer gets the radioCorrectAnsActivated background on the
            // percentage text, a wrong selected answer gets colorPrimary_ivs, and a wrong
            // unselected one gets grey.
            percentageBackgroundColor = answerCorrect
                    ? getColorFromResource(this.optionTwoText, ColorIds.radioCorrectAnsActivated) : percentageSelectedColor;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= wrongAndSelected ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerSelectedForTint ? 0x10000L : 0x8000L;
            }
            // optionTwo is tinted colorPrimary_ivs only for a wrong selected answer, and
            // optionThree is tinted radioCorrectAnsActivated only for a correct selected one; all
            // other cases are grey.
            optionTwoTint = getColorFromResource(this.optionTwo, wrongAndSelected ? ColorIds.colorPrimary_ivs : ColorIds.grey);
            optionThreeTint = getColorFromResource(this.optionThree,
                    answerSelectedForTint ? ColorIds.radioCorrectAnsActivated : ColorIds.grey);
        }
        else {
            optionThreeTint = 0;
            percentageBackgroundColor = 0;
            optionTwoTint = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optionOne, answerSelected);
            this.optionOne.setVisibility(optionOneVisibility);
            this.mboundView6.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.optionOneText, answerName);
            this.optionTwoText.setVisibility(percentageVisibility);
            TextViewBindingAdapter.setText(this.optionTwoText, answerNoOfStudentAnsweredPercentage);
            // Both result radio buttons show as checked exactly when the answer is published and
            // submitted, while their visibility decides which one appears.
            CompoundButtonBindingAdapter.setChecked(this.optionTwo, answerPublished);
            this.optionTwo.setVisibility(optionTwoVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionThree, answerPublished);
            this.optionThree.setVisibility(optionThreeVisibility);
            // Tint lists were added in API level 21, so older platforms keep their default tints.
            if(getBuildSdkInt() >= 21) {
                this.optionTwoText.setBackgroundTintList(Converters.convertColorToColorStateList(percentageBackgroundColor));
                this.optionTwo.setButtonTintList(Converters.convertColorToColorStateList(optionTwoTint));
                this.optionThree.setButtonTintList(Converters.convertColorToColorStateList(optionThreeTint));
            }
        }
        // The same listener goes on the row root and all three radio buttons. Passing a null
        // listener removes it from each of them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.optionOne.setOnClickListener(clickListener);
            this.mboundView0.setOnClickListener(clickListener);
            this.optionTwo.setOnClickListener(clickListener);
            this.optionThree.setOnClickListener(clickListener);
        }
    }
}
