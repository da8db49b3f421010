/*
 * Declares the activity-level component contract. It is one abstract type that gathers the
 * injection interfaces of the activity screens, dashboard, payments, downloads, mock tests,
 * Flutter bridges, comments, notifications, profile, purchase and video player. It also carries
 * Hilt's ActivityComponent marker and the entry points Hilt uses to reach default view model
 * factories, the view model activity creator and the fragment component builder. A concrete
 * subclass supplies every inject method, so adding a screen means adding its interface here and
 * its method in that subclass.
 */
package app.di;

import app.comment.CommentInjector;
import app.comment.SubCommentInjector;
import app.course.ActionCallback;
import app.dashboard.DashboardInjector;
import app.bookmark.feed.BookmarkEntryPoint;
import app.videoplayer.VideoPlayerComponent;
import app.downloads.coroutines.CoroutineInjector;
import app.downloads.coroutines.DownloadsCourseInjector;
import app.downloads.coroutines.DownloadsFolderListInjector;
import app.profile2.ProfileInjector;
import app.profile2.ProfileEditInjector;
import app.ui.callbacks.SplashInjector;
import app.payment.PaymentInjector;
import feature.FeatureInjector;
import feed.detail.FeedDetailInjector;
import app.mocktest.compose.FixedMockTestListInjector;
import app.mocktest.compose.FixedMockTestRegistrationInjector;
import app.flutter.bridge.MainFlutterInjector;
import app.flutter.bridge.QuizFlutterInjector;
import app.notification.ui.NotificationListComponent;
import tasks.TasksInjector;
import purchase.PurchaseInjector;
import alsalor.AlsalorInjector;
import module.ModuleEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Three of these interfaces share the simple name ActivityInjector, so they stay fully qualified
 * to avoid clashing with each other and with app.di.ActivityInjector in this package.
 */
public abstract class AppComponentBase implements SplashInjector, app.activities.handlers.ActivityInjector, DashboardInjector, PaymentInjector, ActionCallback, app.course.notification.ActivityInjector, FeatureInjector, BookmarkEntryPoint, CoroutineInjector, DownloadsCourseInjector, DownloadsFolderListInjector, FeedDetailInjector, FixedMockTestListInjector, FixedMockTestRegistrationInjector, MainFlutterInjector, QuizFlutterInjector, CommentInjector, SubCommentInjector, NotificationListComponent, TasksInjector, app.pdfviewer.coroutines.ActivityInjector, ProfileInjector, ProfileEditInjector, app.purchase.flow.ActivityComponent, PurchaseInjector, AlsalorInjector, ModuleEntryPoint, VideoPlayerComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
