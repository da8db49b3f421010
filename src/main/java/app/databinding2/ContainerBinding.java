/*
 * Abstract binding holding a view group, a frame container and two divider views; the constructor
 * stores them unchanged and registers no observable fields with the base class.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding{
    public final ViewGroup container;


    public final View topDivider;
    public final View bottomDivider;

    public ContainerBinding(Object _bindingComponent, View _root, ViewGroup container, FrameLayout frameContainer, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.frameContainer = frameContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public final FrameLayout frameContainer;
}
