/*
 * Declares storage for course language id/label pairs: a blocking bulk insert and a
 * coroutine-style lookup of languages by course id.
 */
package app.download.db;

import java.util.ArrayList;
import java.util.List;

import app.downloads.model.IdLabel;
import kotlin.coroutines.Continuation;

public interface CourseLanguageDao {
    public void insertLanguages(ArrayList<IdLabel> languages);

    public Object getLanguagesByCourseId(int courseId, Continuation<? super List<IdLabel>> continuation);
}
