package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class QuizItemBinding extends QuizItemBaseBinding {

  /**
   * Ids for slots 1–7. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at 0, so no rebind is pending until invalidateAll is called.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.ll_selected_vdo, 1);
    sViewsWithIds.put(R.id.img_quiz, 2);
    sViewsWithIds.put(R.id.inner_txt_title, 3);
    sViewsWithIds.put(R.id.rl_quia_download, 4);
    sViewsWithIds.put(R.id.inner_quiz_save, 5);
    sViewsWithIds.put(R.id.view_new_dot_quiz, 6);
    sViewsWithIds.put(R.id.view_new_icon_quiz, 7);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted, and none is stored.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Views go straight to QuizItemBaseBinding in the same order.
   */
  public QuizItemBinding(Object bindingComponent, View root,
      ConstraintLayout llSelectedVdo, TextView innerTxtTitle,
      View rlQuiaDownload, View innerQuizSave, View viewNewIconQuiz) {
    super(bindingComponent, root, llSelectedVdo, innerTxtTitle, rlQuiaDownload, innerQuizSave, viewNewIconQuiz);
  }

    /** Builds the binding from an inflated content_quiz_item (the app mapper's case for it). */
    public QuizItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private QuizItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[7]);
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
