/*
 * RecyclerView view holder that only passes its item view to the base class.
 */
package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

  public SimpleViewHolder(View itemView) {
    super(itemView);
  }

}
