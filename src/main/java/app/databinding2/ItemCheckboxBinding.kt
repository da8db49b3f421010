/*
 * Binds a checkbox row layout whose root LinearLayout serves as the container. Setting the model
 * variable marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears those
 * bits and then sets the title text to null whenever either bit was set.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.caldanix.android.R
import onboarding.examchoice.SeparatorItemModel

class ItemCheckboxBinding private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    bindings: Array<Any?>
) : LinearContainerBinding(_bindingComponent, _root, bindings[0] as LinearLayout?)  {
    /**
     * Bit 0x1 means the model was set and bit 0x2 means a full invalidate; either one reaching
     * executeBindings resets the title text.
     */
    @JvmField
    var _dirtyFlags = -1L

    @JvmField
    val checkIcon: ImageView

    @JvmField
    val titleText: TextView

    /**
     * Four slots: the root, checkIcon and titleText are tagged, and index 3 comes from
     * sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent) :
            this(component, view, mapBindings(component, view, 4, null, sViewsWithIds))

    init  {
        val icCheckbox = bindings[3] as ImageView?
        container.tag = null
        this.checkIcon = bindings[1] as ImageView
        this.checkIcon.tag = null
        this.titleText = bindings[2] as TextView
        this.titleText.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun hasPendingBindings()= synchronized(this) {
            if(_dirtyFlags != 0x0L)
                true
            else false

    }

    override public fun invalidateAll(){
        synchronized(this) {
                _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange( localFieldId: Int ,  object_: Any? , fieldId: Int): Boolean {
        // No fields are observed, so there is never a rebind driven by a field change.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            // model variable
            17 -> {
                // A value of another type throws ClassCastException before any flag is set.
                val model = variable as SeparatorItemModel?
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x1L
                }
                notifyPropertyChanged(17)
                super.requestRebind()
            }
            else
            -> variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            // Taken and cleared in one locked step so that concurrent setVariable calls are not
            // lost.
            _dirtyFlags = 0L
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, null)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            // ic_checkbox is the only view without a binding tag, so it is located by id.
            sViewsWithIds.put(R.id.ic_checkbox, 3)
        }
    }
}
