/*
 * Renders one row of the fixed mock test list and triggers paging as the user nears the end. The
 * item is taken from the items snapshot, while the paging trigger is checked against the live
 * mutableList state. pageCounter is a Ref shared with the caller, so each request advances the
 * same page count. Each row wires its card callbacks to handler objects built around the view
 * model and activity.
 */
package app.mocktest.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.mocktest.components.registrationItemCard
import app.mocktest.model.FixedMockTestItem
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.ui.ActivityFlagSetter
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel
import com.caldanix.android.fixedmocktestseries.ui.PageSelectedHandler
import com.caldanix.android.fixedmocktestseries.ui.StartPageFetchLambda
import kotlin.jvm.internal.Ref

class MockTestListItemLambda(
        private val items: List<FixedMockTestItem>,
        private val mutableList: MutableState<List<FixedMockTestItem>>,
        private val pageCounter: Ref.IntRef,
        private val viewModel: FixedMockTestViewModel,
        private val activity: FixedMockTestListActivity
    ) : @Composable LazyItemScope.(Int) -> Unit {
        /**
         * Holds the list size at the last page request, starting at -1 so the first trigger always
         * fires. Example: with 20 items, index 15 requests a page and stores 20. A recomposition
         * of index 15 then does not request again until the list size changes.
         */
        private var lastRequestedSize = -1

        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            val item = items[index]
            // Request the next page once the item five from the end is composed.
            if (index == mutableList.value.size - 5 && lastRequestedSize != mutableList.value.size) {
                lastRequestedSize = mutableList.value.size
                // Pre-increment: a counter at 1 requests page 2 and stays at 2.
                val nextPage = ++pageCounter.element
                val pageCount = PageCount(nextPage)
                // Hands over the list state itself rather than a copy of its value.
                viewModel.getPagingData(pageCount, mutableList)
            }
            // Keyed on the status, so the message state is recreated whenever the item's status
            // changes.
            val message = remember(item.userTestStatus) {
                mutableStateOf(item.userTestStatus)
            }
            // An emptied message is refilled from the item's status. If that status is empty too,
            // the message stays empty.
            if (message.value.isEmpty()) {
                message.value = item.userTestStatus
            }
            registrationItemCard(
                onSubmitButtonClick = StartPageFetchLambda(
                    viewModel = viewModel,
                    item = item,
                    message = message
                ),
                onOkButtonClick = PageSelectedHandler(viewModel = viewModel),
                onMessageDismiss = ActivityFlagSetter(activity = activity),
                item = item,
                message = message
            )
        }
    }
