package app.flush

import app.util3.HttpResponse
import app.util3.Request
import safeguard.ErrorLogger

class FlushResponseHandler(
    val accessTokenAppId: AccessTokenAppIdPair,
    val postRequest: Request,
    val appEvents: AppEventCollection,
    val flushState: FlushState
) : Request.ResponseCallback {

    /**
     * Does nothing once FlushQueue is flagged as crashing, and any throwable from handling goes to
     * ErrorLogger rather than the calling thread.
     */
    override fun onCompleted(response: HttpResponse) {
        if (!ErrorLogger.isCrashing(FlushQueue::class.java)) {
            try {
                FlushQueue.handleResponse(postRequest, response, accessTokenAppId, flushState, appEvents)
            } catch (e: Throwable) {
                ErrorLogger.handleThrowable(FlushQueue::class.java, e)
            }
        }
    }

}
