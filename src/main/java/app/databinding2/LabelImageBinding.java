/*
 * Abstract binding exposing a label TextView and an icon ImageView. Its static inflate creates the
 * layout under the given root and returns a CheckItemBinding built with a null binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelImageBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final TextView label;

    public final ImageView icon;

    static {
        NO_FLAGS = 0;
    }

    public LabelImageBinding(Object _bindingComponent, View _root, TextView label, ImageView icon) {
        // No observable fields are registered, which matches CheckItemBinding's onFieldChange
        // returning false.
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.icon = icon;
    }

    public static LabelImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new CheckItemBinding(inflater.inflate(com.caldanix.android.R.layout.fragment_course_list, root, attachToRoot), null);
    }
}
