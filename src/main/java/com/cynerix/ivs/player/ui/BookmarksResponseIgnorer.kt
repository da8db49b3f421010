/*
 * Accepts a BookmarksResponse and discards it, doing nothing else.
 */
package com.cynerix.ivs.player.ui

import com.cynerix.ivs.chat.repository.models.BookmarksResponse

internal object BookmarksResponseIgnorer : (BookmarksResponse) -> Unit {

    override fun invoke(ignored: BookmarksResponse) {}
}
