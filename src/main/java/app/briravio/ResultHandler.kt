/*
 * Turns an API result into user feedback. An Error shows its message and a Failure shows its
 * cause's message, both as a short toast. A Success is only logged, and any other result is
 * ignored.
 */
package app.briravio

import android.util.Log
import android.widget.Toast
import app.utils.AppUtils
import app.core.ApiResult
import com.caldanix.android.activities.ui.pack.PackageActivity

/** Shows a toast for error and failure results and logs successful ones. */
class ResultHandler(private val activity: PackageActivity) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // The else branch lets any further ApiResult kinds pass without effect.
        when (response) {
            is ApiResult.Error -> {
                AppUtils.showToast(
                    activity,
                    response.message.toString(),
                    Toast.LENGTH_SHORT,
                )
            }

            is ApiResult.Failure -> {
                AppUtils.showToast(
                    activity,
                    response.cause.message.toString(),
                    Toast.LENGTH_SHORT,
                )
            }

            is ApiResult.Success -> Log.e("Res", "success")

            else -> {}
        }
    }
}
