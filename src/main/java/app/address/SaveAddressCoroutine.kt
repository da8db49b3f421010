/*
 * Validates the address form held by an AddressViewModel and, if every check passes, sends the
 * update and posts its result. Old field errors are cleared first and the address fields are
 * trimmed in place. Each check then writes its own message, so all failures show at once. A
 * missing user model, no network or missing preferences ends the call without a request.
 */
package app.address

import android.widget.Toast
import app.utils.AppUtils
import app.context.AppContextHolder

internal suspend fun saveAddressCoroutine(viewModel: AddressViewModel) {
    var isValid = true

    // With no user model there is nothing to check, and earlier error messages are left as they
    // were.
    val userModl = viewModel.getUserLiveData().value ?: return
    isValid = true

    // Clear previous errors
    val nameErr = viewModel.getNameError(); nameErr.setValue(null)
    val mobileErr = viewModel.getMobileError(); mobileErr.setValue(null)
    val emailErr = viewModel.getEmailError(); emailErr.setValue(null)
    // Landmark's error is cleared, but no check below sets it; landmark is sent as it stands.
    val landmarkErr = viewModel.getLandmarkError(); landmarkErr.setValue(null)
    val pinCodeErr = viewModel.getPinCodeError(); pinCodeErr.setValue(null)
    val addressErr = viewModel.getAddressError(); addressErr.setValue(null)
    val areaErr = viewModel.getAreaError(); areaErr.setValue(null)
    val cityErr = viewModel.getCityError(); cityErr.setValue(null)
    val stateErr = viewModel.getStateError(); stateErr.setValue(null)

    // Trimming runs before the length checks, so "  ab " counts as two characters and fails. Name,
    // mobile and email are not trimmed.
    userModl.pinCode = userModl.pinCode?.trim()
    userModl.address = userModl.address?.trim()
    userModl.area = userModl.area?.trim()
    userModl.landmark = userModl.landmark?.trim()
    userModl.city = userModl.city?.trim()
    userModl.state = userModl.state?.trim()

    // Validate user name
    val userName = userModl.userFirstName
    // Null or empty gives "User Name Required". Any other name shorter than 3 characters, for
    // example "Al", gives "Enter valid User Name".
    if (userName == null || userName.isEmpty() || userName.length < 3) {
        if (userModl.userFirstName.isNullOrEmpty()) nameErr.setValue("User Name Required")
        else nameErr.setValue("Enter valid User Name")
        isValid = false
    }

    // Validate mobile
    val mobile = userModl.userMobile
    // Only length is checked, so any text of 10 or more characters passes.
    if (mobile == null || mobile.isEmpty() || mobile.length < 10) {
        if (userModl.userMobile.isNullOrEmpty()) mobileErr.setValue("Phone no Required")
        else mobileErr.setValue("Enter valid Phone No")
        isValid = false
    }

    // Validate email
    val email = userModl.userEmail
    if (email == null || email.isEmpty() || !AppUtils.isValidEmail(email)) {
        if (userModl.userEmail.isNullOrEmpty()) emailErr.setValue("Email Required")
        else emailErr.setValue("Enter valid email")
        isValid = false
    }

    // Validate pin code
    val pinCode = userModl.pinCode
    if (pinCode == null || pinCode.isEmpty() || pinCode.length < 6) {
        if (userModl.pinCode.isNullOrEmpty()) pinCodeErr.setValue("Pincode Required")
        else pinCodeErr.setValue("Enter valid Pincode")
        isValid = false
    }

    // Validate address
    val address = userModl.address
    if (address == null || address.isEmpty() || address.length < 3) {
        if (userModl.address.isNullOrEmpty()) addressErr.setValue("Address Required")
        else addressErr.setValue("Enter valid Address")
        isValid = false
    }

    // Validate area
    val area = userModl.area
    if (area == null || area.isEmpty() || area.length < 3) {
        if (userModl.area.isNullOrEmpty()) areaErr.setValue("Area Required")
        else areaErr.setValue("Enter valid Area")
        isValid = false
    }

    // Validate city
    val city = userModl.city
    if (city == null || city.isEmpty() || city.length < 3) {
        if (userModl.city.isNullOrEmpty()) cityErr.setValue("City Required")
        else cityErr.setValue("Enter valid city")
        isValid = false
    }

    // Validate state
    val state = userModl.state
    if (state == null || state.isEmpty() || state.length < 3) {
        if (userModl.state.isNullOrEmpty()) stateErr.setValue("State Required")
        else stateErr.setValue("Enter valid State")
        isValid = false
    }

    // Validate language selection (only when languages are available)
    val languages = viewModel.getLanguages()
    if (languages != null && !languages.isEmpty()) {
        // The non-null assertion relies on languageSelected never holding null. It starts false
        // and the dropdown listener only sets true.
        val langSelected = viewModel.getLanguageSelected().value!!
        if (!langSelected) {
            viewModel.getLanguageError().setValue("Select a language")
            isValid = false
        }
    }

    // Check network
    if (!AppUtils.isNetworkAvailable(AppContextHolder.appContext)) {
        // This check runs whether or not validation passed, so the user may see field errors and
        // this toast together; no request is made.
        AppUtils.showToast(
            AppContextHolder.appContext,
            "Please connect to internet",
            Toast.LENGTH_SHORT
        )
        return
    }

    // Get user preferences for API call
    val preferences = viewModel.getUserPrefs() ?: return
    val userId = preferences.getUserId()

    // Mobile, email and the chosen language are validated, but none of them is among the values
    // sent.
    if (isValid) {
        val liveData = viewModel.getUpdateAddressResult()
        val result = viewModel.getRepository()
            .updateAddress(
                userModl.userFirstName,
                userModl.address,
                userModl.area,
                userModl.landmark,
                userModl.city,
                userModl.state,
                userModl.pinCode,
                preferences.getApiToken(),
                userId
            )
        // LiveData.setValue must be called on the main thread, so this coroutine has to run on a
        // main-thread dispatcher.
        liveData.setValue(result)
    }
}
