/*
 * Uses each item's hash code as its list key and ignores the index.
 */
package com.caldanix.android.downloads.ui

import downloaditems.DownloadItem

object ItemHashKeyLambda : (Int, DownloadItem) -> Any {
    override fun invoke(index: Int, item: DownloadItem): Any = item.hashCode()
}
