/*
 * Observes a list of TempContent items for a subfolder row and pushes them into the given
 * ContentAdapter. On each change it converts every item with AppUtils.toContent, keeping their
 * order, and replaces the adapter's contentList with the new list. It then has the adapter refresh
 * and rebind all items.
 */
package app.course.adapter;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.downloads.model.TempContent;

import com.caldanix.android.models.course_data.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubfolderContentListObserver implements Observer {
    public final ContentAdapter.SubfolderHolder holder;
    public final int position;
    public final ContentAdapter adapter;

    public SubfolderContentListObserver(ContentAdapter.SubfolderHolder subfolderHolder, int position, ContentAdapter contentAdapter) {
        this.holder = subfolderHolder;
        this.position = position;
        this.adapter = contentAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        List list = (List) value;
        ContentAdapter.SubfolderHolder subfolderHolder = this.holder;
        subfolderHolder.getClass();
        // An empty emission returns early, so the adapter keeps showing its previous list rather
        // than being cleared.
        if (list.size() == 0) {
            return;
        }
        ArrayList<Content> arrayList = new ArrayList<>();
        HashMap hashMap = new HashMap();
        for (TempContent tempContent : (List<TempContent>) list) {
            if (tempContent.elementContentType == 9) {
                int testId = tempContent.testId;
                int position = this.position;
                if (subfolderHolder.getAdapter().hasAccess) {
                    hashMap.put(testId, position);
                } else if ("FREE".equalsIgnoreCase(tempContent.testStatus)) {
                    hashMap.put(testId, position);
                }
            }
            Content content = AppUtils.toContent(tempContent);
            arrayList.add(content);
        }
        ContentAdapter contentAdapter = this.adapter;
        // A fresh ArrayList is assigned rather than editing the old one. refreshItems runs on it
        // before notifyDataSetChanged requests the full rebind.
        contentAdapter.contentList = arrayList;
        contentAdapter.refreshItems();
        contentAdapter.notifyDataSetChanged();
    }
}
