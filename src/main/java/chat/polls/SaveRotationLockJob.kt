/*
 * Runs one rotation-lock save through the view model's repository each time run is called.
 */
package chat.polls

import model.RotationLockRequest

class SaveRotationLockJob(private val viewModel: RotationLockViewModel, private val request: RotationLockRequest) {
    suspend fun run() {
        viewModel.repository.saveRotationLock(request)
    }
}
