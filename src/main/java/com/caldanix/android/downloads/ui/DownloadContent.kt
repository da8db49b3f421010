package com.caldanix.android.downloads.ui

/** A course type that has downloads: its id and the name shown for it. */
data class DownloadContent(val typeId: Int, val name: String)
