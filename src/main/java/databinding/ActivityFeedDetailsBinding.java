/*
 * Holds the feed post screen's views, found by id from the inflated root, and fills the title,
 * date and web page from a FeedDetails. inflate builds the view tree and passes it to bind, which
 * wraps the toolbar frame and the no-internet panel in their own small bindings. setFeed writes
 * into the views that bind found, so it must be called after binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.feed.FeedDetails;
import com.caldanix.android.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Binding of activity_feed_details for the post screen: its toolbar, the post's title, date and
 * page, the picture or the YouTube player's place, the back-to-top button and the error panel.
 * Setting the feed shows its title, date and page.
 */
public final class ActivityFeedDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding toolbar;
  public final TextView title;
  public final TextView publishDate;
  public final WebView page;
  public final ImageView feedImage;
  public final View feedYoutube;
  public final TextView backToTop;
  public final NestedScrollView nestedScrollVw;
  public final ErrorLayoutBinding errorLayout;

  /**
   * The last post passed to setFeed, or null until then.
   */
  private FeedDetails feed;

  private ActivityFeedDetailsBinding(ConstraintLayout rootView, ToolbarBinding toolbar, TextView title, TextView publishDate, WebView page, ImageView feedImage, View feedYoutube, TextView backToTop, NestedScrollView nestedScrollVw, ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.publishDate = publishDate;
    this.page = page;
    this.feedImage = feedImage;
    this.feedYoutube = feedYoutube;
    this.backToTop = backToTop;
    this.nestedScrollVw = nestedScrollVw;
    this.errorLayout = errorLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public FeedDetails getFeed() {
    return feed;
  }

  /** A post without a page link keeps the page empty. */
  public void setFeed(FeedDetails feed) {
    this.feed = feed;
    // A null feed throws here, after the field has already been set to null.
    title.setText(feed.getFeedTitle());
    // getUpdateAt is taken as milliseconds since the epoch, which is what Date(long) expects, and
    // is shown as a date only, in the default locale's default style.
    publishDate.setText(DateFormat.getDateInstance().format(new Date(feed.getUpdateAt())));
    if (feed.getContentLink() != null) {
      page.loadUrl(feed.getContentLink());
    }
  }

  public static ActivityFeedDetailsBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached.
    return bind(inflater.inflate(R.layout.activity_feed_details, null, false));
  }

  public static ActivityFeedDetailsBinding bind(View rootView) {
    // bind checks for no nulls: a missing id leaves its field null. A missing toolbar frame or
    // error panel instead throws inside the nested constructor, and a root that is not a
    // ConstraintLayout fails the cast.
    return new ActivityFeedDetailsBinding((ConstraintLayout) rootView,
        new ToolbarBinding(rootView.findViewById(R.id.feed_toolbar_title)),
        rootView.findViewById(R.id.fd_title), rootView.findViewById(R.id.fd_publish_date),
        rootView.findViewById(R.id.wv_feed_detail), rootView.findViewById(R.id.feed_image),
        rootView.findViewById(R.id.feed_youtube), rootView.findViewById(R.id.back_to_top),
        rootView.findViewById(R.id.scroll_view_feed_details),
        new ErrorLayoutBinding(rootView.findViewById(R.id.feed_no_internet_screen)));
  }

  /** The toolbar bar and its toolbar. */
  public static final class ToolbarBinding {
    public final FrameLayout root;
    public final Toolbar toolbarElem;

    ToolbarBinding(FrameLayout root) {
      this.root = root;
      // toolbar_elem is looked up inside the toolbar frame only, not across the whole screen.
      this.toolbarElem = root.findViewById(R.id.toolbar_elem);
    }
  }

  /** The error panel and its message. */
  public static final class ErrorLayoutBinding {
    public final ConstraintLayout root;
    public final TextView errorTxt;

    ErrorLayoutBinding(ConstraintLayout root) {
      this.root = root;
      // no_internet_title is looked up inside the error panel only.
      this.errorTxt = root.findViewById(R.id.no_internet_title);
    }
  }
}
