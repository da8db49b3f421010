// Stand-in for the app's backend: the endpoints the app calls at start (user details, my library, home notification, the download notice).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void install(BackendServer server) {
        // ApiService.getUserInfo: the signed-in user's details (paid status, expiry, profile).
        server.route("POST", "/api/v4/getuserinfon", (request, state) ->
                BackendServer.success("User details", state.userDetails(state.authenticate(request))));
        // MyLibraryApi.getMyLibrary: the user's courses grouped by course type, with the server time.
        server.route("POST", "/api/v4/get_my_library", (request, state) -> {
            JsonObject user = state.authenticate(request);
            JsonArray groups = state.libraryByType(user.get("id").getAsInt());
            // A course whose class reminders the user turned on shows as subscribed.
            for (JsonElement group : groups) {
                for (JsonElement course : group.getAsJsonObject().getAsJsonArray("course_data")) {
                    JsonObject row = course.getAsJsonObject();
                    row.addProperty("notification_subscribe_status",
                            server.notifications.isOn(user.get("id").getAsInt(), row.get("course_id").getAsInt()) ? 1 : 0);
                }
            }
            JsonObject reply = BackendServer.success("My library", groups);
            reply.addProperty("time", System.currentTimeMillis() / 1000);
            return reply;
        });
        // ApiService.getNotifications: the home-screen announcement for a signed-in user.
        server.route("POST", "/api/v4/notifaction", (request, state) -> {
            state.userByToken(request.param("api_token"));
            JsonObject notification = state.homeNotification();
            return notification == null ? BackendServer.failure("No notification")
                    : BackendServer.success("Notification", notification);
        });
        // ApiService.getDownloadNotification: the notice of courses whose videos can be downloaded (the lesson screen's dialog).
        server.route("POST", "/api/v4/downloadnotification", (request, state) -> {
            JsonObject notice = state.downloadNotification(state.authenticate(request).get("id").getAsInt());
            return notice == null ? BackendServer.failure("No download notification")
                    : BackendServer.success("Download notification", notice);
        });
    }
}
