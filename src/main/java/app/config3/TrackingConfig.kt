/*
 * Groups tracking settings and, on construction, merges opted-out classes and default names into
 * one set of activity names; defaultConfig builds the usual instance.
 */
package app.config3


/**
 * No serializer for it is in the tree; it is not encoded.
 */
internal class TrackingConfig internal constructor(
    val isCarrierTrackingEnabled: Boolean,

    val isDeviceAttributeTrackingEnabled: Boolean,

    val optedOutClasses: Set<Class<*>>?,

    val screenNameTrackingConfig: ScreenNameTrackingConfig,
) {

    val optedOutActivityNames = mutableSetOf<String>()

    init {
        // Stores Class.name, the fully qualified name; a null set adds nothing here.
        optedOutClasses?.forEach { optedOutClass ->
            optedOutActivityNames.add(optedOutClass.name)
        }
        // Defaults are added after, and the set drops any name already present.
        optedOutActivityNames.addAll(ConfigDefaults.defaultOptedOutActivityNames)
    }

    override fun toString(): String {
        return "(isCarrierTrackingEnabled=${isCarrierTrackingEnabled}, isDeviceAttributeTrackingEnabled=${isDeviceAttributeTrackingEnabled}, optedOutActivityNames=$optedOutActivityNames," + "screenNameTrackingConfig=$screenNameTrackingConfig)"
    }

    internal companion object {
         fun defaultConfig(): TrackingConfig {
            val optedOutClasses = ConfigDefaults.defaultOptedOutClasses
            // Screen-name config is passed positionally after named arguments, leaving package
            // filtering at its default false.
            return TrackingConfig(
                isCarrierTrackingEnabled = true,
                isDeviceAttributeTrackingEnabled = true,
                optedOutClasses = optedOutClasses,
                ScreenNameTrackingConfig(
                    whitelistedPackages = ConfigDefaults.defaultWhitelistedPackages,
                )
            )
        }
    }
}
