/*
 * Describes one category as Gson reads it from JSON, mapping snake_case keys onto nullable fields,
 * so a missing key leaves its field null.
 */
package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The field target puts each SerializedName on the backing field, where Gson looks for it.
 */
@Keep
data class Categories(

	@field:SerializedName("category_id")
	var categoryId: Int? = null,

	@field:SerializedName("category_name")
	var categoryName: String? = null,

	@field:SerializedName("category_slug")
	var categorySlug: String? = null,

	@field:SerializedName("category_img")
	var categoryImg: String? = null

):Serializable
