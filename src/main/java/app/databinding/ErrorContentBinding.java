/*
 * Abstract data binding for an error layout that keeps its root ConstraintLayout and leaves the
 * player view model setter to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;

/**
 * A ViewDataBinding abstract class.
 */
@SuppressWarnings("unused")
public abstract class ErrorContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    public ErrorContentBinding(Object _bindingComponent, View _root, ConstraintLayout root) {
        // The zero tells the data binding base class that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.root = root;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel ViewModel);
}
