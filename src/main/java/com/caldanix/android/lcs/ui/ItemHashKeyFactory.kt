/*
 * Builds a list item key from the item's hash code alone and ignores the index. Equal items get
 * equal keys.
 */
package com.caldanix.android.lcs.ui

import app.commentlist.ListItem

class ItemHashKeyFactory : (Int, ListItem) -> Int {

    override fun invoke(index: Int, item: ListItem): Int {
        return item.hashCode()
    }

    companion object {
        val ITEM_KEY = ItemHashKeyFactory()
    }
}
