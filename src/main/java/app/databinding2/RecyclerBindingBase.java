/*
 * Holds the views of a list screen as public final fields: a toolbar, a loading dialog, a tr0
 * field, a container and a RecyclerView. A subclass sets them once through the constructor, whose
 * parameter order differs from the field order.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tr0;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final tr0 adView;
    public final ConstraintLayout container;
    public final LoadingDialogView loadingDialog;
    public final RecyclerView recyclerView;
    public final ListenerRegistry toolbar;

    public RecyclerBindingBase(Object _bindingComponent, View _root, ListenerRegistry toolbar, LoadingDialogView loadingDialog, tr0 adView, ConstraintLayout container, RecyclerView recyclerView) {
        // 0 observable local fields, so the base class sets up no field listeners.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.loadingDialog = loadingDialog;
        this.adView = adView;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
