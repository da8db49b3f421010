/*
 * Abstract binding for a scrolling form dialog with a header icon and text, an item list, a scroll
 * container, a submit button and a text input. Inflation goes through
 * ViewDataBinding.inflateInternal with the default component, so the concrete class comes from the
 * app's binding mapper.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ScrollFormBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ConstraintLayout rootLayout;

    /**
     * Parameter names differ from the fields they fill: root becomes rootLayout, errorImage
     * becomes headerIcon, errorText becomes headerText, recyclerView becomes itemList, scrollView
     * becomes scrollContainer, button becomes submitButton and dialogEdittext becomes inputField.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root
            , ConstraintLayout root, ImageView errorImage, TextView errorText, RecyclerView recyclerView, NestedScrollView scrollView, Button button, TextInputEditText dialogEdittext) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = root;
        this.headerIcon = errorImage;
        this.headerText = errorText;
        this.itemList = recyclerView;
        this.scrollContainer = scrollView;
        this.submitButton = button;
        this.inputField = dialogEdittext;
    }

    public final ImageView headerIcon;

    public final TextView headerText;

    public final RecyclerView itemList;

    public final NestedScrollView scrollContainer;

    public final Button submitButton;

    public final TextInputEditText inputField;

    public static ScrollFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal's generic return type makes the result a ScrollFormBinding, so the
        // mapper must produce a subclass of it for this layout or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.fragment_feed_back_rating_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
