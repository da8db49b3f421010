package feed.detail;

/**
 * Activity component contract for FeedDetailsActivity, which has no fields to fill.
 */
public interface FeedDetailInjector {
    void injectFeedDetailsActivity();
}
