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
    /** Each user's bookmarked questions: "contentType/contentId" keys. */
    private final Map<String, java.util.Set<String>> bookmarks = new LinkedHashMap<>();
    /** Video solutions by mapping id: {mappingId, url (the CDN template, "*" for a path), solutionList}. */
    private final Map<String, JsonObject> videoSolutions = new LinkedHashMap<>();
    /** The whole-test solution (a video, a PDF) the result offers, by mapping id. */
    private final Map<String, JsonObject> testSolutions = new LinkedHashMap<>();

    /** A package row (objectType 1) under parent ("" for the top level of the course). */
    public synchronized JsonObject addPackage(int courseId, String parent, int id, String reference, String title) {
        JsonObject row = row(id, reference, title, 1);
        row.addProperty("parent", parent);
        rows.computeIfAbsent(courseId, c -> new ArrayList<>()).add(row);
        return row;
    }

    /**
     * A test row under parent with its questions: answers[i] is the right option (0-based) of
     * question mapping id "{i+1}" (the quiz reads question ids as numbers), sections[i] its section. A paid test stays locked in lists to users who have not bought the course.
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
            key.put(String.valueOf(i + 1), q);
        }
        keys.put(String.valueOf(id), key);
        marking.put(String.valueOf(id), new float[]{marksRight, marksWrong});
        return row;
    }

    /**
     * The video solutions of a test: baseUrl holds "*" where a path goes; each path names its
     * question by number ("v/3.mp4" solves question 3). Paths of questions the test lacks are dropped.
     */
    public synchronized JsonObject addVideoSolutions(String mappingId, String baseUrl, String... paths) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> key = keys.getOrDefault(mappingId, Map.of());
        for (String path : paths) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (key.containsKey(name.substring(0, Math.max(0, name.lastIndexOf('.'))))) list.add(path);
        }
        JsonObject sol = new JsonObject();
        sol.addProperty("mappingId", mappingId);
        sol.addProperty("url", baseUrl);
        sol.add("solutionList", list);
        videoSolutions.put(mappingId, sol);
        return sol;
    }

    /** Another user's submitted attempt, scored as the submit route scores one: selected[i] is question i+1's option (0-based, -1 left). */
    public synchronized JsonObject addAttempt(String user, String mappingId, String courseId, int[] selected, long timeTaken) {
        JsonArray state = new JsonArray();
        for (int i = 0; i < selected.length; i++) {
            JsonObject choice = new JsonObject();
            choice.addProperty("questionMapping", String.valueOf(i + 1));
            choice.addProperty("selectedAns", selected[i]);
            choice.addProperty("timeTaken", timeTaken);
            state.add(choice);
        }
        return submit(user, mappingId, courseId, state);
    }

    /** The feedback a user gave a test, or null. */
    public synchronized JsonObject feedback(String user, String mappingId) {
        JsonObject data = feedback.get(user + "/" + mappingId);
        return data == null ? null : data.deepCopy();
    }

    /** A test's whole solution, shown with its result: a plain video (no DRM) and a PDF, either may be null. */
    public synchronized void addTestSolution(String mappingId, String videoUrl, String pdfUrl) {
        JsonObject solution = new JsonObject();
        solution.addProperty("videoUrl", videoUrl);
        solution.addProperty("videoProvider", "");
        solution.addProperty("pdfUrl", pdfUrl);
        solution.addProperty("drm", false);
        solution.addProperty("videoUuid", "");
        testSolutions.put(mappingId, solution);
    }

    /** Whether a user bookmarked this content ("QT/12" for a question). */
    public synchronized boolean bookmarked(String user, String key) {
        return bookmarks.getOrDefault(user, java.util.Set.of()).contains(key);
    }

    /** Adds or removes a user's bookmark; whether that changed anything. */
    synchronized boolean bookmark(String user, String key, boolean add) {
        java.util.Set<String> marks = bookmarks.computeIfAbsent(user, u -> new java.util.LinkedHashSet<>());
        return add ? marks.add(key) : marks.remove(key);
    }

    /** A test's video solutions; null (no data) when it has none. */
    synchronized JsonObject videoSolutions(String mappingId) {
        return videoSolutions.get(mappingId);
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
                lessonPage(request.intParam("course_id"), request.param("parent_id"), request.intParam("current_page"), signedInUser(request, state), state));
        // APIInterface.sendQuizStateToServer: an unsubmitted attempt, resumed from where it was.
        server.route("POST", "/api/v1/test-series/save-state", (request, state) -> {
            // The submit's own pause saves the state beside the submit; a first attempt's state that lands after it is stale.
            String user = signedInUser(request, state), mappingId = body(request, "mappingId");
            if (!"0".equals(request.param("reattempt")) || !attempted(user, mappingId)) saveState(user, mappingId, testState(request));
            return reply("State saved", null);
        });
        // APIInterface.makeServerCallToSubmitTest: scores the answers and records the attempt.
        server.route("POST", "/api/v1/test-series/submit", (request, state) ->
                reply("Test submitted", submit(signedInUser(request, state), body(request, "mappingId"), body(request, "courseId"), testState(request))));
        // ApiService.fetchUserChoice: the saved, unsubmitted state (as JSON text) a download resumes from.
        server.route("GET", "/api/v1/test-series/request-state", (request, state) ->
                reply("State", requestState(signedInUser(request, state), body(request, "mappingId"), body(request, "courseId"))));
        // ApiService.getUserChoice: the user's submitted answers, with how many candidates took the test.
        server.route("GET", "/api/v1/test-series/view-submitted-state", (request, state) ->
                reply("Submitted state", submittedState(signedInUser(request, state), body(request, "mappingId"), body(request, "courseId"))));
        // ApiService.fetchQuizList: a package's tests by the user's status, each with its download link.
        server.prefixRoute("GET", "/api/v1/test-series/", (request, state, packageId) ->
                reply("Tests", quizList(packageId, signedInUser(request, state), state, "http://" + request.header("Host"))));
        // The download of a test (its contentLink): a zip holding its questions as the quiz reads them.
        server.files("/test-series/zip/", exchange -> serveZip(exchange, server.state));
        // QuizHelper.fetchVideoSolutions (APIInterface.fetchVideoSolUrls): a submitted test's video solutions.
        server.route("GET", "/api/v1/test-series/video-solutions", (request, state) ->
                reply("Video solutions", videoSolutions(body(request, "mappingId"))));
        // ApiService.addBookmark / removeBookmark: a question's bookmark (contentId, contentType "QT").
        server.route("POST", "/bookmarks/api/v1/addBookmark", (request, state) -> {
            boolean added = bookmark(signedInUser(request, state), body(request, "contentType") + "/" + body(request, "contentId"), true);
            return reply(added ? "Bookmarked" : "Already bookmarked", null);
        });
        server.route("PUT", "/bookmarks/api/v1/removeBookmarkByContentIdAndType", (request, state) -> {
            if (!bookmark(signedInUser(request, state), body(request, "contentType") + "/" + body(request, "contentId"), false))
                throw new BackendServer.BackendError(404, "No such bookmark");
            return reply("Bookmark removed", null);
        });
        // APIInterface.storeGetRank: the user's result with rank, percentile, sections and toppers.
        server.route("GET", "/api/v1/test-series/view-result", (request, state) ->
                reply("Result", result(signedInUser(request, state), request.param("mappingId"))));
        // APIInterface.postStoreFeedback / storeFeedback: a star rating of a test, read back later.
        // (The live-class feedback shares this path; its route hands a body without a classId here.)
        server.route("POST", "/api/v1/feedback", this::postFeedback);
        server.route("GET", "/api/v1/feedback", (request, state) -> {
            JsonObject data;
            synchronized (this) {
                data = feedback.get(signedInUser(request, state) + "/" + request.param("mappingId"));
            }
            if (data == null) throw new BackendServer.BackendError(404, "No feedback");
            return reply("Feedback", data);
        });
    }

    /** APIInterface.postStoreFeedback / TestFeedbackTask: a test's star rating by its package and mapping. */
    JsonObject postFeedback(BackendRequest request, BackendState state) {
        JsonObject data = new JsonObject();
        data.addProperty("packageId", Integer.parseInt(body(request, "packageId")));
        data.addProperty("mappingId", Integer.parseInt(body(request, "mappingId")));
        data.addProperty("starRating", Integer.parseInt(body(request, "starRating")));
        synchronized (this) {
            feedback.put(signedInUser(request, state) + "/" + data.get("mappingId").getAsInt(), data);
        }
        return reply("Feedback saved", data);
    }

    /** The user a request speaks for: its user id (query, body or header), else one anonymous user. */
    private static String userKey(BackendRequest request) {
        String id = request.param("user_id");
        if (id == null) id = request.param("userId");
        if (id == null) id = request.header("user-id");
        return id == null ? "anonymous" : id;
    }

    /**
     * The request's user key, else the user whose api token it carries in Authorization (as a bearer
     * token, or bare as the app sends it to the token host; here every host is this server) or in jwt-token.
     */
    private static String signedInUser(BackendRequest request, BackendState state) {
        String key = userKey(request);
        String auth = request.header("Authorization");
        if (auth == null) auth = request.header("jwt-token");
        if (!key.equals("anonymous") || auth == null) return key;
        try {
            return state.userByToken(auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : auth).get("id").getAsString();
        } catch (BackendServer.BackendError e) {
            return key;
        }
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

    synchronized JsonObject lessonPage(int courseId, String parent, int page, String user, BackendState state) {
        String level = parent == null ? "" : parent;
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject row : rows.getOrDefault(courseId, List.of())) {
            if (row.get("parent").getAsString().equals(level)) children.add(listed(courseId, row, user, state));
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

    /** A row as listed: a package counts its free and paid tests; a test carries the user's status (PAID: locked, the course not bought). */
    private JsonObject listed(int courseId, JsonObject row, String user, BackendState state) {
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
        boolean paid = row.get("paid").getAsBoolean();
        if (paid && !purchased(state, user, courseId)) status = "PAID";
        else if (attempts.getOrDefault(id, Map.of()).containsKey(user)) status = "COMPLETED";
        else if (savedStates.getOrDefault(id, Map.of()).containsKey(user)) status = "INCOMPLETE";
        else status = paid ? "START_NOW" : "FREE";
        out.addProperty("testStatus", status);
        return out;
    }

    private synchronized boolean attempted(String user, String mappingId) {
        return attempts.getOrDefault(mappingId, Map.of()).containsKey(user);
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
        JsonObject overall = overall(mine, ranked);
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
        // The first-ranked attempt, for the compare tab's topper column.
        JsonObject topperInfo = new JsonObject();
        topperInfo.add("overall", overall(ranked.get(0), ranked));
        topperInfo.add("sections", ranked.get(0).get("sections").deepCopy());
        data.add("topperInfo", topperInfo);
        if (testSolutions.containsKey(mappingId)) data.add("testSolutionDetails", testSolutions.get(mappingId).deepCopy());
        return data;
    }

    /** An attempt's overall result among the ranked attempts: marks, accuracy, rank, percentile. */
    private static JsonObject overall(JsonObject attempt, List<JsonObject> ranked) {
        int rank = ranked.indexOf(attempt) + 1;
        int below = 0;
        for (JsonObject other : ranked) if (other.get("marks").getAsFloat() < attempt.get("marks").getAsFloat()) below++;
        JsonObject overall = new JsonObject();
        overall.addProperty("marks", attempt.get("marks").getAsFloat());
        overall.addProperty("totalMarks", attempt.get("totalMarks").getAsFloat());
        overall.addProperty("attempted", attempt.get("attempted").getAsFloat());
        int attempted = attempt.get("attempted").getAsInt();
        overall.addProperty("accuracy", attempted == 0 ? 0f : 100f * attempt.get("correct").getAsInt() / attempted);
        overall.addProperty("overallRank", rank);
        overall.addProperty("totalCandidates", ranked.size());
        overall.addProperty("percentile", 100f * below / ranked.size());
        overall.addProperty("timeSpent", attempt.get("timeSpent").getAsLong());
        overall.addProperty("dateAttempted", attempt.get("dateAttempted").getAsString());
        return overall;
    }

    /** The test row of the course with this id; null when the course has none. */
    synchronized JsonObject test(int courseId, String id) {
        JsonObject row = rowById(rows.getOrDefault(courseId, List.of()), id);
        return row != null && row.get("objectType").getAsInt() == 2 ? row.deepCopy() : null;
    }

    /** The course a row (package or test) with this id belongs to, or -1. */
    private int courseOf(String id) {
        for (Map.Entry<Integer, List<JsonObject>> course : rows.entrySet()) {
            for (JsonObject row : course.getValue()) if (row.get("id").getAsString().equals(id)) return course.getKey();
        }
        return -1;
    }

    private static JsonObject rowById(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) if (row.get("id").getAsString().equals(id)) return row;
        return null;
    }

    /** Whether the user bought the course (a free enrolment does not open paid tests). */
    static boolean purchased(BackendState state, String user, int courseId) {
        if (!user.matches("\\d+")) return false;
        JsonObject entry = state.library(Integer.parseInt(user)).get(courseId);
        return entry != null && entry.get("free_course").getAsInt() == 0;
    }

    /**
     * The tests under a package, grouped by the user's status (COMPLETED, INCOMPLETE or not yet
     * taken). A paid test of a course the user has not bought comes without its download link.
     */
    synchronized JsonObject quizList(String packageId, String user, BackendState state, String host) {
        // The app asks by the course's id (its INTENT_PACKAGE_ID): all the course's tests.
        int courseId = packageId.matches("\\d+") && rows.containsKey(Integer.parseInt(packageId)) ? Integer.parseInt(packageId) : -1;
        if (courseId < 0) throw new BackendServer.BackendError(404, "No package " + packageId);
        boolean bought = purchased(state, user, courseId);
        JsonObject packageInfo = new JsonObject();
        packageInfo.addProperty("id", packageId);
        packageInfo.addProperty("title", rows.get(courseId).get(0).get("title").getAsString());
        packageInfo.addProperty("purchased", bought);
        packageInfo.addProperty("expired", false);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject row : rows.get(courseId)) {
            if (row.get("objectType").getAsInt() == 1) continue;
            String id = row.get("id").getAsString();
            String status = attempts.getOrDefault(id, Map.of()).containsKey(user) ? "COMPLETED"
                    : savedStates.getOrDefault(id, Map.of()).containsKey(user) ? "INCOMPLETE" : "NOT_ATTEMPTED";
            JsonObject test = new JsonObject();
            test.addProperty("id", id);
            test.addProperty("mappingId", id);
            test.addProperty("title", row.get("title").getAsString());
            test.addProperty("noOfQuestions", row.get("TotalQuestions").getAsInt());
            test.addProperty("timeLimit", (int) row.get("duration").getAsDouble());
            test.addProperty("zipUpdatedAt", 1L);
            if (!row.get("paid").getAsBoolean() || bought) {
                test.addProperty("v2Json", host + "/test-series/zip/" + id + ".zip?user=" + user);
            }
            groups.computeIfAbsent(status, k -> new JsonArray()).add(test);
        }
        JsonArray testInfo = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("status", group.getKey());
            info.addProperty("groupName", packageInfo.get("title").getAsString());
            info.add("testData", group.getValue());
            testInfo.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("packageInfo", packageInfo);
        data.add("testInfo", testInfo);
        return data;
    }

    /**
     * A test's questions in the quiz's "data" file form: one English question list and the "meta"
     * entry (question count, time, marks and sections). Each question has four options (more when
     * its answer lies further) of which the answer's is marked correct.
     */
    synchronized JsonObject quizData(String mappingId) {
        Map<String, JsonObject> key = key(mappingId);
        float[] marks = marking.get(mappingId);
        int courseId = courseOf(mappingId);
        JsonObject row = rowById(rows.get(courseId), mappingId);
        Map<String, Integer> sectionSizes = new LinkedHashMap<>();
        JsonArray list = new JsonArray();
        int n = 0;
        for (Map.Entry<String, JsonObject> question : key.entrySet()) {
            n++;
            String section = question.getValue().get("section").getAsString();
            sectionSizes.merge(section, 1, Integer::sum);
            int answer = question.getValue().get("answer").getAsInt();
            JsonObject q = new JsonObject();
            q.addProperty("id", question.getKey());
            q.addProperty("qMapId", question.getKey());
            q.addProperty("subject", section);
            q.addProperty("secid", section);
            q.addProperty("pos", String.valueOf(marks[0]));
            q.addProperty("neg", String.valueOf(marks[1]));
            q.addProperty("questionType", 1);
            q.add("q", display(row.get("title").getAsString() + ": question " + n, 0));
            JsonArray options = new JsonArray();
            for (int o = 0; o < Math.max(4, answer + 1); o++) options.add(display("Option " + (char) ('A' + o), o == answer ? 1 : 0));
            q.add("opt", options);
            q.add("so", display("The answer is option " + (char) ('A' + answer) + ".", answer));
            list.add(q);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("totalq", n);
        meta.addProperty("time", (int) row.get("duration").getAsDouble());
        meta.addProperty("totalm", n * marks[0]);
        meta.addProperty("correct", marks[0]);
        meta.addProperty("penalty", marks[1]);
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, Integer> section : sectionSizes.entrySet()) {
            JsonObject sec = new JsonObject();
            sec.addProperty("secDN", section.getKey());
            sec.addProperty("secSubject", section.getKey());
            sec.addProperty("subject", section.getKey());
            sec.addProperty("secTotalq", section.getValue());
            sec.addProperty("secCorrect", marks[0]);
            sec.addProperty("secPenalty", marks[1]);
            sec.addProperty("secMarks", section.getValue() * marks[0]);
            sec.addProperty("secTime", 0);
            sections.add(sec);
        }
        meta.add("sections", sections);
        JsonObject english = meta.deepCopy();
        JsonObject ques = new JsonObject();
        ques.add("list", list);
        english.add("ques", ques);
        JsonObject data = new JsonObject();
        data.add("ENGLISH", english);
        data.add("meta", meta);
        return data;
    }

    private static JsonObject display(String text, int correct) {
        JsonObject d = new JsonObject();
        d.addProperty("ty", 0);
        d.addProperty("t", text);
        d.addProperty("co", correct);
        return d;
    }

    /** /test-series/zip/ID.zip?user=U: the test's data file zipped; a paid test only for a buyer. */
    private void serveZip(com.sun.net.httpserver.HttpExchange exchange, BackendState state) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring("/test-series/zip/".length());
        String query = exchange.getRequestURI().getQuery();
        String user = query != null && query.startsWith("user=") ? query.substring(5) : "anonymous";
        String id = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        int status = 200;
        byte[] body;
        synchronized (this) {
            int courseId = courseOf(id);
            JsonObject row = courseId < 0 ? null : rowById(rows.get(courseId), id);
            if (row == null || !keys.containsKey(id)) {
                status = 404;
                body = "Not found".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } else if (row.get("paid").getAsBoolean() && !purchased(state, user, courseId)) {
                status = 403;
                body = "Not purchased".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } else {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("data"));
                    zip.write(quizData(id).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                body = bytes.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
