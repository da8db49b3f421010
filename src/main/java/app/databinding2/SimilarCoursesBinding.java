/*
 * Abstract binding for a similar-courses screen that holds a button, images, a loader, a
 * SimilarCoursesView, a title layout and text views. It binds no variables. The static inflate is
 * the only code that creates an instance here. It inflates activity_payment_confirmation and wraps
 * the view in PaymentStatusBindingImpl, so callers get that class through this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.activities.ui.crosssell.customviews.SimilarCoursesView;

public abstract class SimilarCoursesBinding extends ViewDataBinding {
  /**
   * Zero, because no observable fields are tracked.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatButton ahButton;

  public final AppCompatImageView ahImageView;

  public final AppCompatImageView ahImageviewSC;

  public final ProgressBar ahLoader;

  /**
   * A custom view that the binding only stores; the course list itself is filled through the view.
   */
  public final SimilarCoursesView ahSimilarcourseview;

  public final androidx.appcompat.widget.LinearLayoutCompat ahTitleLayout;

  public final TextView ahTitletext;

  public final AppCompatTextView itKhtextview;

  public final AppCompatTextView itKhtextviewSC;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SimilarCoursesBinding(Object _bindingComponent, View _root,
      AppCompatButton ahButton, AppCompatImageView ahImageView, AppCompatImageView ahImageviewSC,
      ProgressBar ahLoader, SimilarCoursesView ahSimilarcourseview,
      androidx.appcompat.widget.LinearLayoutCompat ahTitleLayout, TextView ahTitletext,
      AppCompatTextView itKhtextview, AppCompatTextView itKhtextviewSC) {
    // Zero observed local fields are passed to the base binding.
    super(_bindingComponent, _root, 0);
    this.ahButton = ahButton;
    this.ahImageView = ahImageView;
    this.ahImageviewSC = ahImageviewSC;
    this.ahLoader = ahLoader;
    this.ahSimilarcourseview = ahSimilarcourseview;
    this.ahTitleLayout = ahTitleLayout;
    this.ahTitletext = ahTitletext;
    this.itKhtextview = itKhtextview;
    this.itKhtextviewSC = itKhtextviewSC;
  }

  public static SimilarCoursesBinding inflate(android.view.LayoutInflater inflater) {
    // The view is inflated with a null parent and is not attached, so the caller must place the
    // root, and layout parameters from a parent are not applied. The binding component is null.
    return new PaymentStatusBindingImpl(inflater.inflate(com.caldanix.android.R.layout.activity_payment_confirmation, null, false), null);
  }
}
