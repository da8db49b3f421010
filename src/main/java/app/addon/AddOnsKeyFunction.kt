package app.addon

import com.caldanix.android.models.response.AddOns

/**
 * Key for each add-on item: the item's hash code.
 */
val AddOnsKeyFunction: (Int, AddOns) -> Any = { _, item -> item.hashCode() }
