package rating.ui;

/**
 * Fragment component contract for the rating fragment, which has no fields to fill.
 */
public interface RatingInjector {
    void injectRatingFragment();
}
