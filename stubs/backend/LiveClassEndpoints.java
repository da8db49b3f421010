// Stand-in for the app's backend: the live class schedule endpoints (a course's classes, their upcoming/previous pages, the schedule's tabs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Classes are scheduled per course; one whose end is still to come is upcoming (or live), the
 * others are previous. Only a user whose library holds the course sees its schedule.
 */
public final class LiveClassEndpoints {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    /** The schedule's two tabs: their ids are the class types the pages are asked for with. */
    static final int UPCOMING = 1, PREVIOUS = 2;
    /** A class's stage is named after its channel. */
    static final String STAGE = "arn:stage/";

    /** Per course, its classes in the field names of the app's class records. */
    private final Map<Integer, List<JsonObject>> classes = new LinkedHashMap<>();
    private int nextScheduleId = 1;
    /** Per class channel, the user ids the teacher blocked, and the channels whose chat is off. */
    private final Map<String, java.util.Set<String>> blocked = new LinkedHashMap<>();
    private final java.util.Set<String> chatOff = new java.util.HashSet<>();
    /** Per class channel, the moments the teacher bookmarked, in the order marked. */
    private final Map<String, List<JsonObject>> bookmarks = new LinkedHashMap<>();
    /** Per class channel, the users who gave feedback. */
    private final Map<String, java.util.Set<String>> feedback = new LinkedHashMap<>();
    /** Per class channel, the handouts the teacher shared, in the order shared. */
    private final Map<String, List<JsonObject>> handouts = new LinkedHashMap<>();
    /** Per class channel, the issues users reported, in the order sent. */
    private final Map<String, List<JsonObject>> reports = new LinkedHashMap<>();
    /** Per class channel, the poll the teacher has open, and per channel the users who left it (user id to epoch millis). */
    private final Map<String, JsonObject> openPolls = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> exits = new LinkedHashMap<>();
    /** Per poll (its event id): its class channel, its option count, its right option, and each user's answer in the order given. */
    private final Map<Integer, JsonObject> polls = new LinkedHashMap<>();
    /** The images users uploaded for their doubts, by their path under /uploads/. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    void install(BackendServer server) {
        // LiveClassApi.getSchedule: the course's classes, still to come and completed.
        server.route("GET", "/app-content-ws/api/v1/schedule/getSchedule", (request, state) -> {
            int courseId = enrolledCourse(request, state);
            JsonObject schedule = new JsonObject();
            schedule.add("completed", of(courseId, false, 1));
            schedule.add("incomplete", of(courseId, true, 1));
            schedule.addProperty("previousTabId", PREVIOUS);
            JsonArray data = new JsonArray();
            data.add(schedule);
            return BackendServer.success("Schedule", data);
        });
        // LiveClassApi.getUpcomingOrPreviousSchedule: one page (numbered from 1) of a tab's classes.
        server.route("GET", "/app-content-ws/api/v1/schedule/getUpcomingOrPreviousSchedule", (request, state) -> {
            int courseId = enrolledCourse(request, state);
            int type = request.intParam("classType");
            int sort = request.param("dateSortOrder") == null ? 1 : request.intParam("dateSortOrder");
            JsonArray all = of(courseId, type == UPCOMING, sort);
            int size = request.param("pageSize") == null ? 10 : Math.max(1, request.intParam("pageSize"));
            int page = Math.max(1, request.intParam("pageNumber"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
            JsonArray data = new JsonArray();
            data.add(rows);
            JsonObject reply = BackendServer.success(rows.size() == 0 ? "No classes" : "Classes", data);
            reply.addProperty("totalPages", (all.size() + size - 1) / size);
            reply.addProperty("totalElements", all.size());
            reply.addProperty("pageSize", size);
            reply.addProperty("currentPageElementCount", rows.size());
            reply.addProperty("currentPageNo", page);
            return reply;
        });
        // LiveClassApi.getLiveClassTabs: the same two tabs for every course.
        server.route("GET", "/app-content-ws/api/v1/schedule/getLiveClassTabs", (request, state) -> {
            session(request, state);
            JsonArray tabs = new JsonArray();
            tabs.add(tab(UPCOMING, "Upcoming"));
            tabs.add(tab(PREVIOUS, "Previous"));
            return BackendServer.success("Tabs", tabs);
        });
    }

    /**
     * The player's services (ApiServices, on the hosts AuthCred names): a class's stream, its chat
     * and stage, the user's standing in it, and its recording. The user is the jwt-token's.
     */
    void installPlayer(BackendServer server) {
        // IvsApiService.getStreamStatus / getStreamDetails: the stream while the class is on.
        BackendServer.Endpoint stream = (request, state) -> {
            String channel = request.param("channelId");
            JsonObject item = attendedClass(request, state, channel);
            JsonObject reply = new JsonObject();
            boolean live = isOn(item);
            reply.addProperty("success", live);
            reply.addProperty("message", live ? "Live" : "Not live");
            if (live) {
                JsonObject meta = new JsonObject();
                meta.addProperty("channel_playbackUrl", System.getProperty("backend.url") + "media/" + channel + ".m3u8");
                meta.addProperty("channel_arn", channel);
                meta.addProperty("chat_arn", channel);
                meta.addProperty("audio_on", 1);
                meta.addProperty("video_on", 1);
                meta.addProperty("isRestarted", 0);
                meta.addProperty("screenshare_on", 0);
                meta.addProperty("isBookmark", 0);
                synchronized (this) {
                    meta.addProperty("chat_on", chatOff.contains(channel) ? 0 : 1);
                }
                meta.addProperty("private_mode", 0);
                meta.addProperty("isHandRaiseOn", true);
                reply.add("data", meta);
                // The class's stage, which a student the teacher brings on joins.
                JsonObject stage = new JsonObject();
                stage.addProperty("stageName", channel);
                stage.addProperty("stageArn", STAGE + channel);
                stage.add("handRaiseParticipants", new JsonArray());
                reply.add("stageData", stage);
            }
            return reply;
        };
        server.route("GET", "/api/v1/stream/status", stream);
        server.route("GET", "/api/v1/stream/details", stream);
        // IvsApiService.getUserBlockStatus: whether the teacher blocked the user in the class.
        server.route("GET", "/api/v1/user/block/status", (request, state) -> {
            String channel = request.param("channelId");
            JsonObject user = attendedClassUser(request, state, channel);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            synchronized (this) {
                reply.addProperty("userBlocked", blocked.getOrDefault(channel, java.util.Set.of()).contains(user.get("id").getAsString()));
            }
            return reply;
        });
        // IvsApiService.checkChatEnabled: 200 while the class's chat is on and the user not blocked.
        server.route("POST", "/api/v1/chat/enabled", (request, state) -> {
            String channel = request.param("channelId");
            JsonObject user = attendedClassUser(request, state, channel);
            synchronized (this) {
                if (chatOff.contains(channel) || blocked.getOrDefault(channel, java.util.Set.of()).contains(user.get("id").getAsString())) {
                    throw new BackendServer.BackendError(403, "Chat is off");
                }
            }
            return BackendServer.success("Chat is on", null);
        });
        // IvsApiService.checkParticipantAllowed: 200 for a user whose library holds the class's course.
        server.route("POST", "/api/v1/participant/allowed", (request, state) -> {
            attendedClass(request, state, request.param("channelId"));
            return BackendServer.success("Allowed", null);
        });
        // IvsApiService.getParticipantToken: a token to join the class's stage, for a user who holds its course.
        server.route("POST", "/api/v1/stage/participant/token", (request, state) -> {
            String arn = request.param("stageArn");
            if (arn == null || !arn.startsWith(STAGE)) throw new BackendServer.BackendError(404, "No stage " + arn);
            JsonObject user = attendedClassUser(request, state, arn.substring(STAGE.length()));
            JsonObject token = new JsonObject();
            token.addProperty("participantId", user.get("id").getAsString());
            token.addProperty("token", java.util.UUID.randomUUID().toString());
            token.addProperty("expirationTime", java.time.Instant.now().plusSeconds(request.json != null && request.json.has("duration")
                    ? request.json.get("duration").getAsLong() : 2400).toString());
            JsonObject data = new JsonObject();
            data.add("participantToken", token);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        // IvsApiService.getPollState: the poll open in the class (as sent in the stream's metadata); 404 with none.
        server.route("GET", "/api/v1/poll/state", (request, state) -> {
            String channel = request.param("channelId");
            attendedClass(request, state, channel);
            synchronized (this) {
                JsonObject poll = openPolls.get(channel);
                if (poll == null) throw new BackendServer.BackendError(404, "No poll open");
                return poll.deepCopy();
            }
        });
        // IvsApiService.submitPollAnswer: the user's answer to a poll of a class they attend (the option numbered from 1, the seconds taken).
        server.route("POST", "/api/v1/poll/answer", (request, state) -> {
            int pollId = request.intParam("pollId");
            JsonObject poll;
            synchronized (this) {
                poll = polls.get(pollId);
            }
            if (poll == null) throw new BackendServer.BackendError(404, "No such poll");
            JsonObject user = attendedClassUser(request, state, poll.get("channel").getAsString());
            answerPoll(pollId, user.get("id").getAsInt(), user.get("first_name").getAsString(), request.intParam("optionId"),
                    Float.parseFloat(request.param("timeTaken")));
            return BackendServer.success("Answered", null);
        });
        // IvsApiService.markClassExit: records when the user left the class.
        server.route("POST", "/api/v1/class/exit", (request, state) -> {
            String channel = request.param("channelId");
            JsonObject user = attendedClassUser(request, state, channel);
            synchronized (this) {
                exits.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(user.get("id").getAsString(), System.currentTimeMillis());
            }
            return BackendServer.success("Exit marked", null);
        });
        // IvsApiService.getFeedbackStatus: whether the user already gave feedback on the class.
        server.route("GET", "/api/v1/feedback/status", (request, state) -> {
            String channel = request.param("channelId");
            JsonObject user = attendedClassUser(request, state, channel);
            JsonObject reply = new JsonObject();
            synchronized (this) {
                reply.addProperty("isFeedBackSubmitted", feedback.getOrDefault(channel, java.util.Set.of()).contains(user.get("id").getAsString()));
            }
            return reply;
        });
        // IvsApiService.submitFeedback: the signed-in user's rating of a class they attend (classId is its channel); an unrated part is a 400.
        server.route("POST", "/api/v1/feedback", (request, state) -> {
            // A test's feedback (no classId) shares this path.
            if (request.param("classId") == null) return server.testSeries.postFeedback(request, state);
            String channel = request.param("classId");
            JsonObject user = attendedClassUser(request, state, channel);
            for (String part : new String[] {"teacherHelpfulness", "contentHelpfulness", "platformRating"}) {
                if (request.intParam(part) < 1) throw new BackendServer.BackendError(400, "Not rated: " + part);
            }
            feedbackGiven(channel, user.get("id").getAsInt());
            return BackendServer.success("Feedback saved", null);
        });
        // IvsApiService.submitReport: a signed-in user's report of an issue in a class; an empty issue is a 400.
        server.route("POST", "/api/v1/report", (request, state) -> {
            session(request, state);
            String reason = request.param("reason");
            if (reason == null || reason.isEmpty()) throw new BackendServer.BackendError(400, "No issue picked");
            JsonObject report = new JsonObject();
            report.addProperty("userId", request.intParam("userId"));
            report.addProperty("reason", reason);
            synchronized (this) {
                reports.computeIfAbsent(request.param("classId"), c -> new java.util.ArrayList<>()).add(report);
            }
            return BackendServer.success("Reported", null);
        });
        // RenleRelApiService.getBookmarks (and the two other apps' forms): the class's bookmarked moments.
        BackendServer.Endpoint marks = (request, state) -> {
            String channel = request.param("channelId");
            JsonObject item = attendedClass(request, state, channel);
            JsonArray data = new JsonArray();
            synchronized (this) {
                for (JsonObject bookmark : bookmarks.getOrDefault(channel, List.of())) {
                    JsonObject row = bookmark.deepCopy();
                    row.addProperty("teacherName", item.get("facultyName").getAsString());
                    data.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", data.size() == 0 ? "No bookmarks" : "Bookmarks");
            reply.add("data", data);
            return reply;
        };
        server.route("GET", "/app-content-ws/api/v1/liveclass/bookmarks", marks);
        server.route("GET", "/app-content-ws/api/v1/liveclass/bookmarks/alternate", marks);
        server.route("GET", "/app-content-ws/api/v1/liveclass/bookmarks/secondary", marks);
        // IvsApiService.authenticate: a chat token for the signed-in user in the class's room (its
        // channel), with the class's chat settings; a blocked user gets none.
        server.route("POST", "/api/v1/chat/token", (request, state) -> {
            String channel = request.param("chatRoomId");
            JsonObject user = attendedClassUser(request, state, channel);
            String userId = user.get("id").getAsString();
            JsonObject attributes = request.json != null && request.json.has("attributes") ? request.json.getAsJsonObject("attributes") : new JsonObject();
            String name = attributes.has("username") && !attributes.get("username").isJsonNull() ? attributes.get("username").getAsString() : userId;
            JsonObject reply = new JsonObject();
            synchronized (this) {
                if (blocked.getOrDefault(channel, java.util.Set.of()).contains(userId)) throw new BackendServer.BackendError(403, "Blocked");
                reply.addProperty("chat_status", chatOff.contains(channel) ? 0 : 1);
            }
            reply.addProperty("success", true);
            reply.addProperty("message", "Token");
            reply.addProperty("private_mode", 0);
            reply.addProperty("isHandRaiseOn", true);
            reply.addProperty("data", server.chat.issueToken(channel, userId, name));
            return reply;
        });
        // IvsApiService.getHandoutMessages: the handouts the teacher shared in the class, in order.
        server.route("GET", "/api/v1/chat/handouts", (request, state) -> {
            String channel = request.param("chatId");
            attendedClass(request, state, channel);
            JsonArray data = new JsonArray();
            synchronized (this) {
                for (JsonObject handout : handouts.getOrDefault(channel, List.of())) data.add(handout.deepCopy());
            }
            // The live module's replies carry success as a boolean and a message.
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", data.size() == 0 ? "No handouts" : "Handouts");
            reply.add("data", data);
            return reply;
        });
        // IvsApiService.getAskDoubts: the doubts the user asked in the class's chat, in order.
        server.route("GET", "/api/v1/chat/doubts", (request, state) -> {
            String channel = request.param("chatId");
            JsonObject user = attendedClassUser(request, state, channel);
            JsonArray data = new JsonArray();
            for (JsonObject doubt : server.chat.doubts(channel, user.get("id").getAsString())) data.add(doubt);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", data.size() == 0 ? "No doubts" : "Doubts");
            reply.add("data", data);
            return reply;
        });
        // LeaderBoardApiService.getPollsLeaderBoard: a poll's answers per option, and the users
        // who answered it right, the quickest first.
        server.route("GET", "/api/v1/leaderboard/poll", (request, state) -> {
            JsonObject poll;
            synchronized (this) {
                poll = polls.get(request.intParam("eventId"));
            }
            if (poll == null) throw new BackendServer.BackendError(404, "No such poll");
            attendedClass(request, state, poll.get("channel").getAsString());
            synchronized (this) {
                int options = poll.get("options").getAsInt();
                int right = poll.get("right").getAsInt();
                JsonObject answers = poll.getAsJsonObject("answers");
                int[] counts = new int[options + 1];
                List<JsonObject> correct = new ArrayList<>();
                for (Map.Entry<String, JsonElement> entry : answers.entrySet()) {
                    JsonObject answer = entry.getValue().getAsJsonObject();
                    int option = answer.get("option").getAsInt();
                    if (option >= 1 && option <= options) counts[option]++;
                    if (option == right) correct.add(leaderRow(entry.getKey(), answer, answer.get("seconds").getAsFloat()));
                }
                correct.sort(Comparator.comparingDouble(row -> row.get("correctAnswersTotalResponseTime").getAsFloat()));
                JsonArray optionsData = new JsonArray();
                for (int option = 1; option <= options; option++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("optionNumber", option);
                    row.addProperty("responseCount", counts[option]);
                    row.addProperty("answer", option == right);
                    row.addProperty("responsePercentage", answers.size() == 0 ? 0f : counts[option] * 100f / answers.size());
                    optionsData.add(row);
                }
                JsonArray data = new JsonArray();
                correct.forEach(data::add);
                JsonObject reply = new JsonObject();
                reply.addProperty("availableOptionsCount", options);
                reply.add("data", data);
                reply.add("optionsData", optionsData);
                return reply;
            }
        });
        // LeaderBoardApiService.getCumulativeLeaderBoard: over the class's polls, each user's right
        // answers (most first) and the time they took for them (least first among equals).
        server.route("GET", "/api/v1/leaderboard/cumulative", (request, state) -> {
            String channel = request.param("channelId");
            attendedClass(request, state, channel);
            synchronized (this) {
                Map<String, JsonObject> rows = new LinkedHashMap<>();
                int total = 0;
                for (JsonObject poll : polls.values()) {
                    if (!poll.get("channel").getAsString().equals(channel)) continue;
                    total++;
                    int right = poll.get("right").getAsInt();
                    for (Map.Entry<String, JsonElement> entry : poll.getAsJsonObject("answers").entrySet()) {
                        JsonObject answer = entry.getValue().getAsJsonObject();
                        JsonObject row = rows.computeIfAbsent(entry.getKey(), id -> {
                            JsonObject fresh = leaderRow(id, answer, 0f);
                            fresh.addProperty("correctAnswers", 0);
                            return fresh;
                        });
                        if (answer.get("option").getAsInt() == right) {
                            row.addProperty("correctAnswers", row.get("correctAnswers").getAsInt() + 1);
                            row.addProperty("correctAnswersTotalResponseTime", row.get("correctAnswersTotalResponseTime").getAsFloat() + answer.get("seconds").getAsFloat());
                        }
                    }
                }
                List<JsonObject> ranked = new ArrayList<>(rows.values());
                ranked.sort(Comparator.<JsonObject>comparingInt(row -> -row.get("correctAnswers").getAsInt())
                        .thenComparingDouble(row -> row.get("correctAnswersTotalResponseTime").getAsFloat()));
                JsonArray list = new JsonArray();
                for (JsonObject row : ranked) {
                    row.addProperty("studentId", Integer.parseInt(row.get("studentId").getAsString()));
                    row.addProperty("totalPollQuestions", total);
                    list.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("cumulativeLeaderboardData", list);
                data.addProperty("totalPolls", total);
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.addProperty("message", list.size() == 0 ? "No answers" : "Leaderboard");
                reply.add("data", data);
                return reply;
            }
        });
        // IvsApiService.uploadMedia: a signed-in user's image (the multipart "file" part) kept in the
        // container; its link serves it back.
        server.prefixRoute("POST", "/api/v1/media/", (request, state, container) -> {
            session(request, state);
            String type = request.header("Content-Type");
            String body = new String(request.bodyBytes, java.nio.charset.StandardCharsets.ISO_8859_1);
            String path = null;
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + "boundary=".length()))) {
                int end = part.indexOf("\r\n\r\n"), nameAt = part.indexOf("filename=\"");
                if (end < 0 || nameAt < 0 || nameAt > end) continue;
                path = container + "/" + uploads.size() + "-" + part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
                uploads.put(path, part.substring(end + 4, part.length() - 2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            }
            if (path == null) throw new BackendServer.BackendError(400, "No file");
            JsonObject media = new JsonObject();
            media.addProperty("optimizedMediaUrl", System.getProperty("backend.url") + "uploads/" + path);
            media.addProperty("isModerationPolicyViolated", false);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("message", "Uploaded");
            reply.add("response", media);
            return reply;
        });
        server.files("/uploads/", exchange -> {
            byte[] file = uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                if (file != null) out.write(file);
            }
        });
        // DvrApiService.getDvrMetadata: the recording of a class that has started (so far, while it is on).
        server.route("GET", "/api/v1/dvr/metadata", (request, state) -> {
            String channel = request.param("channelId");
            JsonObject item = attendedClass(request, state, channel);
            LocalDateTime now = LocalDateTime.now();
            if (at(item, "start").isAfter(now)) throw new BackendServer.BackendError(404, "Not recorded yet");
            JsonObject reply = new JsonObject();
            reply.addProperty("masterKey", "recordings/" + channel + "/master.m3u8");
            LocalDateTime end = at(item, "end").isBefore(now) ? at(item, "end") : now;
            reply.addProperty("playlistDuration", (double) java.time.Duration.between(at(item, "start"), end).getSeconds());
            return reply;
        });
    }

    /** The teacher opens a poll in the class ({"data": poll question, "updateFlag": false}); null closes it. */
    public synchronized void setOpenPoll(String channel, JsonObject poll) {
        if (poll == null) openPolls.remove(channel); else openPolls.put(channel, poll);
    }

    /** The teacher asks a poll in the class: its event id, how many options it has, and the right one (numbered from 1). */
    public synchronized void addPoll(String channel, int pollId, int options, int rightOption) {
        JsonObject poll = new JsonObject();
        poll.addProperty("channel", channel);
        poll.addProperty("options", options);
        poll.addProperty("right", rightOption);
        poll.add("answers", new JsonObject());
        polls.put(pollId, poll);
    }

    /** A user's answer to a poll (the option numbered from 1, and the seconds taken); a second answer by the same user does not count. */
    public synchronized void answerPoll(int pollId, int userId, String name, int option, float seconds) {
        JsonObject poll = polls.get(pollId);
        if (poll == null) throw new BackendServer.BackendError(404, "No such poll");
        JsonObject answers = poll.getAsJsonObject("answers");
        if (answers.has(String.valueOf(userId))) return;
        JsonObject answer = new JsonObject();
        answer.addProperty("name", name);
        answer.addProperty("option", option);
        answer.addProperty("seconds", seconds);
        answers.add(String.valueOf(userId), answer);
    }

    private static JsonObject leaderRow(String userId, JsonObject answer, float seconds) {
        JsonObject row = new JsonObject();
        row.addProperty("studentName", answer.get("name").getAsString());
        row.addProperty("studentId", userId);
        row.add("studentAvatar", com.google.gson.JsonNull.INSTANCE);
        row.addProperty("correctAnswersTotalResponseTime", seconds);
        return row;
    }

    /** When the user left the class (epoch millis), or null. */
    public synchronized Long exitTime(String channel, String userId) {
        return exits.getOrDefault(channel, Map.of()).get(userId);
    }

    /** The teacher bookmarks a moment of the class: its name and its start and end (epoch millis). */
    public synchronized void addBookmark(String channel, String name, long startTime, long endTime) {
        JsonObject bookmark = new JsonObject();
        bookmark.addProperty("name", name);
        bookmark.addProperty("startTime", startTime);
        bookmark.addProperty("endTime", endTime);
        bookmarks.computeIfAbsent(channel, c -> new ArrayList<>()).add(bookmark);
    }

    /** The teacher shares a handout (its title and link) in the class. */
    public synchronized void addHandout(String channel, String title, String link, String teacherName) {
        JsonObject handout = new JsonObject();
        handout.addProperty("message_id", "h" + (handouts.getOrDefault(channel, List.of()).size() + 1));
        handout.addProperty("comment", title);
        handout.addProperty("handout_link", link);
        handout.addProperty("username", teacherName);
        handout.addProperty("sendtime", System.currentTimeMillis());
        handouts.computeIfAbsent(channel, c -> new ArrayList<>()).add(handout);
    }

    /** The teacher blocks the user in the class: no chat for them there. */
    public synchronized void blockUser(String channel, int userId) {
        blocked.computeIfAbsent(channel, c -> new java.util.HashSet<>()).add(String.valueOf(userId));
    }

    /** The teacher turns the class's chat on or off. */
    public synchronized void setChatEnabled(String channel, boolean on) {
        if (on) chatOff.remove(channel);
        else chatOff.add(channel);
    }

    /** The issues reported on the class, in the order sent. */
    public synchronized List<JsonObject> reports(String classId) {
        return new java.util.ArrayList<>(reports.getOrDefault(classId, List.of()));
    }

    /** Records that the user gave feedback on the class. */
    public synchronized void feedbackGiven(String channel, int userId) {
        feedback.computeIfAbsent(channel, c -> new java.util.HashSet<>()).add(String.valueOf(userId));
    }

    private static boolean isOn(JsonObject item) {
        LocalDateTime now = LocalDateTime.now();
        return !at(item, "start").isAfter(now) && at(item, "end").isAfter(now);
    }

    /** The class on this channel, when the signed-in user's library holds its course; else 403 (404 for no class). */
    private JsonObject attendedClass(BackendRequest request, BackendState state, String channel) {
        JsonObject user = session(request, state);
        JsonObject item = byChannel(channel);
        if (!state.library(user.get("id").getAsInt()).containsKey(item.get("courseId").getAsInt())) {
            throw new BackendServer.BackendError(403, "Course not purchased");
        }
        return item;
    }

    private JsonObject attendedClassUser(BackendRequest request, BackendState state, String channel) {
        attendedClass(request, state, channel);
        return session(request, state);
    }

    private synchronized JsonObject byChannel(String channel) {
        for (List<JsonObject> list : classes.values()) {
            for (JsonObject item : list) {
                if (item.get("externalScheduleId").getAsString().equals(channel)) return item;
            }
        }
        throw new BackendServer.BackendError(404, "No class " + channel);
    }

    /** Schedules a class of the course from start to end (its channel is the class's external id). */
    public synchronized JsonObject addClass(int courseId, String topic, String facultyName, LocalDateTime start,
                                            LocalDateTime end, String externalScheduleId) {
        JsonObject item = new JsonObject();
        item.addProperty("courseId", courseId);
        item.addProperty("courseName", "");
        item.addProperty("startDate", DATE.format(start));
        item.addProperty("startTime", TIME.format(start));
        item.addProperty("endDate", DATE.format(end));
        item.addProperty("endTime", TIME.format(end));
        item.addProperty("externalScheduleId", externalScheduleId);
        item.addProperty("isRealTimeEnable", false);
        item.addProperty("facultyId", 1);
        item.addProperty("facultyName", facultyName);
        item.addProperty("language", "English");
        item.addProperty("languageId", 1);
        item.addProperty("lessonId", 0);
        item.addProperty("scheduleId", nextScheduleId++);
        item.addProperty("topic", topic);
        item.addProperty("liveClassState", 0);
        item.addProperty("dataType", "DATA");
        item.addProperty("bestFacultyTopicName", facultyName + ": " + topic);
        classes.computeIfAbsent(courseId, id -> new ArrayList<>()).add(item);
        return item;
    }

    /** The recording of the class on this channel: a lesson the video screen plays (its uuid is the media's). */
    public synchronized void addRecording(String channel, int lessonId, String lessonName) {
        JsonObject video = new JsonObject();
        video.addProperty("elementContentType", 3);
        video.addProperty("lessonId", lessonId);
        video.addProperty("assignedLessonId", lessonId);
        video.addProperty("lessonName", lessonName);
        video.addProperty("uuid", channel + "-recording");
        video.addProperty("videoTypeId", 1);
        video.addProperty("isDrmEnabled", 0);
        video.addProperty("s3Enabled", 0);
        video.addProperty("assessmentStatus", 0);
        byChannel(channel).add("video", video);
    }

    /** The course's classes still to come (or not), by start time: 1 earliest first, else latest first. */
    private synchronized JsonArray of(int courseId, boolean upcoming, int sortOrder) {
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : classes.getOrDefault(courseId, List.of())) {
            boolean toCome = at(item, "end").isAfter(now);
            if (toCome != upcoming) continue;
            JsonObject row = item.deepCopy();
            boolean live = toCome && !at(item, "start").isAfter(now);
            // The app's states: 2 a class on now (its row offers Join), 6 one that has ended (its recording, when
            // it has one, opens from the row), 0 one still to come.
            row.addProperty("liveClassState", live ? 2 : toCome ? 0 : 6);
            if (toCome) row.addProperty("liveCta", live ? "Join now" : "Starts " + item.get("startTime").getAsString());
            list.add(row);
        }
        Comparator<JsonObject> byStart = Comparator.comparing(item -> at(item, "start"));
        list.sort(sortOrder == 1 ? byStart : byStart.reversed());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static LocalDateTime at(JsonObject item, String which) {
        return LocalDateTime.of(java.time.LocalDate.parse(item.get(which + "Date").getAsString(), DATE),
                java.time.LocalTime.parse(item.get(which + "Time").getAsString(), TIME));
    }

    /** The asked course, when the signed-in user's library holds it; else 403. */
    private static int enrolledCourse(BackendRequest request, BackendState state) {
        JsonObject user = session(request, state);
        int courseId = request.intParam("courseId");
        if (!state.library(user.get("id").getAsInt()).containsKey(courseId)) {
            throw new BackendServer.BackendError(403, "Course not purchased");
        }
        return courseId;
    }

    private static JsonObject session(BackendRequest request, BackendState state) {
        String token = request.header("jwt-token");
        if (token == null || token.isEmpty()) throw new BackendServer.BackendError(401, "No session");
        return state.userByToken(token);
    }

    private static JsonElement tab(int id, String title) {
        JsonObject tab = new JsonObject();
        tab.addProperty("id", id);
        tab.addProperty("title", title);
        return tab;
    }
}
