/*
 * Holds an attribute array for android:orientation and that attribute's index.
 */
package app.ui.viewpager;

public final class ViewPager2Attrs {
    public static final int[] ViewPager2 = { android.R.attr.orientation};
    public static final int ViewPager2_android_orientation = 0;
}
