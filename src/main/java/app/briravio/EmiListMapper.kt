/*
 * Success callback that turns each EmiData into an Emi with its title, selling price and validity,
 * then publishes the list as a success on emiLiveData. An empty data list gives an empty result.
 */
package app.briravio

import com.caldanix.android.models.response.Emi
import com.caldanix.android.models.response.EmiData
import com.caldanix.android.models.response.EmiResponseData
import app.core.Resource

class EmiListMapper(
    private val viewModel: BriraVioViewModel,
    private val emiList: List<Emi>
) : (EmiResponseData) -> Unit {
    override fun invoke(response: EmiResponseData) {
        val items = response.data
        if (items != null) {
            val result = items.map { data: EmiData ->
                Emi(data.title, data.sellingPrice, data.validity)
            }
            viewModel.emiLiveData.value =
                app.contentui.SingleUseValue(Resource.ApiResultFactory.success(result))
        } else {
            // Null data falls back to the list given at construction, still published as a
            // success.
            viewModel.emiLiveData.value =
                app.contentui.SingleUseValue(Resource.ApiResultFactory.success(emiList))
        }
    }
}
