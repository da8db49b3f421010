/*
 * Abstract binding for a two-section list screen made of two ShimmerFrameLayout placeholders, two
 * RecyclerViews, a title and a subtitle. inflate inflates library_course_list and wraps it in the
 * private Impl, which looks each view up by id. Impl has no variables or data-binding work, so its
 * lifecycle overrides do nothing. Callers start both placeholders through startShimmer.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerListBinding extends ViewDataBinding {
  public final com.facebook.shimmer.ShimmerFrameLayout firstShimmer;
  public final com.facebook.shimmer.ShimmerFrameLayout secondShimmer;
  public final androidx.recyclerview.widget.RecyclerView firstList;
  public final androidx.recyclerview.widget.RecyclerView secondList;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public static final int DEFAULT_FLAG = 0;

  public ShimmerListBinding(@Nullable Object _bindingComponent, @NonNull View _root, 
      com.facebook.shimmer.ShimmerFrameLayout firstShimmer,
      com.facebook.shimmer.ShimmerFrameLayout secondShimmer,
      androidx.recyclerview.widget.RecyclerView firstList,
      androidx.recyclerview.widget.RecyclerView secondList,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  public abstract void startShimmer();

  /**
   * A library tab (library_course_list): the continue-watching row with its shimmer and title,
   * then the course list with its shimmer and subtitle.
   */
  public static ShimmerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a parent given, LayoutInflater returns the parent, so Impl then
    // looks the ids up under that parent.
    View root = inflater.inflate(com.caldanix.android.R.layout.library_course_list, parent, attachToParent);
    return new Impl(root);
  }

  private static final class Impl extends ShimmerListBinding {
    Impl(View root) {
      // Each field is the findViewById result for its id, which is null when the layout lacks that
      // id. startShimmer then throws NullPointerException on a missing shimmer.
      super(null, root, root.findViewById(com.caldanix.android.R.id.continue_shimmer),
          root.findViewById(com.caldanix.android.R.id.courses_shimmer),
          root.findViewById(com.caldanix.android.R.id.course_list),
          root.findViewById(com.caldanix.android.R.id.continue_list),
          root.findViewById(com.caldanix.android.R.id.continue_title_text),
          root.findViewById(com.caldanix.android.R.id.courses_subtitle_text));
    }

    /** Both sections shimmer until their data arrives. */
    @Override
    public void startShimmer() {
      firstShimmer.startShimmer();
      secondShimmer.startShimmer();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There are no observable fields to react to.
      return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as not set.
      return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
      // Always false, since executeBindings has nothing to do.
      return false;
    }
  }


}
