// Stand-in for the app's backend: the test-series endpoints (lesson lists, test submission with scoring and ranks, saved state, feedback).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The test-series catalogue of each course (packages holding tests, each test with its answer
 * key) and what users did with it: saved states, submitted attempts and feedback. A submitted
 * test is scored against the key; ranks compare each user's latest attempt.
 */
public final class TestSeriesEndpoints {
    static final int PAGE_SIZE = 10;

    /** Catalogue rows by course, in the field names of the lesson list; children by parent reference. */
    private final Map<Integer, List<JsonObject>> rows = new LinkedHashMap<>();
    /** Answer key of each test by mapping id: question mapping id to {answer, section}. */
    private final Map<String, Map<String, JsonObject>> keys = new LinkedHashMap<>();
    /** Marks per correct and per wrong answer, by mapping id. */
    private final Map<String, float[]> marking = new LinkedHashMap<>();
    /** Latest attempt of each user by mapping id (user key to scored result). */
    private final Map<String, Map<String, JsonObject>> attempts = new LinkedHashMap<>();
    /** Saved, not yet submitted, state by mapping id and user key. */
    private final Map<String, Map<String, JsonArray>> savedStates = new LinkedHashMap<>();
    /** When each saved state was saved (epoch millis), by mapping id and user key. */
    private final Map<String, Map<String, Long>> savedAt = new LinkedHashMap<>();
    private final Map<String, JsonObject> feedback = new LinkedHashMap<>();

    /** A package row (objectType 1) under parent ("" for the top level of the course). */
    public synchronized JsonObject addPackage(int courseId, String parent, int id, String reference, String title) {
        JsonObject row = row(id, reference, title, 1);
        row.addProperty("parent", parent);
        rows.computeIfAbsent(courseId, c -> new ArrayList<>()).add(row);
        return row;
    }

    /**
     * A test row under parent with its questions: answers[i] is the right option (0-based) of
     * question mapping id "q{i+1}", sections[i] its section. A paid test stays locked in lists.
     */
    public synchronized JsonObject addTest(int courseId, String parent, int id, String title, boolean paid,
                                           int[] answers, String[] sections, float marksRight, float marksWrong) {
        JsonObject row = row(id, "test_" + id, title, 2);
        row.addProperty("parent", parent);
        row.addProperty("TotalQuestions", answers.length);
        row.addProperty("duration", 60.0 * answers.length);
        row.addProperty("paid", paid);
        rows.computeIfAbsent(courseId, c -> new ArrayList<>()).add(row);
        Map<String, JsonObject> key = new LinkedHashMap<>();
        for (int i = 0; i < answers.length; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("answer", answers[i]);
            q.addProperty("section", sections[i]);
            key.put("q" + (i + 1), q);
        }
        keys.put(String.valueOf(id), key);
        marking.put(String.valueOf(id), new float[]{marksRight, marksWrong});
        return row;
    }

