/*
 * Composable that fills the screen with a column whose modifier is labeled through
 * ContentListLabel, holding a PanelLayout with a remembered panel state. The first content lambda
 * shows CheckoutContent plus a small spacer, and the trailing lambda shows the add-ons section
 * only when the purchase's add-on status is 1. The caller owns every price, discount, visibility
 * and selection state and passes it straight through, so the children share the same state
 * objects. Picking an add-on writes it into bottomSheetAddOn and then calls onBack.
 */
package app.addon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.semantics.ContentListLabel
import app.panel.PanelLayout
import app.panel.rememberPanelState
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.alsalor.ui.AlsalorViewModel

@Composable
fun showAlsalorContent(
    viewModel: AlsalorViewModel,
    addOns: SnapshotStateList<AddOns>,
    initialPrice: MutableState<Long>,
    sellingPrice: MutableState<Long>,
    discount: MutableState<Int>,
    bottomSheetAddOn: MutableState<AddOns?>,
    isBottomSheetVisible: MutableState<Boolean>,
    isDetailVisible: MutableState<Boolean>,
    onBack: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = ContentListLabel.labeled(
                R.string.c_content,
                modifier = Modifier.fillMaxSize().align(Alignment.TopCenter)
            )
        ) {
            // The panel state is remembered here, so it survives recomposition of this column and
            // is handed to PanelLayout.
            val panelState = rememberPanelState()
            PanelLayout(
                ContentListLabel.labeled(
                    R.string.vs_content,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                ),
                panelState,
                {
                    Column(modifier = Modifier) {
                        // Both prices and the discount go in as MutableState, so CheckoutContent
                        // can read and write values the caller also holds.
                        CheckoutContent(
                            viewModel,
                            addOns,
                            initialPrice,
                            sellingPrice,
                            discount,
                            isBottomSheetVisible,
                            isDetailVisible
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Add-ons are listed only when their status is 1
                    if (viewModel.coursePurchase.addonStatus == 1) {
                        // Keyed on both the state and the callback, so the handler is rebuilt only
                        // when either reference changes, and AddOnsSection gets a stable callback
                        // across recompositions.
                        val onAddOnSelected = remember(bottomSheetAddOn, onBack) {
                            AddOnSelectedHandler(bottomSheetAddOn, onBack)
                        }
                        AddOnsSection(addOns, viewModel, isDetailVisible, onAddOnSelected)
                    }
                }
            }
        }
    }
}
