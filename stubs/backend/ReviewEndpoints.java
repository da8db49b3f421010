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

    void install(BackendServer server) {
        // FeedbackRatingApi.submitRating: one rating option of a review.
        server.route("POST", "/v1/review/submit", (request, state) -> {
            String business = request.header("business-name");
            if (business == null || business.isEmpty()) throw new BackendServer.BackendError(400, "business-name missing");
            JsonObject body = body(request);
            int feedback = body.has("feedback") ? body.get("feedback").getAsInt() : 0;
            if (feedback < 1 || feedback > 5) throw new BackendServer.BackendError(400, "Rating must be 1 to 5");
            synchronized (this) {
                reviews.computeIfAbsent(business + "/" + session(request), k -> new ArrayList<>()).add(body.deepCopy());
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
            JsonObject body = body(request);
            if (!body.has("assignedLessonId") || !body.has("courseId")) throw new BackendServer.BackendError(400, "assignedLessonId and courseId are required");
            String key = body.get("courseId").getAsInt() + "/" + body.get("assignedLessonId").getAsInt();
            synchronized (this) {
                pdfReads.computeIfAbsent(session(request), k -> new LinkedHashMap<>()).put(key, body.deepCopy());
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

    private static String session(BackendRequest request) {
        String token = request.header("jwt-token");
        if (token == null || token.isEmpty()) throw new BackendServer.BackendError(401, "No session");
        return token;
    }

    private static JsonObject body(BackendRequest request) {
        if (request.json == null) throw new BackendServer.BackendError(400, "Expected a JSON body");
        return request.json;
    }
}
