/*
 * Binds one answer option row to an AnswerDataModel and a click listener, with the same view rules
 * as the sw600dp row. Setters record the value, set a bit in dirtyFlags under the lock and request
 * a rebind. executeBindings snapshots and clears the bits, derives visibility, checked state, text
 * and tint from the answer's four flags, and applies them under mask 0x05. The listener is
 * attached under mask 0x06. The constructor maps eight view slots, clears their tags and finishes
 * with invalidateAll so the first bind covers everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.ColorIds;
import app.resources.ViewIds;

import com.cynerix.ivs.player.entity.AnswerDataModel;

public final class AnswerOptionListBinding extends AnswerOptionBinding {

    /**
     * Puts the rvLayout view at index 7 of the array mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0x1: answer, bit 0x2: click listener, bit 0x4: invalidate all
    public long dirtyFlags = -1L;

    /**
     * Row container from slot 0. It shares the click listener with the three radio buttons.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Divider from slot 6, visible only for submitted answers.
     */
    public final View separator;

    static {
        sViewsWithIds.put(ViewIds.rvLayout, 7);
    }

    /**
     * Maps the inflated row into eight view slots and hands them to the private constructor.
     */
    public AnswerOptionListBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private AnswerOptionListBinding(DataBindingComponent component, View root, Object[] views) {
        // The superclass receives slots 3, 4, 5, 1 and 2 in that order and keeps them as the
        // option views used throughout executeBindings.
        super(component, root, (RadioButton) views[3], (TextView) views[4], (TextView) views[5], (RadioButton) views[1], (RadioButton) views[2]);
        RelativeLayout rvLayout = (RelativeLayout) views[7];
        // Tags on the mapped views are cleared once mapping is done.
        optionOne.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        separator = (View) views[6];
        separator.setTag(null);
        optionOneText.setTag(null);
        optionTwoText.setTag(null);
        optionTwo.setTag(null);
        optionThree.setTag(null);
        setRootTag(root);
        // Last step, because the bind it schedules reads every view field set above.
        invalidateAll();
    }

    /**
     * Writes the field first, then sets bit 0x2 under the lock, announces property id 2 and asks
     * for a rebind.
     */
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Writes the field first, then sets bit 0x1, announces property id 4 and asks for a rebind.
     * Null is allowed.
     */
    @Override
    public final void setAnswer(AnswerDataModel answer) {
        this.answer = answer;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under one lock, so a setter racing with this pass re-marks the flags
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AnswerDataModel answer = this.answer;
        final View.OnClickListener clickListener = this.clickListener;
        String percentage = null;
        boolean isSelected;
        boolean isSubmitted;
        boolean isCorrectNot;
        int separatorVisibility;
        int percentageVisibility;
        boolean isCorrect;
        String name;
        boolean isPublished;
        // 0x05 combines the answer bit with invalidate-all.
        if ((dirtyFlags & 0x05L) != 0) {
            // A null answer yields null name and percentage and all flags false, which hides the
            // separator, percentage text, optionTwo and optionThree.
            if (answer != null) {
                percentage = answer.getNoOfStudentAnsweredPercentage();
                isSelected = answer.isSelected();
                isCorrect = answer.isCorrect();
                name = answer.getName();
                isSubmitted = answer.isSubmitted();
                isPublished = answer.isPublished();
            } else {
                name = null;
                isSelected = false;
                isCorrect = false;
                isSubmitted = false;
                isPublished = false;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= isSelected ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isCorrect ? 1074790464L : 537395232L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isSubmitted ? 16777216L : 8388608L;
            }
            isCorrectNot = !isCorrect;
            boolean isSubmittedNot = !isSubmitted;
            boolean isPublishedNot = !isPublished;
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isCorrectNot ? 266240L : 133120L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isSubmittedNot ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isPublishedNot ? 256L : 128L;
            }
            // Example: a submitted but unpublished answer gives separator VISIBLE and percentage
            // text GONE.
            separatorVisibility = isSubmittedNot ? View.GONE : View.VISIBLE;
            percentageVisibility = isPublishedNot ? View.GONE : View.VISIBLE;
        } else {
            name = null;
            isSelected = false;
            separatorVisibility = 0;
            percentageVisibility = 0;
            isCorrect = false;
            isSubmitted = false;
            isPublished = false;
            isCorrectNot = false;
        }
        boolean answerSelected;
        if ((dirtyFlags & 0x0101000L) != 0 && answer != null) {
            answerSelected = answer.isSelected();
        } else {
            answerSelected = false;
        }
        int optionThreeVisibility;
        int optionTwoVisibility;
        int optionOneVisibility;
        if ((dirtyFlags & 0x05L) != 0) {
            boolean showCorrect;
            // showCorrect = correct AND published; showWrong = not correct AND published. Only one
            // of optionThree or optionTwo can be visible, and neither is before publication.
            if (isCorrect) {
                showCorrect = isPublished;
            } else {
                showCorrect = false;
            }
            boolean showWrong;
            if (isCorrectNot) {
                showWrong = isPublished;
            } else {
                showWrong = false;
            }
            // from here on isPublished means "published and submitted"
            if (!isSubmitted) {
                isPublished = false;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= showCorrect ? 16L : 8L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= showWrong ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= isPublished ? 67108864L : 33554432L;
            }
            optionThreeVisibility = showCorrect ? View.VISIBLE : View.GONE;
            optionTwoVisibility = showWrong ? View.VISIBLE : View.GONE;
            // Published and submitted answers hide optionOne with INVISIBLE rather than GONE, so
            // it keeps its layout space when the result is revealed.
            optionOneVisibility = isPublished ? View.INVISIBLE : View.VISIBLE;
        } else {
            optionThreeVisibility = 0;
            isPublished = false;
            optionTwoVisibility = 0;
            optionOneVisibility = 0;
        }
        // Resolved only when bit 0x20000000 is present in the local flags, otherwise 0. It tints
        // the percentage for answers that are not correct.
        int textRefColor = (dirtyFlags & 0x20000000L) != 0
                ? ViewDataBinding.getColorFromResource(optionTwoText, isSelected ? ColorIds.colorPrimary_ivs : ColorIds.grey) : 0;
        int percentageTint;
        int optionTwoTint;
        int optionThreeTint;
        if ((dirtyFlags & 0x05L) != 0) {
            boolean wrongSelected;
            // wrongSelected = not correct AND selected. Together with the correct-and-selected
            // value below, a selected wrong answer colours optionTwo colorPrimary_ivs, a selected
            // correct one colours optionThree radioCorrectAnsActivated, and the rest stay grey.
            if (isCorrectNot) {
                wrongSelected = answerSelected;
            } else {
                wrongSelected = false;
            }
            // from here on answerSelected means "correct answer selected"
            if (!isCorrect) {
                answerSelected = false;
            }
            // Correct answers always get radioCorrectAnsActivated behind the percentage.
            percentageTint = isCorrect ? ViewDataBinding.getColorFromResource(optionTwoText, ColorIds.radioCorrectAnsActivated) : textRefColor;
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= wrongSelected ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x05L) != 0) {
                dirtyFlags |= answerSelected ? 65536L : 32768L;
            }
            optionTwoTint = ViewDataBinding.getColorFromResource(optionTwo, wrongSelected ? ColorIds.colorPrimary_ivs : ColorIds.grey);
            optionThreeTint = ViewDataBinding.getColorFromResource(optionThree, answerSelected ? ColorIds.radioCorrectAnsActivated : ColorIds.grey);
        } else {
            optionThreeTint = 0;
            percentageTint = 0;
            optionTwoTint = 0;
        }
        // optionTwo and optionThree are checked only when the answer is both published and
        // submitted.
        if ((dirtyFlags & 0x05L) != 0) {
            CompoundButtonBindingAdapter.setChecked(optionOne, isSelected);
            optionOne.setVisibility(optionOneVisibility);
            separator.setVisibility(separatorVisibility);
            TextViewBindingAdapter.setText(optionOneText, name);
            optionTwoText.setVisibility(percentageVisibility);
            TextViewBindingAdapter.setText(optionTwoText, percentage);
            CompoundButtonBindingAdapter.setChecked(optionTwo, isPublished);
            optionTwo.setVisibility(optionTwoVisibility);
            CompoundButtonBindingAdapter.setChecked(optionThree, isPublished);
            optionThree.setVisibility(optionThreeVisibility);
            // The tint-list setters exist only from API 21, so earlier versions skip them and keep
            // the layout's tints.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                optionTwoText.setBackgroundTintList(Converters.convertColorToColorStateList(percentageTint));
                optionTwo.setButtonTintList(Converters.convertColorToColorStateList(optionTwoTint));
                optionThree.setButtonTintList(Converters.convertColorToColorStateList(optionThreeTint));
            }
        }
        // Listener or invalidate-all. The same listener, null included, is set on the row and all
        // three buttons.
        if ((dirtyFlags & 0x06L) != 0) {
            optionOne.setOnClickListener(clickListener);
            rootLayout.setOnClickListener(clickListener);
            optionTwo.setOnClickListener(clickListener);
            optionThree.setOnClickListener(clickListener);
        }
    }

    /**
     * Any set bit, including the initial -1, means a bind is still pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Plain assignment of 0x4 is enough because both masks used in executeBindings contain it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing observable is registered, so field changes are always ignored.
     */
    @Override
    public final boolean onFieldChange(int changedFieldId, Object obj, int fields) {
        return false;
    }

    /**
     * Id 4 goes to setAnswer and id 2 to setClickListener, matching the ids those setters
     * announce. Other ids return false. A mistyped value fails at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object value)  {
        if (4 == variableId) {
            setAnswer((AnswerDataModel) value);
            return true;
        } else if (2 == variableId) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        return false;
    }
}
