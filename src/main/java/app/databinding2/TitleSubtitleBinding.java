/*
 * Abstract holder for two text views and bindable title and subtitle strings. Subclasses implement
 * the two setters. The views are final and set once in the constructor, and the strings are public
 * fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public static final int UNSET;
    /**
     * Public and non-final, so code can assign it directly without going through setTitle.
     */
    @Bindable
    public String title;
    @Bindable
    public String subtitle;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;

    static {
        UNSET = 0;
    }

        public TitleSubtitleBinding(Object _bindingComponent, View _root, android.widget.TextView titleView1, android.widget.TextView subtitleView1) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView1;
            this.subtitleView = subtitleView1;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

}
