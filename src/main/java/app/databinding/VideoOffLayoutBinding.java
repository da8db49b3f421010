package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;

/** The error layout's binding: its root, and the player view model it is given. */
public abstract class VideoOffLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    @Bindable
    protected PlayerViewModel mViewModel;

    protected VideoOffLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(PlayerViewModel viewModel);
}
