package usecase

import com.caldanix.android.core.data.PurchaseRepository

/** Purchase history: the order statuses of the user's orders, through the repository the screen's view model calls. */
class FetchUserCourseStatus(val repository: PurchaseRepository)
