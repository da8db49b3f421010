// Stand-in for the app's backend: the course dashboard's content, notes and saved video lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A course's content is served to a user who may see it: a free course to anyone, a bought one
 * while it is in the user's library and its validity has not run out. Notes are kept per user,
 * one a course lesson; lists per user and course, each holding video
 * lessons. What is saved is what the list endpoints report back, and a deleted entry is gone.
 */
public final class DashboardEndpoints {
    static final int NOTES_PAGE_SIZE = 10;

    /** Per user, the notes by id, in the order they were first saved. */
    private final Map<Integer, Map<Integer, JsonObject>> notes = new LinkedHashMap<>();
    /** Per user, the lists by id (each with its course_id, list_name and videos). */
    private final Map<Integer, Map<Integer, JsonObject>> lists = new LinkedHashMap<>();
    private int nextNoteId = 1;
    private int nextListId = 1;
    private int nextEntryId = 1;

    /** Per course, its content directory and whether it is free. */
    private final Map<Integer, JsonArray> contents = new LinkedHashMap<>();
    private final Map<Integer, Boolean> freeCourses = new LinkedHashMap<>();
    /** Per course and lesson, its answer-writing assessments, in the order they were published. */
    private final Map<Integer, Map<Integer, JsonArray>> assessments = new LinkedHashMap<>();
    /** Per course, its languages (id to name). */
    private final Map<Integer, Map<Integer, String>> languages = new LinkedHashMap<>();

    private DashboardEndpoints() {
    }

    /** Publishes a course's content (its directory of folders, lessons, PDFs and tests). */
    public synchronized void setContent(int courseId, boolean free, JsonArray directory) {
        contents.put(courseId, directory.deepCopy());
        freeCourses.put(courseId, free);
    }

    /** Adds a language the course is taught in. */
    public synchronized void addLanguage(int courseId, int languageId, String name) {
        languages.computeIfAbsent(courseId, id -> new LinkedHashMap<>()).put(languageId, name);
    }

    /** Publishes an answer-writing assessment (assessmentId, clientRef3, allQuestions...) on a course's lesson. */
    public synchronized void publishAssessment(int courseId, int lessonId, JsonObject assessment) {
        assessments.computeIfAbsent(courseId, id -> new LinkedHashMap<>())
                .computeIfAbsent(lessonId, id -> new JsonArray()).add(assessment.deepCopy());
    }

    /** Whether anyone may see the course for nothing. */
    public synchronized boolean isFree(int courseId) {
        return Boolean.TRUE.equals(freeCourses.get(courseId));
    }

    /** The course's content directory, or null when none is published. */
    public synchronized JsonArray directory(int courseId) {
        JsonArray directory = contents.get(courseId);
        return directory == null ? null : directory.deepCopy();
    }

    /** The course's languages (id to name), in the order they were added. */
    public synchronized Map<Integer, String> languages(int courseId) {
        return new LinkedHashMap<>(languages.getOrDefault(courseId, Map.of()));
    }

