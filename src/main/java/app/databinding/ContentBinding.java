/*
 * Abstract holder for eight views of a content screen, from the icon and title text to the issues
 * RecyclerView and footer, which a subclass locates and passes in. Each view is kept in a public
 * final field so callers reach it directly instead of looking it up by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctaLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView issuesList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final android.widget.TextView reportTitle;

    public ContentBinding(Object _bindingComponent, View _root
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.constraintlayout.widget.ConstraintLayout ctaLayout
        , androidx.recyclerview.widget.RecyclerView issuesList
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , android.widget.TextView reportTitle
    ) {
        // The 0 is the count of observable fields this binding tracks, so no field-change
        // listeners are set up for it.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.ctaLayout = ctaLayout;
        this.issuesList = issuesList;
        this.footerLayout = footerLayout;
        this.reportTitle = reportTitle;
    }
}
