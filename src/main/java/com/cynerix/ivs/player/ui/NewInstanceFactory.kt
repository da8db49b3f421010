/*
 * Returns a new BookmarksAdapter on every call, sharing no state.
 */
package com.cynerix.ivs.player.ui

import app.ui.adapter.BookmarksAdapter

internal object NewInstanceFactory : () -> BookmarksAdapter {

    override fun invoke(): BookmarksAdapter {
        return BookmarksAdapter()
    }
}
