// Stand-in for the app's backend: a course's updates, lesson MCQs and resources, and the doubts users ask in a course.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Updates and doubts are served for a course the user may see (the dashboard's access rule). A
 * fetched MCQ opens an attempt for the user; the answers sent on it are counted there. An asked
 * doubt is listed afterwards, with the reply once one is given.
 */
public final class LessonEndpoints {
    static final int UPDATES_PAGE_SIZE = 10;

    /** Per course, its updates in the order published (each with its lesson_type). */
    private final Map<Integer, List<JsonObject>> updates = new LinkedHashMap<>();
    /** MCQs by mcq_title_id, and the MCQ of each video lesson. */
    private final Map<Integer, JsonObject> mcqs = new LinkedHashMap<>();
    private final Map<Integer, Integer> lessonMcqs = new LinkedHashMap<>();
    /** Attempts by user_mcq_id: user_id, mcq_title_id, answers and answered (those with a choice). */
    private final Map<Integer, JsonObject> attempts = new LinkedHashMap<>();
    /** Per lesson content id, its resources. */
    private final Map<Integer, JsonArray> resources = new LinkedHashMap<>();
    /** Per user and course ("user:course"), the doubts in the order asked. */
    private final Map<String, List<JsonObject>> doubts = new LinkedHashMap<>();
    private int nextAttemptId = 1;

    private LessonEndpoints() {
    }

    /** Publishes an update of the course under its type (the tab it shows in); row in the update fields. */
    public synchronized void publishUpdate(int courseId, String type, JsonObject row) {
        JsonObject update = row.deepCopy();
        update.addProperty("lesson_type", type);
        update.addProperty("Modified_date", LocalDateTime.now().format(BackendState.VALIDITY_FORMAT));
        updates.computeIfAbsent(courseId, id -> new ArrayList<>()).add(update);
    }

    /** Publishes an MCQ (mcq_title and mcq_data as the quiz screen reads them), the one of videoLessonId when it is not 0. */
    public synchronized void publishMcq(int mcqTitleId, int videoLessonId, JsonObject mcq) {
        JsonObject stored = mcq.deepCopy();
        stored.addProperty("mcq_title_id", mcqTitleId);
        mcqs.put(mcqTitleId, stored);
        if (videoLessonId != 0) lessonMcqs.put(videoLessonId, mcqTitleId);
    }

    /** The attempt with its counts; null when there is none. */
    public synchronized JsonObject attempt(int userMcqId) {
        JsonObject attempt = attempts.get(userMcqId);
        return attempt == null ? null : attempt.deepCopy();
    }

    public synchronized void setResources(int lessonContentId, JsonArray rows) {
        resources.put(lessonContentId, rows.deepCopy());
    }

    /** The mentor's reply to a user's doubt (by its place in the thread). */
    public synchronized void reply(int userId, int courseId, int index, String from, String text) {
        JsonObject doubt = doubts.get(userId + ":" + courseId).get(index);
        doubt.addProperty("doubt_reply", text);
        doubt.addProperty("doubt_reply_from", from);
        doubt.addProperty("doubt_reply_on", LocalDateTime.now().format(BackendState.VALIDITY_FORMAT));
    }

