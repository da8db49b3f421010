/*
 * Binds chat messages into a RecyclerView, showing each row as either a left-side or a right-side
 * bubble depending on the model's isLeft flag. onCreateViewHolder inflates one row layout that
 * holds both bubbles and stores every child view on a DoubtViewHolder. onBindViewHolder then shows
 * one bubble, hides the other, and fills in the name, question, time and an optional image
 * attachment. Tapping an attachment opens it in a full-screen dialog through showFullScreenImage.
 * The public items and context fields must be assigned before the adapter is used, because
 * counting and binding read them directly.
 */
package adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.models.DoubtMessageModel;

import java.util.List;

public final class DoubtMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows to show. getItemCount and onBindViewHolder read this list without a null check, so
     * it must be set once the adapter is attached, and changes need the usual notify calls before
     * they appear.
     */
    public List<DoubtMessageModel> items;
    /**
     * Used by onBindViewHolder for its Glide loads and by showFullScreenImage for the image load;
     * the dialog itself is built from the context passed to that method.
     */
    public Context context;

    /**
     * Holds both the left and the right bubble views of one row. The fields start null and are
     * filled by onCreateViewHolder right after construction.
     */
    public final class DoubtViewHolder extends RecyclerView.ViewHolder {

        public ImageView leftAttachment;
        public RelativeLayout leftChat;
        public TextView leftMessage;
        public TextView leftName;
        public TextView leftTime;

        public ImageView rightAttachment;
        public RelativeLayout rightChat;
        public TextView rightMessage;
        public TextView rightName;
        public TextView rightTime;

        public DoubtViewHolder(View view) {
            super(view);
        }


    }

    

    /**
     * Inflates the full-screen viewer layout into a dialog, shows it, makes the close view dismiss
     * it, then loads imageUrl into the viewer's ImageView with Glide. The dialog uses the given
     * context, while the Glide request is tied to adapter.context.
     */
    public static void showFullScreenImage(DoubtMessageAdapter adapter, String imageUrl, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme);
        View fullScreenLayout = LayoutInflater.from(context).inflate(R.layout.full_screen_viewer, null, false);
        builder.setView(fullScreenLayout);

        AlertDialog fullScreenImageDialog = builder.create();

        fullScreenImageDialog.show();

        View crossButton = fullScreenLayout.findViewById(R.id.iv_close_full_screen);
        crossButton.setOnClickListener(v -> fullScreenImageDialog.dismiss());

        ImageView fullScreenImage = fullScreenLayout.findViewById(R.id.iv_full_screen);
        Glide.with(adapter.context).load(imageUrl).into(fullScreenImage);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DoubtViewHolder holder = (DoubtViewHolder) viewHolder;
        DoubtMessageModel model = items.get(position);
        boolean left = model.isLeft();
        Context context = this.context;
        // Rows are recycled, so each branch sets the visibility of both bubbles and of its
        // attachment on every bind. Without that, a row could keep the bubble or image of the
        // message it showed before.
        if (left) {
            holder.leftChat.setVisibility(View.VISIBLE);
            holder.rightChat.setVisibility(View.GONE);
            holder.leftName.setText(model.getUserName());
            holder.leftMessage.setText(model.getQuestion());
            holder.leftMessage.setTextIsSelectable(true);
            // skips the first 11 characters of the question timestamp
            holder.leftTime.setText(model.getQuesTime().substring(11));
            // Only a null attachment hides the image view; any other value is loaded by Glide and
            // made tappable.
            if (model.getAttachment() != null) {
                holder.leftAttachment.setVisibility(View.VISIBLE);
                Glide.with(context).load(model.getAttachment()).into(holder.leftAttachment);
                holder.leftAttachment.setOnClickListener(
                        v -> showFullScreenImage(this, model.getAttachment(), holder.itemView.getContext()));
            } else {
                holder.leftAttachment.setVisibility(View.GONE);
            }
        } else {
            holder.leftChat.setVisibility(View.GONE);
            holder.rightChat.setVisibility(View.VISIBLE);
            holder.rightName.setText(model.getUserName());
            holder.rightMessage.setText(model.getQuestion());
            holder.rightMessage.setTextIsSelectable(true);
            // skips the first 11 characters of the question timestamp
            holder.rightTime.setText(model.getQuesTime().substring(11));
            if (model.getAttachment() != null) {
                holder.rightAttachment.setVisibility(View.VISIBLE);
                Glide.with(context).load(model.getAttachment()).into(holder.rightAttachment);
                holder.rightAttachment.setOnClickListener(
                        v -> showFullScreenImage(this, model.getAttachment(), holder.itemView.getContext()));
            } else {
                holder.rightAttachment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout with both bubbles, so viewType is ignored. All children
        // are looked up once here rather than on each bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_chat_view, parent, false);
        DoubtViewHolder holder = new DoubtViewHolder(view);
        holder.leftChat = (RelativeLayout) view.findViewById(R.id.rl_chat_left);
        holder.rightChat = (RelativeLayout) view.findViewById(R.id.rl_chat_right);
        holder.leftName = (TextView) view.findViewById(R.id.txt_msg_left_name);
        holder.rightName = (TextView) view.findViewById(R.id.txt_msg_right_name);
        holder.leftMessage = (TextView) view.findViewById(R.id.txt_msg_left);
        holder.rightMessage = (TextView) view.findViewById(R.id.txt_msg_right);
        holder.leftTime = (TextView) view.findViewById(R.id.txt_msg_left_time);
        holder.rightTime = (TextView) view.findViewById(R.id.txt_msg_right_time);
        holder.leftAttachment = (ImageView) view.findViewById(R.id.img_attachment_left);
        holder.rightAttachment = (ImageView) view.findViewById(R.id.img_attachment_right);
        return holder;
    }

}
