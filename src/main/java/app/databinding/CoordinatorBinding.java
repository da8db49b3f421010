/*
 * Holds final references to a layout's back image, coordinator, header and footer containers,
 * list, empty-state layout and title, so callers reach them without lookups; the class binds no
 * variables itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout footerContainer;
    public final RecyclerView itemList;
    public final ConstraintLayout emptyLayout;
    public final TextView titleText;
    public CoordinatorBinding(Object _bindingComponent, View _root
        , ImageView backImage
        , CoordinatorLayout coordinator
        , ConstraintLayout headerContainer
        , ConstraintLayout footerContainer
        , RecyclerView itemList
        , ConstraintLayout emptyLayout
        , TextView titleText
    ) {
        // 0 tells ViewDataBinding that this layout watches no observable fields, so none are ever
        // tracked for it.
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.coordinator = coordinator;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
    }
}
