/*
 * Carries a batch of remote logs plus an optional batch ID, which may be null.
 */
package network.model

import remotelog.RemoteLog

internal class RemoteLogsRequest(
    request: BaseRequest,
    val remoteLogs: List<RemoteLog>,
    val remoteLogsId: String?
) : BaseRequest(request)
