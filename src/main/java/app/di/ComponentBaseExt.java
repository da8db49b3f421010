/*
 * Fragment-level component contract that collects the inject and ready-callback interfaces of the
 * course content, live class, library, notification, onboarding and login, quiz analysis,
 * feedback, rating and course removal fragments, plus Hilt's FragmentComponent and its fragment
 * view model factory entry point. ModuleInjector implements it, so any interface added here needs
 * a matching method body in that class.
 */
package app.di;

import app.notes.Injectable;
import app.course.content.ContentFragmentInjector;
import app.course.content.PageBinder;
import app.course.content.VideoCourseInjector;
import app.flutter.bridge.SubFragmentInjector;
import app.valrira.ValriraInjector;
import app.liveclass.LiveClassInjector;
import app.liveclass.LiveClassListInjector;
import app.liveclass.LiveClassPlayerInjector;
import app.mylibrary.ui.HelperFragmentInjector;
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
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBaseExt implements Injectable, ContentFragmentInjector, PageBinder, VideoCourseInjector, app.flutter.bridge.FragmentInjector, SubFragmentInjector, ValriraInjector, LiveClassInjector, LiveClassListInjector, app.mylibrary.ui.FragmentInjector, LiveClassPlayerInjector, HelperFragmentInjector, app.notification.ui.FragmentInjector, OnboardingReadyCallback, EnterOtpReadyCallback, LoginReadyCallback, VerifyDetailsReadyCallback, QuizStateCallback, ComponentInjector, InjectionCallback, RatingInjector, RemoveCourseCallback, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}
