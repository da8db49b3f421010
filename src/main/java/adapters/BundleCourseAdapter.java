/*
 * Shows purchasable bundle courses as rows with a thumbnail and a validity line, and makes every
 * row clickable through BundleCourseClickListener, which receives this adapter and the row's
 * bundle. The activity and bundles fields must be assigned before the list is laid out, since
 * bundles is read without a null check.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldanix.android.R;
import com.caldanix.android.models.BundleCourseModel;
import com.caldanix.android.models.CourseInfoModel;

import java.util.List;

import app.adapters.BundleCourseClickListener;

public final class BundleCourseAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<BundleCourseModel> bundles;
    public CourseInfoModel courseInfo;
    public Boolean enabled;
    public String title;

    public final class BundleCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView validityText;
        public ImageView thumbImage;

        public BundleCourseViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.bundles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_bundle_course, parent, false);
        BundleCourseViewHolder bundleCourseViewHolder = new BundleCourseViewHolder(viewInflate);
        bundleCourseViewHolder.thumbImage = (ImageView) viewInflate.findViewById(R.id.img_bundle_course);
        bundleCourseViewHolder.validityText = (TextView) viewInflate.findViewById(R.id.txt_bundle_course_validity);
        return bundleCourseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        BundleCourseViewHolder bundleCourseViewHolder = (BundleCourseViewHolder) holder;
        BundleCourseModel bundleCourseModel = this.bundles.get(i);
        Activity activity = this.activity;
        // Glide.with throws for a destroyed activity, so the thumbnail is requested only while the
        // activity is alive and not finishing; otherwise the image view keeps what it showed
        // before.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load("" + bundleCourseModel.getBundleCourseThumb()).placeholder(R.drawable.smart_placeholder).into(bundleCourseViewHolder.thumbImage);
        }
        // A new listener is attached on each bind, so a click always refers to the bundle this
        // recycled row now shows.
        bundleCourseViewHolder.itemView.setOnClickListener(new BundleCourseClickListener(2, this, bundleCourseModel));
        // A validity of 0 means the bundle has no period of its own. For example, 30 gives
        // "Validity: 30 days" and 0 gives the "As per this course" text; the early return keeps
        // the fallback from overwriting it.
        if (bundleCourseModel.getBundleCourseValidity() != 0) {
            bundleCourseViewHolder.validityText.setText("Validity: " + bundleCourseModel.getBundleCourseValidity() + " days");
            return;
        }
        bundleCourseViewHolder.validityText.setText("Validity: As per this course");
    }
}
