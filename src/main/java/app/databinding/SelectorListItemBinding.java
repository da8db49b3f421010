/*
 * Declares the base binding for a selectable list row that shows a DataSaverState item in three
 * text views next to a radio button. setItem is left abstract for a concrete subclass. inflate
 * builds the row from the selector_list_item layout through DataBindingUtil, which must return a
 * concrete binding because this class is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutResources;
import model.DataSaverState;

public abstract class SelectorListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    protected DataSaverState item;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView subtitleText;
    public final RadioButton radioButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public SelectorListItemBinding(Object _bindingComponent, View _root
        , TextView titleText,TextView timeText,TextView subtitleText,RadioButton radioButton) {
        // The trailing 0 tells ViewDataBinding that this layout registers no observable local
        // fields.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.radioButton = radioButton;
    }

    @Nullable
    public DataSaverState getItem() {
        return item;
    }

    /**
     * getItem returns whatever the item field holds, which is null until something assigns it.
     */
    public abstract void setItem(@Nullable DataSaverState item);

    @NonNull
    public static SelectorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the row is added to root. A null root leaves it detached.
        return DataBindingUtil.inflate(inflater, LayoutResources.selector_list_item, root, attachToRoot);
    }

}
