/*
 * Holds the two text views of a text update card as public final fields. The static inflate goes
 * through ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UpdateCardBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final TextView textTxtUpdate;
    public final TextView tvDateTxtUpdate;

    public UpdateCardBindingBase(Object _bindingComponent, View _root, TextView textTxtUpdate, TextView tvDateTxtUpdate) {
        // 0 observable local fields, so no field listeners are created.
        super(_bindingComponent, _root, 0);
        this.textTxtUpdate = textTxtUpdate;
        this.tvDateTxtUpdate = tvDateTxtUpdate;
    }

    public static UpdateCardBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal finds the binding for item_txt_notification through the app's binding
        // mapper, so the concrete class returned depends on that mapper.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.item_txt_notification, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
