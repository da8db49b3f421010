package analysis;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.core.Resource;
import app.dialogs.ApiResponse;
import app.repository2.DataSourceHolder;

import com.caldanix.android.testseries.models.view_result.FeedbackData;
import com.caldanix.android.testseries.models.view_result.ViewResultData;

/**
 * A test attempt's analysis, shared by the analysis screen and its pages: the result (overview,
 * sections, compare) and the attempt's feedback, each as a loading state.
 */
public final class AnalysisViewModel extends ViewModel {
    public String packageId;
    public String mappingId;
    public DataSourceHolder dataSource;
    public MediatorLiveData<Resource<ApiResponse<ViewResultData>>> resultLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Resource<ApiResponse<FeedbackData>>> feedbackLiveData = new MediatorLiveData<>();
}
