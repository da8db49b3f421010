/*
 * Describes the binding for fragment_live_classes: two lists, a layout around the previous-classes
 * list, an empty-list text, a view-all text, a loading view, a thumbnail, a topic name and a
 * nested no-internet binding. RenleRelBindingImpl maps the inflated views to slots and passes them
 * to the constructor, which stores each in a final field. Callers reach it through inflate.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

/**
 * Holds the live and previous class lists and the views around them. headerBinding may be null,
 * because RenleRelBindingImpl passes null when slot 2 is empty.
 */
public abstract class AbstractRenleRelBinding extends ViewDataBinding {
    public final Group liveGroup;
    public static final int EMPTY_COUNT = 0;
    public final NoInternetBinding headerBinding;
    public final LoadingDialogView loadingView;
    public final ConstraintLayout previousDataLayout;
    public final RecyclerView renleRelList;
    public final RecyclerView previousClassesList;
    public final TextView noRenleRelText;
    public final TextView viewAllText;
    public final ImageView videoClassThumbnailImage;
    public final TextView topicVideoName;

    public AbstractRenleRelBinding(
            Object _bindingComponent,
            View _root,
            Group liveGroup,
            NoInternetBinding headerBinding,
            LoadingDialogView loadingView,
            ConstraintLayout previousDataLayout,
            RecyclerView renleRelList,
            RecyclerView previousClassesList,
            TextView noRenleRelText,
            TextView viewAllText,
            ImageView videoClassThumbnailImage,
            TextView topicVideoName) {
        // Zero observable field slots; the screen's content is set on these views by callers, not
        // through bound variables.
        super(_bindingComponent, _root, 0);
        this.liveGroup = liveGroup;
        this.headerBinding = headerBinding;
        this.loadingView = loadingView;
        this.previousDataLayout = previousDataLayout;
        this.renleRelList = renleRelList;
        this.previousClassesList = previousClassesList;
        this.noRenleRelText = noRenleRelText;
        this.viewAllText = viewAllText;
        this.videoClassThumbnailImage = videoClassThumbnailImage;
        this.topicVideoName = topicVideoName;
    }

    /**
     * Inflates fragment_live_classes into root and builds the binding from the result with a null
     * binding component, so no custom binding adapters are supplied.
     */
    public static AbstractRenleRelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new RenleRelBindingImpl(inflater.inflate(com.caldanix.android.R.layout.fragment_live_classes, root, attachToRoot), null);
    }
}
