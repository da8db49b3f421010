// Stand-in for the app's backend: the lesson video endpoints (watch progress, total watch time, the DRM licence server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Watch progress is kept per session (the jwt-token header) and lesson; what is saved is what the
 * status list reports back. The licence server can't be had: it refuses every request.
 */
final class VideoEndpoints {
    /** Per session, the last saved watch record of each course lesson ("courseId/lessonId"). */
    private final Map<String, Map<String, JsonObject>> progress = new LinkedHashMap<>();
    /** Per session, the watched milliseconds reported for each lesson ("courseId/contentId"). */
    private final Map<String, Map<String, Long>> watchTime = new LinkedHashMap<>();

    private VideoEndpoints() {
    }

    static void install(BackendServer server) {
        VideoEndpoints video = new VideoEndpoints();
        // CourseRepository.saveVideoWatchData: one watch record.
        server.route("POST", "/app-consumption-ws/api/v2/video/status", (request, state) -> {
            video.save(request.session(), request.jsonBody());
            return done("Video status saved", null);
        });
        // JavaApiService.updateVideoWatchedStatusBulk: the records kept offline, in one body.
        server.route("POST", "/app-consumption-ws/api/v2/video/status/bulk", (request, state) -> {
            JsonElement records = JsonParser.parseString(request.rawBody);
            if (!records.isJsonArray()) throw new BackendServer.BackendError(400, "Expected a list of records");
            for (JsonElement record : records.getAsJsonArray()) video.save(request.session(), record.getAsJsonObject());
            return done("Video status saved", null);
        });
        // LibraryApi.fetchContinueVideoList: the saved records, latest first, of one course when asked.
        server.route("POST", "/app-consumption-ws/api/v2/video/status/list", (request, state) ->
                done("Video status list", video.list(request.session(), request.param("courseId"))));
        // MyLibraryApi.getVideoStatusList: the same records, latest first, a page of ten at a time.
        server.route("GET", "/app-consumption-ws/api/v3/video/status/list", (request, state) -> {
            JsonArray all = video.continued(server, state, request.session(), video.list(request.session(), request.param("courseId")), request.param("courseType"));
            int page = Math.max(1, request.param("page") == null ? 1 : request.intParam("page"));
            JsonObject data = new JsonObject();
            JsonArray beans = new JsonArray();
            for (int i = (page - 1) * STATUS_PAGE_SIZE; i < Math.min(all.size(), page * STATUS_PAGE_SIZE); i++) beans.add(all.get(i));
            data.add("beans", beans);
            data.addProperty("currentPageElementsCount", beans.size());
            data.addProperty("currentPageNo", page);
            data.addProperty("pageSize", STATUS_PAGE_SIZE);
            data.addProperty("totalElements", all.size());
            data.addProperty("totalPages", (all.size() + STATUS_PAGE_SIZE - 1) / STATUS_PAGE_SIZE);
            return done("Video status list", data);
        });
        // ApiService.saveVideoWatchTime: adds the reported watch time of a lesson.
        server.route("POST", "/user-analytics-ws/v1/mongo/save/video/status", (request, state) -> {
            JsonObject body = request.jsonBody();
            JsonObject total = new JsonObject();
            total.addProperty("totalWatchTime", video.addWatchTime(request.session(), body));
            return done("Watch time saved", total);
        });
        // ContentApi.uploadWatchTime: the watch time of several lessons, each added as above.
        server.route("POST", "/user-analytics-ws/v1/mongo/save/video/status/bulk", (request, state) -> {
            JsonElement entries = JsonParser.parseString(request.rawBody);
            if (!entries.isJsonArray()) throw new BackendServer.BackendError(400, "Expected a list of entries");
            JsonArray totals = new JsonArray();
            for (JsonElement entry : entries.getAsJsonArray()) totals.add(video.addWatchTime(request.session(), entry.getAsJsonObject()));
            return done("Watch time saved", totals);
        });
        // The DRM licence server (DownloadDrmUtils.buildLicenseUrl): not to be had, so every licence is refused.
        BackendServer.Endpoint refuse = (request, state) -> {
            throw new BackendServer.BackendError(403, "Licence refused");
        };
        server.route("POST", "/app-content-ws/v1/drm/get/license", refuse);
        server.route("GET", "/app-content-ws/v1/drm/get/license", refuse);
        // The lesson media: media/NAME.m3u8 is an HLS playlist of one segment, media/NAME.mp3.
        server.files("/media/", VideoEndpoints::serveMedia);
    }

    static final int STATUS_PAGE_SIZE = 10;

    /** Seconds of audio in each lesson segment. */
    static final int SEGMENT_SECONDS = 4;

