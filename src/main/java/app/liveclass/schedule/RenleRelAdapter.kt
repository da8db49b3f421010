/*
 * Binds RenleRelMData items into LiveClassItemBinding rows for a diff-based list and sends row
 * taps to one optional listener. Each row gets its item plus the adapter-wide joinEnabled flag. A
 * tap on the row sends RootClick and a tap on its action button sends JoinClick, each with the
 * item and its bound position.
 */
package app.liveclass.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding2.LiveClassItemBinding
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData
import app.adapter.DiffBindingAdapter
import app.extensions.onClick

class RenleRelAdapter(private val joinEnabled : Boolean) : DiffBindingAdapter() {

    /**
     * The click lambdas read this field when a tap happens, so setting it after rows are bound
     * still works; while it is null, taps are dropped.
     */
    var actionListener: ((Action, RenleRelMData, Int) -> Unit)? = null

    sealed class Action {
        object RootClick : Action()
        object JoinClick : Action()
    }
    /**
     * Both items are cast without a check, so any item that is not RenleRelMData throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as RenleRelMData == newItem as RenleRelMData
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as RenleRelMData).externalScheduleId == (newItem as RenleRelMData).externalScheduleId
    }

    /**
     * Position is captured when the row is bound, so if the row moves without being bound again,
     * taps report the old position.
     */
    override fun bind(binding: ViewDataBinding, data: Any, position: Int) {
        binding as LiveClassItemBinding
        val liveClass = data as RenleRelMData
        binding.setLiveClass(liveClass)
        binding.setLive(joinEnabled)

        binding.root.onClick {
            actionListener?.invoke(Action.RootClick, liveClass, position)
        }

        binding.actionButton.onClick {
            actionListener?.invoke(Action.JoinClick, liveClass, position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
      return LiveClassItemBinding.inflate(inflater, parent, false)
    }
}
