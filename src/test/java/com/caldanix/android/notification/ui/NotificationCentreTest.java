package com.caldanix.android.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import app.core.Resource;
import androidx.lifecycle.SavedStateHandle;

import app.di.AppModule;
import app.di.ViewModelCImpl;
import app.notification.NotificationData;
import app.notification.RemoteNotificationUIData;
import backend.BackendServer;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Job 1: the notification centre of a user with three notifications, one of them read. The view
 * model NotificationListActivity shows lists them with two unread; tapping one marks it read on the
 * server, and a fresh load (the centre opened again) still shows it read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {

    private final BackendServer backend = new BackendServer();
    private int userId;

    @Before
    public void signIn() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.notifications.notify(userId, "Polity class scheduled", 1, 11, 1, "Polity basics");
        backend.notifications.notify(userId, "History class moved", 2, 12, 1, "Modern history");
        backend.notifications.notify(userId, "Polity class starts soon", 3, 11, 1, "Polity basics");
        backend.notifications.of(userId).get(2).addProperty("isRead", true);
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", userId).putString("api_token", user.get("api_token").getAsString()).commit();
        // The repository calls only when the active network has internet.
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void threeNotificationsOneReadAndATappedOneStaysRead() {
        ViewModelCImpl viewModels = new ViewModelCImpl(new AppModule(new ApplicationContextModule(AppController.getInstance())), null, new SavedStateHandle());
        NotificationListViewModel centre = (NotificationListViewModel) viewModels.getHiltViewModelMap().get(NotificationListViewModel.class).get();
        RemoteNotificationUIData shown = loaded(centre);
        assertEquals(3, shown.getList().size());
        assertEquals(2, shown.getUnreadCount());
        assertEquals("Polity class starts soon", shown.getList().get(0).getTitle());

        NotificationData unread = shown.getList().get(0);
        centre.markNotificationAsRead(unread.getId());
        await(() -> centre.getNotificationsState().getValue().data.getUnreadCount() == 1);

        NotificationListViewModel reopened = (NotificationListViewModel) viewModels.getHiltViewModelMap().get(NotificationListViewModel.class).get();
        RemoteNotificationUIData again = loaded(reopened);
        assertEquals(1, again.getUnreadCount());
        assertTrue(again.getList().get(0).getRead());
    }

    private static RemoteNotificationUIData loaded(NotificationListViewModel viewModel) {
        await(() -> viewModel.getNotificationsState().getValue().status == Resource.Status.SUCCESS);
        return viewModel.getNotificationsState().getValue().data;
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
