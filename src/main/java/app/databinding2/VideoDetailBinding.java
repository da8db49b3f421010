/*
 * Abstract data-binding base for a video detail screen. It holds thirty references, including two
 * nested bindings (a NoInternetBinding and a ListenerRegistry), a WebView and a YouTubePlayerView.
 * The only constructor takes them by position and assigns each once, declaring no observed fields
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class VideoDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView actionIcon;
    public final LinearLayoutCompat actionsLayout;
    /**
     * appbarLayout and bottomNoInternet hold bindings rather than views. The no-internet root and
     * retry button, for example, are reached through bottomNoInternet's own fields.
     */
    public final ListenerRegistry appbarLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView bookmarkIcon;
    public final ImageView bottomClose;
    public final NoInternetBinding bottomNoInternet;
    public final FrameLayout bottomSheet;
    public final ConstraintLayout commentLayout;
    public final ConstraintLayout constraintLayout2;
    public final TextView date;
    public final View divider;
    public final ImageView downloadIcon;
    public final TextView duration;
    public final ConstraintLayout fScrollView;
    public final ConstraintLayout headerCon;
    public final TextView lecturerName;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final LoadingDialogView loadingScreen;
    public final TextView noteCountInfo;
    public final ImageView playIcon;
    public final View playerBorder;
    public final NestedScrollView scrollView;
    public final ImageView shareIcon;
    public final TextView tagText;
    public final TextView tvDesc;
    public final TextView viewsCount;
    public final WebView webView;
    public final YouTubePlayerView youtubePlayer;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order does not follow field order. By type, the first TextView goes to tvDesc, and
     * the seven ImageViews go to bottomClose, bookmarkIcon, downloadIcon, likeIcon, playIcon,
     * shareIcon and actionIcon in turn. view2 and view3 go to divider and playerBorder.
     */
    public VideoDetailBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, View view2, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3, NoInternetBinding noInternetBinding, ListenerRegistry toolbarLayoutBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LoadingDialogView loadingDialogView, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, NestedScrollView nestedScrollView, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view3, WebView webView2, YouTubePlayerView youTubePlayerView) {
        super(obj, view, 0);
        // Same-typed parameters are told apart only by position. Passing the close image seventh
        // instead of first would set actionIcon, so any change to the parameter order must be
        // matched at every call.
        this.bottomClose = imageView;
        this.bottomLayout = constraintLayout3;
        this.bookmarkIcon = imageView2;
        this.bottomSheet = frameLayout;
        this.bottomNoInternet = noInternetBinding;
        // The five ConstraintLayouts map as follows: constraintLayout to fScrollView,
        // constraintLayout2 to the field of the same name, constraintLayout3 to bottomLayout,
        // constraintLayout4 to commentLayout and constraintLayout5 to headerCon.
        this.commentLayout = constraintLayout4;
        this.constraintLayout2 = constraintLayout2;
        this.date = textView2;
        this.divider = view2;
        this.downloadIcon = imageView3;
        this.duration = textView3;
        this.fScrollView = constraintLayout;
        this.headerCon = constraintLayout5;
        // textView4 to textView8 fill lecturerName, likeCount, noteCountInfo, tagText and
        // viewsCount, while textView2 and textView3 go to date and duration.
        this.lecturerName = textView4;
        this.likeCount = textView5;
        this.likeIcon = imageView4;
        this.noteCountInfo = textView6;
        this.loadingScreen = loadingDialogView;
        this.playIcon = imageView5;
        this.actionsLayout = linearLayoutCompat;
        this.playerBorder = view3;
        this.scrollView = nestedScrollView;
        this.shareIcon = imageView6;
        this.actionIcon = imageView7;
        this.tagText = textView7;
        this.appbarLayout = toolbarLayoutBinding;
        this.tvDesc = textView;
        this.viewsCount = textView8;
        this.webView = webView2;
        this.youtubePlayer = youTubePlayerView;
    }
}
