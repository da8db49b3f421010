package app.flush

import app.util3.HttpResponse
import app.util3.Request
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class FlushResponseHandler(
    val accessTokenAppId: AccessTokenAppIdPair,
    val postRequest: Request,
    val appEvents: AppEventCollection,
    val flushState: FlushState
) : Request.ResponseCallback {

    /**
     * Does nothing once FlushQueue is flagged as crashing, and any throwable from handling goes to
     * CrashShieldHandler rather than the calling thread.
     */
    override fun onCompleted(response: HttpResponse) {
        if (!CrashShieldHandler.isObjectCrashing(FlushQueue::class.java)) {
            try {
                FlushQueue.handleResponse(postRequest, response, accessTokenAppId, flushState, appEvents)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, FlushQueue::class.java)
            }
        }
    }

}
