package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuizItemBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final View downloadLayout;

  public final View saveView;

  public final View newIconView;

  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  /**
   * llSelectedVdo becomes rootLayout, innerTxtTitle becomes titleView, rlQuiaDownload becomes
   * downloadLayout, innerQuizSave becomes saveView and viewNewIconQuiz becomes newIconView.
   */
  public QuizItemBaseBinding(Object bindingComponent,
      View root, ConstraintLayout llSelectedVdo, TextView innerTxtTitle, View rlQuiaDownload,
      View innerQuizSave, View viewNewIconQuiz) {
    super(bindingComponent, root, 0);
    this.rootLayout = llSelectedVdo;
    this.titleView = innerTxtTitle;
    this.downloadLayout = rlQuiaDownload;
    this.saveView = innerQuizSave;
    this.newIconView = viewNewIconQuiz;
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
