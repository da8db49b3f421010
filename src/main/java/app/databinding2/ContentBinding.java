/*
 * Binds a layout that has no variables: it resolves its views into a slot array and otherwise only
 * tracks dirty flags. VIEW_IDS maps each view id to a slot in the array that mapBindings fills.
 * Slot 0 is the root RelativeLayout, and slot 5, the divider, is handed to SeparatorBaseBinding.
 * The constructor ends with invalidateAll, which marks the binding dirty and schedules a rebind.
 * executeBindings only clears the flags, so hasPendingBindings turns false once that pending pass
 * runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class ContentBinding  extends SeparatorBaseBinding{
    @NonNull
    public static final SparseIntArray VIEW_IDS;

    
    /**
     * A nonzero value means a rebind is pending: -1 during construction, 1 after invalidateAll, 0
     * after executeBindings. Reads and writes happen while holding this binding's own lock.
     */
    public long mDirtyFlags;
    
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;

        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        
        return variableSet;
    }

    public ContentBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Seven slots: index 0 for the root, plus indices 1 to 6 from VIEW_IDS.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, ContentBinding.VIEW_IDS));
    }

    private ContentBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (View)bindings[5]);
        this.mDirtyFlags = -1L;
        
        final ImageView imageView7 = (ImageView)bindings[4];
        final LinearLayout linearCon = (LinearLayout)bindings[2];
        final Button secondNextButton = (Button)bindings[6];
        final TextView skip = (TextView)bindings[1];
        final TextView tvContent = (TextView)bindings[3];
        final RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
        relativeLayout.setTag((Object)null);
        // Stores this binding as the root view's tag, which is where DataBindingUtil looks to find
        // an existing binding for a view.
        this.setRootTag(root);
        
        
        
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.skip, 1);
        ContentBinding.VIEW_IDS.put(R.id.linear_con, 2);
        ContentBinding.VIEW_IDS.put(R.id.tvContent, 3);
        ContentBinding.VIEW_IDS.put(R.id.imageView7, 4);
        ContentBinding.VIEW_IDS.put(R.id.divider, 5);
        ContentBinding.VIEW_IDS.put(R.id.second_next_button, 6);
    }
    
}
