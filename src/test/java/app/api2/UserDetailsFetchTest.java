package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.caldanix.android.models.UserResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import retrofit2.Response;

/**
 * The user-details call the start makes, through ApiClient to the backend replacement and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDetailsFetchTest {

    private final BackendServer backend = new BackendServer();
    private JsonObject user;

    @Before
    public void startBackend() throws Exception {
        backend.start();
        user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(7, "Polity", 2, "Courses");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Response<UserResponse> fetch(String token) throws Exception {
        return ApiClient.getService().getUserInfo(token, user.get("id").getAsInt()).execute();
    }

    @Test
    public void detailsComeBackParsedAndPaidOnceACourseIsBought() throws Exception {
        String token = user.get("api_token").getAsString();
        UserResponse free = fetch(token).body();
        assertEquals(1, free.getSuccess());
        assertEquals("Asha", free.getData().getFirstName());
        assertEquals(0, free.getData().getPaidStatus());

        backend.state.enrol(user.get("id").getAsInt(), 7, 1, false, 1);
        assertEquals(1, fetch(token).body().getData().getPaidStatus());
    }

    @Test
    public void aWrongTokenIsRefused() throws Exception {
        Response<UserResponse> response = fetch("not-the-token");
        assertFalse(response.isSuccessful());
        assertEquals(401, response.code());
    }
}
