package app.di;

import app.activities.handlers.HandlerActivityInjector;
import app.comment.CommentInjector;
import app.comment.CommentInjector2;
import app.course.ActionCallback;
import app.course.notification.CourseNotificationActivityInjector;
import app.dashboard.DashboardInjector;
import app.bookmark.feed.BookmarkEntryPoint;
import app.videoplayer.VideoPlayerComponent;
import app.downloads.coroutines.CoroutineInjector;
import app.downloads.coroutines.CoroutineInjector2;
import app.downloads.coroutines.CoroutineInjector3;
import app.pdfviewer.coroutines.PdfViewerActivityInjector;
import app.profile2.ProfileInjector;
import app.profile2.ProfileInjector2;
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
import app.purchase.flow.ActivityComponent;
import purchase.PurchaseInjector;
import alsalor.AlsalorInjector;
import module.ModuleEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import managers.ComponentManager2;
import components.HiltComponentBase;

/**
 * Abstract base that gathers every application-level injector and entry point interface, so one
 * concrete component can be cast to any of them. The concrete subclass must implement every method
 * these interfaces declare, so adding an interface here obliges that subclass to supply its
 * methods.
 */
public abstract class AppComponentBase implements SplashInjector, HandlerActivityInjector, DashboardInjector, PaymentInjector, ActionCallback, CourseNotificationActivityInjector, FeatureInjector, BookmarkEntryPoint, CoroutineInjector, CoroutineInjector2, CoroutineInjector3, FeedDetailInjector, FixedMockTestListInjector, FixedMockTestRegistrationInjector, MainFlutterInjector, QuizFlutterInjector, CommentInjector, CommentInjector2, NotificationListComponent, TasksInjector, PdfViewerActivityInjector, ProfileInjector, ProfileInjector2, ActivityComponent, PurchaseInjector, AlsalorInjector, ModuleEntryPoint, VideoPlayerComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ComponentManager2.Factory, HiltComponentBase {
}
