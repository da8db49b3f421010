/*
 * Declares the abstract binding for one poll option row. It keeps five final view references
 * (icon, label, value, progress bar and percent) passed in by a subclass, plus a @Bindable
 * OptionsModel field set through setOption. The 0 passed to ViewDataBinding means no observable
 * local fields are tracked by the base.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.chat.repository.models.OptionsModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public abstract class PollOptionBinding extends ViewDataBinding {

    /**
     * Set to 0 once in the static initializer.
     */
    public static final int DEFAULT_VALUE;

    public final AddaImageView iconImage;

    public final AppCompatTextView labelText;

    public final TextView valueText;

    public final ProgressBar progressBar;

    public final AppCompatTextView percentText;

    @Bindable
    public OptionsModel mOption;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The views are stored in the same order they are received. A subclass maps its binding slots
     * onto these five parameters.
     */
    public PollOptionBinding(Object _bindingComponent, View _root,
                                AddaImageView iconImage,
                                AppCompatTextView labelText,
                                TextView valueText,
                                ProgressBar progressBar,
                                AppCompatTextView percentText
                  ) {
        super(_bindingComponent, _root, 0);
            this.iconImage = iconImage;
            this.labelText = labelText;
            this.valueText = valueText;
            this.progressBar = progressBar;
            this.percentText = percentText;
    }

    /**
     * Implemented by subclasses, which store the option and update the five views from it.
     */
    public abstract void setOption(OptionsModel Option);

}
