package com.cynerix.ivs.common

/** Implemented by the Application that shares the free-class deeplink from the live player. */
interface IVSDeeplinkShare {
    fun share()
}
