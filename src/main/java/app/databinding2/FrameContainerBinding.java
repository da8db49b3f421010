/*
 * Abstract data-binding base holding one FrameLayout as a final field, with zero observable fields
 * passed to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;

    public FrameContainerBinding(Object bindingComponent, View root, FrameLayout frameContainer) {
        super(bindingComponent, root, 0);
        this.frameContainer = frameContainer;
    }
}
