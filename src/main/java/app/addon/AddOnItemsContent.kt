/*
 * Draws one lazy-list row: it reads the add-on at the given index, shows it with the view model's
 * course purchase and both click callbacks, then adds a 4 dp gap below.
 */
package app.addon

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.alsalor.ui.AlsalorViewModel

/**
 * Content of one add-on row in the list
 */
class AddOnItemsContent(
    private val items: androidx.compose.runtime.snapshots.SnapshotStateList<AddOns>,
    private val viewModel: AlsalorViewModel,
    private val onAddOnClick: (AddOns) -> Unit,
    private val changed: Int,
    private val addOnsState: androidx.compose.runtime.snapshots.SnapshotStateList<AddOns>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // The index must lie within items, or this read throws.
        val item = items[index]
        // A new click handler is made on each composition, bound to this row's item, so its update
        // targets the item shown in the row.
        AddOnItem(
            viewModel.coursePurchase,
            item,
            onAddOnClick,
            AddOnClickHandler(
                viewModel,
                item,
                addOnsState,
                loadingState,
                context
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}
