// Stand-in for the app's backend: the course dashboard's notes and saved video lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notes are kept per user, one a course lesson; lists per user and course, each holding video
 * lessons. What is saved is what the list endpoints report back, and a deleted entry is gone.
 */
final class DashboardEndpoints {
    static final int NOTES_PAGE_SIZE = 10;

    /** Per user, the notes by id, in the order they were first saved. */
    private final Map<Integer, Map<Integer, JsonObject>> notes = new LinkedHashMap<>();
    /** Per user, the lists by id (each with its course_id, list_name and videos). */
    private final Map<Integer, Map<Integer, JsonObject>> lists = new LinkedHashMap<>();
    private int nextNoteId = 1;
    private int nextListId = 1;
    private int nextEntryId = 1;

    private DashboardEndpoints() {
    }

    static void install(BackendServer server) {
        DashboardEndpoints dashboard = new DashboardEndpoints();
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
            saved = new JsonObject();
            int id = nextNoteId++;
            saved.addProperty("user_note_id", id);
            saved.addProperty("course_id", courseId);
            saved.addProperty("lesson_id", lessonId);
            saved.addProperty("lesson_name", "");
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
        JsonObject video = new JsonObject();
        video.addProperty("del_id", nextEntryId++);
        video.addProperty("id", lessonId);
        video.addProperty("assigned_lesson_id", lessonId);
        video.addProperty("video_name", "");
        video.addProperty("video_type", "");
        list.getAsJsonArray("videos").add(video);
        return BackendServer.success("Video added to " + list.get("list_name").getAsString(), new JsonObject());
    }

    private synchronized JsonObject videos(int userId, int listId) {
        JsonObject list = list(userId, listId);
        return BackendServer.success(list.get("list_name").getAsString(), list.getAsJsonArray("videos").deepCopy());
    }
}
