/*
 * Forwards each text change, trimmed, to a SearchListener, so a search runs on every edit. The
 * before and after hooks do nothing.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import app.query.SearchListener;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchListener searchListener;

    public SearchTextWatcher(SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because of trimming, typing a trailing space sends the same query again: "java "
        // searches "java".
        String query = s.toString().trim();
        searchListener.search(query);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
