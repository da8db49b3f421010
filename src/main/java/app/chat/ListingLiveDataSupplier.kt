/*
 * Each invoke makes a new MutableLiveData for a CourseValidityMapper listing value; DEFAULT is a
 * shared factory.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import app.chat.handlers.CourseValidityMapper

class ListingLiveDataSupplier : Function0<MutableLiveData<CourseValidityMapper>> {
    override fun invoke() = MutableLiveData<CourseValidityMapper>()

    companion object {
        val DEFAULT = ListingLiveDataSupplier()
    }
}
