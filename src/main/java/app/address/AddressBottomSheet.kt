/*
 * A bottom-sheet form for editing a user's address and picking a book language, backed by
 * AddressViewModel. onCreate builds the view model and seeds it from the fragment arguments: a
 * serialized user, a language list and an optional language error. onViewCreated then binds the
 * layout to that view model, fills the language dropdown and observes its live data. Pin lookups
 * return through onPinCodeResponse, which fills the district and state fields. Submissions go
 * through onSubmit with a loading indicator, and onError hides it again.
 */
package app.address

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.caldanix.android.R
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.models.PinCodeSuccessModel
import com.caldanix.android.models.UserModl
import com.caldanix.android.models.response.Language
import app.api2.ApiClient
import callbacks.AddressCallback
import app.databinding2.FormBinding
import retrofit2.Response
import retrofit2.Call
import logging.AppLogger
import app.network3.PackageApiClient
import payment.PaymentListener
import app.utils.AppUtils
import app.contentui.OtpTextWatcher
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class AddressBottomSheet : BottomSheetDialogFragment(), AddressCallback, View.OnFocusChangeListener {

    private lateinit var binding: FormBinding
    /**
     * Stays null when the attaching context does not implement PaymentListener, because the failed
     * cast's exception is swallowed.
     */
    var listener: PaymentListener?=null

    /**
     * Null if no activity was present in onCreate, which is why every use goes through a safe
     * call.
     */
    var viewModel: AddressViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
      try {
          listener = context as PaymentListener
      }catch (e:Exception){

      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)


        if (activity != null) {
            // Scoped to this fragment, with the factory supplying a PackageApiClient built on the
            // default ApiClient.
            viewModel = ViewModelProvider(
                    this,
                    AddressViewModelFactory(PackageApiClient(ApiClient.getDefaultClient()))
            ).get(AddressViewModel::class.java)
        }
        arguments?.let {

            try {
                // Below API 33 the untyped getSerializable is cast; from 33 the typed overload is
                // used. A missing or wrong entry throws, is caught below, and leaves the user live
                // data unset.
                var to = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable("user_profile") as UserModl
                else
                    it.getSerializable("user_profile", UserModl::class.java)!!
                // Stores to.clone() rather than the argument object itself.
                viewModel?.getUserLiveData()?.setValue(to.clone());
            }catch (e:Exception){
                e.printStackTrace()
            }
            // hasLoaded is a companion-level flag shared by every instance; it is reset here and
            // set true only by a successful pin response.
            AddressViewModel.hasLoaded=false
            val languages =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList<Language>(
                        "lang_list"
                    )
                } else {
                    it.getParcelableArrayList("lang_list", Language::class.java)
                }
            // A null or empty list leaves the view model's languages untouched.
            if (!languages.isNullOrEmpty()) {
                viewModel?.setLanguages(languages)
            }

            // Absent key yields null, which the observer in onViewCreated treats as no error.
            viewModel?.getLanguageError()?.setValue(it.getString("language_error_msg", null))}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Full physical screen height, not the window's. With 2000 px, 92*2000/100 gives 1840;
        // multiplying first keeps precision that height/100*92 would lose to integer truncation.
        var height = Resources.getSystem().displayMetrics.heightPixels
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.maxHeight = 92*height/100
        dialog.behavior.peekHeight = 92*height/100
        // Opened expanded with collapsing skipped, so dragging down dismisses rather than leaving
        // a peeking sheet.
        dialog.behavior.skipCollapsed = true
        return dialog

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and without attaching; the dialog places the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_address, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel=viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.addressInput.addTextChangedListener(OtpTextWatcher(this))

        binding.avatar.setOnClickListener { dialog?.dismiss() }
        // Static live data on the host activity: true shows "Confirm", false shows "Update", and
        // null keeps the layout's own button text.
        val isOutSide = PaymentSelectionActivity.addressCompleted.value
        if (isOutSide != null) {
            if(isOutSide) {
                binding.submitButton.setText("Confirm")
            }else{
                binding.submitButton.setText("Update")
            }
        }

        val languages=viewModel?.getLanguages()
        if(!languages.isNullOrEmpty()) {

            val customTitles = requireContext()
            // The dropdown lists each language's languageName in the view model's order.
            val adapter = ArrayAdapter(
                customTitles,
                R.layout.language_item,
                viewModel?.getLanguages()?.map {it?.languageName} as List<String>
            )

            binding.autoComplete.setAdapter(adapter)
            binding.autoComplete.setOnClickListener {
                Log.d("autoComplete","autoCompleteselected");
            }

            // This cast means this branch throws unless the host is a PaymentSelectionActivity.
            val paymentSelectionActivity =
                requireActivity() as PaymentSelectionActivity

            // languageId is parsed with toInt and matched against langId. The first match is
            // written with filtering off, so no dropdown pops up, and the language is marked as
            // selected.
            paymentSelectionActivity.languageId?.let {langId->
                val selectedLangList = viewModel?.getLanguages()?.filter {
                    it?.langId == langId.toInt()
                }
                if (selectedLangList != null && selectedLangList.isNotEmpty()) {
                    binding.autoComplete.setText(selectedLangList[0]?.languageName,false)
                    viewModel?.getLanguageSelected()?.setValue(true)
                }
            }

            binding.autoComplete.setOnItemClickListener(LanguageItemClickListener(this))
            // Any non-null error message turns the language field's outline red; null restores the
            // normal outline.
            viewModel?.getLanguageError()?.observe(viewLifecycleOwner, FunctionObserver{
                binding.countryLayout.background = if(it==null) ContextCompat.getDrawable(requireContext(), R.drawable.bg_outline) else ContextCompat.getDrawable(requireContext(), R.drawable.bg_outline_red)
            })
            // A null value is ignored; true and false switch the hint text.
            viewModel?.getLanguageSelected()?.observe(viewLifecycleOwner, FunctionObserver{
                it?.let { isSelected->
                    if(isSelected){
                        binding.countryLayout.hint ="Your selected book language"
                    }else{
                        binding.countryLayout.hint ="Select your preferred book language"
                    }
                }
            })
        }

        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed,
        // not when the fragment is.
        viewModel?.getUpdateAddressLiveData()?.observe(viewLifecycleOwner, FunctionObserver(
             AddressSaveResultHandler(this))
        )

        // All eight inputs share onFocusChange below, which moves the required marker between
        // their layouts.
        binding.emailInput.onFocusChangeListener = this
        binding.nameInput.onFocusChangeListener = this
        binding.phoneInput.onFocusChangeListener = this
        binding.addressInput.onFocusChangeListener = this
        binding.cityInput.onFocusChangeListener = this
        binding.landmarkInput.onFocusChangeListener = this
        binding.ageInput.onFocusChangeListener = this
        binding.pinInput.onFocusChangeListener = this
    }

    /**
     * Shows the loading view before delegating the submit to AppUtils.submitUser with this
     * fragment.
     */
    override fun onSubmit(userId: Int) {
       setLoading(true)
       AppUtils.submitUser(this,userId)
    }

    fun setLoading(isLoading: Boolean){
        if(isLoading){
         binding.loadingView.show()
        }else{
            binding.loadingView.hide()
        }
    }

    /**
     * Hides the loading view and logs the throwable together with the user id.
     */
    override fun onError(userId: Int, t: Throwable) {
        setLoading(false)
        AppLogger.tag("AddressBottomSheet")
        AppLogger.e(t, "userId :%s", userId)
    }


    override fun onPinCodeResponse(
            call: Call<PinCodeSuccessModel>,
            response: Response<PinCodeSuccessModel>,
            position: Int
    ) {
        // The loading view is hidden on every pin response, successful or not.
        binding.loadingView.hide()
        // A body whose success is 0 clears the district and state fields and flags the address
        // input. A null body gives null here, not 0, so it takes the success branch.
        if(response.body()?.success==0){
            binding.emailInput.setText("")
            binding.landmarkInput.setText("")
            binding.addressInput.error = "Incorrect PinCode"
            AppUtils.handleFailedResponse(call, response)
        }else {
            AddressViewModel.hasLoaded = true
            // hasLoaded was just set, so only isVisible decides. Null or empty district and state
            // become empty strings, and old errors are cleared.
            if (AddressViewModel.hasLoaded && isVisible) {
                binding.emailInput.setText(if (response.body()?.userModel?.district.isNullOrEmpty()) "" else response.body()?.userModel?.district)
                binding.landmarkInput.setText(if (response.body()?.userModel?.state.isNullOrEmpty()) "" else response.body()?.userModel?.state)
                binding.emailInput.error=null
                binding.landmarkInput.error=null
            }
        }
    }

    // Strips the required marker from every field hint and puts it on the focused field only
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus changes nothing. Example: if "Email*" loses the marker and "Name" gains
        // focus, it becomes "Name*". The focused view's grandparent is taken as its
        // TextInputLayout.
        if (hasFocus) {
            binding.emailLayout.hint= binding.emailLayout.hint.toString().replace("*","")
            binding.nameLayout.hint=binding.nameLayout.hint.toString().replace("*","")
            binding.phoneLayout.hint=binding.phoneLayout.hint.toString().replace("*","")
            binding.addressLayout.hint=binding.addressLayout.hint.toString().replace("*","")
            binding.cityLayout.hint=binding.cityLayout.hint.toString().replace("*","")
            binding.landmarkLayout.hint=binding.landmarkLayout.hint.toString().replace("*","")
            binding.ageLayout.hint=binding.ageLayout.hint.toString().replace("*","")
            binding.pinLayout.hint=binding.pinLayout.hint.toString().replace("*","")
            (view?.parent?.parent as TextInputLayout).hint = (view!!.parent.parent as TextInputLayout).hint.toString()+"*"
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function,
     * so two wrappers of one lambda compare equal.
     */
    class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>,
            FunctionAdapter {

        override fun onChanged(t: T?) = function(t)

        /**
         * True only when other is both an Observer and a FunctionAdapter whose delegate equals
         * this function.
         */
        override fun equals(other: Any?): Boolean {
            val isSenderObserver = other is Observer<*>
            val isFunctionAdapter = other is FunctionAdapter
            val isFunctionOfSameReference = isSenderObserver && isFunctionAdapter &&
                    function == (other as FunctionAdapter).getFunctionDelegate()
            return isFunctionOfSameReference
        }

        override fun hashCode(): Int = function.hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }
    companion object {
        /**
         * Equals the style constant passed to setStyle in onCreate.
         */
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL

    }
}
