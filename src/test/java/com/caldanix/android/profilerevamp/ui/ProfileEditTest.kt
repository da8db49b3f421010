package com.caldanix.android.profilerevamp.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.core.NetworkChecker
import app.core.Resource
import app.di.PrefManager
import app.network.api.UserProfileApi
import app.network.api2.ProfileRepositoryImpl
import backend.BackendServer
import com.caldanix.android.profilerevamp.data.dto.UserModelDto
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.PincodeFetchUseCase
import usecase.ProfileFetchUseCase
import usecase.ProfileUpdateUseCase

/**
 * The profile screen's view model on the profile repository and the backend replacement: the
 * signed-in user's profile is read, the form's update is sent and read back, and a name the form's
 * check refuses is never sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theEditedProfileIsReadBackAndAnInvalidNameIsNotSent() {
        val url = backend.start()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        val prefs = PrefManager(app)
        prefs.editor.putString("api_token", user.get("api_token").asString).putInt("user_id", user.get("id").asInt).commit()
        val api = Retrofit.Builder().baseUrl(url + "api/v4/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserProfileApi::class.java)
        val repository = ProfileRepositoryImpl(api, NetworkChecker(app), app, prefs)
        val model = ProfileViewModel(ProfileFetchUseCase(repository), ProfileUpdateUseCase(repository), PincodeFetchUseCase(repository))
        var latest: Resource<UserModelDto?>? = null
        model.viewModelScope.launch { model.profileStateFlow.collect { latest = it } }

        model.fetchProfile()
        waitFor { latest?.status == Resource.Status.SUCCESS }
        assertEquals("Asha", latest!!.data!!.userFirstName)

        model.nameText = "Asha Rao"
        model.addressText = "12 Park Street"
        model.areaText = "Salt Lake"
        model.cityText = "Kolkata"
        model.stateText = "West Bengal"
        model.pincodeText = "700091"
        model.landmarkText = "Near the lake"
        ProfileFormValidator(model).invoke()
        waitFor { latest?.status == Resource.Status.SUCCESS && latest?.data?.city == "Kolkata" }
        assertEquals("Asha Rao", latest!!.data!!.userFirstName)
        assertEquals("700091", latest!!.data!!.pinCode)

        model.nameText = "A1"
        ProfileFormValidator(model).invoke()
        assertTrue(model.isNameEditing.value)
        assertEquals("Name must only contain alphabets", model.nameErrorText)
        model.fetchProfile()
        waitFor { latest?.status == Resource.Status.SUCCESS }
        assertEquals("Asha Rao", latest!!.data!!.userFirstName)
    }
}
