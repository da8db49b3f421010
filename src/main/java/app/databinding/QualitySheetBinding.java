/*
 * Abstract binding base that only stores the quality list view handed to its protected
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The player's quality sheet binding: its list of qualities. */
public abstract class QualitySheetBinding extends ViewDataBinding {
    public final RecyclerView qualityOptionList;

    protected QualitySheetBinding(Object bindingComponent, View root, RecyclerView qualityOptionList) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.qualityOptionList = qualityOptionList;
    }
}
