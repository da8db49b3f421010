/*
 * Click handler for one inbox row that toggles the row's image between shown and hidden with a
 * height animation. A click on a shown image shrinks it and clears the adapter's selectedPosition.
 * A click on a hidden image starts a Fresco load, grows the image and records this row as
 * selected. The previously selected row is rebound so the adapter can redraw it. A row with no URL
 * just has its image hidden.
 */
package app.inbox;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.caldanix.android.R;

import app.utils.AppUtils;

public final class ExpandClickListener implements View.OnClickListener {
    public final InboxAdapter adapter;
    public final InboxViewHolder holder;
    public final int position;
    public final String url;

    public ExpandClickListener(InboxAdapter inboxAdapter, String str, InboxViewHolder inboxViewHolder, int i) {
        this.adapter = inboxAdapter;
        this.url = str;
        this.holder = inboxViewHolder;
        this.position = i;
    }

    public final void onClick(View view) {
        String str = this.url;
        if (!TextUtils.isEmpty(str)) {
            // A visible image counts as the expanded state, so this branch collapses it.
            if (this.holder.image.getVisibility() == View.VISIBLE) {
                Animation collapse = new Animation() {
                    public final void applyTransformation(float f, Transformation transformation) {
                        // Height is set from the remaining progress, so it shrinks evenly over the
                        // run. With density 2 and f = 0.5, the image is 164 px high.
                        ExpandClickListener.this.holder.image.getLayoutParams().height = (int) (ExpandClickListener.this.adapter.context.getResources().getDisplayMetrics().density * 164.0f * (1.0f - f));
                        // Once the height reaches zero, it is pinned at 0 and the
                        // image hidden.
                        if (ExpandClickListener.this.holder.image.getLayoutParams().height <= 0) {
                            ExpandClickListener.this.holder.image.getLayoutParams().height = 0;
                            ExpandClickListener.this.holder.image.setVisibility(View.GONE);
                        }
                        ExpandClickListener.this.holder.image.requestLayout();
                    }

                    public final boolean willChangeBounds() {
                        return true;
                    }
                };
                // Collapsing takes 600 ms, twice as long as expanding.
                collapse.setDuration(600);
                collapse.setAnimationListener(new Animation.AnimationListener() {
                    public final void onAnimationEnd(Animation animation) {
                        // Hiding the image again at the end leaves it gone even if the last frame
                        // did not bring the height to zero.
                        ExpandClickListener.this.holder.image.setVisibility(View.GONE);
                    }

                    public final void onAnimationRepeat(Animation animation) {
                    }

                    public final void onAnimationStart(Animation animation) {
                    }
                });
                this.holder.image.startAnimation(collapse);
                this.holder.toggleIcon.setImageResource(R.drawable.ic_drop_down);
                // -1 marks that no row is expanded.
                this.adapter.selectedPosition = -1;
                return;
            }
            this.holder.toggleIcon.setImageResource(R.drawable.ic_drop_up);
            SimpleDraweeView simpleDraweeView = this.holder.image;
            // For URLs containing ".epub" no image is loaded, but the row still expands and the
            // icon still flips.
            if (!(TextUtils.isEmpty(str) || simpleDraweeView == null || str.contains(".epub"))) {
                Uri uri = Uri.parse(AppUtils.buildImageUrl(4, str));
                // The controller set a few lines below replaces the one from setImageURI, so the
                // request settings there are what apply: default cache, local thumbnail previews
                // on and progressive rendering off.
                simpleDraweeView.setImageURI(uri);
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                builder.setCacheChoice(ImageRequest.CacheChoice.DEFAULT);
                builder.setLocalThumbnailPreviewsEnabled(true);
                builder.setProgressiveRenderingEnabled(false);
                ImageRequest request = builder.build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                simpleDraweeView.setController(controllerBuilder.build());
            }
            Animation expand = new Animation() {
                public final void applyTransformation(float f, Transformation transformation) {
                    ExpandClickListener.this.holder.image.setVisibility(View.VISIBLE);
                    // Height grows from 0 to 164 dp as f goes from 0 to 1; with density 3 at f = 1
                    // that is 492 px.
                    ExpandClickListener.this.holder.image.getLayoutParams().height = (int) (ExpandClickListener.this.adapter.context.getResources().getDisplayMetrics().density * 164.0f * f);
                    ExpandClickListener.this.holder.image.requestLayout();
                }

                public final boolean willChangeBounds() {
                    return true;
                }
            };
            expand.setDuration(300);
            this.holder.image.startAnimation(expand);
            // Rebinding the old row lets the adapter redraw it for the new selection; nothing is
            // rebound when no row was selected or the same row is clicked.
            if (this.adapter.selectedPosition != -1 && this.adapter.selectedPosition != this.position) {
                this.adapter.notifyItemChanged(this.adapter.selectedPosition);
            }
            InboxAdapter inboxAdapter = this.adapter;
            // The selection comes from the image's tag, not from the position field, so the tag
            // must hold an Integer or this cast fails.
            inboxAdapter.selectedPosition = ((Integer) this.holder.image.getTag()).intValue();
            return;
        }
        // Empty or null URL: no animation, icon change or selection update.
        this.holder.image.setVisibility(View.GONE);
    }
}
