/*
 * Binds one answer row of a quiz list to an AnswerDataModel and a click listener, using the
 * sw600dp layout. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and writes only the
 * affected values into the views. The answer's selected, correct, submitted and published flags
 * together decide which radio buttons show, which are checked and how they are tinted, and the
 * listener goes on the row and on all three buttons. The constructor must map the views and clear
 * their tags before invalidateAll schedules the first full bind.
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

public final class AnswerListItemBindingSw600dpImpl extends AnswerOptionBinding {

    /**
     * Registers the rvLayout view by id, so mapBindings puts it at index 7 of the eight-slot view
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0x1: answer, bit 0x2: click listener, bit 0x4: invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Outermost view of the row, from slot 0. It gets the same click listener as the three radio
     * buttons, so a tap anywhere on the row reaches one handler.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Divider from slot 6. It is shown only once the answer has been submitted.
     */
    public final View separator;

    static {
        sViewsWithIds.put(ViewIds.rvLayout, 7);
    }

    /**
     * Public entry point: mapBindings walks the inflated row and returns eight view slots, which
     * the private constructor unpacks by index.
     */
    public AnswerListItemBindingSw600dpImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private AnswerListItemBindingSw600dpImpl(DataBindingComponent component,
            View root,
            Object[] views) {
        // Slots 3, 4, 5, 1 and 2 go to the superclass, which holds the option views that the rest
        // of this class reads by field name.
        super(component, root, (RadioButton) views[3], (TextView) views[4], (TextView) views[5], (RadioButton) views[1], (RadioButton) views[2]);
        RelativeLayout rvLayout = (RelativeLayout) views[7];
        // Each mapped view's tag is reset to null once it has been found, so the tags used to
        // locate views do not stay on them.
        optionOne.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        separator = (View) views[6];
        separator.setTag(null);
        optionOneText.setTag(null);
        optionTwoText.setTag(null);
        optionTwo.setTag(null);
        optionThree.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and requests the first bind. This must come last because
        // executeBindings reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Stores the listener before setting bit 0x2 under the lock, so the bit always refers to a
     * value already in place. It then announces property id 2 and requests a rebind.
     */
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x1 and property id 4. A null answer is accepted and binds the row as
     * empty.
     */
    @Override
    public final void setAnswer(AnswerDataModel answer) {
        this.answer = answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one locked step. A setter that runs during this pass marks
        // them dirty again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerDataModel answer = this.answer;
        View.OnClickListener clickListener = this.clickListener;
        String percentage = null;
        boolean isSelected;
        boolean isSubmitted;
        boolean isCorrectNot;
        int separatorVisibility;
        int percentageVisibility;
        boolean isCorrect;
        String name;
        boolean isPublished;
        // Mask 0x05 is the answer bit or the invalidate-all bit. Every answer-derived view update
        // below sits under this same mask.
        if ((dirtyFlags & 0x05L) != 0) {
            // With a null answer, name and percentage stay null and all four flags are false. The
            // row then shows empty text, hides the separator, percentage and
            // optionTwo/optionThree, and leaves optionOne visible and unchecked.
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
            // The separator appears only after submission and the percentage only after
            // publication. For example, submitted true and published false give separator VISIBLE
            // and percentage GONE.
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
        if ((dirtyFlags & 0x101000L) != 0 && answer != null) {
            answerSelected = answer.isSelected();
        } else {
            answerSelected = false;
        }
        int optionThreeVisibility;
        int optionTwoVisibility;
        int optionOneVisibility;
        if ((dirtyFlags & 0x05L) != 0) {
            boolean showCorrect;
            // showCorrect is correct AND published, and showWrong is not-correct AND published, so
            // at most one of optionThree and optionTwo becomes visible. A published correct answer
            // shows optionThree, a published wrong one shows optionTwo, and an unpublished one
            // shows neither.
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
            // Once the answer is published and submitted, optionOne hides but keeps its space.
            optionOneVisibility = isPublished ? View.INVISIBLE : View.VISIBLE;
        } else {
            optionThreeVisibility = 0;
            isPublished = false;
            optionTwoVisibility = 0;
            optionOneVisibility = 0;
        }
        // selectionColor is resolved only when bit 0x20000000 is present in the local flags;
        // otherwise it is 0. It becomes the percentage tint for answers that are not correct.
        int selectionColor = (dirtyFlags & 0x20000000L) != 0
                ? ViewDataBinding.getColorFromResource(optionTwoText, isSelected ? ColorIds.colorPrimary_ivs : ColorIds.grey) : 0;
        int percentageTint;
        int optionTwoTint;
        int optionThreeTint;
        if ((dirtyFlags & 0x05L) != 0) {
            boolean wrongSelected;
            // wrongSelected is not-correct AND selected, and after the next step answerSelected is
            // correct AND selected. So a selected wrong answer tints optionTwo colorPrimary_ivs, a
            // selected correct one tints optionThree radioCorrectAnsActivated, and every other
            // case stays grey.
            if (isCorrectNot) {
                wrongSelected = answerSelected;
            } else {
                wrongSelected = false;
            }
            // from here on answerSelected means "correct answer selected"
            if (!isCorrect) {
                answerSelected = false;
            }
            // A correct answer always tints the percentage background radioCorrectAnsActivated,
            // whatever its selection.
            percentageTint = isCorrect ? ViewDataBinding.getColorFromResource(optionTwoText, ColorIds.radioCorrectAnsActivated) : selectionColor;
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
        // All answer-derived values are written together. optionTwo and optionThree are checked
        // exactly when the answer is both published and submitted.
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
            // Tint lists are set only on API 21 or later, where setBackgroundTintList and
            // setButtonTintList exist. Older devices keep the layout's own tints.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                optionTwoText.setBackgroundTintList(Converters.convertColorToColorStateList(percentageTint));
                optionTwo.setButtonTintList(Converters.convertColorToColorStateList(optionTwoTint));
                optionThree.setButtonTintList(Converters.convertColorToColorStateList(optionThreeTint));
            }
        }
        // Mask 0x06 is the listener bit or invalidate-all. The same listener, possibly null, goes
        // on the row and all three radio buttons.
        if ((dirtyFlags & 0x06L) != 0) {
            optionOne.setOnClickListener(clickListener);
            rootLayout.setOnClickListener(clickListener);
            optionTwo.setOnClickListener(clickListener);
            optionThree.setOnClickListener(clickListener);
        }
    }

    /**
     * True while any bit is set, including the all-ones value the field starts with. A bind is
     * owed until executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 0x4 instead of ORing it in. That is enough, because both masks in executeBindings
     * include 0x4, so the next pass refreshes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes id 4 to setAnswer and id 2 to setClickListener, the same ids those setters announce.
     * Any other id returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAnswer((AnswerDataModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
