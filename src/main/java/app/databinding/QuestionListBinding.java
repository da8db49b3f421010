/*
 * Abstract binding for a question list screen that only holds eight views as public final fields;
 * it declares no variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionListBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * The parameter order differs from the field declaration order, so subclasses must pass views in
   * this order; the trailing 0 in the super call means no observed local fields.
   */
  public QuestionListBinding(Object _bindingComponent, View _root,
      View backgroundView, AppCompatButton closeButton, RecyclerView questionList,
      ProgressBar progressBar, AppCompatTextView titleText, AppCompatTextView descriptionText,
      AppCompatTextView subtitleText, ViewFlipper flipper) {
    super(_bindingComponent, _root, 0);
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.questionList = questionList;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.flipper = flipper;
  }
}
