/*
 * Mirrors three styleable groups from R.styleable. Each int[] field holds the attribute ids of one
 * declare-styleable, and each Name_attr int is the index of one attribute in that array, used to
 * read a TypedArray got from obtainStyledAttributes. The array fields are the same array objects
 * as R's, since Java assigns only the reference.
 */
package app.resources;

import com.caldanix.android.R;

public final class StyleableIds {
    /**
     * Re-exports the app's styleable resource ids under the same names.
     */
    public static final int[] AddaImageView = R.styleable.AddaImageView;
    /**
     * Thirteen indices into AddaImageView: blur radius, placeholder, circle rounding, per-corner
     * rounding by left or right and by start or end, corner radius and sixteenByNineView.
     */
    public static final int AddaImageView_blurRadius = R.styleable.AddaImageView_blurRadius;
    public static final int AddaImageView_placeholderImage = R.styleable.AddaImageView_placeholderImage;
    public static final int AddaImageView_roundAsCircle = R.styleable.AddaImageView_roundAsCircle;
    public static final int AddaImageView_roundBottomEnd = R.styleable.AddaImageView_roundBottomEnd;
    public static final int AddaImageView_roundBottomLeft = R.styleable.AddaImageView_roundBottomLeft;
    public static final int AddaImageView_roundBottomRight = R.styleable.AddaImageView_roundBottomRight;
    public static final int AddaImageView_roundBottomStart = R.styleable.AddaImageView_roundBottomStart;
    public static final int AddaImageView_roundTopEnd = R.styleable.AddaImageView_roundTopEnd;
    public static final int AddaImageView_roundTopLeft = R.styleable.AddaImageView_roundTopLeft;
    public static final int AddaImageView_roundTopRight = R.styleable.AddaImageView_roundTopRight;
    public static final int AddaImageView_roundTopStart = R.styleable.AddaImageView_roundTopStart;
    public static final int AddaImageView_roundedCornerRadius = R.styleable.AddaImageView_roundedCornerRadius;
    public static final int AddaImageView_sixteenByNineView = R.styleable.AddaImageView_sixteenByNineView;
    /**
     * MaxHeightRecyclerView has a single attribute, so maxHeight is its only index.
     */
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_maxHeight = R.styleable.MaxHeightRecyclerView_maxHeight;
    /**
     * Six RatingBar indices follow its array, from isIndicator to starSpacing.
     */
    public static final int[] RatingBar = R.styleable.RatingBar;
    public static final int RatingBar_isIndicator = R.styleable.RatingBar_isIndicator;
    public static final int RatingBar_numStars = R.styleable.RatingBar_numStars;
    public static final int RatingBar_starDrawable = R.styleable.RatingBar_starDrawable;
    public static final int RatingBar_starEmptyDrawable = R.styleable.RatingBar_starEmptyDrawable;
    public static final int RatingBar_starSize = R.styleable.RatingBar_starSize;
    public static final int RatingBar_starSpacing = R.styleable.RatingBar_starSpacing;
}
