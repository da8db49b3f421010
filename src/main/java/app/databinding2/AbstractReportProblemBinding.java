/*
 * Binding for the report-problem screen: two buttons, a description input, an image, a loading
 * view, a problem list, a title and a bindable view model. inflate goes through DataBindingUtil's
 * default component and mapper, which picks the concrete subclass registered for
 * activity_report_problem. That subclass must implement setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.utils.reportproblem.ui.ReportProblemActivityViewModel;

public abstract class AbstractReportProblemBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public static final int EMPTY_COUNT = 0;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText descriptionInput;
    public final ImageView imageView;
    public final LoadingDialogView loadingView;
    public final RecyclerView problemList;
    public final TextView titleText;
    @Bindable
    public ReportProblemActivityViewModel mViewModel;

    public AbstractReportProblemBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            ConstraintLayout rootLayout,
            AppCompatEditText descriptionInput,
            ImageView imageView,
            LoadingDialogView loadingView,
            RecyclerView problemList,
            TextView titleText) {
        // Three local field slots for observable objects the subclass may watch; every other
        // binding here passes 0.
        super(_bindingComponent, _root, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.descriptionInput = descriptionInput;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.problemList = problemList;
        this.titleText = titleText;
    }

    /**
     * Implemented by the concrete binding for activity_report_problem; it takes the model that the
     * layout's expressions read.
     */
    public abstract void setViewModel(ReportProblemActivityViewModel ViewModel);

    public static AbstractReportProblemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods here, this names no binding class: inflateInternal asks
        // DataBindingUtil's mapper for the binding registered for the layout id, using the default
        // component.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.activity_report_problem, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
