/*
 * Builds a PlayerViewModel from the activity's ivsRepository and database, and throws
 * NullPointerException when database is null.
 */
package com.cynerix.ivs.player.ui

import app.chat.stream.PlayerViewModel

internal class ViewModelInitializer(
    private val activity: IVSPlayerActivity,
) : () -> PlayerViewModel {

    override fun invoke(): PlayerViewModel {
        val repository = activity.ivsRepository
        val database = activity.database!!
        return PlayerViewModel(repository, database)
    }
}
