/*
 * Observer whose behaviour is chosen by kind. Kind 0 takes a note from a SingleUseValue and
 * redraws that note's row in the notes list. Any other kind takes a list of quiz statuses and
 * pushes each status into the matching quiz rows of a ContentAdapter, redrawing only the rows it
 * changed.
 */
package app.notes;

import androidx.lifecycle.Observer;

import app.course.adapter.ContentAdapter;
import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.myNotesList.MyNoteData;

import java.util.HashMap;
import java.util.List;

import app.contentui.SingleUseValue;

public final class FeedObserver implements Observer {
    public final int kind;
    public final Object target;


    public FeedObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                MyNoteListFragment fragment = (MyNoteListFragment) target;
                SingleUseValue singleUseValue = (SingleUseValue) value;
                int requestType = MyNoteListFragment.REQUEST_TYPE;
                MyNoteData noteData = (MyNoteData) singleUseValue.take();
                // The bound check skips a position that no longer exists in the list, for example
                // position 5 when only 3 notes remain.
                if (noteData != null && fragment.adapter.notes.size() > noteData.getPosition().intValue()) {
                    // Passing noteData as the change payload lets the adapter rebind the row
                    // partially rather than fully.
                    fragment.adapter.notifyItemChanged(noteData.getPosition().intValue(), noteData);
                    return;
                }
                return;
            default:
                ContentAdapter contentAdapter = (ContentAdapter) target;

                List<FeedQuizStatusDto> testStatusList = (List) value;
                // A null or empty list leaves the adapter untouched.
                if (testStatusList == null || testStatusList.isEmpty()) {
                    return;
                }
                // Keyed by test id so each row is matched by lookup; if two statuses share an id,
                // the later one wins.
                HashMap<Object, FeedQuizStatusDto> testStatusMap = new HashMap<>();
                for (FeedQuizStatusDto testStatus : testStatusList) {

                    testStatusMap.put(testStatus.getId(), testStatus);
                }
                for (int index = 0; index < contentAdapter.items.size(); index++) {
                    Content content = contentAdapter.items.get(index);
                    // Only rows of element type 9 whose test id has a status are updated. For
                    // statuses with ids 5 and 7 and a type-9 row at index 2 with test id 7, only
                    // index 2 is notified.
                    if (content != null && content.getElementContentType() == 9 && testStatusMap.containsKey(content.getTestId())) {
                        FeedQuizStatusDto testStatus2 = testStatusMap.get(content.getTestId());
                        if (testStatus2 != null) {
                            content.updateTestSeriesData(testStatus2);
                            contentAdapter.notifyItemChanged(index);
                        }
                    }
                }
                return;
        }
    }
}
