/*
 * When run, refreshes the questions container's pager adapter, unless the container is showing
 * results, in which case it does nothing.
 */
package app.testanalysis;

public final class RefreshRunnable implements Runnable {
    public final StorefrontQuestionsContainerFragment owner;

    public RefreshRunnable(StorefrontQuestionsContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StorefrontQuestionsContainerFragment type = this.owner;
        if (!type.isResultMode) {
            type.pagerAdapter.refresh();
        }
    }
}
