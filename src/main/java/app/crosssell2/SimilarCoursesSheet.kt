/*
 * Shows a list of cross-sell courses in a bottom sheet dialog and passes each item tap to a
 * CrossSellListener. newInstance puts the list in the arguments and sets the listener.
 * onCreateDialog attaches a SheetShowListener that sizes the sheet, and onCreateView inflates the
 * view binding. onViewCreated then wires the close icon and a vertical RecyclerView backed by
 * CrossSellAdapter. The fragment lifecycle runs onCreateView before onViewCreated, which is the
 * order the binding needs.
 */
package app.crosssell2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldanix.android.R
import bindings.SimilarCoursesDialogBinding
import com.caldanix.android.models.CrossSellModel
import app.crosssell.CrossSellAdapter

internal class SimilarCoursesSheet : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on first use in onViewCreated. The arguments must hold a list under
     * the shared key, or the cast fails there.
     */
    private val crossSellItems:    ArrayList<CrossSellModel> by lazy {
        arguments?.getParcelableArrayList<CrossSellModel>(AddOnDetailSheet.LAUNCH_BOTTOM_SHEET_DATA) as ArrayList<CrossSellModel>
    }
    /**
     * Set by the caller after construction. A fragment the system recreates starts with null here,
     * and then closes.
     */
    var crossSellListener: CrossSellListener? = null

    /**
     * Assigned in onCreateView and used only after that, in onViewCreated. Reading it earlier
     * throws, because it is lateinit.
     */
    private lateinit var _binding: SimilarCoursesDialogBinding

    companion object {
        /** The sheet for the full list; its taps go to the given listener. */
        fun newInstance(courseList: ArrayList<CrossSellModel>, listener: CrossSellListener) =
            SimilarCoursesSheet().apply {
                arguments = Bundle().apply {
                    // Uses the key defined on AddOnDetailSheet, which crossSellItems reads back.
                    putParcelableArrayList(AddOnDetailSheet.LAUNCH_BOTTOM_SHEET_DATA, courseList)
                }
                crossSellListener = listener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Restored by the system without its caller's listener, its taps would go nowhere.
        if (crossSellListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(SheetShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = SimilarCoursesDialogBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.closeIcon.setOnClickListener { dismiss() }
        _binding.itemsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CrossSellAdapter(
                courseList = crossSellItems,
                param = { model ->
                   crossSellListener?.onCrossSell(model)
                }
            )
        }
    }
}
