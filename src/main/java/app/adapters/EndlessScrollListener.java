/*
 * Drives paging of a linear list. On every scroll it logs the layout positions, then calls
 * loadMoreItems once the last item is in view, unless the subclass reports the last page or a load
 * in progress.
 */
package app.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.AppLogTree;
import logging.AppLogger;
import unnamed.StringUtils;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    public static int visibleThreshold;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        AppLogTree tree = AppLogger.tree;
        tree.log(StringUtils.concatWithInt("firstVisibleItemPosition ", firstVisibleItemPosition), new Object[0]);
        tree.log("visibleItemCount " + visibleItemCount);
        tree.log("totalItemCount " + totalItemCount);

        if (isLastPage() || isLoading()) {
            return;
        }

        // For example, 5 visible items from position 15 out of 20 gives 20 >= 20, so more items
        // are loaded. A negative first position, which means nothing is laid out, is excluded.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= visibleThreshold) {
            loadMoreItems();
        }
    }

}
