package app.core

/** A named choice in a list, with whether it is the one in use. */
data class NamedToggle(val name: String, val enabled: Boolean)
