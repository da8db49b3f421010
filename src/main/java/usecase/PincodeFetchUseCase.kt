package usecase

import app.network.api2.ApiService
import com.caldanix.android.models.PinCodeDataModel

/** pincode: the district and state of a pin code. */
class PincodeFetchUseCase(private val repository: ApiService) {
    suspend operator fun invoke(pinCode: Int): PinCodeDataModel = repository.getPinCodeData(pinCode)
}
