// Stand-in for the app's backend: content/mentor reviews and the PDF reading records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A review option's rating is kept per business (content or mentor service) and session, in the
 * order sent; a rating outside 1..5 is refused. A PDF lesson read is kept per session and lesson.
 */
public final class ReviewEndpoints {
    /** Per "business/session", the ratings sent. */
    private final Map<String, List<JsonObject>> reviews = new LinkedHashMap<>();
    /** Per session, the PDF lessons read ("courseId/lessonId" to the last record). */
    private final Map<String, Map<String, JsonObject>> pdfReads = new LinkedHashMap<>();

    /** Per course, the feedback services (1 content, 2 mentor) whose rating prompt is on. */
    private final Map<Integer, List<Integer>> prompts = new LinkedHashMap<>();
    /** Per business name, the rating options (parentOptionId, parentOptionName) asked for. */
    private final Map<String, List<JsonObject>> options = new LinkedHashMap<>();

    /** Turns on a course's rating prompt for a feedback service (1 content, 2 mentor). */
    public synchronized void enablePrompt(int courseId, int feedbackServiceId) {
        prompts.computeIfAbsent(courseId, id -> new ArrayList<>()).add(feedbackServiceId);
    }

    /** Adds a rating option the business (e.g. the mentor service) asks about. */
    public synchronized void addOption(String business, String optionId, String name) {
        JsonObject option = new JsonObject();
        option.addProperty("parentOptionId", optionId);
        option.addProperty("parentOptionName", name);
        options.computeIfAbsent(business, b -> new ArrayList<>()).add(option);
    }

    void install(BackendServer server) {
        // ApiService.getFeedbackScheduleRule: whether the course's rating prompt of that service is on.
        server.route("GET", "/app-content-ws/api/v1/getPurchasedCourse/schedule/rule", (request, state) -> {
            request.session();
            JsonObject data = new JsonObject();
            synchronized (this) {
                data.addProperty("isPopupEnabled", prompts.getOrDefault(request.intParam("courseId"), List.of())
                        .contains(request.intParam("feedbackServiceId")));
            }
            return BackendServer.success("Schedule rule", data);
        });
        // ApiService.getRatingOptions: the business's options for the content, each marked reviewed
        // once this session has rated it for that content.
        server.route("GET", "/v1/review/fetch/all-options", (request, state) -> {
            String business = request.header("business-name");
            String session = request.session();
            String contentId = request.param("contentId");
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (JsonObject option : options.getOrDefault(business, List.of())) {
                    JsonObject row = option.deepCopy();
                    row.addProperty("reviewedByUser", reviews.getOrDefault(business + "/" + session, List.of()).stream()
                            .anyMatch(r -> contentId.equals(r.get("contentId").getAsString())
                                    && option.get("parentOptionId").getAsString().equals(r.get("parentOptionid").getAsString())));
                    list.add(row);
                }
            }
            JsonObject main = new JsonObject();
            main.addProperty("Message", "Options");
            main.add("OptionList", list);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.add("response", main);
            return reply;
        });
        // FeedbackRatingApi.submitRating: one rating option of a review.
        server.route("POST", "/v1/review/submit", (request, state) -> {
            String business = request.header("business-name");
            if (business == null || business.isEmpty()) throw new BackendServer.BackendError(400, "business-name missing");
            JsonObject body = request.jsonBody();
            int feedback = body.has("feedback") ? body.get("feedback").getAsInt() : 0;
            if (feedback < 1 || feedback > 5) throw new BackendServer.BackendError(400, "Rating must be 1 to 5");
            synchronized (this) {
                reviews.computeIfAbsent(business + "/" + request.session(), k -> new ArrayList<>()).add(body.deepCopy());
            }
            JsonObject message = new JsonObject();
            message.addProperty("Message", "Review saved");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.add("response", message);
            return reply;
        });
        // ApiService.savePdf: the user opened (read) a PDF lesson.
        server.route("POST", "/app-consumption-ws/api/v2/pdf/save", (request, state) -> {
            JsonObject body = request.jsonBody();
            if (!body.has("assignedLessonId") || !body.has("courseId")) throw new BackendServer.BackendError(400, "assignedLessonId and courseId are required");
            String key = body.get("courseId").getAsInt() + "/" + body.get("assignedLessonId").getAsInt();
            synchronized (this) {
                pdfReads.computeIfAbsent(request.session(), k -> new LinkedHashMap<>()).put(key, body.deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.add("data", new JsonArray());
            reply.addProperty("message", "PDF status saved");
            reply.addProperty("response", "ok");
            return reply;
        });
    }

    /** The ratings a session sent to a business, in the order sent. */
    public synchronized List<JsonObject> reviews(String business, String session) {
        return new ArrayList<>(reviews.getOrDefault(business + "/" + session, List.of()));
    }

    /** The PDF lessons a session read, as "courseId/lessonId". */
    public synchronized List<String> pdfReads(String session) {
        return new ArrayList<>(pdfReads.getOrDefault(session, Map.of()).keySet());
    }
}
