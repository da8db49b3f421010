/*
 * Builds the binding for a language row from its inflated view. mapBindings fills a five-slot
 * array; the card, title and image go to AbstractFeedLangBinding, and the root FrameLayout is kept
 * here. After the root's tag is cleared, the binding is registered on the root and a rebind is
 * requested, which only resets the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.CPTextView;

public final class FeedLangBindingImpl extends AbstractFeedLangBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.cv_feed_lang, 1);
        sViewIds.put(R.id.rl_feed_lang, 2);
        sViewIds.put(R.id.iv_feed_lang, 3);
        sViewIds.put(R.id.feed_lang_title, 4);
    }

    /**
     * The root comes before the component here, the order AbstractFeedLangBinding.inflate uses;
     * that caller passes a null component.
     */
    public FeedLangBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four ids from sViewIds at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private FeedLangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(CardView) bindings[1]
            ,(CPTextView) bindings[4]
            ,(ImageView) bindings[3]
            );
        // only type-checked, no field keeps this view
        RelativeLayout feedLangLayout = (RelativeLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout, from slot 0.
     */
    public final FrameLayout mboundView0;
}
