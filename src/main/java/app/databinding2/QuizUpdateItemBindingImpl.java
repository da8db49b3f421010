/*
 * Binds the quiz notification item. The public constructor maps the tree into 4 slots. The private
 * one passes slots 1 and 3 as the update text and date, clears the root card's tag, tags the root
 * and requests a first rebind. The dirty flags only record that pending rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class QuizUpdateItemBindingImpl extends QuizUpdateItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public QuizUpdateItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Size 4 is one past the highest slot, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, QuizUpdateItemBindingImpl.sViewsWithIds));
    }

    private QuizUpdateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.tv_date_quiz_update maps to 3, which becomes textDateQuizUpdate.
        super(bindingComponent, root, (TextView)bindings[1], (TextView)bindings[3]);
        // The image view has no field in the binding.
        ImageView imageView = (ImageView)bindings[2];
        // Replaced by 1 when invalidateAll runs below.
        this.mDirtyFlags = -1;
        ((CardView)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slot 0, the root card, has no id entry.
        ids.put(R.id.quiz_txt_update, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.tv_date_quiz_update, 3);
    }
}
