/*
 * Holds state shared by the schedule's screens: the filter's chosen sort order, exposed writable
 * and as a read-only StateFlow, plus a visibility flag.
 */
package com.caldanix.android.mylibrary.liveclass.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SharedViewModel : ViewModel() {
    private val _selectedIndex = MutableStateFlow(-1)
    /** The sort order chosen in the schedule's filter: 1 past to recent, 2 recent to past, -1 none. */
    val selectedIndexState: MutableStateFlow<Int> get() = _selectedIndex
    /**
     * Keeps sharing while collected and for 5 seconds after the last collector leaves, starting at
     * -1.
     */
    val selectedIndex = _selectedIndex.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1)

    private val _secondFragmentVisibility = MutableStateFlow(false)
    val secondFragmentVisibility = _secondFragmentVisibility.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
}
