package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

/**
 * Binding for the test card layout. Its views live in CardInfoBinding, and no expression is ever
 * applied to them.
 */
public final class TestCardBinding extends CardInfoBinding {

  /**
   * Maps view ids to slots 1–14 of the bindings array. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at 0, so hasPendingBindings stays false until invalidateAll runs.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.con_lesson_test, 1);
    sViewsWithIds.put(R.id.tv_test_name, 2);
    sViewsWithIds.put(R.id.view2, 3);
    sViewsWithIds.put(R.id.text_info_con, 4);
    sViewsWithIds.put(R.id.tv_test_ques_count, 5);
    sViewsWithIds.put(R.id.view_dot, 6);
    sViewsWithIds.put(R.id.tv_test_duration, 7);
    sViewsWithIds.put(R.id.con_test_progress, 8);
    sViewsWithIds.put(R.id.tv_test_locked, 9);
    sViewsWithIds.put(R.id.tv_test_result, 10);
    sViewsWithIds.put(R.id.tv_test_resume, 11);
    sViewsWithIds.put(R.id.tv_test_free, 12);
    sViewsWithIds.put(R.id.tv_test_start, 13);
    sViewsWithIds.put(R.id.tv_test_coming_soon, 14);
  }

  public TestCardBinding(Object bindingComponent, View root,
      ConstraintLayout conTestDetail, CardView cvTestParent, TextView tvTestDuration,
      TextView tvTestFree, TextView tvTestLocked, TextView tvTestQuesCount, TextView tvTestResult,
      TextView tvTestResume, TextView tvTestTitle, TextView tvTestStart, TextView tvTestComingSoon,
      View viewTopDummyText, View viewTopDummyView) {
    super(bindingComponent, root, conTestDetail, cvTestParent, tvTestDuration, tvTestFree, tvTestLocked, tvTestQuesCount, tvTestResult, tvTestResume, tvTestTitle, tvTestStart, tvTestComingSoon, viewTopDummyText, viewTopDummyView);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Bit 0x1 is the only dirty bit. It is written under the same lock that hasPendingBindings
        // reads.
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
    // Every variable id is reported as accepted, and nothing is stored.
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

    /** Builds the binding from an inflated custom_lesson_test_item (the app mapper's case for it). */
    public TestCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (CardView) bindings[0], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[13], (View) bindings[3], (View) bindings[6]);
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
