/*
 * Array adapter that shows each NamedToggle as a data-bound row, with its name as the label and an
 * icon that is visible only when the toggle is enabled.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.core.NamedToggle
import app.databinding2.LabelImageBinding

class ItemAdapter(context: Context, val items: ArrayList<NamedToggle>) :
    ArrayAdapter<NamedToggle>(context, 0, items) {

    lateinit var binding: LabelImageBinding

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (convertView == null)
            binding =
                LabelImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else
            binding = DataBindingUtil.getBinding(convertView)!!

        val item = items[position]
        binding.label.text = item.name
        if (item.enabled)
            binding.icon.visibility = View.VISIBLE
        else
            binding.icon.visibility = View.INVISIBLE

        return binding.root
    }

}
