/*
 * Response holder with a Data list, an untyped message and a success flag.
 */
package com.caldanix.android.models.pdfTap

data class SavePdfRes(
    val data: List<Data>,
    val message: Any,
    val response: String?,
    val success: Boolean
)
