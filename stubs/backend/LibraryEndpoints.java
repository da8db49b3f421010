// Stand-in for the app's backend: the library endpoints (removing a free course from the library).
package backend;

import com.google.gson.JsonObject;

final class LibraryEndpoints {
    private LibraryEndpoints() {
    }

    static void install(BackendServer server) {
        // MyLibraryApi.deleteFreeCourse: a free course leaves the user's library.
        server.route("POST", "/api/v4/delete_free_course", (request, state) -> {
            JsonObject user = state.authenticate(request);
            state.removeFreeCourse(user.get("id").getAsInt(), request.intParam("course_id"));
            return BackendServer.success("Course removed", new JsonObject());
        });
    }
}
