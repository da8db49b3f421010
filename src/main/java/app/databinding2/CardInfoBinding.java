/*
 * Abstract data-binding base for the custom_lesson_test_item layout. It holds the card, its
 * content layout, nine text views and two plain views as public final fields, each set once in the
 * constructor. Subclasses supply the binding logic. inflate hands the layout lookup to the
 * data-binding mapper.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout contentLayout;
    public final CardView cardView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final View view1;
    public final View view2;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardInfoBinding(Object obj, View view, ConstraintLayout constraintLayout, CardView cardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view2, View view3) {
        // The third argument is ViewDataBinding's count of observed local fields, so 0 means this
        // binding registers no observable fields.
        super(obj, view, 0);
        this.contentLayout = constraintLayout;
        this.cardView = cardView2;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        // The parameter and field names are offset by one because the first View parameter is the
        // root: parameter view2 becomes field view1, and view3 becomes view2.
        this.view1 = view2;
        this.view2 = view3;
    }

    public static CardInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The mapper for custom_lesson_test_item decides the concrete binding class, and
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.custom_lesson_test_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
