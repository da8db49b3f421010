/*
 * Finds the drop-down's six child views under a given root and returns them as one binding, or
 * throws if any of them is missing. bind looks the views up one at a time in a fixed order, each
 * only if the previous one was found. The constructor just stores the root and the views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

/**
 * View binding for the toolbar drop down: the dark mask, the area outside the card, the card with
 * its back button, title and list. Every view is required.
 */
public final class DropDownToolbarBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View backgroundMask;

  @NonNull
  public final View outside;

  @NonNull
  public final View cardContainer;

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView dropDownTitle;

  @NonNull
  public final RecyclerView drawer;

  public DropDownToolbarBinding(@NonNull View rootView, @NonNull View backgroundMask, @NonNull View outside,
      @NonNull View cardContainer, @NonNull View backButton, @NonNull TextView dropDownTitle,
      @NonNull RecyclerView drawer) {
    this.rootView = rootView;
    this.backgroundMask = backgroundMask;
    this.outside = outside;
    this.cardContainer = cardContainer;
    this.backButton = backButton;
    this.dropDownTitle = dropDownTitle;
    this.drawer = drawer;
  }

  @NonNull
  public static DropDownToolbarBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a missing one is reported by its resource name.
    int id = R.id.background_mask;
    // findChildViewById searches the root's descendants. A view of the wrong class fails the cast
    // at the assignment rather than returning null.
    View backgroundMask = ViewBindings.findChildViewById(rootView, id);
    if (backgroundMask != null) {
      id = R.id.outside;
      View outside = ViewBindings.findChildViewById(rootView, id);
      if (outside != null) {
        id = R.id.card_container;
        View cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer != null) {
          id = R.id.back_button;
          View backButton = ViewBindings.findChildViewById(rootView, id);
          if (backButton != null) {
            id = R.id.drop_down_title;
            TextView dropDownTitle = ViewBindings.findChildViewById(rootView, id);
            if (dropDownTitle != null) {
              id = R.id.drawer;
              RecyclerView drawer = ViewBindings.findChildViewById(rootView, id);
              if (drawer != null) {
                // Reached only when all six lookups found a view.
                return new DropDownToolbarBinding(rootView, backgroundMask, outside, cardContainer, backButton,
                    dropDownTitle, drawer);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if outside is absent, id still holds
    // R.id.outside, the message names it, and no later view is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
