package app.core

/** The backend environments the internal switch offers, by the names getEnvName reports. */
enum class AppEnvironment {
    Production, Dev, Staging
}
