/*
 * Shows the EMI options in a bottom sheet, reading them from companion fields that act as shared
 * state set before the sheet is shown. onCreateView draws the pack checkbox from the view model's
 * isPackLoaded flag and attaches EmiCheckListener to toggle it. It then inflates one row for each
 * EMI entry into the container. Row title colors also follow isPackLoaded, so they show the state
 * at creation time; the listener closes the sheet instead of redrawing it.
 */
package app.emi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.briravio.BriraVioViewModel
import app.databinding2.EmiDetailsBinding
import app.databinding2.EmiDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldanix.android.R
import com.caldanix.android.models.response.Emi

class EmiBottomSheet : BottomSheetDialogFragment() {

    companion object {
        var viewModel: BriraVioViewModel? = null
        lateinit var emi: List<Emi>
    }

    lateinit var binding: EmiDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.emi_bottom_sheet, container, false)
        // The local copy lets the null check smart-cast the mutable companion value inside run.
        val viewModel = viewModel
        viewModel?.run {
            // Both fields are unset when the system restores the sheet in a new process, so emi is
            // read only with a viewModel (the callers set the two together).
            val emis = emi
            binding.emiIcon.apply {
                background = if(viewModel.isPackLoaded)context.resources?.getDrawable(R.drawable.ic_check_box_checked) else  context.resources?.getDrawable(R.drawable.ic_check_box_un_checked)
                binding.emiIcon.setOnClickListener(EmiCheckListener(this,this@EmiBottomSheet,viewModel,emis))
            }

            // Rows are inflated without a parent and added to emiContainer in list order, so the
            // first entry sits on top.
            emis.forEachIndexed { i, it->
                DataBindingUtil.inflate<EmiDetailsBinding>(LayoutInflater.from(binding.root.context), R.layout.single_emi_view, null, false).run {
                    // Alternate rows get a shaded background
                    if(i % 2 != 0) root.setBackgroundColor(root.context.resources.getColor(R.color.grey_3))
                    root.apply {
                        // validity shows the name, amount shows the month count and title shows
                        // the EMI value.
                        validity.text = emis[i].emiName
                        // An emiValidity of 1 gives "1 Month"; 3 gives "3 Months".
                        amount.text = if(it.emiValidity == 1) "${it.emiValidity} Month" else  "${it.emiValidity} Months"
                        title.text = it.emiValue.toString()
                        binding.emiContainer.addView(root)
                        this@EmiBottomSheet.context?.resources?.run {
                            title.setTextColor(if(viewModel.isPackLoaded)this.getColor(R.color.colorBlueBg) else this.getColor(R.color.black))
                        }
                    }
                }
            }
        }
        return binding.root
    }
}
