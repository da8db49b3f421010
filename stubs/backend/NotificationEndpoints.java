// Stand-in for the app's backend: the notification service (each user's notification history with read marks, the bell, notification settings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's notifications, newest first, in the field names of the history reply; a notification
 * marked read stays read. The service knows the user by the jwt-token header (the user's api_token).
 */
public final class NotificationEndpoints {
    static final String ROOT = "/notification-ws/api/v1/";
    static final int PAGE_SIZE = 10;

    private final Map<Integer, List<JsonObject>> notifications = new LinkedHashMap<>();
    /** Per user, the push token of the device last registered, with its app and OS versions. */
    private final Map<Integer, JsonObject> deviceTokens = new LinkedHashMap<>();
    /** Per user, the notification types turned off. */
    private final Map<Integer, Map<Integer, Boolean>> settings = new LinkedHashMap<>();
    private int nextId = 1;
    private long clock = System.currentTimeMillis();

    /** Sends the user a notification about a course; the newest is created last. */
    public synchronized JsonObject notify(int userId, String title, int scheduleAction, int courseId, int languageId,
                                          String courseName) {
        JsonObject meta = new JsonObject();
        meta.addProperty("title", title);
        meta.addProperty("body", title);
        meta.addProperty("schedule_action", String.valueOf(scheduleAction));
        meta.addProperty("course_id", String.valueOf(courseId));
        meta.addProperty("language_id", String.valueOf(languageId));
        meta.addProperty("course_name", courseName);
        meta.addProperty("deeplink", "");
        JsonObject n = new JsonObject();
        n.addProperty("notificationId", "n" + nextId++);
        n.addProperty("userId", String.valueOf(userId));
        n.addProperty("createdAt", ++clock);
        n.addProperty("updatedAt", clock);
        n.addProperty("isRead", false);
        n.add("metaData", meta);
        notifications.computeIfAbsent(userId, u -> new ArrayList<>()).add(0, n);
        return n;
    }

    /** The device the user last registered a push token for; null when none. */
    public synchronized JsonObject deviceToken(int userId) {
        return deviceTokens.get(userId);
    }

    public synchronized List<JsonObject> of(int userId) {
        return notifications.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    void install(BackendServer server) {
        // NotificationApi.getCourses: a page of the history after the last evaluated key.
        server.route("GET", ROOT + "notifications", (request, state) -> page(user(request, state), request.param("lastEvaluatedKeyNotifId")));
        // NotificationApi.markNotificationsRead: the listed notifications become read.
        server.route("POST", ROOT + "notifications/read", (request, state) -> {
            int user = user(request, state);
            JsonArray ids = request.json == null ? null : request.json.getAsJsonArray("notificationIds");
            if (ids == null) throw new BackendServer.BackendError(400, "notificationIds missing");
            markRead(user, ids);
            return reply(null);
        });
        server.route("POST", ROOT + "notifications/read-all", (request, state) -> {
            markRead(user(request, state), null);
            return reply(null);
        });
        // NotificationApi.getBellStatus: red while any notification is unread.
        server.route("GET", ROOT + "bell-status", (request, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("isBellRed", unread(user(request, state)) > 0);
            return reply(data);
        });
        // NotificationApi.updateFCMToken: the device's push token for the user, replacing the last one.
        server.route("POST", ROOT + "device-token", (request, state) -> {
            int user = user(request, state);
            JsonObject device = request.json;
            if (device == null || !device.has("deviceToken") || device.get("deviceToken").getAsString().isEmpty()) {
                throw new BackendServer.BackendError(400, "deviceToken missing");
            }
            synchronized (this) {
                deviceTokens.put(user, device.deepCopy());
            }
            return reply(null);
        });
        // NotificationApi.updateNotificationStatus: a type of notification on or off.
        server.route("POST", ROOT + "notification-status", (request, state) -> {
            int user = user(request, state);
            synchronized (this) {
                settings.computeIfAbsent(user, u -> new LinkedHashMap<>())
                        .put(request.intParam("notification_type"), Boolean.parseBoolean(request.param("status")));
            }
            return reply(null);
        });
    }

    /** Whether the user turned this type of notification on (a course's class reminders: the course id). */
    public synchronized boolean isOn(int userId, int type) {
        return settings.getOrDefault(userId, Map.of()).getOrDefault(type, false);
    }

    private static int user(BackendRequest request, BackendState state) {
        return state.userByToken(String.valueOf(request.header("jwt-token"))).get("id").getAsInt();
    }

    private synchronized JsonElement page(int userId, String after) {
        List<JsonObject> all = of(userId);
        int start = 0;
        if (after != null) {
            while (start < all.size() && !all.get(start).get("notificationId").getAsString().equals(after)) start++;
            start++;
        }
        JsonArray history = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + PAGE_SIZE); i++) history.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.add("userNotificationsHistory", history);
        if (start + PAGE_SIZE < all.size()) {
            JsonObject last = all.get(start + PAGE_SIZE - 1);
            JsonObject key = new JsonObject();
            key.addProperty("notifId", last.get("notificationId").getAsString());
            key.addProperty("createdAt", last.get("createdAt").getAsString());
            key.addProperty("userId", String.valueOf(userId));
            data.add("lastEvaluatedKey", key);
        }
        return reply(data);
    }

    private synchronized void markRead(int userId, JsonArray ids) {
        for (JsonObject n : of(userId)) {
            if (ids == null || ids.contains(n.get("notificationId"))) n.addProperty("isRead", true);
        }
    }

    private synchronized int unread(int userId) {
        int count = 0;
        for (JsonObject n : of(userId)) if (!n.get("isRead").getAsBoolean()) count++;
        return count;
    }

    private static JsonObject reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", true);
        reply.addProperty("message", "OK");
        if (data != null) reply.add("data", data);
        return reply;
    }
}
