/*
 * Holds the quiz update text and its date as final fields and inflates item_quiz_notification
 * through the data-binding library; the superclass is told of no observable fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuizUpdateItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView textQuizUpdate;
    public final TextView textDateQuizUpdate;

    static {
        DEFAULT_VALUE = 0;
    }

    public QuizUpdateItemBinding(Object bindingComponent, View root, TextView quizTxtUpdate, TextView tvQuizDateUpdate) {
        super(bindingComponent, root, 0);
        this.textQuizUpdate = quizTxtUpdate;
        this.textDateQuizUpdate = tvQuizDateUpdate;
    }

    public static QuizUpdateItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and attaches the view to root only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.item_quiz_notification, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
