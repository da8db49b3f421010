package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep
import json.JsonKey
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so callers must handle any of them missing.
 */
@Keep
data class Categories(

	@field:JsonKey("category_id")
	var categoryId: Int? = null,

	@field:JsonKey("category_name")
	var categoryName: String? = null,

	@field:JsonKey("category_slug")
	var categorySlug: String? = null,

	@field:JsonKey("category_img")
	var categoryImg: String? = null

):Serializable
