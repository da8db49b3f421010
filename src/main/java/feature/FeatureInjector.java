package feature;

/**
 * Activity component contract for ReportProblemActivity, which has no fields to fill.
 */
public interface FeatureInjector {
    void injectReportProblemActivity();
}
