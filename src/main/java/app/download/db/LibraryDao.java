/*
 * DAO contract for the library's courses, sub-models and a cached API response. The methods taking
 * a Continuation are Kotlin suspend functions as seen from Java: they return either the result or
 * a suspension marker. The plain methods run synchronously. observeCourse returns a Flow and
 * getDatabaseHandle returns LiveData, so both emit new values as the data changes.
 */
package app.download.db;

import kotlinx.coroutines.flow.Flow;
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import app.library.model.SubModelWithCourses;
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity;
import app.downloads.model.ApiCache;
import kotlin.coroutines.Continuation;

public interface LibraryDao {

    Integer getStatusById(int id);

    ArrayList<SubModelWithCourses> getAllIds();

    Object getCoursesByIds(List<Integer> ids, Continuation<? super List<MyLibraryCourseModelEntity>> continuation);

    Object insertAll(ArrayList<MyLibraryCourseModelEntity> courses, Continuation<? super kotlin.Unit> continuation);

    Flow<Integer> observeCourse(int courseId);

    Object isCourseSaved(int courseId, int languageId, Continuation<? super Boolean> continuation);

    Object deleteByIds(ArrayList<MyLibrarySubModelEntity> ids, Continuation<? super kotlin.Unit> continuation);

    void updateStatus(int id, int status);

    void removeAll();

    void clearApiCache();

    void deleteAll();

    void insert(ApiCache apiCache);

    LiveData<ApiCache> getDatabaseHandle();

    ApiCache getLatest();
}
