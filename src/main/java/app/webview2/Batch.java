/*
 * Holds a start int, an end int and its own ArrayList. The given list's elements are copied into
 * that list with addAll, so later changes to the passed list don't alter the batch. The elements
 * themselves are shared.
 */
package app.webview2;

import java.util.ArrayList;

public final class Batch {
    public final int end;
    public final ArrayList items;
    public final int start;

    public Batch(int start, ArrayList list, int end) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.start = start;
        arrayList.addAll(list);
        this.end = end;
    }
}
