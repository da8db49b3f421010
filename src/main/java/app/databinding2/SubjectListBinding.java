/*
 * Holds five final references to the section picker's views, each stored once by the constructor
 * with no lookup or check.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.testseries.widgets.CPTextView;

/** View binding for the section picker: its root, close icon, section list and title. */
public final class SubjectListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootLayout is a separate field from root, though both are LinearLayout. They are the first and
   * fourth constructor arguments, and swapping them still compiles.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CPTextView toolbarTitle;

  public SubjectListBinding(@NonNull LinearLayout root, @NonNull ImageView imgCross, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull CPTextView toolbarTitle) {
    this.root = root;
    this.imgCross = imgCross;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toolbarTitle = toolbarTitle;
  }
}
