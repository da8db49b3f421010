package common

/** The device's performance tier, rated once by the player screen: -1 unrated, 0 low, 1 average, 2 high. */
object DevicePerformance {
    @JvmField
    var performanceClass = -1
}
