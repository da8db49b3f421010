package app.address

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity

// Handles language selection from the dropdown list — stores the chosen language ID on the
// PaymentSelectionActivity and updates the languageSelected/languageError LiveData.
class LanguageItemClickListener(private val addressBottomSheet: AddressBottomSheet) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val viewModel = addressBottomSheet.viewModel
        Log.e(
            "Position",
            "$position : ${viewModel?.getLanguages()?.get(position)?.languageName}"
        )
        // This cast throws ClassCastException unless the sheet is hosted by
        // PaymentSelectionActivity.
        val paymentActivity = addressBottomSheet.requireActivity() as PaymentSelectionActivity
        // position indexes the view model's language list directly. A null view model or list
        // leaves languageId null.
        paymentActivity.languageId = viewModel?.getLanguages()?.get(position)?.langId
        // Setting this lets the language check in saveAddressCoroutine pass.
        viewModel?.getLanguageSelected()?.setValue(true)
        viewModel?.getLanguageError()?.setValue(null)
    }
}
