package com.cynerix.ivs.common

/** Implemented by the Application that opens the free live-class packages from the live player. */
interface IVSFreeLiveClassPackagesExplorer {
    fun openFreeLiveClassPackages()
}
