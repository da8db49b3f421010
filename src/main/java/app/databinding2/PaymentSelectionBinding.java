/*
 * Binds a payment selection screen with price texts, an address editor, a payment option container
 * and a loading screen, and no variables. The constructor maps sixteen slots through VIEW_IDS and
 * passes eleven of them to ProfileBindingBase in the order that base expects. It then sets
 * dirtyFlags to 0x1 and requests a rebind. executeBindings only clears the flags, so
 * hasPendingBindings turns false once that rebind runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class PaymentSelectionBinding extends ProfileBindingBase {
  /**
   * Maps view ids to slots 1 to 15; slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.abl_payment_selection, 1);
    VIEW_IDS.put(R.id.cl_to_pay, 2);
    VIEW_IDS.put(R.id.tv_selling_price_ps, 3);
    VIEW_IDS.put(R.id.tv_off_ps, 4);
    VIEW_IDS.put(R.id.tv_to, 5);
    VIEW_IDS.put(R.id.tv_pay, 6);
    VIEW_IDS.put(R.id.view_details_ps, 7);
    VIEW_IDS.put(R.id.tv_base_price_ps, 8);
    VIEW_IDS.put(R.id.divider_ps_con, 9);
    VIEW_IDS.put(R.id.cl_edit_address, 10);
    VIEW_IDS.put(R.id.iv_edit_address, 11);
    VIEW_IDS.put(R.id.tv_verify_address, 12);
    VIEW_IDS.put(R.id.tv_full_address, 13);
    VIEW_IDS.put(R.id.payment_option_con, 14);
    VIEW_IDS.put(R.id.loadingScreen, 15);
  }

  public PaymentSelectionBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
    // Sixteen slots, 0 to 15: the root plus each VIEW_IDS entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }
  private PaymentSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base's parameter order, not slot order. For example, tv_base_price_ps
      // sits in slot 8 but is the sixth view passed, right after the payment option container from
      // slot 14. Slots 2, 5, 6 and 9 (cl_to_pay, tv_to, tv_pay and divider_ps_con) are mapped but
      // not handed on. The app bar in slot 1 goes through ListenerRegistry.bind only when it is
      // present.
      super(bindingComponent, root
          , bindings[1] != null ? ListenerRegistry.bind((android.view.View) bindings[1]) : null
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
          , (android.widget.ImageView) bindings[11]
          , (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[15]
          , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[13]
          , (android.widget.TextView) bindings[4]
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[12]
          , (android.widget.TextView) bindings[7]
          );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables, so every id is reported as set and the value is ignored.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so a rebind only clears the flags.
      dirtyFlags = 0;
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
