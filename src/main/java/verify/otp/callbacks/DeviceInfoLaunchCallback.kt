package verify.otp.callbacks

import android.os.Build
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

class DeviceInfoLaunchCallback(private val viewModel: OnboardingViewModel) :
    Function1<String, Unit> {

    override fun invoke(inputData: String) {
        val applicationScope = CoroutineScope(Dispatchers.IO)
        // invoke returns at once; the request runs inside the launched coroutine.
        applicationScope.launch {
            try {
                // Sends inputData with the device's Android release string, for example "14".
                viewModel.updateFcmTokenUseCase.submitRequest(inputData, Build.VERSION.RELEASE)
            } catch (e: java.lang.Exception) {
                // Any Exception, cancellation included, is caught here and handed to AppLogger.e
                // instead of escaping the coroutine.
                AppLogger.e(e)
            }
        }
    }
}
