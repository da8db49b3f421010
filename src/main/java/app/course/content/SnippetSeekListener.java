/*
 * Turns a tapped snippet's "H:M:S" start time into a millisecond seek position and passes it to
 * the fragment's listener. Long clicks do nothing.
 */
package app.course.content;

import app.contentui.RecyclerItemClickListener;

public final class SnippetSeekListener implements RecyclerItemClickListener.OnItemClickListener {

    public final SnippetFragment owner;

    public SnippetSeekListener(SnippetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        if (owner.listener == null) return;
        String startString = owner.snippets.get(position).getStartTime();
        if (startString == null) return;
        // The start time needs three colon-separated numeric parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] split = startString.split(":");
        //seconds
        owner.courseId = Integer.parseInt(split[2]) * 1000;
        //minutes
        owner.languageId = Integer.parseInt(split[1]) * 60000;
        //hours
        int hours = Integer.parseInt(split[0]) * 3600000;
        // For "1:02:03": 3*1000 + 2*60000 + 1*3600000 = 3723000 ms. The seconds and minutes parts
        // are left in owner.courseId and owner.languageId.
        int seekPosition = owner.courseId + owner.languageId + hours;
        owner.listener.onSnippetSelected(seekPosition);
    }

    @Override
    public void onItemLongClick() {

    }
}