    private static JsonObject row(int id, String reference, String title, int objectType) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("reference", reference);
        row.addProperty("title", title);
        row.addProperty("objectType", objectType);
        row.addProperty("TotalQuestions", 0);
        row.addProperty("duration", 0.0);
        row.addProperty("PaidTests", 0);
        row.addProperty("FreeTests", 0);
        return row;
    }

    void install(BackendServer server) {
        // ApiService.getTestSeriesList / getTestSeriesListByParent: one page of a level of the tree.
        server.route("POST", "/api/v4/testseries_list", (request, state) ->
                lessonPage(request.intParam("course_id"), request.param("parent_id"), request.intParam("current_page"), userKey(request)));
        // APIInterface.sendQuizStateToServer: an unsubmitted attempt, resumed from where it was.
        server.route("POST", "/api/v1/test-series/save-state", (request, state) -> {
            saveState(userKey(request), body(request, "mappingId"), testState(request));
            return reply("State saved", null);
        });
        // APIInterface.makeServerCallToSubmitTest: scores the answers and records the attempt.
        server.route("POST", "/api/v1/test-series/submit", (request, state) ->
                reply("Test submitted", submit(userKey(request), body(request, "mappingId"), body(request, "courseId"), testState(request))));
        // ApiService.fetchUserChoice: the saved, unsubmitted state (as JSON text) a download resumes from.
        server.route("GET", "/api/v1/test-series/request-state", (request, state) ->
                reply("State", requestState(userKey(request), body(request, "mappingId"), body(request, "courseId"))));
        // ApiService.getUserChoice: the user's submitted answers, with how many candidates took the test.
        server.route("GET", "/api/v1/test-series/view-submitted-state", (request, state) ->
                reply("Submitted state", submittedState(userKey(request), body(request, "mappingId"), body(request, "courseId"))));
        // APIInterface.storeGetRank: the user's result with rank, percentile, sections and toppers.
        server.route("GET", "/api/v1/test-series/view-result", (request, state) ->
                reply("Result", result(userKey(request), request.param("mappingId"))));
        // APIInterface.postStoreFeedback / storeFeedback: a star rating of a test, read back later.
        server.route("POST", "/api/v1/feedback", (request, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("packageId", Integer.parseInt(body(request, "packageId")));
            data.addProperty("mappingId", Integer.parseInt(body(request, "mappingId")));
            data.addProperty("starRating", Integer.parseInt(body(request, "starRating")));
            synchronized (this) {
                feedback.put(userKey(request) + "/" + data.get("mappingId").getAsInt(), data);
            }
            return reply("Feedback saved", data);
        });
        server.route("GET", "/api/v1/feedback", (request, state) -> {
            JsonObject data;
            synchronized (this) {
                data = feedback.get(userKey(request) + "/" + request.param("mappingId"));
            }
            if (data == null) throw new BackendServer.BackendError(404, "No feedback");
            return reply("Feedback", data);
        });
    }

    /** The user a request speaks for: its user id (query, body or header), else one anonymous user. */
    private static String userKey(BackendRequest request) {
        String id = request.param("user_id");
        if (id == null) id = request.param("userId");
        if (id == null) id = request.header("user-id");
        return id == null ? "anonymous" : id;
    }

    private static String body(BackendRequest request, String name) {
        String value = request.param(name);
        if (value == null) throw new BackendServer.BackendError(400, "Missing " + name);
        return value;
    }

    private static JsonArray testState(BackendRequest request) {
        if (request.json == null || !request.json.has("testState")) return new JsonArray();
        JsonElement state = request.json.get("testState");
        // The quiz screen sends its state as JSON text.
        if (state.isJsonPrimitive()) state = com.google.gson.JsonParser.parseString(state.getAsString());
        return state.isJsonArray() ? state.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject reply(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("response", message);
        if (data != null) reply.add("data", data);
        return reply;
    }

    synchronized JsonObject lessonPage(int courseId, String parent, int page, String user) {
        String level = parent == null ? "" : parent;
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject row : rows.getOrDefault(courseId, List.of())) {
            if (row.get("parent").getAsString().equals(level)) children.add(listed(courseId, row, user));
        }
        int totalPage = Math.max(1, (children.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page < 1) throw new BackendServer.BackendError(400, "Bad current_page: " + page);
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(children.size(), page * PAGE_SIZE); i++) content.add(children.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("page_no", page);
        data.addProperty("page_size", PAGE_SIZE);
        data.addProperty("total_page", totalPage);
        data.add("content", content);
        return BackendServer.success(children.isEmpty() ? "No tests" : "Test series", data);
    }

    /** A row as listed: a package counts its free and paid tests; a test carries the user's status. */
    private JsonObject listed(int courseId, JsonObject row, String user) {
        JsonObject out = row.deepCopy();
        out.remove("parent");
        if (row.get("objectType").getAsInt() == 1) {
            int free = 0, paid = 0;
            for (JsonObject child : rows.get(courseId)) {
                if (child.get("objectType").getAsInt() != 1 && child.get("parent").getAsString().equals(row.get("reference").getAsString())) {
                    if (child.get("paid").getAsBoolean()) paid++; else free++;
                }
            }
            out.addProperty("FreeTests", free);
            out.addProperty("PaidTests", paid);
            return out;
        }
        out.remove("paid");
        String id = row.get("id").getAsString();
        String status;
        if (row.get("paid").getAsBoolean()) status = "PAID";
        else if (attempts.getOrDefault(id, Map.of()).containsKey(user)) status = "COMPLETED";
        else if (savedStates.getOrDefault(id, Map.of()).containsKey(user)) status = "INCOMPLETE";
        else status = "FREE";
        out.addProperty("testStatus", status);
        return out;
    }

    synchronized void saveState(String user, String mappingId, JsonArray state) {
        key(mappingId);
        savedStates.computeIfAbsent(mappingId, m -> new LinkedHashMap<>()).put(user, state.deepCopy());
        savedAt.computeIfAbsent(mappingId, m -> new LinkedHashMap<>()).put(user, System.currentTimeMillis());
    }

    /** The saved state of an unsubmitted attempt in the reply's form; 404 when there is none. */
    synchronized JsonObject requestState(String user, String mappingId, String courseId) {
        JsonArray state = savedStates.getOrDefault(mappingId, Map.of()).get(user);
        if (state == null) throw new BackendServer.BackendError(404, "No saved state of " + mappingId);
        JsonObject data = new JsonObject();
        data.addProperty("mappingId", mappingId);
        data.addProperty("packageId", courseId);
        data.addProperty("updatedAt", savedAt.get(mappingId).get(user));
        data.addProperty("testState", state.toString());
        return data;
    }

    /**
     * The answers of the user's latest attempt, the number of candidates, and for each question
     * (by numeric mapping id) how the candidates answered it: the share of each answer among those
     * who answered, the share who left it, and the average time taken.
     */
    synchronized JsonObject submittedState(String user, String mappingId, String courseId) {
        Map<String, JsonObject> all = attempts.getOrDefault(mappingId, Map.of());
        JsonObject mine = all.get(user);
        if (mine == null) throw new BackendServer.BackendError(404, "No attempt of " + mappingId);
        JsonObject questionData = new JsonObject();
        for (String question : key(mappingId).keySet()) {
            if (!question.matches("\\d+")) continue;
            Map<Integer, Integer> answers = new LinkedHashMap<>();
            int answered = 0;
            long time = 0;
            for (JsonObject attempt : all.values()) {
                for (JsonElement element : attempt.getAsJsonArray("testState")) {
                    JsonObject choice = element.getAsJsonObject();
                    if (!question.equals(choice.get("questionMapping").getAsString())) continue;
                    time += choice.has("timeTaken") ? choice.get("timeTaken").getAsLong() : 0;
                    int selected = choice.has("selectedAns") ? choice.get("selectedAns").getAsInt() : -1;
                    if (selected < 0) continue;
                    answers.merge(selected, 1, Integer::sum);
                    answered++;
                }
            }
            JsonArray answerData = new JsonArray();
            for (Map.Entry<Integer, Integer> e : answers.entrySet()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("selectedAnswer", e.getKey());
                answer.addProperty("percent", 100f * e.getValue() / answered);
                answerData.add(answer);
            }
            JsonObject stats = new JsonObject();
            stats.add("answerData", answerData);
            stats.addProperty("unAttempted", 100f * (all.size() - answered) / all.size());
            stats.addProperty("averageTime", (float) time / all.size());
            questionData.add(question, stats);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mappingId", mappingId);
        data.addProperty("packageId", courseId);
        data.add("testState", mine.get("testState").deepCopy());
        data.add("questionData", questionData);
        data.addProperty("totalCandidates", all.size());
        data.addProperty("updateAt", mine.get("updateAt").getAsLong());
        return data;
    }

    /** The saved state of an unsubmitted attempt, or null. */
    public synchronized JsonArray savedState(String user, String mappingId) {
        JsonArray state = savedStates.getOrDefault(mappingId, Map.of()).get(user);
        return state == null ? null : state.deepCopy();
    }

    private Map<String, JsonObject> key(String mappingId) {
        Map<String, JsonObject> key = keys.get(mappingId);
        if (key == null) throw new BackendServer.BackendError(404, "No test " + mappingId);
        return key;
    }

    /**
     * Scores each answer (selectedAns is the 0-based option, -1 when unanswered) against the key,
     * by section and overall, and keeps it as the user's latest attempt.
     */
    synchronized JsonObject submit(String user, String mappingId, String courseId, JsonArray state) {
        Map<String, JsonObject> key = key(mappingId);
        float[] marks = marking.get(mappingId);
        Map<String, int[]> sections = new LinkedHashMap<>();
        Map<String, Long> sectionTime = new LinkedHashMap<>();
        for (JsonObject q : key.values()) {
            sections.putIfAbsent(q.get("section").getAsString(), new int[3]);
            sections.get(q.get("section").getAsString())[2]++;
            sectionTime.putIfAbsent(q.get("section").getAsString(), 0L);
        }
        int right = 0, wrong = 0;
        long time = 0;
        for (JsonElement element : state) {
            if (!element.isJsonObject()) continue;
            JsonObject choice = element.getAsJsonObject();
            JsonObject q = key.get(choice.get("questionMapping").getAsString());
            if (q == null) continue;
            String section = q.get("section").getAsString();
            long taken = choice.has("timeTaken") ? choice.get("timeTaken").getAsLong() : 0;
            time += taken;
            sectionTime.merge(section, taken, Long::sum);
            int selected = choice.has("selectedAns") ? choice.get("selectedAns").getAsInt() : -1;
            if (selected < 0) continue;
            if (selected == q.get("answer").getAsInt()) {
                right++;
                sections.get(section)[0]++;
            } else {
                wrong++;
                sections.get(section)[1]++;
            }
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user", user);
        attempt.addProperty("courseId", courseId);
        attempt.addProperty("marks", right * marks[0] - wrong * marks[1]);
        attempt.addProperty("totalMarks", key.size() * marks[0]);
        attempt.addProperty("attempted", right + wrong);
        attempt.addProperty("correct", right);
        attempt.addProperty("incorrect", wrong);
        attempt.addProperty("timeSpent", time);
        attempt.addProperty("dateAttempted", java.time.LocalDate.now().toString());
        JsonArray sectionRows = new JsonArray();
        for (Map.Entry<String, int[]> e : sections.entrySet()) {
            int[] s = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("sectionName", e.getKey());
            row.addProperty("correctAnswerCount", s[0]);
            row.addProperty("incorrectAnswerCount", s[1]);
            row.addProperty("totalQuestions", s[2]);
            row.addProperty("marks", s[0] * marks[0] - s[1] * marks[1]);
            row.addProperty("totalMarks", s[2] * marks[0]);
            row.addProperty("positivePerQuestion", marks[0]);
            row.addProperty("accuracy", s[0] + s[1] == 0 ? 0f : 100f * s[0] / (s[0] + s[1]));
            row.addProperty("timeSpent", sectionTime.get(e.getKey()));
            sectionRows.add(row);
        }
        attempt.add("sections", sectionRows);
        attempt.add("testState", state.deepCopy());
        attempt.addProperty("updateAt", System.currentTimeMillis());
        attempts.computeIfAbsent(mappingId, m -> new LinkedHashMap<>()).put(user, attempt);
        savedStates.getOrDefault(mappingId, new LinkedHashMap<>()).remove(user);
        return result(user, mappingId);
    }

    /** The user's latest result: rank among latest attempts (more marks first, then less time), percentile, toppers. */
    synchronized JsonObject result(String user, String mappingId) {
        Map<String, JsonObject> all = attempts.getOrDefault(mappingId, Map.of());
        JsonObject mine = all.get(user);
        if (mine == null) throw new BackendServer.BackendError(404, "No attempt of " + mappingId);
        List<JsonObject> ranked = new ArrayList<>(all.values());
        ranked.sort((a, b) -> {
            int byMarks = Float.compare(b.get("marks").getAsFloat(), a.get("marks").getAsFloat());
            return byMarks != 0 ? byMarks : Long.compare(a.get("timeSpent").getAsLong(), b.get("timeSpent").getAsLong());
        });
        int rank = ranked.indexOf(mine) + 1;
        int below = 0;
        for (JsonObject other : ranked) if (other.get("marks").getAsFloat() < mine.get("marks").getAsFloat()) below++;
        JsonObject overall = new JsonObject();
        overall.addProperty("marks", mine.get("marks").getAsFloat());
        overall.addProperty("totalMarks", mine.get("totalMarks").getAsFloat());
        overall.addProperty("attempted", mine.get("attempted").getAsFloat());
        int attempted = mine.get("attempted").getAsInt();
        overall.addProperty("accuracy", attempted == 0 ? 0f : 100f * mine.get("correct").getAsInt() / attempted);
        overall.addProperty("overallRank", rank);
        overall.addProperty("totalCandidates", ranked.size());
        overall.addProperty("percentile", 100f * below / ranked.size());
        overall.addProperty("timeSpent", mine.get("timeSpent").getAsLong());
        overall.addProperty("dateAttempted", mine.get("dateAttempted").getAsString());
        JsonArray toppers = new JsonArray();
        for (int i = 0; i < Math.min(10, ranked.size()); i++) {
            JsonObject topper = new JsonObject();
            topper.addProperty("name", ranked.get(i).get("user").getAsString());
            topper.addProperty("courseId", ranked.get(i).get("courseId").getAsString());
            topper.addProperty("totalMarksObtained", ranked.get(i).get("marks").getAsFloat());
            topper.addProperty("totalTimeSpent", ranked.get(i).get("timeSpent").getAsLong());
            toppers.add(topper);
        }
        JsonObject data = new JsonObject();
        data.add("overall", overall);
        data.add("sections", mine.get("sections").deepCopy());
        data.add("toppersList", toppers);
        return data;
    }
}
