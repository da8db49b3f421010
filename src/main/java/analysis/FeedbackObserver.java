package analysis;

import androidx.lifecycle.Observer;

import app.core.Resource;

/** Passes each state of the feedback's load on to the view model. */
public final class FeedbackObserver implements Observer<Object> {
    public final AnalysisViewModel model;

    public FeedbackObserver(AnalysisViewModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(Object state) {
        model.feedbackLiveData.setValue((Resource) state);
    }
}
