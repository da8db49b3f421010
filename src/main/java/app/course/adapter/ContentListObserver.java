/*
 * Receives the child rows of an expanded folder from the course database and passes them to that
 * folder's nested ContentAdapter. Each TempContent row becomes a Content, the new list replaces
 * the adapter's contentList, and refreshItems rebuilds the rows shown. An empty emission leaves
 * the adapter as it was.
 */
package app.course.adapter;

import androidx.lifecycle.Observer;

import com.caldanix.android.models.course_data.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.utils.AppUtils;

import app.downloads.model.TempContent;

public final class ContentListObserver implements Observer {
    public final ContentAdapter adapter;
    /**
     * The position of the folder row in the outer list.
     */
    public final int position;
    public final ContentAdapter.ExpandableFolderHolder holder;

    public ContentListObserver(ContentAdapter.ExpandableFolderHolder expandableFolderHolder, int position, ContentAdapter contentAdapter) {
        this.holder = expandableFolderHolder;
        this.position = position;
        this.adapter = contentAdapter;
    }

	@Override
	public final void onChanged(Object value) {
		// The value is cast to a raw list whose elements are cast to TempContent, so any other
		// element type throws ClassCastException.
		List list = (List) value;
		ContentAdapter.ExpandableFolderHolder expandableFolderHolder = this.holder;
		if (list.size() != 0) {
			ArrayList<Content> arrayList = new ArrayList<>();
			HashMap hashMap = new HashMap();
			Iterator it = list.iterator();
			while (it.hasNext()) {
				TempContent tempContent = (TempContent) it.next();
				if (tempContent.elementContentType == 9) {
					if (expandableFolderHolder.getAdapter().hasAccess) {
						hashMap.put(tempContent.testId, this.position);
					} else if ("FREE".equalsIgnoreCase(tempContent.testStatus)) {
						hashMap.put(tempContent.testId, this.position);
					}
				}
				arrayList.add(AppUtils.toContent(tempContent));
			}
			ContentAdapter contentAdapter = this.adapter;
			contentAdapter.contentList = arrayList;
			contentAdapter.refreshItems();
			contentAdapter.notifyDataSetChanged();
		}
	}
}
