/*
 * Stores the value given to invokeSuspend in result, then returns whatever the model's
 * runInitialLoad returns.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class FetchProfileContinuation(val model: ProfileViewModel) {
    var result: Any? = null
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return model.runInitialLoad()
    }

}
