package com.caldanix.android.fixedmocktestseries.ui

import p1.i1_2

class IntStateSetter(
    val state: i1_2<Int>
) : Function1<x3.m_2, Unit> {
    override fun invoke(size: x3.m_2) {
        // Lower 32 bits of the packed size value
        val i = (size.a and 0xffffffffL).toInt()
        // For example, (100L shl 32) or 200L stores 200. A lower half above Int.MAX_VALUE becomes
        // negative.
        state.value = i
    }
}
