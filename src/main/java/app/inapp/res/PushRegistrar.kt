package app.inapp.res

/** The in-app module's entry the app reaches before showing messages; one per process. */
class PushRegistrar private constructor() {
    companion object {
        private val instance = PushRegistrar()

        @JvmStatic
        fun getInstance(): PushRegistrar = instance
    }
}
