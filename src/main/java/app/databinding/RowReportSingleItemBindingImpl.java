/*
 * Binds one report-issue row: a RadioButton whose text and checked state come from an Issue item.
 * setItem stores the item and sets dirty bit 0, and invalidateAll sets bit 1. executeBindings
 * clears the flags under the lock and, when either bit was set, applies the title and selection to
 * the button. No id map is used, so both views are found through their binding tags.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.metadata.Issue;

public final class RowReportSingleItemBindingImpl extends RadioOptionBinding {

    public long dirtyFlags = -1;

    public RowReportSingleItemBindingImpl(View view, DataBindingComponent component) {
        // Passing null as the id map means mapBindings fills slots 0 and 1 only from tagged views;
        // length 2 covers exactly those slots.
        this(
                component,
                view,

                androidx.databinding.ViewDataBinding.mapBindings(
                        component,
                        view,
                        2,
                        null,
                        null
                )
        );
    }

    private RowReportSingleItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,

                (RadioButton) bindings[1]
        );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Clears the binding tags on both mapped views once they have been resolved.
        this.radioButton.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dfk;
        // Copies and resets the flags under the lock, so a setItem call made during the bind marks
        // new work instead of being lost.
        synchronized (this) {
            dfk = dirtyFlags;
            dirtyFlags = 0;
        }

        final Issue issueModel = mItem;

        long dfa = dfk & 3;

        // A null item leaves the title null and the button unchecked.
        String issueTitle = null;
        boolean j2 = false;
        if (dfa != 0) {
            if (issueModel != null) {
                issueTitle = issueModel.getIssueTitle();
            }

            j2 = issueModel != null ? issueModel.isSelected() : false;
        }

        if (dfa != 0) {

            // The checked state is applied before the text, and both are applied only when bit 0
            // or bit 1 was set, so a pass with no pending change leaves the button untouched.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, j2);

            TextViewBindingAdapter.setText(this.radioButton, issueTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone forces a full rebind, which the constructor relies on to show the
            // initial item state.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            // Id 4 is routed to setItem, and a value that is not an Issue throws
            // ClassCastException.
            case 4: {
                setItem((Issue) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setItem(Issue item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
