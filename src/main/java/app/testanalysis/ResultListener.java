/*
 * Holds a TestAnalysisOverviewFragment as an OverviewCallback; the class body only stores that
 * owner.
 */
package app.testanalysis;

public final class ResultListener implements TestAnalysisOverviewFragment.OverviewCallback
{
    public final TestAnalysisOverviewFragment owner;

    public ResultListener(TestAnalysisOverviewFragment owner)
    {
        this.owner = owner;
    }
}
