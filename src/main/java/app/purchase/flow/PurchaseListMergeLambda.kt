/*
 * Merges a fetched page of transactions into the course's purchase state. On SUCCESS, new items
 * are appended to a copy of the current list, repeats by hash code are dropped, and the result is
 * written back to the state. Any other status leaves the state unchanged.
 */
package app.purchase.flow

import com.caldanix.android.purchase.ui.PurchaseActivityViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.transaction.TransactionItem

class PurchaseListMergeLambda(
    private val viewModel: PurchaseActivityViewModel, private val courseId: Int
) {
    suspend operator fun invoke(purchases: Resource<List<TransactionItem>>) =
        when (purchases.status == ResourceStatus.SUCCESS) {
            true -> {
                viewModel
                    .purchasesStateFor(courseId)
                    .let { state ->
                        state
                            .value
                            .run {
                                // Working on a copy leaves the list currently held by the state
                                // unmodified until the final assignment.
                                ArrayList(this)
                            }
                            .let {
                                // Null data adds nothing, so the state still gets a new list with
                                // the same items.
                                it.addAll(
                                    purchases
                                        .data
                                        .orEmpty()
                                )
                                it
                            }
                            .let {
                                // keep only the first item for each hash code
                                HashSet<Int>().run {
                                    val unique = ArrayList<TransactionItem>()
                                    for (item in it) {
                                        when (add(item.hashCode())) {
                                            true -> unique.add(item)

                                            else -> {}
                                        }
                                    }
                                    // The same list is refilled rather than replaced, so the
                                    // object passed on is the copy made above.
                                    it.clear()
                                    it.addAll(unique)
                                }
                                it
                            }
                            .let {
                                // The state receives a new list instance rather than a mutation of
                                // its old one.
                                state.value = it
                            }
                    }
            }

            else -> {}
        }
}
