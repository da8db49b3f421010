/*
 * On click, calls onItemSelect on the owner with the position fixed at construction.
 */
package app.ui.adapter

import android.view.View

class ItemSelectClickListener(owner : VideoOffLayoutBinding , position : Int) : View.OnClickListener{
    private val owner = owner
    private val position = position
    override fun onClick(view: View) {
        owner.onItemSelect(position)
    }
}
