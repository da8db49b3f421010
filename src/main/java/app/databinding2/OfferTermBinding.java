/*
 * Concrete binding for the terms bottom sheet, with no variables. The two-argument constructor
 * maps nine slots, and the private one turns them into the fields of OfferTermBaseBinding and then
 * schedules a rebind. The eight-argument public constructor only forwards to the base, so it
 * neither clears tags nor sets mDirtyFlags. Dirty state follows the same cycle as the other
 * bindings: invalidateAll sets 1 and executeBindings sets 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;
import com.caldanix.android.utils.widget.ObservableWebView;

public final class OfferTermBinding extends OfferTermBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j = 0;
        synchronized (this) {
            this.mDirtyFlags = j;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 4 (the two guidelines and the offer label) are mapped, but no field keeps
        // them. Only slots 0, 1, 5, 6, 7 and 8 feed the constructor.
        sparseIntArray.put(R.id.ndv_tern_con, 1);
        sViewsWithIds.put(R.id.guidelineStart, 2);
        sViewsWithIds.put(R.id.guidelineEnd, 3);
        sViewsWithIds.put(R.id.tv_available_offer_label, 4);
        sViewsWithIds.put(R.id.iv_close_offer, 5);
        sViewsWithIds.put(R.id.viewDivider, 6);
        sViewsWithIds.put(R.id.webView, 7);
        sViewsWithIds.put(R.id.progress_term_con, 8);
    }

    /** Maps the views of sigin_terms_bottomsheet (slot 1, the message include, bound when present). */
    public OfferTermBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private OfferTermBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5 (iv_close_offer) becomes closeIcon, 6 viewDivider, 7 the ObservableWebView and 8
        // (progress_term_con) the ProgressBar. The root in slot 0 must be a ConstraintLayout.
        this(component, root, (ConstraintLayout) bindings[0], (ImageView) bindings[5],
                bindings[1] != null ? MessageStateBinding.bind((View) bindings[1]) : null,
                (ProgressBar) bindings[8], (View) bindings[6], (ObservableWebView) bindings[7]);
        // Runs after the whole constructor chain has assigned the fields, so rootLayout is already
        // set when its tag is cleared below.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public OfferTermBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, MessageStateBinding messageStateBinding, ProgressBar progressBar, View view2, ObservableWebView observableWebView) {
        super(obj, view, constraintLayout, imageView, messageStateBinding, progressBar, view2, observableWebView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
