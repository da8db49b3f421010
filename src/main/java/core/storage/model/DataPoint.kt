/*
 * Holds an id, a details string and a time, and toString prints all three.
 */
package core.storage.model

class DataPoint(
    val id: Long,
    val details: String,
    val time: Long,
) {
    override fun toString(): String {
        return "DataPoint" +
            "(id=$id, time=$time, details='$details')"
    }
}
