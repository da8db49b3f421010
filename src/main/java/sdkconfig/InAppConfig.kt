// The engagement SDK's in-app configuration, written from what the copies in the tree call: the activities in-app messages are kept off.
package sdkconfig

class InAppConfig(val optedOutActivities: Set<Class<*>>) {
    companion object {
        @JvmStatic
        fun defaultConfig(): InAppConfig = InAppConfig(emptySet())
    }
}
