/*
 * Click listener that sends a doubt message's attachment, together with the adapter and the row's
 * context, to DoubtMessageAdapter.showFullScreenImage.
 */
package adapters;

import android.view.View;

import com.caldanix.android.models.DoubtMessageModel;

public final class DoubtAttachmentViewListener implements View.OnClickListener {
    public final DoubtMessageAdapter adapter;
    public final DoubtMessageModel message;
    public final DoubtMessageAdapter.DoubtViewHolder holder;

    public DoubtAttachmentViewListener(DoubtMessageAdapter adapter, DoubtMessageModel doubtMessageModel, DoubtMessageAdapter.DoubtViewHolder doubtViewHolder) {
        this.adapter = adapter;
        message = doubtMessageModel;
        holder = doubtViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The row's context is taken from the holder's item view when the tap happens.
        DoubtMessageAdapter.showFullScreenImage(this.adapter, this.message.getAttachment(), this.holder.itemView.getContext());
    }
}
