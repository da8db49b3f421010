/*
 * Wraps the registration activity's LoadingIndicator as a plain composable lambda with the given
 * modifier.
 */
package app.mocktest.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestRegistrationActivity

class MockTestRegistrationContentLambda(
    private val activity: FixedMockTestRegistrationActivity,
    private val modifier: Modifier): @Composable () -> Unit{

    @Composable
    override fun invoke() {
        activity.LoadingIndicator(modifier = modifier)
    }
}
