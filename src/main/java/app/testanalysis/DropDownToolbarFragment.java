/*
 * Shows a list of items as an animated drop down dialog. onCreate reads the title, items and
 * current selection from the arguments, and onViewReady binds the layout, sizes the list and
 * builds a DropDownAdapter whose row clicks reach the listener taken from the host activity. Back
 * press, dismiss, cancel, an outside tap, the back button and a selection all call
 * dismissWithAnimation, which starts the out animations and dismisses only when the card animation
 * ends. The shared binding must be set by onViewReady before the dialog shows or closes.
 */
package app.testanalysis;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import databinding.DropDownToolbarBinding;
import app.dialogs.BaseDialogFragment;

/**
 * A dialog fragment shown as a drop down anchored to a toolbar.
 * <p>
 * The card and the dark background mask animate in when shown. Selecting an item, tapping outside,
 * tapping the back button or pressing back animates them out before the dialog is dismissed.
 */
public class DropDownToolbarFragment extends BaseDialogFragment {
  public static final int DEFAULT_INDEX = 0;
  /**
   * Read from the dataList argument; onViewReady multiplies by its size, so it must be set by
   * then.
   */
  public ArrayList<DropDownItem> items;
  public DropDownToolbarBinding binding;
  public String title;
  /**
   * Taken from the host activity in onActivityCreated, so the cast throws a ClassCastException
   * there if the activity does not implement the interface.
   */
  public OnItemSelectedListener itemListener;
  /**
   * Rows are compared to it by title and subtitle rather than by identity, so a copy read back
   * from the arguments still matches.
   */
  public DropDownItem selectedItem;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_drop_down_toolbar;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set in onCreate so that it is in place when onCreateDialog builds the dialog
    // with getTheme().
    setStyle(STYLE_NO_TITLE, R.style.DropDownDialogTheme);

