// Stand-in for the app's backend: the fixed-time mock test endpoints (list, status, information, registration, e-mail).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fixed-time mock tests by mapping id and who registered for each. The service knows the user by
 * the jwt-token header (the user's api_token). Registration is open until the test's window starts.
 */
public final class FixedMockTestEndpoints {
    static final int PAGE_SIZE = 10;

    private final Map<Integer, JsonObject> tests = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> guidelines = new LinkedHashMap<>();
    /** Registered user ids by mapping id. */
    private final Map<Integer, Set<Integer>> registered = new LinkedHashMap<>();

    /** A test open in [windowStart, windowEnd] (epoch millis), with its guidelines as title/description pairs. */
    public synchronized JsonObject addTest(int mappingId, String title, int questionCount, int durationMinutes,
                                           long windowStart, long windowEnd, String... guidelinePairs) {
        JsonObject test = new JsonObject();
        test.addProperty("id", mappingId);
        test.addProperty("mappingId", mappingId);
        test.addProperty("examId", String.valueOf(mappingId));
        test.addProperty("title", title);
        test.addProperty("questionCount", questionCount);
        test.addProperty("duration", durationMinutes);
        test.addProperty("windowStartTime", windowStart);
        test.addProperty("windowEndTime", windowEnd);
        test.addProperty("resultTime", windowEnd);
        test.addProperty("v2Json", "");
        tests.put(mappingId, test);
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < guidelinePairs.length; i += 2) {
            JsonObject g = new JsonObject();
            g.addProperty("title", guidelinePairs[i]);
            g.addProperty("description", guidelinePairs[i + 1]);
            list.add(g);
        }
        guidelines.put(mappingId, list);
        return test;
    }

    public synchronized boolean isRegistered(int mappingId, int userId) {
        return registered.getOrDefault(mappingId, Set.of()).contains(userId);
    }

    void install(BackendServer server) {
        // FixedMockTestApiService.fetchFixedMockTests: a page of tests (one test with "mappingId"),
        // each with the user's status.
        server.route("POST", "/fixed-mock-tests", (request, state) -> {
            int userId = user(request, state);
            int page = Math.max(1, request.json != null && request.json.has("page") ? request.json.get("page").getAsInt() : 1);
            String only = request.params.get("mappingId");
            synchronized (this) {
                List<JsonObject> chosen = new ArrayList<>();
                for (JsonObject test : tests.values()) {
                    if (only == null || only.equals(test.get("mappingId").getAsString())) chosen.add(test);
                }
                JsonArray beans = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(chosen.size(), page * PAGE_SIZE); i++) {
                    JsonObject bean = chosen.get(i).deepCopy();
                    bean.addProperty("userTestStatus", isRegistered(bean.get("mappingId").getAsInt(), userId) ? "REGISTERED" : "NOT_REGISTERED");
                    bean.addProperty("live", System.currentTimeMillis() >= bean.get("windowStartTime").getAsLong()
                            && System.currentTimeMillis() <= bean.get("windowEndTime").getAsLong());
                    beans.add(bean);
                }
                JsonObject data = new JsonObject();
                data.add("beans", beans);
                data.addProperty("totalElements", chosen.size());
                data.addProperty("totalPages", (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                data.addProperty("currentPageNo", page);
                data.addProperty("currentPageElementsCount", beans.size());
                data.addProperty("pageSize", PAGE_SIZE);
                return reply(data);
            }
        });
        // FixedMockTestApiService.fetchTestStatus: the times of each asked test and whether the user registered.
        server.route("POST", "/fixed-mock-tests/status", (request, state) -> {
            int userId = user(request, state);
            JsonArray response = new JsonArray();
            synchronized (this) {
                for (JsonElement id : request.json == null || !request.json.has("mappingIds") ? new JsonArray() : request.json.getAsJsonArray("mappingIds")) {
                    JsonObject test = test(id.getAsInt());
                    JsonObject status = new JsonObject();
                    status.addProperty("title", test.get("title").getAsString());
                    status.addProperty("startTime", test.get("windowStartTime").getAsLong());
                    status.addProperty("endTime", test.get("windowEndTime").getAsLong());
                    status.addProperty("resultTime", test.get("resultTime").getAsLong());
                    status.addProperty("duration", test.get("duration").getAsInt());
                    status.addProperty("mappingId", id.getAsInt());
                    status.addProperty("registered", isRegistered(id.getAsInt(), userId));
                    response.add(status);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.add("response", response);
            return reply;
        });
        // FixedMockTestApiService.fetchMockTestResult: the registration screen's title, times and guidelines.
        server.prefixRoute("POST", "/fixed-mock-tests/info/", (request, state, id) -> {
            state.userByToken(String.valueOf(request.header("token")));
            synchronized (this) {
                JsonObject test = test(parseId(id));
                JsonObject data = new JsonObject();
                data.addProperty("id", test.get("mappingId").getAsInt());
                data.addProperty("title", test.get("title").getAsString());
                data.addProperty("startTime", test.get("windowStartTime").getAsLong());
                data.addProperty("endTime", test.get("windowEndTime").getAsLong());
                data.add("guidelines", guidelines.get(test.get("mappingId").getAsInt()).deepCopy());
                return BackendServer.success("Mock test", data);
            }
        });
        // FixedMockTestApiService.fetchMockTestDetails: registers the user; closed once the window has started.
        server.prefixRoute("POST", "/fixed-mock-tests/register/", (request, state, id) -> {
            int userId = user(request, state);
            synchronized (this) {
                JsonObject test = test(parseId(id));
                if (System.currentTimeMillis() >= test.get("windowStartTime").getAsLong()) {
                    throw new BackendServer.BackendError(409, "Registration closed");
                }
                registered.computeIfAbsent(test.get("mappingId").getAsInt(), k -> new HashSet<>()).add(userId);
                JsonObject data = new JsonObject();
                data.addProperty("title", test.get("title").getAsString());
                data.addProperty("startTime", test.get("windowStartTime").getAsLong());
                data.addProperty("endTime", test.get("windowEndTime").getAsLong());
                return reply(data);
            }
        });
        // FixedMockTestApiService.updateEmail: stores the user's e-mail.
        server.route("POST", "/fixed-mock-tests/email", (request, state) -> {
            JsonObject user = state.userByToken(String.valueOf(request.header("jwt-token")));
            String email = request.param("email");
            if (email == null || !email.contains("@")) throw new BackendServer.BackendError(400, "Bad email");
            synchronized (state) {
                user.addProperty("email", email);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "Email updated");
            return reply;
        });
    }

    private static int user(BackendRequest request, BackendState state) {
        return state.userByToken(String.valueOf(request.header("jwt-token"))).get("id").getAsInt();
    }

    private JsonObject test(int mappingId) {
        JsonObject test = tests.get(mappingId);
        if (test == null) throw new BackendServer.BackendError(404, "No such mock test");
        return test;
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new BackendServer.BackendError(400, "Bad id: " + id);
        }
    }

    private static JsonObject reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return reply;
    }
}
