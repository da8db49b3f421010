// Stand-in for the app's backend: the course page (course info, the user's standing in a course, the content preview).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A course's page: its catalogue entry, the details published for it (description, demo videos,
 * offline centres, bundles...), its languages and whether it is free (from the dashboard), and what
 * the asking user has of it: bought with days of validity left, or enrolled for free.
 */
public final class CoursePageEndpoints {
    /** Per course, the page fields published for it, in CourseInfoModel's names. */
    private final Map<Integer, JsonObject> details = new LinkedHashMap<>();

    /** Publishes page fields of a course (e.g. course_description, demo_videos, offline_centres). */
    public synchronized void setDetails(int courseId, JsonObject fields) {
        details.put(courseId, fields.deepCopy());
    }

    void install(BackendServer server) {
        // ApiService.getCourseDetail: the course's page, in the language asked for (0: the first one).
        server.route("POST", "/api/v4/course_detail", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            return BackendServer.success("Course detail", info(server, state, request.intParam("course_id"),
                    request.intParam("language_id"), userId));
        });
        // ApiService.getUserCourseDetails: what the user has of the course.
        server.route("POST", "/api/v4/user_course_details", (request, state) -> {
            int userId = state.authenticate(request).get("id").getAsInt();
            int courseId = request.intParam("course_id");
            state.course(courseId);
            return BackendServer.success("User course details", standing(server, state, userId, courseId));
        });
        // ApiService.getCourseData (AppUtils.checkFreeCourse, before a searched free course opens): its languages and whether the user holds it.
        server.route("POST", "/api/v4/get_course_data", (request, state) -> {
            JsonObject info = info(server, state, request.intParam("course_id"), 0, state.authenticate(request).get("id").getAsInt());
            JsonObject data = new JsonObject();
            data.add("languages", info.get("course_languages"));
            data.add("course_enrolled", info.get("course_enrolled"));
            data.add("course_type_id", info.get("course_type_id"));
            data.addProperty("live_class_controls", 0);
            data.addProperty("mentor_support_enabled", 0);
            return BackendServer.success("Course data", data);
        });
        // ApiService.getCourseContentView and ContentApi.getCourseContent: the course's directory as a preview, for anyone.
        server.route("GET", "/api/v4/get_course_content_view", (request, state) -> {
            JsonArray directory = server.dashboard.directory(request.intParam("course_id"));
            JsonObject reply = new JsonObject();
            if (directory == null) {
                reply.addProperty("success", 0);
                reply.addProperty("message", "Course content not found!");
                return reply;
            }
            JsonObject data = new JsonObject();
            data.add("directory_data", directory);
            reply.addProperty("success", 1);
            reply.addProperty("message", "Course content");
            reply.add("data", data);
            return reply;
        });
    }

    private synchronized JsonObject info(BackendServer server, BackendState state, int courseId, int languageId, int userId) {
        JsonObject course = state.course(courseId);
        JsonObject info = details.getOrDefault(courseId, new JsonObject()).deepCopy();
        info.addProperty("course_id", courseId);
        info.addProperty("course_title", course.get("course_title").getAsString());
        info.addProperty("course_type_id", course.get("course_type_id").getAsInt());
        info.addProperty("course_type", course.get("course_type_name").getAsString());
        info.addProperty("is_course_free", server.dashboard.isFree(courseId) ? 1 : 0);
        info.addProperty("course_enrolled", state.library(userId).containsKey(courseId) ? 1 : 0);
        JsonArray languages = new JsonArray();
        int chosen = 0;
        String chosenName = null;
        for (Map.Entry<Integer, String> language : server.dashboard.languages(courseId).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("language_id", language.getKey());
            row.addProperty("language_name", language.getValue());
            languages.add(row);
            if (chosen == 0 || language.getKey() == languageId) {
                chosen = language.getKey();
                chosenName = language.getValue();
            }
        }
        info.add("course_languages", languages);
        info.add("display_course_languages", languages.deepCopy());
        info.addProperty("default_package_language_id", chosen);
        info.addProperty("default_package_language_name", chosenName);
        return info;
    }

    /** Bought (with the days left counted now), free, or nothing; no entry answers all zeros. */
    private static JsonObject standing(BackendServer server, BackendState state, int userId, int courseId) {
        JsonObject entry = state.library(userId).get(courseId);
        boolean bought = entry != null && entry.get("free_course").getAsInt() == 0;
        long daysLeft = 0;
        if (bought && entry.has("validity_date")) {
            LocalDateTime until = LocalDateTime.parse(entry.get("validity_date").getAsString(), BackendState.VALIDITY_FORMAT);
            daysLeft = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), until.toLocalDate()));
        }
        JsonObject standing = new JsonObject();
        standing.addProperty("is_course_free", server.dashboard.isFree(courseId) ? 1 : 0);
        standing.addProperty("purchased", bought ? 1 : 0);
        standing.addProperty("validity_left", daysLeft > 0 ? 1 : 0);
        standing.addProperty("validity_left_days", daysLeft);
        standing.addProperty("payment_type", entry == null ? 0 : entry.get("payment_type").getAsInt());
        standing.addProperty("total_emi", entry != null && entry.has("total_emi") ? entry.get("total_emi").getAsInt() : 0);
        standing.addProperty("total_paid_emi", entry != null && entry.has("total_paid_emi") ? entry.get("total_paid_emi").getAsInt() : 0);
        standing.addProperty("order_language_id", entry == null ? 0 : entry.get("lanugage_id").getAsInt());
        standing.addProperty("order_course_type", entry == null ? 0 : entry.get("course_type_id").getAsInt());
        standing.addProperty("live_class_controls", 0);
        standing.addProperty("mentor_support_enabled", 0);
        return standing;
    }
}
