/*
 * Declares the app's network calls in Kotlin coroutine style, where each method takes a trailing
 * Continuation and returns Object. The typed continuations fix the result of three calls: a
 * UserModelDto for the profile, a JsonObject for the form submission and a PinCodeDataModel for
 * pin code lookup.
 */
package app.network.api2;

import com.google.gson.JsonObject;
import com.caldanix.android.models.PinCodeDataModel;
import com.caldanix.android.profilerevamp.data.dto.UserModelDto;

import kotlin.coroutines.Continuation;

public interface ApiService {

    Object fetchDetails(int id, String first, String second, String third, Continuation continuation);

    Object getUserProfile(Continuation<? super UserModelDto> continuation);

    Object fetchCourseMapping(int courseId, String mappingId, String nonce, Continuation continuation);

    Object submitForm(String secretKey, String name, String email, String mobile, String address, String city, String state, String examPrep, Continuation<? super JsonObject> continuation);

    Object getPinCodeData(int pinCode, Continuation<? super PinCodeDataModel> continuation);
}
