/*
 * Wraps the activity's MockTestListContent as a plain composable lambda, so it can be passed where
 * content is expected.
 */
package app.mocktest.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity

class MockTestListContentLambda(
    private val activity: FixedMockTestListActivity,
    private val modifier: Modifier
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.MockTestListContent(modifier)
    }
}
