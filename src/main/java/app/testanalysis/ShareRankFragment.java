/*
 * Shows a bottom-sheet style dialog with a rank image: the lower panel slides open and the upper
 * area fades in when the view is ready. The image and comment text come from the fragment
 * arguments and stay in fields until the dialog closes. Every exit path (the close icon, a tap on
 * the upper area, posting or skipping) runs isReady, which animates both parts out and dismisses
 * once the slide finishes. Posting puts a single offline post carrying the image into the topic's
 * post list. The posted flag then decides whether onPause drops the image reference.
 */
package app.testanalysis;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.PostData;
import com.caldanix.android.testseries.models.TopicData;

import java.util.ArrayList;
import java.util.List;

import app.content.util.ToastUtil;
import app.content.util.ViewUtils;
import app.databinding2.ShareRankBinding;
import app.dialogs.BaseDialogFragment;

public class ShareRankFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public Bitmap bitmap;
    public String commentText;
    public TopicData topicData;
    /**
     * Set by submitPost and skipShare only after a network connection is confirmed; read only in
     * onPause.
     */
    public boolean posted;
    public ShareRankBinding binding;

    /**
     * Starts a fade-out on the top view and a slide-down on the bottom view, and dismisses only
     * when the slide ends, so the fade is not awaited; it always returns true.
     */
    @Override
    public boolean isReady() {
        Animation slide_Out_Down = AnimationUtils.loadAnimation(activity, R.anim.slide_out_down);
        slide_Out_Down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                dismiss();
            }
        });
        final Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        binding.topView.startAnimation(fadeOut);
        binding.bottomView.startAnimation(slide_Out_Down);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not hold the destroyed view; binding must not be used after
        // this point.
        binding=null;
    }

    @Override
    public void onPause() {
        // The bitmap is kept once posted, since submitPost may hand it to the new post. Otherwise
        // the reference is dropped here, not recycled, as the image view may still draw it.
        // Dismissing on pause means this dialog never survives going to the background.
        if (bitmap != null && !posted)
            bitmap = null;
        dismiss();
        super.onPause();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_rank_fragment;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        binding=ShareRankBinding.bind(view);

        final Bundle b = getArguments();
         b.getString("contentType");
         b.getString("packageId");
         b.getString("quizId");
        // May be null; submitPost checks it before touching the post list.
        topicData = b.getParcelable("topicData");
         b.getString("title");
        commentText = b.getString("comment_txt");
        bitmap = b.getParcelable("bitmap");

        binding.rankImage.setImageBitmap(bitmap);

        // Grows the bottom panel from zero to 250dp over 300 ms by setting its height each frame;
        // with a density of 2, halfway through (interpolatedTime 0.5) it is 250 px tall.
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);
                binding.bottomView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 250 * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        binding.bottomView.startAnimation(animation);

        final AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        binding.topView.setAnimation(anim);
        binding.closeIcon.setOnClickListener(view1 -> isReady());
        binding.topView.setOnClickListener(view12 -> isReady());
        binding.lcsShare.setOnClickListener(view13 -> {});
        binding.postInComment.setOnClickListener(view14 -> submitPost());
        binding.shareScore.setOnClickListener(view15 -> {});
        binding.whatsappShare.setOnClickListener(view16 -> {});
        binding.whatsapp.setOnClickListener(view17 -> {});
        binding.shareWithFriend.setOnClickListener(view18 -> skipShare());
    }

    /**
     * Requires a connection, otherwise it only shows a toast and leaves the dialog open. Any
     * existing posts of the topic are cleared, or a new list is attached, before one offline post
     * is added with the comment, the user ids, the current time in seconds and the image; the
     * dialog then closes even when topicData is null.
     */
    public void submitPost() {
        if (!ViewUtils.isConnected()) {
            ToastUtil.show(activity, R.string.no_internate_connection);
            return;
        }
        posted = true;
        if (topicData != null) {
            List<PostData> list = topicData.getPosts();
            if (list == null) {
                list = new ArrayList<>();
                topicData.setPosts(list);
            }
            list.clear();

            final PostData data = new PostData("-10005", topicData.getId(), String.valueOf(AppController.getInstance().getPreferences().getUserId()), AppController.getInstance().getCpUserId(), commentText, System.currentTimeMillis() / 1000, true);
            data.setOffline(true);
            data.setBitmap(bitmap);
            list.add(data);

        }
        isReady();
    }

    /**
     * Uses the same connection check as submitPost, but only marks the dialog as posted and closes
     * it, so onPause keeps the image reference.
     */
    public void skipShare() {
        if (!ViewUtils.isConnected()) {
            ToastUtil.show(activity, R.string.no_internate_connection);
            return;
        }
        posted = true;
        isReady();
    }

}
