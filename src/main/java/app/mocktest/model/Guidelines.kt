package app.mocktest.model

import com.google.gson.annotations.SerializedName
import unnamed.MessageUtils

/**
 * Represents a single guideline item with a title and description.
 */
data class Guidelines(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null
) {
    /**
     * This replaces the generated data-class toString with one five-part concatenation through
     * MessageUtils.
     */
    override fun toString(): String = MessageUtils.concatFive("Guidlines(title=", title, ", description=", description, ")")
}
