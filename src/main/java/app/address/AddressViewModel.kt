/*
 * Holds the address form's state: the user model being edited, one error holder per field, the
 * language list, whether a language was picked, and the result of the update call.
 * saveAddressCoroutine reads and writes these through the getters. Each getter hands out the
 * instance held here, so observers see every value the save path posts.
 */
package app.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ApiResult
import app.di.PrefManager
import app.network3.LessonApiService
import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserModl
import com.caldanix.android.models.response.Language

class AddressViewModel(private val repository: LessonApiService) : ViewModel() {

    private val userLiveData = MutableLiveData<UserModl?>()

    /**
     * Each error holder carries null while its field passes and a message string after a failed
     * check.
     */
    private val nameError = MutableLiveData<String?>()
    private val mobileError = MutableLiveData<String?>()

    private val emailError = MutableLiveData<String?>()

    private val pinCodeError = MutableLiveData<String?>()

    private val addressError = MutableLiveData<String?>()

    private val areaError = MutableLiveData<String?>()

    private val landmarkError = MutableLiveData<String?>()

    private val cityError = MutableLiveData<String?>()

    private val stateError = MutableLiveData<String?>()

    private val languageError = MutableLiveData<String?>()
    /**
     * Starts at false rather than null because the save path reads its value with a non-null
     * assertion.
     */
    private val languageSelected = MutableLiveData<Boolean?>(false)

    private val updateAddressResult = MutableLiveData<ApiResult<UpdateAddressDetails?>>()
    /**
     * This is the same object as updateAddressResult, so both getters hand out one LiveData.
     */
    private val updateAddressLiveData = updateAddressResult

    /**
     * Stays null until setLanguages is called. The dropdown listener looks a selection up by its
     * position, so list order must match the dropdown's items.
     */
    private var languages: ArrayList<Language?>? = null

    /**
     * Read once from the AppController singleton when the view model is built; it may be null.
     */
    private val userPrefs: PrefManager? = AppController.getInstance().preferences

    companion object {
        /**
         * It lives on the companion, so every instance shares one value, and Java sees it as a
         * static field.
         */
        @JvmField
        var hasLoaded = false
    }

    fun getUserLiveData(): MutableLiveData<UserModl?> {
        return userLiveData
    }

    fun getNameError(): MutableLiveData<String?> {
        return nameError
    }

    fun getMobileError(): MutableLiveData<String?> {
        return mobileError
    }

    fun getEmailError(): MutableLiveData<String?> {
        return emailError
    }

    fun getAddressError(): MutableLiveData<String?> {
        return addressError
    }

    fun getAreaError(): MutableLiveData<String?> {
        return areaError
    }

    fun getLandmarkError(): MutableLiveData<String?> {
        return landmarkError
    }

    fun getStateError(): MutableLiveData<String?> {
        return stateError
    }

    fun getPinCodeError(): MutableLiveData<String?> {
        return pinCodeError
    }

    fun getCityError(): MutableLiveData<String?> {
        return cityError
    }

    fun getUpdateAddressResult(): MutableLiveData<ApiResult<UpdateAddressDetails?>> {
        return updateAddressResult
    }

    fun getUpdateAddressLiveData(): MutableLiveData<ApiResult<UpdateAddressDetails?>> {
        return updateAddressLiveData
    }

    fun getLanguageError(): MutableLiveData<String?> {
        return languageError
    }

    fun getLanguageSelected(): MutableLiveData<Boolean?> {
        return languageSelected
    }

    fun setLanguages(languages: ArrayList<Language?>?) {
        this.languages = languages
    }

    fun getLanguages(): ArrayList<Language?>? {
        return languages
    }

    fun getUserPrefs(): PrefManager? {
        return userPrefs
    }

    fun getRepository(): LessonApiService {
        return repository
    }
}
