package app.briravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.caldanix.android.app.AppController;
import com.caldanix.android.models.response.CouponValidate;
import com.caldanix.android.models.response.CoursePackageModel;
import com.caldanix.android.models.response.CoursePurchase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api2.ApiClient;
import app.contentui.SingleUseValue;
import app.core.Resource;
import app.network3.PackageApiClient;
import backend.BackendServer;

/**
 * Job 4: the package screen's view model on its repository (PackageApiClient) against the backend
 * replacement: the packages of a course load, a known coupon lowers the price the server computes,
 * a wrong one is refused, and Buy now initiates an order that stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageCouponTest {

    private final BackendServer backend = new BackendServer();
    private int userId;
    private BriraVioViewModel viewModel;

    @Before
    public void signInAndOpenPackages() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.state.addCourse(22, "World geography", 2, "Courses");
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0);
        backend.store.addPackage(21, 302, "Gold", 12, 9000, 6000, 3);
        backend.store.addCoupon("SAVE20", 20, 21, "20% off");
        AppController app = AppController.getInstance();
        app.getPreferences().editor.putInt("user_id", userId)
                .putString("api_token", user.get("api_token").getAsString()).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        viewModel = new BriraVioViewModel(new PackageApiClient(ApiClient.getDefaultClient()));
        viewModel.setCourseId(21);
        viewModel.setCategoryId(1);
        viewModel.loadPackages(app);
        Resource<CoursePackageModel> packages = await(viewModel.getPackageLiveData());
        assertEquals(Resource.Status.SUCCESS, packages.status);
        assertEquals(2, packages.data.getPackages().size());
        viewModel.setFilterType(packages.data.getPackages().get(0).getPackId());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aKnownCouponLowersThePriceAndAWrongOneIsRefused() throws Exception {
        viewModel.validateCoupon("SAVE20", "1", "manual");
        CouponValidate applied = awaitEvent(viewModel.getCouponLiveData()).data;
        assertEquals(4000, applied.getInitialPrice());
        assertEquals(800, applied.getDiscountPrice());
        assertEquals(3200, applied.getSellingPrice());

        viewModel.validateCoupon("NOPE", "1", "manual");
        Resource<CouponValidate> refused = awaitEvent(viewModel.getCouponLiveData());
        assertNull(refused.data);
        assertEquals("Invalid coupon code", refused.message);
    }

    @Test
    public void buyNowInitiatesAnOrderThatStaysUnpaid() throws Exception {
        viewModel.setReferralCode("SAVE20");
        viewModel.purchasePack(null, null, null, null, null, null, null, null, null, null, null);
        CoursePurchase purchase = awaitEvent(viewModel.getPurchaseLiveData()).data;
        assertEquals(3200, purchase.getSellingPrice());
        assertEquals(1, backend.store.orders(userId).size());
        assertEquals("Pending", backend.store.orders(userId).get(0).get("payment_status").getAsString());
    }

    private static <T> Resource<T> awaitEvent(LiveData<SingleUseValue<Resource<T>>> live) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SingleUseValue<Resource<T>> value = live.getValue();
            if (value != null && value.value.status != Resource.Status.LOADING) return value.value;
            Thread.sleep(25);
        }
        throw new AssertionError("no answer");
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> value = live.getValue();
            if (value != null && value.status != Resource.Status.LOADING) return value;
            Thread.sleep(25);
        }
        throw new AssertionError("no answer");
    }
}
