package app.di;

import app.notes.Injectable;
import app.course.content.ContentFragmentInjector;
import app.course.content.PageBinder;
import app.course.content.VideoCourseInjector;
import app.flutter.bridge.FlutterFragmentInjector;
import app.flutter.bridge.SubFragmentInjector;
import app.valrira.ValriraInjector;
import app.liveclass.LiveClassInjector;
import app.liveclass.LiveClassInjector2;
import app.liveclass.LiveClassInjector3;
import app.mylibrary.ui.HelperFragmentInjector;
import app.mylibrary.ui.MyLibraryFragmentInjector;
import app.notification.ui.NotificationFragmentInjector;
import onboarding.login.OnboardingReadyCallback;
import onboarding.login.EnterOtpReadyCallback;
import onboarding.login.LoginReadyCallback;
import onboarding.login.VerifyDetailsReadyCallback;
import app.testanalysis.QuizStateCallback;
import feedback.ComponentInjector;
import app.feedback.dialogs.InjectionCallback;
import rating.ui.RatingInjector;
import app.solralix.RemoveCourseCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import components.HiltComponentBase;

/**
 * Fragment-level injector contract, made concrete by ModuleInjector. Every inject method these
 * interfaces declare must exist there, even when it has nothing to assign. Casting the fragment
 * component to any listed interface relies on this class implementing it.
 */
public abstract class ComponentBaseExt implements Injectable, ContentFragmentInjector, PageBinder, VideoCourseInjector, FlutterFragmentInjector, SubFragmentInjector, ValriraInjector, LiveClassInjector, LiveClassInjector2, MyLibraryFragmentInjector, LiveClassInjector3, HelperFragmentInjector, NotificationFragmentInjector, OnboardingReadyCallback, EnterOtpReadyCallback, LoginReadyCallback, VerifyDetailsReadyCallback, QuizStateCallback, ComponentInjector, InjectionCallback, RatingInjector, RemoveCourseCallback, DefaultViewModelFactories.FragmentEntryPoint, HiltComponentBase {
}