    private static void serveMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        byte[] body;
        String type;
        if (name.endsWith(".m3u8") && name.length() > 5) {
            String segment = name.substring(0, name.length() - 5) + ".mp3";
            body = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:" + SEGMENT_SECONDS + ".0,\n" + segment + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".mpd") && name.length() > 4) {
            // A DRM lesson: a DASH manifest of one Widevine-protected audio stream (its key is the licence server's).
            body = ("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
                    + " mediaPresentationDuration=\"PT" + SEGMENT_SECONDS + "S\" minBufferTime=\"PT2S\"><Period><AdaptationSet mimeType=\"audio/mp4\">"
                    + "<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\"/>"
                    + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>" + widevinePssh(name) + "</cenc:pssh></ContentProtection>"
                    + "<Representation id=\"audio\" bandwidth=\"128000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"44100\"><BaseURL>"
                    + name.substring(0, name.length() - 4) + ".mp4</BaseURL></Representation></AdaptationSet></Period></MPD>\n").getBytes(StandardCharsets.UTF_8);
            type = "application/dash+xml";
        } else if (name.endsWith(".mp3") && name.length() > 4) {
            body = silentMp3(SEGMENT_SECONDS);
            type = "audio/mpeg";
        } else {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A version-0 Widevine pssh box whose data is the lesson's name, base64-encoded. */
    static String widevinePssh(String name) {
        byte[] data = name.getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(32 + data.length);
        box.putInt(32 + data.length).put("pssh".getBytes(StandardCharsets.US_ASCII)).putInt(0)
                .putLong(0xedef8ba979d64aceL).putLong(0xa3c827dcd51d21edL).putInt(data.length).put(data);
        return java.util.Base64.getEncoder().encodeToString(box.array());
    }

    /**
     * MPEG-1 Layer III frames (44.1 kHz, 128 kbit/s, mono) with empty side information, which
     * decode to silence: 417 bytes and 1152 samples a frame.
     */
    static byte[] silentMp3(int seconds) {
        int frameLength = 417;
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
        byte[] out = new byte[frames * frameLength];
        for (int i = 0; i < frames; i++) {
            int at = i * frameLength;
            out[at] = (byte) 0xFF;
            out[at + 1] = (byte) 0xFB;
            out[at + 2] = (byte) 0x90;
            out[at + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** The reply shape of the consumption API: success true, a message and the data. */
    private static JsonObject done(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", message);
        if (data != null) reply.add("data", data);
        return reply;
    }

    private synchronized void save(String session, JsonObject record) {
        if (!record.has("courseId") || !record.has("lessonId")) {
            throw new BackendServer.BackendError(400, "courseId and lessonId are required");
        }
        String key = record.get("courseId").getAsInt() + "/" + record.get("lessonId").getAsInt();
        JsonObject saved = record.deepCopy();
        saved.addProperty("synced", true);
        Map<String, JsonObject> records = progress.computeIfAbsent(session, s -> new LinkedHashMap<>());
        records.remove(key);
        records.put(key, saved);
    }

    private synchronized JsonArray list(String session, String courseId) {
        JsonArray out = new JsonArray();
        Map<String, JsonObject> records = progress.getOrDefault(session, Map.of());
        Object[] values = records.values().toArray();
        for (int i = values.length - 1; i >= 0; i--) {
            JsonObject record = (JsonObject) values[i];
            if (courseId == null || record.get("courseId").getAsString().equals(courseId)) out.add(record);
        }
        return out;
    }

    /** Lesson fields of the course content a continue-watching card reads, under its own names. */
    private static final String[][] LESSON_FIELDS = {{"element_content_type", "elementContentType"}, {"s3_url", "s3Url"},
            {"uuid", "uuid"}, {"drm_provider", "drmProvider"}, {"is_drm_enabled", "isDrmEnabled"}, {"media_id", "mediaId"},
            {"embed_code", "embedCode"}, {"s3_enabled", "s3Enabled"}, {"crux_status", "cruxStatus"}, {"ppt_status", "pptStatus"},
            {"snippet_status", "snippetStatus"}, {"quiz_status", "quizStatus"}, {"resource_status", "resourceStatus"},
            {"testseries_id", "testSeriesId"}};

    /**
     * The records as continue-watching cards: each joined with its course in the user's library
     * (title, type, free flag) and its lesson in the course content; of one course type when asked (above 0).
     */
    private JsonArray continued(BackendServer server, BackendState state, String session, JsonArray records, String courseType) {
        int userId = state.userByToken(session).get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement element : records) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            int courseId = card.get("courseId").getAsInt();
            if (courseType != null && Integer.parseInt(courseType) > 0 && card.has("courseTypeId")
                    && card.get("courseTypeId").getAsInt() != Integer.parseInt(courseType)) continue;
            JsonObject course = state.library(userId).get(courseId);
            if (course != null) {
                card.addProperty("courseTitle", course.get("course_title").getAsString());
                card.addProperty("courseTypeName", course.get("course_type_name").getAsString());
                card.addProperty("freeCourse", course.get("free_course").getAsInt());
            }
            JsonObject lesson = server.dashboard.lessonFields(courseId, card.get("lessonId").getAsInt());
            for (String[] field : LESSON_FIELDS) if (lesson.has(field[0])) card.add(field[1], lesson.get(field[0]));
            out.add(card);
        }
        return out;
    }

    private synchronized long addWatchTime(String session, JsonObject body) {
        if (!body.has("courseId") || !body.has("totalWatchTime")) {
            throw new BackendServer.BackendError(400, "courseId and totalWatchTime are required");
        }
        String content = body.has("lessonId") ? body.get("lessonId").getAsString() : "";
        String key = body.get("courseId").getAsInt() + "/" + content;
        return watchTime.computeIfAbsent(session, s -> new LinkedHashMap<>())
                .merge(key, body.get("totalWatchTime").getAsLong(), Long::sum);
    }
}
