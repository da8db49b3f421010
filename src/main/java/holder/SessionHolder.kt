package holder

import session.UserSession

/** Holds the event SDK's current session, set when the SDK is initialised. */
class SessionHolder private constructor() {

    @Volatile
    var session: UserSession? = null

    companion object {
        private val INSTANCE = SessionHolder()

        @JvmStatic
        fun getInstance(): SessionHolder = INSTANCE

        @JvmStatic
        fun instance(): SessionHolder = INSTANCE
    }
}
