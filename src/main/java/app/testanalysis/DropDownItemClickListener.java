package app.testanalysis;

import android.view.View;

/**
 * Click listener for the drop down rows. It reads the clicked item from the row's tag and passes it
 * to the adapter's listener.
 */
public final class DropDownItemClickListener implements View.OnClickListener {

  public final DropDownToolbarFragment.DropDownAdapter adapter;

  public DropDownItemClickListener(DropDownToolbarFragment.DropDownAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // With no listener set, the click is ignored. onBindViewHolder sets the tag, so it holds the
    // row's current item.
    if (adapter.itemListener != null) {
      DropDownToolbarFragment.DropDownItem data = (DropDownToolbarFragment.DropDownItem)
          view.getTag();
      adapter.itemListener.onItemSelected(data);
    }
  }
}
