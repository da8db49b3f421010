/*
 * Binds a five-star rating dialog to RatingDialogViewModel. Each star forwards its click through a
 * ClickListenerBinding carrying its position (1 to 5) into onClick, which passes that number to
 * setRating. executeBindings reads the rating from the view model's state flow, which it also
 * registers as observed field 0. From that rating it redraws the five star images and sets the
 * visibility of the divider, container, message and action text. Dirty bits: 1 means the flow
 * changed, 2 means the view model was replaced, and 4 means a full invalidate, which is also when
 * the click listeners are attached.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import callback.ClickListenerBinding;

import com.caldanix.android.R;
import com.caldanix.android.utils.rating.ui.RatingDialogViewModel;

public final class FragmentRatingDialogBindingImpl extends RatingDialogBinding implements ClickListenerBinding.OnClickHandler {
    /**
     * Slots 10 to 16 are untagged views found by id; slots 0 to 9 come from tags, giving 17 slots
     * in all.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a binding is pending from construction on.
     */
    public long mDirtyFlags = -1L;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /**
     * Each listener calls onClick with a fixed number that equals its star's position; that number
     * becomes the rating.
     */
    public final ClickListenerBinding starClickListener5;
    public final ClickListenerBinding starClickListener1;
    public final ClickListenerBinding starClickListener4;
    public final ClickListenerBinding starClickListener3;
    public final ClickListenerBinding starClickListener2;

    static {
        viewIndexMap.put(R.id.tv_title, 10);
        viewIndexMap.put(R.id.tv_subtitle, 11);
        viewIndexMap.put(R.id.divider_title, 12);
        viewIndexMap.put(R.id.ll_stars, 13);
        viewIndexMap.put(R.id.divider_star, 14);
        viewIndexMap.put(R.id.tv_not_now, 15);
        viewIndexMap.put(R.id.g_dynamic_action, 16);
    }

    public FragmentRatingDialogBindingImpl(View view, DataBindingComponent component) {
        // 17 is one past the highest mapped slot, 16.
        this(view, component, ViewDataBinding.mapBindings(component, view, 17, null, viewIndexMap));
    }

    private FragmentRatingDialogBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[0], (View) bindings[6], (View) bindings[14],
                (View) bindings[12], (FrameLayout) bindings[7], (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[8]);
        Group dynamicActionGroup = (Group) bindings[16];
        LinearLayout starsLayout = (LinearLayout) bindings[13];
        TextView subtitleView = (TextView) bindings[11];
        TextView titleView = (TextView) bindings[10];
        // Clears the layout's binding tags on each bound view so those tags are free for other
        // use.
        this.rootLayout.setTag(null);
        this.firstDivider.setTag(null);
        this.ratingContainer.setTag(null);
        this.star1 = (ImageView) bindings[1];
        this.star1.setTag(null);
        this.star2 = (ImageView) bindings[2];
        this.star2.setTag(null);
        this.star3 = (ImageView) bindings[3];
        this.star3.setTag(null);
        this.star4 = (ImageView) bindings[4];
        this.star4.setTag(null);
        this.star5 = (ImageView) bindings[5];
        this.star5.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        // The listeners are assigned before invalidateAll, so the first pass (which sees bit 4)
        // has non-null listeners to attach.
        this.starClickListener5 = new ClickListenerBinding(this, 5);
        this.starClickListener1 = new ClickListenerBinding(this, 1);
        this.starClickListener4 = new ClickListenerBinding(this, 4);
        this.starClickListener3 = new ClickListenerBinding(this, 3);
        this.starClickListener2 = new ClickListenerBinding(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int position) {
        // The position is used directly as the rating; any other value falls through untouched.
        // Before setViewModel is called the view model is null, so taps do nothing.
        switch ( position ) {
            case 1:
                RatingDialogViewModel viewModel = this.viewModel;
                if ( viewModel != null ) {
                    viewModel.setRating( 1 );
                    break;
                } else {
                    break;
                }
            case 2:
                RatingDialogViewModel viewModel2 = this.viewModel;
                if ( viewModel2 != null ) {
                    viewModel2.setRating( 2 );
                    break;
                } else {
                    break;
                }
            case 3:
                RatingDialogViewModel viewModel3 = this.viewModel;
                if ( viewModel3 != null ) {
                    viewModel3.setRating( 3 );
                    break;
                } else {
                    break;
                }
            case 4:
                RatingDialogViewModel viewModel4 = this.viewModel;
                if ( viewModel4 != null ) {
                    viewModel4.setRating( 4 );
                    break;
                } else {
                    break;
                }
            case 5:
                RatingDialogViewModel viewModel5 = this.viewModel;
                if ( viewModel5 != null ) {
                    viewModel5.setRating( 5 );
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public final void setViewModel(RatingDialogViewModel viewModel) {
        // The field is set before the flag, so the pass scheduled below reads the new model.
        // notifyPropertyChanged(17) informs anything observing this binding's variables.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A change during the pass sets fresh bits and
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RatingDialogViewModel viewModel = this.viewModel;
        // 7 is bits 1, 2 and 4. Any of them means the rating-dependent views must be recomputed.
        long flags = dirtyFlags & 7L;
        Integer defaultRating = null;
        Drawable star1Drawable = null;
        int rating;
        boolean aboveZero;
        int highRatingVisibility;
        Drawable star5Drawable;
        int ratedVisibility;
        Drawable star2Drawable;
        Drawable star3Drawable;
        Drawable star4Drawable;
        if (flags != 0L) {
            kotlinx.coroutines.flow.MutableStateFlow<Integer> ratingFlow;
            if (viewModel != null) {
                ratingFlow = viewModel.getUiState();
            } else {
                ratingFlow = null;
            }
            // Moves the field-0 registration to the current flow, or drops it when there is no
            // view model. Later emissions then arrive in onFieldChange with localFieldId 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ratingFlow);
            // A missing flow or null value unboxes to 0. Example: with no view model, rating is 0,
            // so every star is unselected and the container is gone.
            rating = ViewDataBinding.safeUnbox(ratingFlow != null ? ratingFlow.getValue() : defaultRating);
            // Star n shows as selected when the rating exceeds n-1. Example: rating 3 selects
            // stars 1 to 3 and leaves 4 and 5 unselected.
            boolean aboveThree = rating > 3;
            boolean aboveFour = rating > 4;
            aboveZero = rating > 0;
            boolean aboveOne = rating > 1;
            boolean aboveTwo = rating > 2;
            if (flags != 0L) {
                // These ORs record each branch taken. Of the bits added, only 0x40000, which is
                // present in 262224 and so set exactly when the rating exceeds 0, is tested
                // further down.
                dirtyFlags |= aboveThree ? 69632L : 34816L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= aboveFour ? 256L : 128L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= aboveZero ? 262224L : 131112L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= aboveOne ? 1024L : 512L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= aboveTwo ? 16384L : 8192L;
            }
            // The high-rating text shows for ratings 4 and 5.
            highRatingVisibility = aboveThree ? View.VISIBLE : View.GONE;
            star4Drawable = aboveThree ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star4.getContext(), R.drawable.ic_star_selected)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star4.getContext(), R.drawable.ic_star_unselected);
            star5Drawable = aboveFour ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star5.getContext(), R.drawable.ic_star_selected)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star5.getContext(), R.drawable.ic_star_unselected);
            // Each drawable resolves against its own star's context, so that view's theme applies.
            Context context = this.star1.getContext();
            star1Drawable = aboveZero ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_star_selected)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_star_unselected);
            // The divider and the container appear as soon as any star is chosen.
            if (aboveZero) {
                ratedVisibility = View.VISIBLE;
            } else {
                ratedVisibility = View.GONE;
            }
            Context context2 = this.star2.getContext();
            star2Drawable = aboveOne ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.ic_star_selected)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.ic_star_unselected);
            star3Drawable = aboveTwo ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star3.getContext(), R.drawable.ic_star_selected)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.star3.getContext(), R.drawable.ic_star_unselected);
        } else {
            // Placeholders only: this branch runs when no bit in 7 is set, and the view writes
            // below are guarded by that same mask, so these values are not applied.
            star4Drawable = null;
            star2Drawable = null;
            star3Drawable = null;
            star5Drawable = null;
            rating = 0;
            ratedVisibility = 0;
            highRatingVisibility = 0;
            aboveZero = false;
        }
        boolean showLowRating;
        // Example: rating 2 sets 0x40000 and is below 4, so the message shows and the action text
        // is gone. Rating 5 shows only the action text.
        if ((dirtyFlags & 0x40000L) != 0L && rating < 4) {
            showLowRating = true;
        } else {
            showLowRating = false;
        }
        long bindFlags = dirtyFlags & 7L;
        int lowRatingVisibility;
        if (bindFlags != 0L) {
            // A rating of 0 hides the message even though 0 is below 4.
            if (!aboveZero) {
                showLowRating = false;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= showLowRating ? 1048576L : 524288L;
            }
            lowRatingVisibility = showLowRating ? View.VISIBLE : View.GONE;
        } else {
            lowRatingVisibility = 0;
        }
        // All rating-dependent views are written together, so stars, divider and texts stay in
        // step.
        if ((7L & dirtyFlags) != 0L) {
            this.firstDivider.setVisibility(ratedVisibility);
            this.ratingContainer.setVisibility(ratedVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.star1, star1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.star2, star2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.star3, star3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.star4, star4Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.star5, star5Drawable);
            this.messageText.setVisibility(lowRatingVisibility);
            this.actionText.setVisibility(highRatingVisibility);
        }
        // Listeners are attached only on bit 4, which invalidateAll sets, not on each rating
        // change.
        if ((dirtyFlags & 4L) != 0L) {
            this.star1.setOnClickListener(this.starClickListener1);
            this.star2.setOnClickListener(this.starClickListener2);
            this.star3.setOnClickListener(this.starClickListener3);
            this.star4.setOnClickListener(this.starClickListener4);
            this.star5.setOnClickListener(this.starClickListener5);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 4, which lies in mask 7, so the next pass recomputes every
            // view and also attaches the listeners.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the rating flow, is observed. fieldId 0 marks a whole-value change,
        // and returning true makes the base class schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow<?> ratingFlow = (kotlinx.coroutines.flow.StateFlow<?>) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // 17 is the same id passed to notifyPropertyChanged. A value of another type throws
        // ClassCastException.
        if ((17 == variableId)) {
            this.setViewModel((RatingDialogViewModel) object);
            return true;
        }
        return false;
    }
}
