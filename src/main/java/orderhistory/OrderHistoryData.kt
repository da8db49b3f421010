package orderhistory

import androidx.annotation.Keep
import com.caldanix.android.models.CrossSellModel
import com.google.gson.annotations.SerializedName

/** An order's history reply: the courses offered alongside the bought one. */
@Keep
data class OrderHistoryData(
    @SerializedName("cross_sell_details") val crossSellDetails: ArrayList<CrossSellModel>?
)
