/*
 * Holds a toolbar, its back-arrow image and its title text for ToolbarBindingImpl, which maps them
 * from the inflated layout and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView backArrow;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public AbstractToolbarBinding(
            Object _bindingComponent,
            View _root,
            AppCompatImageView backArrow,
            Toolbar toolbar,
            TextView toolbarTitle) {
        // No observable field slots; nothing here is bound by expression.
        super(_bindingComponent, _root, 0);
        this.backArrow = backArrow;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
