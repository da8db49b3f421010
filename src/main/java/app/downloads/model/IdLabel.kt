/*
 * Read-only pair of an integer id and a name, exposed through explicit getter methods.
 */
package app.downloads.model

class IdLabel(
    private val id: Int,
    private val name: String
) {
    fun getId(): Int = id

    fun getName(): String = name
}
