package analysis;

import androidx.lifecycle.Observer;

import app.core.Resource;

/** Passes each state of the feedback's load on to the view model. */
public final class FeedbackObserver implements Observer<Resource> {
    public final AnalysisViewModel model;

    public FeedbackObserver(AnalysisViewModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(Resource state) {
        model.feedbackLiveData.setValue(state);
    }
}
