/*
 * The defaults describe success: isSuccess true, code 200 and an empty message; message may still
 * be null.
 */
package network.model

data class ReportAddResponse(
    val isSuccess: Boolean = true,
    val responseCode: Int = 200,
    val message: String? = ""
)
