package analysis;

import androidx.lifecycle.Observer;

import app.core.Resource;

/** Passes each state of the result's load on to the view model. */
public final class ResultObserver implements Observer<Object> {
    public final AnalysisViewModel model;

    public ResultObserver(AnalysisViewModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(Object state) {
        model.resultLiveData.setValue((Resource) state);
    }
}
