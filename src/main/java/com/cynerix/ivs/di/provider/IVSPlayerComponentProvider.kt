package com.cynerix.ivs.di.provider

/** The application side of the live class player: hands out the player's component. */
interface IVSPlayerComponentProvider {
    fun getComponent(): PlayerComponent
}
