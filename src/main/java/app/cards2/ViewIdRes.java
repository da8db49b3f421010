/*
 * Named int view identifiers held as static final constants, so callers get the values inlined at
 * compile time. The values increase in the same order as the names sorted alphabetically, with
 * gaps between them. These ids must not be computed by offset, and they must not be reordered on
 * the assumption that the order carries meaning.
 */
package app.cards2;

public final class ViewIdRes {
    public static final int barrier = 2131361987;
    public static final int categoryContainer = 2131362155;
    public static final int ctaButton = 2131362340;
    public static final int feedFragment = 2131362620;
    public static final int guideHorizontal = 2131362737;
    public static final int guideStart = 2131362738;
    public static final int header = 2131362764;
    public static final int imageView = 2131362839;
    public static final int message = 2131363269;
    public static final int newUpdates = 2131363359;
    public static final int noCardAvailableImage = 2131363361;
    public static final int noCardAvailableMessage = 2131363362;
    public static final int noCards = 2131363363;
    public static final int pin = 2131363484;
    public static final int recyclerView = 2131363619;
    public static final int separator = 2131363806;
    public static final int swipeRefresh = 2131363914;
    public static final int tabs = 2131363930;
    public static final int textGuideEnd = 2131363977;
    public static final int textGuideStart = 2131363978;
    public static final int time = 2131364030;
    public static final int toolbar = 2131364049;
    public static final int unClickedIndicator = 2131364457;
}
