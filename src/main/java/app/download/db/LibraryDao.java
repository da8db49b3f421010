package app.download.db;

import kotlinx.coroutines.flow.Flow;
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import app.downloads.model.ApiCache;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions. They return either the result or the
 * coroutine suspension marker.
 */
public interface LibraryDao {

    Integer getStatusById(int id);

    ArrayList getAllIds();

    Object getCoursesByIds(List<Integer> ids, Continuation<? super List<MyLibraryCourseModelEntityJ>> continuation);

    Object insertAll(ArrayList courses, Continuation continuation);

    Flow observeCourse(int courseId);

    Object isCourseSaved(int courseId, int languageId, Continuation<? super Boolean> continuation);

    Object deleteByIds(ArrayList ids, Continuation continuation);

    void updateStatus(int id, int status);

    void clearAll();

    void clearApiCache();

    void clearCourses();

    void saveApiCache(ApiCache apiCache);

    LiveData<ApiCache> getDatabaseHandle();

    ApiCache getApiCache();
}
