/*
 * Holds the image view and divider of the exam-choice layout together with a bindable
 * ChooseExamViewModel. The constructor stores views that are already resolved, and the super call
 * passes one as the number of observed local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.onboarding.ui.choose_exam.ChooseExamViewModel;

public abstract class ChooseExamBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @Bindable
    public ChooseExamViewModel viewModel;

    public ChooseExamBinding(final Object _bindingComponent, final View _root, final ImageView imageView, final View divider) {
        super(_bindingComponent, _root, 1);
        this.imageView = imageView;
        this.divider = divider;
    }
}
