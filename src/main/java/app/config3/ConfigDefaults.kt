package app.config3

/**
 * The SDK's own defaults for the tracking and in-app opt-outs: the app adds its own classes and
 * packages on top of these, and the SDK itself adds none here.
 */
internal object ConfigDefaults {
    val defaultOptedOutClasses: Set<Class<*>> = emptySet()
    val defaultWhitelistedPackages: Set<String> = emptySet()
    val defaultOptedOutActivityNames: Set<String> = emptySet()
}
