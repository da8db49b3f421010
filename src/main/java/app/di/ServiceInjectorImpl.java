/*
 * Fills the fields of the two Android services this component injects, building each dependency
 * from the shared AppModule at injection time and holding no state beyond that module.
 */
package app.di;

import android.content.Context;

import com.caldanix.android.downloads.domain.service.DownloadsSyncService;
import com.caldanix.android.service.MyFirebaseInstanceIDService;

import dagger.internal.Preconditions;
import app.download.migration.DownloadMigrator;
import app.calendar.CalendarEventDeleter;
import app.calendar.CalendarEventSync;
import app.calendar.NotificationDotStore;
import app.calendar.RequestSender;
import app.domain.CheckCalendarAccessPermissionUseCase;
import app.domain.CheckUserLoggedInUseCase;
import app.contentui.CalendarEventHandler;

public final class ServiceInjectorImpl extends ServiceInjector {
    public final AppModule appModule;

    public ServiceInjectorImpl(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public final void injectDownloadsSyncService(DownloadsSyncService downloadsSyncService) {
        AppModule appModule = this.appModule;
        Context context = appModule.context();
        // The provided application context is checked non-null before the migrator is built.
        Preconditions.checkNotNullFromProvides(context);
        // The DAO getters are passed in the order primary, tertiary, quinary, quaternary,
        // secondary; the migrator receives them by position, so keep that order when editing.
        downloadsSyncService.downloadMigrator = new DownloadMigrator(context, appModule.getPrimaryDao(), appModule.getTertiaryDao(), appModule.getQuinaryDao(), appModule.getQuaternaryDao(), appModule.getSecondaryDao(), appModule.apiService.get(), appModule.prefManager.get(), appModule.downloadHelper.get());
    }

    @Override
    public final void injectMyFirebaseInstanceIDService(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
        AppModule appModule = this.appModule;
        // The static factories are called once per dependency: four calls for the notification
        // repository and four for the download repository, spread over the token sender and the
        // handler's five parts.
        myFirebaseInstanceIDService.updateFCMToken = new RequestSender(AppModule.createNotificationRepository(appModule));
        myFirebaseInstanceIDService.notificationHandler = new CalendarEventHandler(new CalendarEventSync(AppModule.createNotificationRepository(appModule), AppModule.createDownloadRepository(appModule)), new CalendarEventDeleter(AppModule.createNotificationRepository(appModule), AppModule.createDownloadRepository(appModule)), new NotificationDotStore(AppModule.createNotificationRepository(appModule)), new CheckCalendarAccessPermissionUseCase(AppModule.createDownloadRepository(appModule)), new CheckUserLoggedInUseCase(AppModule.createDownloadRepository(appModule)));
    }
}
