// The engagement SDK's environment setting, written from what the copies in the tree call: default follows the build type, test or live forces one.
package app.environment

enum class Environment {
    DEFAULT,
    TEST,
    LIVE
}
