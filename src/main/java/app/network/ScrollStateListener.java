package app.network;

import com.caldanix.android.utils.widget.ObservableWebView;

/**
 * Listener that passes the web view's scroll position to the {@link TermsBottomSheet}
 */
public final class ScrollStateListener implements ObservableWebView.ScrollListener {

  public final TermsBottomSheet state;

  public ScrollStateListener(TermsBottomSheet state) {
    this.state = state;
  }

  @Override
  public void onVerticalScroll(int scrollY) {
    // Only the latest vertical scroll offset is kept in the sheet's retryCount.
    state.retryCount = scrollY;
  }

}
