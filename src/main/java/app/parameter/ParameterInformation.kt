/*
 * Holds a parameter's name, value and boolean flags; equality compares all seven properties.
 */
package app.parameter

data class ParameterInformation(
    val name: String,
    val value: Any?,
    val fromDefault: Boolean,
    val static: Boolean,
    val compared: Boolean,
    val inlineClass: String?,
    val stable: Boolean
)
