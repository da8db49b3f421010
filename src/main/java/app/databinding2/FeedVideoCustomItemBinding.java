/*
 * Declares the data-binding holder for a feed card: public final view references plus the binding
 * of an included layout, all set once in the constructor. Because the class is abstract, a
 * subclass must supply every view in the fixed positional order the constructor expects. It passes
 * zero observable fields to ViewDataBinding. Nothing here reads data or updates a view, so callers
 * reach the views through the fields directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.utils.CircularTextView;
import com.caldanix.android.utils.ReadMoreTextView;
import com.caldanix.android.utils.widget.SIImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract base for a feed card. It holds forty-one views and one nested binding and declares no
 * variables.
 */
public abstract class FeedVideoCustomItemBinding extends ViewDataBinding {
  /**
   * Static final but assigned in the static block below; it and the 0 passed to super in the
   * constructor describe the same zero count, so change them together.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * sectionDivider, view1, view2 and view3 are typed only as View, so any use beyond View methods
   * needs a cast by the caller.
   */
  public final View sectionDivider;

  /**
   * postCard and cardView are the two CardView fields; only their position in the parameter list
   * tells them apart.
   */
  public final CardView postCard;

  public final SIImageView avatarImage;

  public final SIImageView coverImage;

  /**
   * A binding, not a view: the included layout's views are reached through this object.
   */
  public final FeedItemBinding includedLayout;

  /**
   * imageView1 to imageView11 are told apart only by their number, which follows constructor
   * order; each parameter must go to the field with the same number.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  /**
   * The only ImageButton; it falls between imageView6 and imageView7 in parameter order, and the
   * ImageView numbering skips over it.
   */
  public final ImageButton imageButton;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final ImageView imageView11;

  /**
   * circleImage and appCompatImage have distinct types, so the compiler catches a mix-up between
   * them, unlike with the numbered ImageView fields.
   */
  public final CircleImageView circleImage;

  public final AppCompatImageView appCompatImage;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final TextView textView1;

  public final View view1;

  public final CircularTextView circularText;

  public final CardView cardView;

  public final View view2;

  public final LinearLayout linearLayout;

  public final View view3;

  public final TextView textView2;

  public final TextView textView3;

  public final RelativeLayout relativeLayout1;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final ReadMoreTextView readMoreText;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final RelativeLayout relativeLayout2;

  static {
    // Zero: no observable fields are tracked.
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Everything is positional. There are eleven ImageView, twelve TextView, four View and two each
   * of CardView, SIImageView, ConstraintLayout and RelativeLayout parameters. A swap within one
   * type compiles and only shows as the wrong view updating.
   */
  public FeedVideoCustomItemBinding(Object _bindingComponent, View _root,
      View sectionDivider, CardView postCard, SIImageView avatarImage, SIImageView coverImage,
      FeedItemBinding includedLayout, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageButton imageButton, ImageView imageView7, ImageView imageView8, ImageView imageView9,
      ImageView imageView10, ImageView imageView11, CircleImageView circleImage,
      AppCompatImageView appCompatImage, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, TextView textView1, View view1,
      CircularTextView circularText, CardView cardView, View view2, LinearLayout linearLayout,
      View view3, TextView textView2, TextView textView3, RelativeLayout relativeLayout1,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      ReadMoreTextView readMoreText, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12, RelativeLayout relativeLayout2) {
    // Zero local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    // Every field is final, so each must be assigned exactly once in this constructor; dropping a
    // line is a compile error, while assigning the wrong parameter of the same type is not.
    this.sectionDivider = sectionDivider;
    this.postCard = postCard;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.includedLayout = includedLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageButton = imageButton;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.circleImage = circleImage;
    this.appCompatImage = appCompatImage;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.textView1 = textView1;
    this.view1 = view1;
    this.circularText = circularText;
    this.cardView = cardView;
    this.view2 = view2;
    this.linearLayout = linearLayout;
    this.view3 = view3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.relativeLayout1 = relativeLayout1;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.readMoreText = readMoreText;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.relativeLayout2 = relativeLayout2;
  }
}
