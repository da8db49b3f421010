/*
 * ViewModel factory that builds AnalysisViewModel instances wired to the DataSourceHolder given at
 * construction, and returns null for any other requested class.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import analysis.AnalysisViewModel;

import app.repository2.DataSourceHolder;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final DataSourceHolder source;

    public ViewModelFactory(DataSourceHolder dataSourceHolder) {
        this.source = dataSourceHolder;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Matches when the requested class is AnalysisViewModel or one of its supertypes, so a
        // request for ViewModel itself also receives an AnalysisViewModel.
        if (cls.isAssignableFrom(AnalysisViewModel.class)) {
            AnalysisViewModel viewModel = new AnalysisViewModel();
            // Both LiveData fields and the data source are assigned directly after the no-argument
            // constructor, so they are set only when the model is built through this factory.
            viewModel.resultLiveData = new MediatorLiveData<>();
            viewModel.feedbackLiveData = new MediatorLiveData<>();
            new MutableLiveData<>();
            viewModel.dataSource = this.source;
            return (T) viewModel;
        }
        // Any other class yields null rather than an exception.
        return null;
    }
}
