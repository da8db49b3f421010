package com.caldanix.android.fixedmocktestseries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import app.core.NetworkChecker;
import app.core.Resource;
import app.di.PrefManager;
import app.mocktest.api.FixedMockTestApiService;
import app.mocktest.model.FixedMockTestRegistrationResponse;
import app.mocktest.model.FixedMockTestStatus;
import app.mocktest.model.MockTestDetails;
import app.mocktest.repository.FixedMockTestRepositoryImpl;
import backend.BackendServer;
import mock.test.MockRepoBinder;
import mock.test.MockRepoCarrier;
import mock.test.MockRepoHolder;
import mock.test.MockRepoProvider;
import mock.test.MockRepoWrapper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Job 47, register for a fixed-time mock test: the registration screen's view model, its
 * repository and the fixed mock test service against the backend replacement. The test's
 * information and guidelines load, the user is not yet registered, the e-mail is saved, the
 * registration goes through and the status then reads registered; once a test's window has
 * started, registration is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FixedMockTestRegistrationTest {

    private final BackendServer backend = new BackendServer();
    private FixedMockTestViewModel viewModel;
    private int userId;

    @Before
    public void signIn() throws Exception {
        String url = backend.start();
        long now = System.currentTimeMillis();
        backend.fixedMockTests.addTest(5, "Prelims mock", 100, 120, now + 3_600_000L, now + 10_800_000L,
                "Be on time", "The window closes two hours after it opens");
        backend.fixedMockTests.addTest(6, "Started mock", 100, 120, now - 60_000L, now + 7_200_000L);
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        String token = user.get("api_token").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        PrefManager prefs = new PrefManager(app);
        prefs.putString("api_token", token);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("jwt-token", token).build()))
                .build();
        FixedMockTestApiService api = new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(FixedMockTestApiService.class);
        FixedMockTestRepositoryImpl repo = new FixedMockTestRepositoryImpl(app, api, api, prefs, new NetworkChecker(app));
        viewModel = new FixedMockTestViewModel(new MockRepoBinder(repo), new MockRepoProvider(repo), new MockRepoCarrier(repo),
                new MockRepoHolder(repo), new MockRepoWrapper(repo), prefs);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean registered(int mappingId) throws InterruptedException {
        viewModel.loadTestStatus(mappingId);
        await(() -> viewModel.getSubmissionFlow().getValue().status == Resource.Status.SUCCESS);
        return ((FixedMockTestStatus) viewModel.getSubmissionFlow().getValue().data).getRegistered();
    }

    private Resource<Object> register(int mappingId) throws InterruptedException {
        viewModel.registerForMockTest(mappingId);
        await(() -> {
            Resource<Object> result = viewModel.getRegistrationFlow().getValue().value;
            return result.status == Resource.Status.ERROR || result.data != null;
        });
        return viewModel.getRegistrationFlow().getValue().take();
    }

    @Test
    public void infoThenEmailThenRegistrationBeforeTheWindowOpens() throws Exception {
        viewModel.loadRegistrationInfo(5);
        await(() -> viewModel.getTestListFlow().getValue().status == Resource.Status.SUCCESS);
        MockTestDetails info = (MockTestDetails) viewModel.getTestListFlow().getValue().data;
        assertEquals("Prelims mock", info.getTitle());
        assertEquals("Be on time", info.getGuidelines().get(0).getTitle());
        assertFalse(registered(5));

        viewModel.setUserEmail("asha@mail.example");
        await(() -> viewModel.getStatusFlow().getValue().data != null);
        assertEquals(Resource.Status.SUCCESS, viewModel.getStatusFlow().getValue().status);

        Resource<Object> result = register(5);
        assertEquals(Resource.Status.SUCCESS, result.status);
        assertEquals("Prelims mock", ((FixedMockTestRegistrationResponse) result.data).getTitle());
        assertTrue(backend.fixedMockTests.isRegistered(5, userId));
        assertTrue(registered(5));
    }

    @Test
    public void registrationIsClosedOnceTheWindowHasStarted() throws Exception {
        assertEquals(Resource.Status.ERROR, register(6).status);
        assertFalse(backend.fixedMockTests.isRegistered(6, userId));
        assertFalse(registered(6));
    }
}
