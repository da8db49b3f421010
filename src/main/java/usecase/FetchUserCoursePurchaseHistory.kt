package usecase

import com.caldanix.android.core.data.PurchaseRepository

/** Purchase history: one page of the user's orders, through the repository the screen's view model calls. */
class FetchUserCoursePurchaseHistory(val repository: PurchaseRepository)
