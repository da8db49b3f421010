/*
 * Abstract holder for a live-class schedule screen with tabs, a view pager, a content group and an
 * included no-internet binding. The static inflate method inflates the layout without a parent and
 * resolves each child with findViewById. It passes the children to the concrete subclass and then
 * sets progressBar, the one child the constructor does not take.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class LiveClassScheduleBinding extends ViewDataBinding {
    public static final int UNSET;
    public final Group groupContent;
    /**
     * A nested binding for the included no-internet layout rather than a view; its own views are
     * reached through it.
     */
    public final NoInternetBinding contentBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.ImageView noInternetIcon;
    public final android.view.View selectedFilter;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /** Shown while the schedule's tabs load. */
    public android.widget.ProgressBar progressBar;

    static {
        UNSET = 0;
    }

        public LiveClassScheduleBinding(Object _bindingComponent, View _root, Group groupContent1, NoInternetBinding contentBinding1, androidx.constraintlayout.widget.ConstraintLayout rootLayout1, androidx.appcompat.widget.AppCompatImageView backButton1, com.google.android.material.tabs.TabLayout tabLayout1, ImageView noInternetIcon1, android.view.View selectedFilter1, androidx.viewpager2.widget.ViewPager2 viewPager2) {
        super(_bindingComponent, _root, 0);
        this.groupContent = groupContent1;
            this.contentBinding = contentBinding1;
            this.rootLayout = rootLayout1;
            this.backButton = backButton1;
            this.tabLayout = tabLayout1;
            this.noInternetIcon = noInternetIcon1;
            this.selectedFilter = selectedFilter1;
            this.viewPager = viewPager2;
    }

    /**
     * Builds the binding with a null DataBindingComponent and without the id table that the
     * subclass's mapBindings constructor uses.
     */
    public static LiveClassScheduleBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attach set to false returns a detached root, so the caller must add
        // the view to a hierarchy itself.
        View root = inflater.inflate(com.caldanix.android.R.layout.fragment_live_classes_schedule, null, false);
        // findViewById results are passed without checks, so an id missing from the layout becomes
        // a null field. The root itself is cast to ConstraintLayout, and the view with id spinner
        // fills the backButton parameter.
        LiveClassScheduleBindingImpl binding = new LiveClassScheduleBindingImpl(null, root,
                root.findViewById(com.caldanix.android.R.id.groupContent),
                NoInternetBinding.bind(root.findViewById(com.caldanix.android.R.id.live_classes_schedule_no_internet_screen)),
                (androidx.constraintlayout.widget.ConstraintLayout) root,
                root.findViewById(com.caldanix.android.R.id.spinner),
                root.findViewById(com.caldanix.android.R.id.tabs_live_class_schedule),
                null,
                root.findViewById(com.caldanix.android.R.id.v_selected_filter),
                root.findViewById(com.caldanix.android.R.id.vp_live_classes_schedule));
        // Assigned after construction because neither constructor has a parameter for this view.
        binding.progressBar = root.findViewById(com.caldanix.android.R.id.progress_bar);
        return binding;
    }
}
