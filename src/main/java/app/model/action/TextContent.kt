/*
 * Immutable value that holds a title, message and summary as character sequences, with data-class
 * equality.
 */
package app.model.action

data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence,
)
