/*
 * Binds the choose-exam screen layout to a ChooseExamViewModel and shows or hides two views from
 * the view model's isLoading LiveData. Setters and LiveData callbacks only OR bits into
 * _dirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, then reapplies the views. A LiveData change reaches onFieldChange as local field 0
 * because executeBindings registered isLoading under that id, and onFieldChange passes it to
 * onChangeViewModelIsLoading. During construction, views are read from the mapped bindings array
 * before the root tag is set and every flag is invalidated for the first bind.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.caldanix.android.R
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.onboarding.ui.choose_exam.ChooseExamViewModel

class ActivityChooseExamBindingImpl private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    bindings: Array<Any?>
) : ChooseExamBinding(_bindingComponent, _root, bindings[1] as ImageView?, bindings[5] as View?) {
    /**
     * Pending-change bits: 0x1 means the isLoading value changed, 0x2 means viewModel was replaced
     * and 0x4 means a full invalidate. The field starts at -1 so every bit reads as set until init
     * calls invalidateAll.
     */
    @JvmField
    var _dirtyFlags = -1L

    @JvmField
    val tvStatementOffer: TextView

    /**
     * Indices 0 to 2 are the tagged views and indices 3 to 9 come from sViewsWithIds, which makes
     * an array of 10 slots.
     */
    constructor(view: View, component: DataBindingComponent) :
            this(component, view, mapBindings(component, view, 10, null, sViewsWithIds))

    init  {
        val ivCloseOffer = bindings[6] as ImageView?
        val linearLayout2 = bindings[7] as LinearLayout?
        val loadingScreen = bindings[3] as LoadingDialogView?
        val rvExams = bindings[9] as RecyclerView?
        val searchView = bindings[8] as SearchView?
        val title = bindings[4] as TextView?
        imageView.tag = null
        val mboundView0 = bindings[0] as ConstraintLayout
        // The layout's binding tags are only needed to locate views in mapBindings, so they are
        // cleared once the views are found.
        mboundView0.tag = null
        this.tvStatementOffer = bindings[2] as TextView
        this.tvStatementOffer.tag = null
        setRootTag(_root)
        // Marks everything dirty so that the first executeBindings applies the initial state.
        invalidateAll()
    }

    override fun hasPendingBindings()= synchronized(this) {
            if(_dirtyFlags != 0x0L)
                true
            else false

    }

    override public fun invalidateAll(){
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone makes every mask test in
                // executeBindings pass.
                _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange( localFieldId: Int ,  object_: Any? , fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsLoading(object_ as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelIsLoading( viewModelIsLoading: LiveData<*>?,  fieldId: Int): Boolean {
        when (fieldId) {
            // 0 is the id for a change of the whole object
            0 -> {
                // Sets bit 0x1 so the next executeBindings rereads isLoading; any other fieldId
                // returns false and triggers nothing.
                synchronized(this) {
		                this._dirtyFlags = _dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and clearing the flags in one locked step means a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelIsLoadingGetValue: Boolean

        if ((dirtyFlags and 0x7L) != 0L) {
            // read viewModel.isLoading
            val viewModelIsLoading = viewModel?.isLoading
            // Registers the LiveData that the current view model exposes, or null when there is
            // none, under local id 0, the id onFieldChange dispatches on.
            updateLiveDataRegistration(0, viewModelIsLoading)

            // read viewModel.isLoading.getValue()
            val javaLangBooleanViewModelIsLoadingGetValue = viewModelIsLoading?.value
            // A null view model, LiveData or value unboxes to false; for example, isLoading
            // holding null hides both views.
            androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(javaLangBooleanViewModelIsLoadingGetValue)
        } else {
            androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelIsLoadingGetValue = false
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Both views follow the same flag: true makes imageView and tvStatementOffer VISIBLE,
            // and false sets both to GONE.
            imageView.visibility = if (androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelIsLoadingGetValue) View.VISIBLE else View.GONE
            this.tvStatementOffer.visibility = if (!androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelIsLoadingGetValue) View.GONE else View.VISIBLE
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when(variableId) {
            // view model variable
            17 -> {
                // A value of the wrong type throws ClassCastException; null is accepted and makes
                // executeBindings treat loading as false.
                this.viewModel = variable as ChooseExamViewModel?
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x2L
                }
                notifyPropertyChanged(17)
                super.requestRebind()
            }
            else
            -> variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.loadingScreen, 3)
            sViewsWithIds.put(com.razorpay.R.id.title, 4)
            sViewsWithIds.put(R.id.view_divider, 5)
            sViewsWithIds.put(R.id.iv_close_offer, 6)
            sViewsWithIds.put(R.id.linearLayout2, 7)
            sViewsWithIds.put(R.id.searchView, 8)
            sViewsWithIds.put(R.id.rvExams, 9)
        }
    }
}
