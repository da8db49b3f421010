/*
 * Asks the status view model's repository to refresh polls with the given request.
 */
package chat.polls

import chat.models.PollsRefreshRequest

suspend fun ChatStatusViewModel.refreshPolls(request: PollsRefreshRequest) {
    repository.refreshPollsRequest(request)
}
