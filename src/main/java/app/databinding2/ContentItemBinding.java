/*
 * Abstract data-binding holder for a layout with an icon view and a name view. The constructor
 * stores both views in final fields and tells ViewDataBinding that it tracks no observable local
 * fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentItemBinding extends ViewDataBinding {
    public static final int UNSET;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.widget.TextView name;

    static {
        UNSET = 0;
    }

        public ContentItemBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageView icon1, android.widget.TextView name1) {
        super(_bindingComponent, _root, 0);
        this.icon = icon1;
            this.name = name1;
    }

}
