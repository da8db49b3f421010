/*
 * Shows demo-video thumbnails as clickable cards, and gives each card a DemoVideoClickListener
 * that receives this adapter and the card's sub-video. The holder looks up its image and card
 * views once in its constructor, so binding only loads the picture and attaches the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.models.DemoVideoSubModel;

import java.util.List;

import app.adapters.DemoVideoClickListener;
import android.util.Pair;

public final class DemoVideoAdapter extends RecyclerView.Adapter {
    public Pair<Object, Object> callback;
    public List<DemoVideoSubModel> subVideos;

    public static final class DemoVideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbImage;
        public final CardView cardView;

        public DemoVideoViewHolder(@NonNull View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.demo_image);
            this.cardView = (CardView) view.findViewById(R.id.card_demo_video);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards rather than an error.
        List<DemoVideoSubModel> list = this.subVideos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Views are resolved in the holder constructor, so nothing else is set up here.
        return new DemoVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DemoVideoViewHolder demoVideoViewHolder = (DemoVideoViewHolder) holder;
        DemoVideoSubModel demoVideoSubModel = this.subVideos.get(i);
        // Null entries are skipped, which leaves a recycled card with its earlier image and
        // listener.
        if (demoVideoSubModel != null) {
            try {
                // The context comes from the item view itself, and "" + turns a null thumb URL
                // into the text "null". Any failure is printed, and the card still gets its
                // listener.
                Glide.with(demoVideoViewHolder.itemView.getContext()).load("" + demoVideoSubModel.getThumb()).placeholder(R.drawable.demo_placeholder).into(demoVideoViewHolder.thumbImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            demoVideoViewHolder.cardView.setOnClickListener(new DemoVideoClickListener(1, this, demoVideoSubModel));
        }
    }
}
