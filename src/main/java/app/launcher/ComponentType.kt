package app.launcher

/** Launcher aliases the app can switch between; the only alias the code names is the default one. */
enum class ComponentType {
    SIQDefault
}
