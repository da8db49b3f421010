package course.lesson;

import android.text.TextUtils;

import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.lessonResources.LessonResource;
import com.caldanix.android.models.lessonResources.LessonResourceData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import app.downloads.model.DownloadCourseContentEntity;
import app.downloads.model.DownloadSecondaryCourseContentEntity;

import app.repository.CourseRepository;
import app.download5.PDFDetailDTO;

import downloads.ContentType;

/**
 * Runs on the database executor with the download record for contentId, or null if there is none.
 * It turns the lesson's resources into Content items, queues text downloads and posts the items to
 * the main thread.
 */
public final class LessonResourceConverter implements Function1 {
    public final int contentId;
    public final LessonResourcesFragment fragment;
    public final LessonResource lessonResource;

    public LessonResourceConverter(LessonResourcesFragment lessonResourcesFragment, LessonResource lessonResource, int contentId) {
        this.fragment = lessonResourcesFragment;
        this.lessonResource = lessonResource;
        this.contentId = contentId;
    }

    @Override
    public final Object invoke(Object obj) {
        int parentId;
        Content content;
        DownloadCourseContentEntity downloadCourseContentEntity = (DownloadCourseContentEntity) obj;
        int defaultId = LessonResourcesFragment.DEFAULT_ID;
        LessonResourcesFragment lessonResourcesFragment = this.fragment;
        if (downloadCourseContentEntity != null) {
            // With no download record, -1 is written as the parent id into the secondary entities
            // and the PDF details.
            parentId = downloadCourseContentEntity.getParentId();
        } else {
            parentId = -1;
        }
        ArrayList contents = new ArrayList();
        ArrayList secondaryContents = new ArrayList();
        Iterator<LessonResourceData> it = this.lessonResource.getData().iterator();
        while (it.hasNext()) {
            LessonResourceData data = it.next();
            // Resource type 1 becomes a video item (3), anything else a text item (1)
            if (data.getType() == 1) {
                // The sixth argument is 0 when videoType is 1 and 1 otherwise. A null videoType
                // counts as otherwise.
                content = new Content(0, 0, 3, 0, 0, data.getVideoType() != null && data.getVideoType().intValue() == 1 ? 0 : 1, data.getVideo(), data.getVideo(), data.getLessonId(), data.getText(), data.getTitle(), data.getId(), 0, 0, 0, 0, 0, "NO_UPDATE", data.getS3Enabled(), data.getS3Url());
            } else {
                content = new Content(0, 0, 1, 0, 0, data.getVideoType() != null && data.getVideoType().intValue() == 1 ? 0 : 1, data.getVideo(), data.getVideo(), data.getLessonId(), data.getText(), data.getTitle(), data.getId(), 0, 0, 0, 0, 0, "NO_UPDATE", data.getS3Enabled(), data.getS3Url());
            }
            content.setIs_drm_enabled(data.getIs_drm_enabled());
            content.setUuid(data.getUuid());
            content.setDrmProvider(data.getDrmProvider());
            content.setMediaId(data.getMediaId());
            // Only items with a text upload URL get a secondary download entity and a PDFDetailDTO.
            // These tie the item to this course, language and contentId.
            if (!TextUtils.isEmpty(content.getTextUploadUrl())) {
                ContentType.UpdateType textUpdateType = ContentType.UpdateType.INSTANCE;
                secondaryContents.add(new DownloadSecondaryCourseContentEntity(content.getId(), lessonResourcesFragment.courseId, lessonResourcesFragment.languageId, 29, content.getName(), content.getTextUploadUrl(), content.getAssignedLessonId(), this.contentId, parentId, 2, 1, 0, (String) null, System.currentTimeMillis()));
                content.setPdfDetailDTO(new PDFDetailDTO(content.getId(), 2, textUpdateType, this.contentId, lessonResourcesFragment.courseId, lessonResourcesFragment.languageId, parentId, (String) null));
            }
            contents.add(content);
        }
        // All inserts go to the database in one executor task, which is skipped when no item has a
        // text URL.
        if (!secondaryContents.isEmpty()) {
            CourseRepository repository = lessonResourcesFragment.repository;
            if (!secondaryContents.isEmpty()) {
                AppDatabase.executor.execute(() -> repository.pdfDao.insertActivities(secondaryContents));
            }
        }
        // Hands the items to the fragment through the main-thread handler, because this code runs
        // on the database executor. Items keep the order of the response.
        // (The absent merged-lambda classes' kinds 4 and 5 are written at their call sites.)
        AppController.getInstance().handler.post(() -> {
            lessonResourcesFragment.adapter.contentList = contents;
            lessonResourcesFragment.adapter.items.clear();
            lessonResourcesFragment.adapter.items.addAll(contents);
            lessonResourcesFragment.adapter.notifyDataSetChanged();
        });
        return null;
    }
}
