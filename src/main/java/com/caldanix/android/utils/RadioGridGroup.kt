package com.caldanix.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.GridLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatRadioButton
import com.caldanix.android.activities.SubjectDetailedActivity
import java.util.concurrent.atomic.AtomicInteger
import subjectdetail.CentreCheckedListener

/**
 * Only AppCompatRadioButton children take part in the single selection; other children are laid
 * out but never get the checked-state listener.
 */
open class RadioGridGroup : GridLayout {
    // holds the checked id; the selection is empty by default
    @JvmField
    var checkedId = -1

    // listener set by the owner of this group
    private var checkedChangeCallback: CheckedChangeCallback? = null

    // when true, checkedChangeListener discards events
    private var isInternalChange = false

    // the child radio buttons' checked state change listener
    private val checkedChangeListener = CheckedChangeListener()

    // the hierarchy change listener
    private val hierarchyChangeListener = HierarchyChangeListener()

    constructor(context: Context) : super(context) {
        // initialisation
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // initialisation
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    /**
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection.
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see .getCheckedCheckableImageButtonId
     */
    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == checkedId) {
            return
        }
        isInternalChange = true
        if (checkedId != -1) {
            // The old button is unchecked before the new one is checked, so two buttons are never
            // checked at once.
            setButtonChecked(checkedId, false)
        }
        if (id != -1) {
            // Checking a child also fires CheckedChangeListener, which discards it while the flag is set.
            setButtonChecked(id, true)
        }
        isInternalChange = false
        setCheckedId(id)
    }

    private fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        if (checkedChangeCallback != null) {
            // The callback must be a CentreCheckedListener whose activity is a
            // SubjectDetailedActivity, or this cast throws. The activity is told of every change,
            // including a clear to -1.
            val callback = (checkedChangeCallback as CentreCheckedListener).activity as SubjectDetailedActivity
            callback.onCentreSelectionChanged(true)
            when (id) {
                -1 -> {

                }
                else -> {
                    callback.isCentreSelected = true
                    val listOfChip = callback.courseInfo.getOfflineCentres()
                    // Each button id must equal some centre's offlineCentreId. With no match,
                    // filteredList[0] throws.
                    val filteredList=listOfChip.filter { it.offlineCentreId!! == id }
                    // The first language is used, or 0 when there is none. For example, a centre
                    // with languages [languageId 3] loads (subjectId, 3, id).
                    if(filteredList[0].languages.isNullOrEmpty())
                        callback.loadSubjectDetails(callback.courseId,0,id)
                    else
                        callback.loadSubjectDetails(callback.courseId,filteredList[0].languages!![0].languageId,id)
                }
            }
        }
    }

    private fun setButtonChecked(viewId: Int, checked: Boolean) {
        val checkedView = findViewById<View>(viewId)
        if (checkedView is AppCompatRadioButton) {
            checkedView.isChecked = checked
        }
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is AppCompatRadioButton && child.isChecked) {
            // Unchecking the previous button fires its listener; the flag stops that from
            // re-entering the selection logic.
            isInternalChange = true
            if (checkedId != -1) {
                setButtonChecked(checkedId, false)
            }
            isInternalChange = false
            setCheckedId(child.getId())
        }
        // The selection is taken before super.addView, so the hierarchy listener has not yet
        // attached the checked-state listener to this child.
        super.addView(child, index, params)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()

        // Re-applies a selection made while children were being inflated, now that every child
        // exists.
        if (checkedId != -1) {
            isInternalChange = true
            setButtonChecked(checkedId, true)
            isInternalChange = false
            setCheckedId(checkedId)
        }
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        // the user listener is delegated to our pass-through listener
        hierarchyChangeListener.setDelegate(listener)
    }

    final override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        // Accessibility services see this class name rather than GridLayout's.
        event.className = RadioGridGroup::class.java.name
    }

    final override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = RadioGridGroup::class.java.name
    }

    /**
     * Listener type accepted by this group for changes of the checked
     * radio button.
     */
    interface CheckedChangeCallback

    fun getCheckedCheckableImageButtonId(): Int {
        return checkedId
    }

    /**
     * Sets the listener for changes in radio button selection.
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: CheckedChangeCallback?) {
        checkedChangeCallback = listener
    }

    private inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Ignores the events that this group's own unchecking triggers.
            if (isInternalChange) {
                return
            }
            isInternalChange = true
            if (checkedId != -1) {
                setButtonChecked(checkedId, false)
            }
            isInternalChange = false
            setCheckedId(buttonView.id)
        }
    }

    /**
     * A pass-through listener acts upon the events and dispatches them
     * to another listener. This allows this group to set its own internal
     * hierarchy change listener without preventing the user to setup his.
     */
    private inner class HierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
        private var delegate: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@RadioGridGroup && child is AppCompatRadioButton) {
                // generates an id if it's missing
                if (child.getId() == View.NO_ID) {
                    var id: Int
                    var next: Int
                    do {
                        id = nextViewId.get()
                        // next id, wrapping back to 1 past 0x00FFFFFF
                        next = id + 1
                        // This keeps generated ids below 0x01000000, where aapt resource ids
                        // begin, so they cannot collide with ids from R.
                        if (next > 16777215) {
                            next = 1
                        }
                    } while (!nextViewId.compareAndSet(id, next))
                    child.setId(id)
                }
                child.setOnCheckedChangeListener(checkedChangeListener)
            }

            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@RadioGridGroup && child is AppCompatRadioButton) {
                // The listener is detached so a removed button no longer changes this group's
                // selection.
                child.setOnCheckedChangeListener(null)
            }

            delegate?.onChildViewRemoved(parent, child)
        }

        fun setDelegate(delegate: ViewGroup.OnHierarchyChangeListener?) {
            this.delegate = delegate
        }
    }

    companion object {
        @JvmField
        val nextViewId = AtomicInteger(1)
    }
}
