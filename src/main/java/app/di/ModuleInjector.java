/*
 * Fills fragment fields at injection time. Content fragments take their downloader and download
 * tracker from AppModule providers, and the video course fragment gets a library repository built
 * by AppModule. The section report fragment gets a repository from the activity component, which
 * also receives the view model factory lookups.
 */
package app.di;

import app.course.content.CruxFragment;
import app.course.content.PptFragment;
import app.course.content.VideoCourseFragment;
import app.testanalysis.SectionReportFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment component built from one AppModule and its activity component. An empty inject method
 * means that fragment has no fields to fill from here; fragments whose contracts share a method
 * (inject, injectFragment) share its empty body.
 */
public final class ModuleInjector extends ComponentBaseExt {
    public final AppModule appModule;
    public final ActivityCImpl scopeComponent;

    public ModuleInjector(AppModule appModule, ActivityCImpl activityInjector) {
        this.appModule = appModule;
        this.scopeComponent = activityInjector;
    }

    /**
     * Delegates to the activity component so fragments use the same view model factory source as
     * their host activity.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return scopeComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void inject9() {
    }

    @Override
    public final void inject8() {
    }

    @Override
    public final void injectValriraFragment() {
    }

    @Override
    public final void injectLiveClassFragment() {
    }

    @Override
    public final void deliver(SectionReportFragment sectionReportFragment) {
        // The repository comes from the activity component rather than AppModule, with one
        // createRepository call per injected fragment.
        sectionReportFragment.reportRepository = scopeComponent.createRepository();
    }

    @Override
    public final void injectLiveClassListFragment() {
    }

    @Override
    public final void injectLiveClassPlayerFragment() {
    }

    @Override
    public final void injectFragment() {
    }

    @Override
    public final void injectHelperFragment() {
    }

    @Override
    public final void onOnboardingReady() {
    }

    @Override
    public final void onEnterOtpReady() {
    }

    @Override
    public final void onLoginReady() {
    }

    @Override
    public final void onVerifyDetailsReady() {
    }

    @Override
    public final void injectRatingFragment() {
    }

    @Override
    public final void injectRemoveCourseFragment() {
    }

    @Override
    public final void injectContentFragment(CruxFragment cruxFragment) {
        // Both values are read through the AppModule's providers each time a fragment is injected.
        AppModule appModule = this.appModule;
        cruxFragment.downloader = appModule.fileCipher.get();
        cruxFragment.downloadTracker = appModule.contentDownloadManager.get();
    }

    @Override
    public final void attachTo(PptFragment pptFragment) {
        // Same two fields as injectContentFragment, filled the same way for PptFragment.
        AppModule appModule = this.appModule;
        pptFragment.downloader = appModule.fileCipher.get();
        pptFragment.downloadTracker = appModule.contentDownloadManager.get();
    }

    /**
     * createLibrarySyncRepository is called once per injection, and the result goes straight into
     * the field without a provider.
     */
    @Override
    public final void injectVideoCourseFragment(VideoCourseFragment videoCourseFragment) {
        // The library data source is the sync repository, which the continue-watching load casts back to.
        videoCourseFragment.libraryDataSource = this.appModule.createLibrarySyncRepository();
    }
}
