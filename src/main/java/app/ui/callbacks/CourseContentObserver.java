/*
 * Observes a LiveData list of TempContent rows, converts each row to Content and hands the whole
 * list to a ContentAdapter so its RecyclerView redraws.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.caldanix.android.models.course_data.Content;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import app.course.adapter.ContentAdapter;
import app.downloads.model.TempContent;

public final class CourseContentObserver implements Observer {
    public final ContentAdapter adapter;

    public CourseContentObserver(ContentAdapter contentAdapter) {
        this.adapter = contentAdapter;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // An empty list is ignored, so the adapter keeps showing whatever it held before.
        if (list.size() != 0) {
            ArrayList<Content> arrayList = new ArrayList<>();
            for (TempContent tempContent : (List<TempContent>) list) {
                arrayList.add(AppUtils.toContent(tempContent));
            }
            ContentAdapter contentAdapter = this.adapter;
            // The new list replaces the old one before refreshItems and notifyDataSetChanged run,
            // so both work on it.
            contentAdapter.contentList = arrayList;
            contentAdapter.refreshItems();
            contentAdapter.notifyDataSetChanged();
        }
    }
}
