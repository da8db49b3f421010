/*
 * Abstract binding for a single radio button bound to an Issue item; subclasses implement setItem,
 * and getItem returns the current mItem, which is null until something sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.metadata.Issue;

/**
 * A ViewDataBinding abstract class.
 */
@SuppressWarnings("unused")
public abstract class RadioOptionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Bindable
    public Issue mItem;

    @NonNull
    public final RadioButton radioButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public RadioOptionBinding(Object _bindingComponent, View _root, RadioButton radioButton) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
    }

    public abstract void setItem(@Nullable Issue item);

    /**
     * Reads the bindable field directly, with no lock.
     */
    @Nullable
    public Issue getItem() {
        return mItem;
    }
}
