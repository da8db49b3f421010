package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerListBinding extends ViewDataBinding {
  /**
   * Each shimmer layout and list is a separate view. Nothing here links a shimmer to a list.
   */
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
    // Passes 0 local observable fields.
    super(_bindingComponent, _root, 0);
    this.firstShimmer = firstShimmer;
    this.secondShimmer = secondShimmer;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  /**
   * Must be implemented by the concrete binding.
   */
  public abstract void startShimmer();


}