    static LessonEndpoints install(BackendServer server) {
        LessonEndpoints lessons = new LessonEndpoints();
        // ApiService.getCourseUpdateTypes: the types the course's updates come in, in first-published order.
        server.route("POST", "/api/v4/course_update_types", (request, state) -> {
            int courseId = lessons.allowed(server, state, request);
            JsonArray types = new JsonArray();
            for (JsonObject update : lessons.updatesOf(courseId)) {
                if (!types.contains(update.get("lesson_type"))) types.add(update.get("lesson_type"));
            }
            JsonObject reply = BackendServer.success(types.isEmpty() ? "No updates yet" : "Update types", types);
            if (types.isEmpty()) reply.addProperty("success", 0);
            return reply;
        });
        // ApiService.getCourseUpdateNotifications: one type's updates (all when lesson_type is absent), newest first, a page at a time.
        server.route("POST", "/api/v4/course_update_notification", (request, state) -> {
            int courseId = lessons.allowed(server, state, request);
            String type = request.param("lesson_type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject update : lessons.updatesOf(courseId)) {
                if (type == null || type.equals(update.get("lesson_type").getAsString())) rows.add(0, update);
            }
            int page = Math.max(1, request.intParam("page"));
            JsonArray results = new JsonArray();
            for (int i = (page - 1) * UPDATES_PAGE_SIZE; i < Math.min(rows.size(), page * UPDATES_PAGE_SIZE); i++) {
                results.add(rows.get(i).deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", results.isEmpty() ? 0 : 1);
            reply.addProperty("msg", results.isEmpty() ? "No updates found" : "Updates");
            reply.add("results", results);
            reply.addProperty("page", page);
            reply.addProperty("total_page", (rows.size() + UPDATES_PAGE_SIZE - 1) / UPDATES_PAGE_SIZE);
            reply.addProperty("total_result", rows.size());
            return reply;
        });
        // connections.ApiService.apiGetMainQuizData / apiGetQuizData: an MCQ by its id or its video lesson's.
        server.route("POST", "/api/v4/getquizmcqs", (request, state) ->
                lessons.open(state.authenticate(request).get("id").getAsInt(), request.intParam("mcq_title_id")));
        server.route("POST", "/api/v4/mcq", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            Integer mcqTitleId = lessons.lessonMcqs.get(request.intParam("video_lesson_id"));
            return lessons.open(userId, mcqTitleId == null ? -1 : mcqTitleId);
        });
        // connections.ApiService.apiUpdateQuizData: one answer on the user's attempt (1 when an option was chosen).
        server.route("POST", "/api/v4/user_mcq", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return lessons.answer(userId, request.intParam("user_mcq_id"), request.intParam("user_option_selection"));
        });
        // ApiService.getLessonResources: the resources of a lesson.
        server.route("GET", "/api/v4/lesson_resource_list", (request, state) -> {
            state.authenticate(request);
            JsonArray rows = lessons.resourcesOf(request.intParam("lession_id"));
            JsonObject reply = BackendServer.success(rows.isEmpty() ? "No resources" : "Lesson resources", rows);
            if (rows.isEmpty()) reply.addProperty("success", 0);
            return reply;
        });
        // ApiService.getUserDoubts / addUserDoubt: the user's doubts in a course; a new one joins the thread.
        server.route("POST", "/api/v4/user_doubt", (request, state) -> {
            int courseId = lessons.allowed(server, state, request);
            return lessons.thread(request.intParam("user_id"), courseId);
        });
        server.route("POST", "/api/v4/user_doubt_add", (request, state) -> {
            int courseId = lessons.allowed(server, state, request);
            String question = request.param("doubt_question");
            if (question == null || question.trim().isEmpty()) {
                throw new BackendServer.BackendError(400, "Please enter your doubt");
            }
            return lessons.ask(request.intParam("user_id"), courseId, question.trim(), request.param("attachment"));
        });
        return lessons;
    }

    /** The request's course, once its user is known and may see the course. */
    private int allowed(BackendServer server, BackendState state, BackendRequest request) {
        int userId = state.authenticate(request).get("id").getAsInt();
        int courseId = request.intParam("course_id");
        server.dashboard.checkAccess(state, userId, courseId);
        return courseId;
    }

    private synchronized List<JsonObject> updatesOf(int courseId) {
        return new ArrayList<>(updates.getOrDefault(courseId, List.of()));
    }

    private synchronized JsonArray resourcesOf(int lessonContentId) {
        return resources.getOrDefault(lessonContentId, new JsonArray()).deepCopy();
    }

    private synchronized JsonObject open(int userId, int mcqTitleId) {
        JsonObject mcq = mcqs.get(mcqTitleId);
        if (mcq == null) {
            JsonObject reply = BackendServer.success("No quiz found", new JsonObject());
            reply.addProperty("success", 0);
            reply.remove("data");
            return reply;
        }
        JsonObject attempt = new JsonObject();
        int id = nextAttemptId++;
        attempt.addProperty("user_id", userId);
        attempt.addProperty("mcq_title_id", mcqTitleId);
        attempt.addProperty("answers", 0);
        attempt.addProperty("answered", 0);
        attempts.put(id, attempt);
        JsonObject data = mcq.deepCopy();
        data.addProperty("user_mcq_id", id);
        return BackendServer.success(mcq.get("mcq_title").getAsString(), data);
    }

    private synchronized JsonObject answer(int userId, int userMcqId, int selection) {
        JsonObject attempt = attempts.get(userMcqId);
        if (attempt == null || attempt.get("user_id").getAsInt() != userId) {
            JsonObject reply = BackendServer.success("Quiz attempt not found", new JsonObject());
            reply.addProperty("success", 0);
            return reply;
        }
        attempt.addProperty("answers", attempt.get("answers").getAsInt() + 1);
        attempt.addProperty("answered", attempt.get("answered").getAsInt() + (selection == 1 ? 1 : 0));
        return BackendServer.success("Answer saved", new JsonObject());
    }

    private synchronized JsonObject thread(int userId, int courseId) {
        JsonArray data = new JsonArray();
        for (JsonElement doubt : doubts.getOrDefault(userId + ":" + courseId, List.of())) data.add(doubt.deepCopy());
        JsonObject reply = BackendServer.success(data.isEmpty() ? "No doubts asked yet" : "Doubts", data);
        if (data.isEmpty()) reply.addProperty("success", 0);
        return reply;
    }

    private synchronized JsonObject ask(int userId, int courseId, String question, String attachment) {
        JsonObject doubt = new JsonObject();
        doubt.addProperty("doubt_question", question);
        doubt.addProperty("doubt_question_on", LocalDateTime.now().format(BackendState.VALIDITY_FORMAT));
        if (attachment != null && !attachment.isEmpty()) doubt.addProperty("doubt_question_attachment", attachment);
        doubts.computeIfAbsent(userId + ":" + courseId, key -> new ArrayList<>()).add(doubt);
        return thread(userId, courseId);
    }
}