    Bundle args = getArguments();
    if (args != null) {
      title = args.getString("TITLE");
      items = args.getParcelableArrayList("dataList");
      // A missing CURRENTLY_SELECTED entry leaves this null, and then no row shows the selected
      // indicator.
      selectedItem = args.getParcelable("CURRENTLY_SELECTED");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    itemListener = (OnItemSelectedListener) this.getActivity();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Override the back pressed
    Dialog dialog = new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        // Back presses go to dismissWithAnimation rather than the default cancel, so the out
        // animation plays before the dialog closes.
        dismissWithAnimation();
      }
    };
    // On show, the card and the background mask each start their in animation; binding is needed
    // here, and onViewReady has set it by then.
    dialog.setOnShowListener(arg0 -> {
      Animation cardInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
              R.anim.toolbar_drop_down_card_in);
      binding.cardContainer.startAnimation(cardInAnim);
      Animation bgInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
              R.anim.toolbar_drop_down_bg_in);
      binding.backgroundMask.startAnimation(bgInAnim);
    });
    // Dismiss and cancel events are routed through dismissWithAnimation too, so those paths also
    // play the out animations.
    dialog.setOnDismissListener(dialog1 -> dismissWithAnimation());
    dialog.setOnCancelListener(dialog1 -> dismissWithAnimation());
    return dialog;
  }

  @Override
  public void onViewReady(View view, Bundle savedInstanceState) {
    binding = DropDownToolbarBinding.bind(view);
    TextView titleText = binding.dropDownTitle;
    titleText.setText(title);

    // Calculate height
    float maxHeight = AppUtils.getDimension(
            getActivity().getApplicationContext(), R.dimen.toolbar_drop_down_max_height);
    // The natural list height is row height times item count, truncated to whole pixels by the int
    // cast.
    float dynamicHeight = (int) (
            AppUtils.getDimension(
                    getActivity().getApplicationContext(), R.dimen.toolbar_drop_down_row_height)
                    * items.size()
    );

    float containerBottomPadding = AppUtils.getDimension(
            getActivity().getApplicationContext(), R.dimen.toolbar_drop_down_bottom_padding);
    dynamicHeight = dynamicHeight + containerBottomPadding;
    // Caps the list so long lists scroll inside the card; e.g. 48 px rows, 16 px padding and a 300
    // px max give 240 + 16 = 256 for 5 items, while 8 items give 384 + 16 = 400, capped to 300.
    float recyclerViewHeight = (dynamicHeight > maxHeight) ? maxHeight : dynamicHeight;

    binding.drawer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    // The adapter calls this lambda with the tapped item; it forwards the item to the activity
    // listener when there is one, then closes the drop down with the animation.
    DropDownAdapter adapter = new DropDownAdapter(getContext(),
            items, selectedItem, pos -> {
      if (itemListener != null) {
        itemListener.onItemSelected(pos);
      }
      dismissWithAnimation();
    });
    binding.drawer.setAdapter(adapter);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, (int) recyclerViewHeight);
    binding.drawer.setLayoutParams(layoutParams);

    binding.outside.setOnClickListener(view1 -> dismissWithAnimation());
    binding.backButton.setOnClickListener(v -> dismissWithAnimation());
  }

  /**
   * Method to run before dismissing the drop down fragment to allow the animation to finish
   */
  public void dismissWithAnimation() {
    Animation cardOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
            R.anim.toolbar_drop_down_card_out);
    // Only the card animation carries the listener, so dismiss follows the end of the card
    // animation and not the background one.
    cardOutAnim.setAnimationListener(new DismissOnAnimationEndListener(this));
    binding.cardContainer.startAnimation(cardOutAnim);

    Animation backgroundOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
            R.anim.toolbar_drop_down_bg_out);
    binding.backgroundMask.startAnimation(backgroundOutAnim);
  }

  public interface OnItemSelectedListener {
    void onItemSelected(DropDownItem data);
  }

  /**
   * One row's title and optional subtitle, parcelable so that a list of them can travel in the
   * fragment arguments.
   */
  public static final class DropDownItem implements Parcelable {

    public String title;
    public String subtitle;

    public DropDownItem() {
    }

    public DropDownItem(String title) {
      this.title = title;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Fields are written title then subtitle, and the Parcel constructor reads them back in that
      // same order.
      dest.writeString(title);
      dest.writeString(subtitle);
    }

    public static final Parcelable.Creator<DropDownItem> CREATOR = new Parcelable.Creator<DropDownItem>() {
      @Override
      public DropDownItem createFromParcel(Parcel in) {
        return new DropDownItem(in);
      }

      @Override
      public DropDownItem[] newArray(int size) {
        return new DropDownItem[size];
      }
    };

    private DropDownItem(Parcel in) {
      title = in.readString();
      subtitle = in.readString();
    }
  }

  /**
   * Binds items to rows; each row's tag holds its item, so the single shared
   * DropDownItemClickListener can tell which item was tapped.
   */
  public static final class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.ItemViewHolder> {

    public LayoutInflater inflater;
    public List<DropDownItem> items;
    public DropDownItem selectedItem;
    public DropDownItemClickListener clickListener;
    public OnItemSelectedListener itemListener;

    public DropDownAdapter(Context context, List<DropDownItem> data,
                           DropDownItem selectedItem, OnItemSelectedListener itemListener) {
      clickListener = new DropDownItemClickListener(this);
      this.items = data;
      this.selectedItem = selectedItem;
      this.itemListener = itemListener;
      inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = inflater.inflate(R.layout.toolbar_dropdown_list_item, parent, false);
      return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
      DropDownItem item = items.get(position);
      // The tag and listener are set on every bind because recycled rows are reused for other
      // positions.
      holder.rowView.setTag(item);
      holder.rowView.setOnClickListener(clickListener);
      holder.titleView.setText(item.title);

      // Sub title
      TextView subtitleView = holder.subtitleView;
      // A null subtitle hides the view with GONE so the row collapses to its title; an empty
      // string still leaves the view visible.
      if (item.subtitle != null) {
        subtitleView.setText(item.subtitle);
        subtitleView.setVisibility(View.VISIBLE);
      } else {
        subtitleView.setVisibility(View.GONE);
      }

      // selected item
      if (this.selectedItem != null && sameItem(items.get(position), this.selectedItem)) {
        holder.selectedIndicator.setVisibility(View.VISIBLE);
      } else {
        // Recycled rows need the indicator reset here, or a row that once showed the selection
        // would keep showing it for another item.
        holder.selectedIndicator.setVisibility(View.GONE);
      }
    }

    /**
     * TextUtils.equals counts two nulls as equal, so items match when both title and subtitle are
     * equal as text or both null.
     */
    private static boolean sameItem(DropDownItem a, DropDownItem b) {
      return TextUtils.equals(a.title, b.title) && TextUtils.equals(a.subtitle, b.subtitle);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

      public final View rowView;
      public final TextView titleView;
      public final TextView subtitleView;
      public final View selectedIndicator;

      public ItemViewHolder(View itemView) {
        super(itemView);
        rowView = itemView;
        titleView = itemView.findViewById(com.razorpay.R.id.title);
        subtitleView = itemView.findViewById(R.id.sub_title);
        selectedIndicator = itemView.findViewById(R.id.selected_indicator);
      }
    }
  }
}
