/*
 * Each request keeps a request code and a random call id fixed at construction. register makes it
 * the single current request through a synchronized registry kept in the companion object. Every
 * accessor checks the crash shield first. When the object is flagged, the getters return null or 0
 * and register does nothing. A throwable is passed to the handler with the same fallback result.
 */
package app.dialog

import android.content.Intent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID

class PendingRequest(private val requestCode: Int) {

    private val callId: UUID = UUID.randomUUID()
    var intent: Intent? = null

    companion object {
        /**
         * Only one request is current at a time, and a newer registration overwrites it.
         */
        var current: PendingRequest? = null
        val registry = PendingRequestRegistry()
    }

    fun getCallId(): UUID? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            return callId
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return null
        }
    }

    fun getRequestCode(): Int {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return 0
        }
        try {
            return requestCode
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return 0
        }
    }

    fun register() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            registry.replaceCurrent(this)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    class PendingRequestRegistry {

        // Makes the given request the current one; returns whether another one was set before.
        @Synchronized
        fun replaceCurrent(pendingRequest: PendingRequest): Boolean {
            var pendingRequest2: PendingRequest? = null
            if (!CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
                try {
                    pendingRequest2 = current
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, PendingRequest::class.java)
                }
            }
            if (!CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
                try {
                    current = pendingRequest
                } catch (th2: Throwable) {
                    CrashShieldHandler.handleThrowable(th2, PendingRequest::class.java)
                }
            }
            // Returns false if the previous value was null or its read was skipped by the crash
            // shield.
            return pendingRequest2 != null
        }
    }
}