    static DashboardEndpoints install(BackendServer server) {
        DashboardEndpoints dashboard = new DashboardEndpoints();
        // ApiService.getUserCourseContent: the directory of a course the user may see.
        server.route("GET", "/api/v4/get_user_course_content", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.content(state, userId, request.intParam("course_id"));
        });
        // ApiService.getCourseLanguages: the languages of the course.
        server.route("POST", "/api/v4/course_languages", (request, state) -> {
            state.authenticate(request);
            return dashboard.languagesOf(request.intParam("course_id"));
        });
        // ApiService.getCourseLevelTabs: no course holds tab settings here, so the usual tabs apply.
        server.route("GET", "/api/v4/app-content-ws/v2/course/get/courseLevelTabs", (request, state) -> {
            JsonObject reply = BackendServer.success("No tab settings", new JsonArray());
            reply.addProperty("success", 0);
            return reply;
        });
        // ApiService.saveFreeCourse: a free course joins the user's library.
        server.route("POST", "/api/v4/save_free_course", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            int courseId = request.intParam("course_id");
            if (!Boolean.TRUE.equals(dashboard.freeCourses.get(courseId))) {
                throw new BackendServer.BackendError(400, "Only a free course can be added");
            }
            state.enrol(userId, courseId, request.intParam("language_id"), true, 0);
            // SaveFreeCourseSuccessModel's shape: success and message.
            JsonObject reply = new JsonObject();
            reply.addProperty("success", 1);
            reply.addProperty("message", "Course added to your library");
            return reply;
        });
        // ApiService.saveUserNote: a non-blank note is saved for the lesson; blank notes only read it back.
        server.route("POST", "/api/v4/user_note", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.note(userId, request);
        });
        // ApiService.getUserNotesList: the user's notes in a course, a page at a time.
        server.route("POST", "/api/v4/user_notes_list", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.notesPage(userId, request.intParam("course_id"), Math.max(1, request.intParam("page")));
        });
        // ApiService.deleteNote.
        server.route("POST", "/api/v4/deletenote", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            if (dashboard.userNotes(userId).remove(request.intParam("user_note_id")) == null) {
                throw new BackendServer.BackendError(404, "Note not found");
            }
            return BackendServer.success("Note deleted", new JsonObject());
        });
        // ApiService.addVideoToList: the user's lists in a course.
        server.route("POST", "/api/v4/my_course_add_video_to_list", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.listsOf(userId, request.intParam("course_id"));
        });
        // ApiService.saveVideoToList: into an existing list, or a new one named new_list_name.
        server.route("POST", "/api/v4/my_course_add_video_to_list_save", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.saveToList(userId, request);
        });
        // ApiService.getUserVideoList: the videos of one list.
        server.route("POST", "/api/v4/user_video_list_data", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return dashboard.videos(userId, request.intParam("video_list_id"));
        });
        // ApiService.deleteUserVideoListItem: one video (del_id) leaves the list.
        server.route("POST", "/api/v4/user_video_list_data_delete", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            JsonObject list = dashboard.list(userId, request.intParam("video_list_id"));
            JsonArray kept = new JsonArray();
            int delId = request.intParam("del_id");
            for (var video : list.getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("del_id").getAsInt() != delId) kept.add(video);
            }
            if (kept.size() == list.getAsJsonArray("videos").size()) {
                throw new BackendServer.BackendError(404, "Video not in list");
            }
            list.add("videos", kept);
            return dashboard.videos(userId, request.intParam("video_list_id"));
        });
        // ApiService.getCourseVideoCrux / getCourseVideoPpt / getCourseVideoDetail: a lesson's crux and PPT files
        // and its snippets, as the lesson's row in its course's directory carries them, for a user who may see the course.
        server.route("GET", "/api/v4/my_course_video_crux", (request, state) -> {
            JsonObject lesson = dashboard.lesson(state, request, "assigned_lesson_id", "assigned_lesson_id");
            JsonObject crux = null;
            if (lesson.has("crux_file_url")) {
                crux = new JsonObject();
                crux.add("crux_file_url", lesson.get("crux_file_url"));
            }
            return dashboard.material(crux);
        });
        server.route("GET", "/api/v4/my_course_video_ppt", (request, state) ->
                dashboard.material(dashboard.lesson(state, request, "video_lesson_id", "id").get("ppt_file_url")));
        server.route("GET", "/api/v4/my_course_video_detail", (request, state) -> {
            JsonObject lesson = dashboard.lesson(state, request, "video_lesson_id", "id");
            if (!lesson.has("snippets")) return dashboard.material(null);
            JsonObject video = new JsonObject();
            video.add("video_id", lesson.get("id"));
            video.add("snippets", lesson.get("snippets"));
            JsonArray data = new JsonArray();
            data.add(video);
            return dashboard.material(data);
        });
        // ApiService.getValriNoAssessments: a lesson's assessments. The call carries the app's token header and
        // no session (its client adds no jwt-token), so no user is checked here.
        server.route("POST", "/api/v4/app-content-ws/answer/writing/assessmentList", (request, state) -> {
            if (request.header("token") == null) throw new BackendServer.BackendError(401, "Missing token");
            return dashboard.assessmentList(request.intParam("courseId"), request.intParam("lessonId"));
        });
        return dashboard;
    }

    private synchronized JsonObject assessmentList(int courseId, int lessonId) {
        JsonArray data = assessments.getOrDefault(courseId, Map.of()).getOrDefault(lessonId, new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data.size() > 0);
        reply.addProperty("response", data.size() > 0 ? "Assessments" : "No assessments for this lesson");
        reply.add("data", data.deepCopy());
        return reply;
    }

    private synchronized JsonObject content(BackendState state, int userId, int courseId) {
        JsonArray directory = contents.get(courseId);
        if (directory == null) throw new BackendServer.BackendError(404, "No content for course " + courseId);
        checkAccess(state, userId, courseId);
        JsonObject data = new JsonObject();
        data.add("directory_data", directory.deepCopy());
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.addProperty("message", "Course content");
        reply.add("data", data);
        return reply;
    }

    /** The lesson whose field (id or assigned_lesson_id) is the request's param, in a course the user may see; else a 404 or 403. */
    private synchronized JsonObject lesson(BackendState state, BackendRequest request, String param, String field) {
        int userId = state.authenticate(request).get("id").getAsInt();
        int id = request.intParam(param);
        for (Map.Entry<Integer, JsonArray> course : contents.entrySet()) {
            for (var row : course.getValue()) {
                JsonObject lesson = row.getAsJsonObject();
                if (lesson.has(field) && lesson.get(field).getAsInt() == id) {
                    checkAccess(state, userId, course.getKey());
                    return lesson.deepCopy();
                }
            }
        }
        throw new BackendServer.BackendError(404, "No lesson " + id);
    }

    /**
     * A copy of the course's lesson row (its name, media and material flags, a flag the row lacks
     * being 0), or only those flags when the content has no such lesson.
     */
    synchronized JsonObject lessonFields(int courseId, int lessonId) {
        JsonObject fields = new JsonObject();
        for (var row : contents.getOrDefault(courseId, new JsonArray())) {
            JsonObject lesson = row.getAsJsonObject();
            if (lesson.has("id") && lesson.get("id").getAsInt() == lessonId) fields = lesson.deepCopy();
        }
        for (String flag : new String[] {"snippet_status", "crux_status", "ppt_status", "quiz_status", "resource_status", "s3_enabled", "is_drm_enabled"}) {
            if (!fields.has(flag)) fields.addProperty(flag, 0);
        }
        return fields;
    }

    /** A lesson material reply: success 1 with the data, or 0 with null data when the lesson has none. */
    private JsonObject material(com.google.gson.JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data == null ? 0 : 1);
        reply.addProperty("message", data == null ? "Not available" : "Lesson material");
        reply.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        return reply;
    }

    /** A free course is open to anyone; a bought one while it is in the user's library and valid. Else a 403. */
    synchronized void checkAccess(BackendState state, int userId, int courseId) {
        if (Boolean.TRUE.equals(freeCourses.get(courseId))) return;
        JsonObject entry = state.library(userId).get(courseId);
        if (entry == null) throw new BackendServer.BackendError(403, "Course not purchased");
        if (entry.has("validity_date") && LocalDateTime.parse(entry.get("validity_date").getAsString(),
                BackendState.VALIDITY_FORMAT).isBefore(LocalDateTime.now())) {
            throw new BackendServer.BackendError(403, "Course validity has expired");
        }
    }

    private synchronized JsonObject languagesOf(int courseId) {
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, String> language : languages.getOrDefault(courseId, Map.of()).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("language_id", language.getKey());
            row.addProperty("language_name", language.getValue());
            data.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data.size() > 0 ? 1 : 0);
        reply.addProperty("message", data.size() > 0 ? "Languages" : "No languages");
        reply.add("data", data);
        return reply;
    }

    private Map<Integer, JsonObject> userNotes(int userId) {
        return notes.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private synchronized JsonObject note(int userId, BackendRequest request) {
        int courseId = request.intParam("course_id");
        int lessonId = request.intParam("lesson_id");
        JsonObject saved = null;
        for (JsonObject note : userNotes(userId).values()) {
            if (note.get("course_id").getAsInt() == courseId && note.get("lesson_id").getAsInt() == lessonId) saved = note;
        }
        String text = request.param("notes");
        if (text == null || text.trim().isEmpty()) {
            JsonObject data = new JsonObject();
            data.addProperty("user_id", userId);
            data.addProperty("video_id", request.param("video_id"));
            if (saved != null) data.addProperty("notes", saved.get("user_note").getAsString());
            return BackendServer.success("Note", data);
        }
        String now = LocalDateTime.now().format(BackendState.VALIDITY_FORMAT);
        if (saved == null) {
            // The note carries its lesson's media and materials, as the course content lists them.
            saved = lessonFields(courseId, lessonId);
            int id = nextNoteId++;
            saved.addProperty("user_note_id", id);
            saved.addProperty("course_id", courseId);
            saved.addProperty("lesson_id", lessonId);
            saved.addProperty("lesson_name", saved.has("name") ? saved.get("name").getAsString() : "");
            saved.addProperty("video_type", "");
            saved.addProperty("created_at", now);
            userNotes(userId).put(id, saved);
        }
        saved.addProperty("video_id", request.param("video_id"));
        saved.addProperty("user_note", text.trim());
        saved.addProperty("updated_at", now);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        data.addProperty("video_id", request.param("video_id"));
        data.addProperty("notes", text.trim());
        return BackendServer.success("Note saved successfully", data);
    }

    private synchronized JsonObject notesPage(int userId, int courseId, int page) {
        List<JsonObject> inCourse = new ArrayList<>();
        for (JsonObject note : userNotes(userId).values()) {
            if (note.get("course_id").getAsInt() == courseId) inCourse.add(note);
        }
        int totalPages = (inCourse.size() + NOTES_PAGE_SIZE - 1) / NOTES_PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * NOTES_PAGE_SIZE; i < Math.min(inCourse.size(), page * NOTES_PAGE_SIZE); i++) {
            data.add(inCourse.get(i).deepCopy());
        }
        JsonObject reply = BackendServer.success(inCourse.isEmpty() ? "No notes found" : "Notes", data);
        if (inCourse.isEmpty()) reply.addProperty("success", 0);
        reply.addProperty("page", page);
        reply.addProperty("total_page", totalPages);
        reply.addProperty("total_result", inCourse.size());
        return reply;
    }

    private JsonObject list(int userId, int listId) {
        JsonObject list = lists.computeIfAbsent(userId, id -> new LinkedHashMap<>()).get(listId);
        if (list == null) throw new BackendServer.BackendError(404, "List not found");
        return list;
    }

    private synchronized JsonObject listsOf(int userId, int courseId) {
        JsonArray data = new JsonArray();
        for (JsonObject list : lists.computeIfAbsent(userId, id -> new LinkedHashMap<>()).values()) {
            if (list.get("course_id").getAsInt() != courseId) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", list.get("id").getAsInt());
            row.addProperty("list_name", list.get("list_name").getAsString());
            data.add(row);
        }
        return BackendServer.success("Lists", data);
    }

    private synchronized JsonObject saveToList(int userId, BackendRequest request) {
        int courseId = request.intParam("course_id");
        String newName = request.param("new_list_name");
        JsonObject list;
        if (newName != null && !newName.trim().isEmpty()) {
            list = new JsonObject();
            int id = nextListId++;
            list.addProperty("id", id);
            list.addProperty("course_id", courseId);
            list.addProperty("list_name", newName.trim());
            list.add("videos", new JsonArray());
            lists.computeIfAbsent(userId, key -> new LinkedHashMap<>()).put(id, list);
        } else {
            list = list(userId, request.intParam("list_id"));
        }
        int lessonId = request.intParam("video_lesson_id");
        for (var video : list.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("assigned_lesson_id").getAsInt() == lessonId) {
                throw new BackendServer.BackendError(409, "Video already in this list");
            }
        }
        JsonObject video = lessonFields(courseId, lessonId);
        video.addProperty("del_id", nextEntryId++);
        video.addProperty("id", lessonId);
        video.addProperty("assigned_lesson_id", lessonId);
        video.addProperty("video_name", video.has("name") ? video.get("name").getAsString() : "");
        video.addProperty("video_type", "");
        list.getAsJsonArray("videos").add(video);
        return BackendServer.success("Video added to " + list.get("list_name").getAsString(), new JsonObject());
    }

    private synchronized JsonObject videos(int userId, int listId) {
        JsonObject list = list(userId, listId);
        return BackendServer.success(list.get("list_name").getAsString(), list.getAsJsonArray("videos").deepCopy());
    }
}
