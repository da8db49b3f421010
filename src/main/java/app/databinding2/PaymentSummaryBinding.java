/*
 * Attaches a payment summary layout (close icon, dividers, a language row, and base price,
 * discount and selling price rows) to the typed fields of InfoCardBinding. No view value comes
 * from data: executeBindings only clears the dirty flag, and setVariable accepts every id. The
 * constructor maps the tree once into 16 slots, passes eight of them to the base class and keeps
 * the rest as locals.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class PaymentSummaryBinding extends InfoCardBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each of the 15 non-root views is found by id; only slot 0, the root, comes from a tag.
        viewIndexMap.put(R.id.ivClose, 1);
        viewIndexMap.put(R.id.v1_divider, 2);
        viewIndexMap.put(R.id.rl_lang, 3);
        viewIndexMap.put(R.id.tv_lang_selected, 4);
        viewIndexMap.put(R.id.rl_ap, 5);
        viewIndexMap.put(R.id.tv_payable_label, 6);
        viewIndexMap.put(R.id.tv_base_price_psd, 7);
        viewIndexMap.put(R.id.rl_discount, 8);
        viewIndexMap.put(R.id.tv_offer_psd, 9);
        viewIndexMap.put(R.id.tv_minus_psd, 10);
        viewIndexMap.put(R.id.tv_discount_psd, 11);
        viewIndexMap.put(R.id.v2_divider, 12);
        viewIndexMap.put(R.id.rl_net_pay, 13);
        viewIndexMap.put(R.id.tv_to, 14);
        viewIndexMap.put(R.id.tv_selling_price_psd, 15);
    }

    public PaymentSummaryBinding(View view, DataBindingComponent component) {
        // 16 is one past the highest mapped slot, 15.
        this(view, component, ViewDataBinding.mapBindings(component, view, 16, null, viewIndexMap));
    }

    private PaymentSummaryBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The slot order must follow the base constructor's parameter order. A slot whose view
        // type doesn't match its cast fails here with ClassCastException.
        super(component, view, (ImageView) bindings[1], (RelativeLayout) bindings[8], (TextView) bindings[7],
                (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[15],
                (View) bindings[2]);
        RelativeLayout rlAp = (RelativeLayout) bindings[5];
        RelativeLayout rlLang = (RelativeLayout) bindings[3];
        RelativeLayout rlNetPay = (RelativeLayout) bindings[13];
        TextView tvLangSelected = (TextView) bindings[4];
        TextView tvMinusPsd = (TextView) bindings[10];
        TextView tvTo = (TextView) bindings[14];
        ImageView vDivider2 = (ImageView) bindings[12];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag so that tag is free for other use.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 only marks a pass as pending; the pass does nothing else with it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for every id and ignores the value, so callers are told every variable was
        // accepted.
        return true;
    }
}
