package usecase

import com.caldanix.android.core.data.PurchaseRepository

/** Purchase history: the next pages of the user's orders, through the repository the screen's view model calls. */
class PaginateUserCoursePurchaseHistory(val repository: PurchaseRepository)
