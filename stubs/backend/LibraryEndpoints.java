// Stand-in for the app's backend: the library endpoints (removing a free course from the library, one course of the library).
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
        // LibraryApiService.getCourseDetail: the course as it stands in the user's library (known by the
        // jwt-token header), in the content service's reply; a failure reply when it is not there.
        server.route("GET", "/api/v4/app-content-ws/api/v1/library/course", (request, state) -> {
            String token = request.header("jwt-token");
            int userId = state.userByToken(token == null ? request.param("api_token") : token).get("id").getAsInt();
            JsonObject entry = state.library(userId).get(request.intParam("courseId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", entry != null);
            reply.addProperty("message", entry != null ? "Course details" : "Course not in your library");
            if (entry != null) reply.add("data", BackendState.libraryCourse(entry));
            return reply;
        });
    }
}
