package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

/**
 * Ignores the emitted Boolean. Every emission resets enrolled to AppUtils.DEFAULT_VALUE and
 * refreshes the fragment.
 */
public final class ContentFragmentStateObserver implements Observer {

    public final ContentFragmentZ owner;

    public ContentFragmentStateObserver(ContentFragmentZ owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean isReady = (Boolean) obj;
        int i = ContentFragmentZ.DEFAULT_INT;
        ContentFragmentZ fragment = owner;
        fragment.getClass();
        fragment.enrolled = AppUtils.DEFAULT_VALUE;
        fragment.refresh();
    }
}
