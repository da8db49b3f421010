/*
 * Runs as the body of a coroutine: invoke receives the coroutine scope and continuation, asks the
 * activity's repository for a course detail with the two ids given at construction, and returns
 * that call's result.
 */
package app.dashboard;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import app.sync.library.LibraryRepositoryImpl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DashboardFetchFunction implements Function2 {

    private final MyDashboardActivity activity;
    private final int firstId;
    private final int secondId;

    public DashboardFetchFunction(MyDashboardActivity activity, int firstId, int secondId) {
        this.activity = activity;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        Continuation cont = (Continuation) obj2;
        LibraryRepositoryImpl repository = activity.paymentRepository.value;
        // The continuation is handed on so the repository call can resume this coroutine, and its
        // return value is passed straight back.
        return repository.fetchCourseDetail(firstId, secondId, cont);
    }
}
