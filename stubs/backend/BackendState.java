// Stand-in for the app's backend: its in-memory data (users and their tokens, the course catalogue, each user's library).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendState {
    static final DateTimeFormatter VALIDITY_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Users by id, in the field names of the user-details reply, with their api_token. */
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** Courses by id, in the field names of the library's course records, with course_type_*. */
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    /** Per user, the enrolled courses by id: the course record with the enrolment's fields. */
    private final Map<Integer, Map<Integer, JsonObject>> libraries = new LinkedHashMap<>();
    private int nextUserId = 1;
    /** The announcement shown on the home screen, with its id and last day; null when none. */
    private JsonObject homeNotification;
    private int nextNotificationId = 1;
    /** The notice that some courses' videos can be downloaded: its image and course ids; null when none. */
    private String downloadNoticeImage;
    private int[] downloadNoticeCourses;

    /** A new user with a fresh token, as sign-up makes one. */
    public synchronized JsonObject addUser(String firstName, String email, String mobile) {
        JsonObject user = new JsonObject();
        int id = nextUserId++;
        user.addProperty("id", id);
        user.addProperty("first_name", firstName);
        user.addProperty("email", email);
        user.addProperty("mobile", mobile);
        user.addProperty("user_type", 1);
        user.addProperty("cart_count", 0);
        user.addProperty("expire_status", 0);
        user.addProperty("user_access_status", 1);
        user.addProperty("api_token", UUID.randomUUID().toString());
        users.put(id, user);
        return user;
    }

    /** The user named by the request's user_id whose api_token matches; else a 401. */
    public synchronized JsonObject authenticate(BackendRequest request) {
        JsonObject user = users.get(request.intParam("user_id"));
        String token = request.param("api_token");
        if (user == null || token == null || !token.equals(user.get("api_token").getAsString())) {
            throw new BackendServer.BackendError(401, "Invalid user or token");
        }
        return user;
    }

    /** The user holding this api_token; else a 401. */
    public synchronized JsonObject userByToken(String token) {
        for (JsonObject user : users.values()) {
            if (user.get("api_token").getAsString().equals(token)) return user;
        }
        throw new BackendServer.BackendError(401, "Invalid token");
    }

    /** Puts up a home-screen announcement in place of the last one, valid through validUpTo (yyyy-MM-dd). */
    public synchronized JsonObject publishHomeNotification(String title, String description, String image, String validUpTo) {
        JsonObject notification = new JsonObject();
        notification.addProperty("updated_at", nextNotificationId++);
        notification.addProperty("title", title);
        notification.addProperty("description", description);
        notification.addProperty("image", image);
        notification.addProperty("validupto", validUpTo);
        homeNotification = notification;
        return notification;
    }

    /** The announcement, active until its last day has passed; null when none was put up. */
    public synchronized JsonObject homeNotification() {
        if (homeNotification == null) return null;
        JsonObject notification = homeNotification.deepCopy();
        boolean valid = !LocalDate.now().isAfter(LocalDate.parse(notification.get("validupto").getAsString()));
        notification.addProperty("active", valid ? 1 : 0);
        return notification;
    }

    /** Puts up the notice that the given courses' videos can now be downloaded, in place of the last one. */
    public synchronized void publishDownloadNotification(String image, int... courseIds) {
        downloadNoticeImage = image;
        downloadNoticeCourses = courseIds.clone();
    }

    /** The notice as a user gets it: the courses of it in the user's library (status 1 when there are any); null when none was put up. */
    public synchronized JsonObject downloadNotification(int userId) {
        if (downloadNoticeCourses == null) return null;
        JsonArray ids = new JsonArray();
        for (int courseId : downloadNoticeCourses) {
            if (!library(userId).containsKey(courseId)) continue;
            JsonObject id = new JsonObject();
            id.addProperty("course_id", courseId);
            ids.add(id);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("status", ids.isEmpty() ? 0 : 1);
        notice.addProperty("image", downloadNoticeImage);
        notice.add("course_ids", ids);
        return notice;
    }

    /** A user's details as the app reads them: paid once any course in the library was bought. */
    public synchronized JsonObject userDetails(JsonObject user) {
        JsonObject details = user.deepCopy();
        details.remove("api_token");
        boolean paid = false;
        for (JsonObject course : library(user.get("id").getAsInt()).values()) {
            paid |= course.get("free_course").getAsInt() == 0;
        }
        details.addProperty("paid_status", paid ? 1 : 0);
        return details;
    }

    public synchronized JsonObject addCourse(int courseId, String title, int typeId, String typeName) {
        JsonObject course = new JsonObject();
        course.addProperty("course_id", courseId);
        course.addProperty("course_title", title);
        course.addProperty("course_type_id", typeId);
        course.addProperty("course_type_name", typeName);
        courses.put(courseId, course);
        return course;
    }

    /** The catalogue's courses, in the order they were added. */
    public synchronized java.util.List<JsonObject> courses() {
        return new java.util.ArrayList<>(courses.values());
    }

    public synchronized JsonObject course(int courseId) {
        JsonObject course = courses.get(courseId);
        if (course == null) throw new BackendServer.BackendError(404, "No course " + courseId);
        return course;
    }

    /** Puts a course in the user's library: free, or bought with the given payment type. */
    public synchronized JsonObject enrol(int userId, int courseId, int languageId, boolean free, int paymentType) {
        JsonObject entry = course(courseId).deepCopy();
        entry.addProperty("lanugage_id", languageId);
        entry.addProperty("free_course", free ? 1 : 0);
        entry.addProperty("payment_type", paymentType);
        library(userId).put(courseId, entry);
        return entry;
    }

    /**
     * Puts a bought course in the user's library, valid for the given days from now, with its EMI
     * instalments (0 for a one-time payment) of which paidEmi are paid.
     */
    public synchronized JsonObject enrol(int userId, int courseId, int languageId, int paymentType, int validityDays,
                                         int totalEmi, int paidEmi) {
        JsonObject entry = enrol(userId, courseId, languageId, false, paymentType);
        entry.addProperty("validity_date", LocalDateTime.now().plusDays(validityDays).format(VALIDITY_FORMAT));
        entry.addProperty("total_emi", totalEmi);
        entry.addProperty("total_paid_emi", paidEmi);
        return entry;
    }

    /** Takes a free course out of the user's library; a bought course stays. */
    public synchronized void removeFreeCourse(int userId, int courseId) {
        JsonObject entry = library(userId).get(courseId);
        if (entry == null) throw new BackendServer.BackendError(404, "Course not in library");
        if (entry.get("free_course").getAsInt() != 1) throw new BackendServer.BackendError(400, "Only a free course can be removed");
        library(userId).remove(courseId);
    }

    public synchronized Map<Integer, JsonObject> library(int userId) {
        return libraries.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    /** The library grouped by course type, in the order the types were first enrolled. */
    public synchronized JsonArray libraryByType(int userId) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject entry : library(userId).values()) {
            int typeId = entry.get("course_type_id").getAsInt();
            JsonObject group = groups.get(typeId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("course_type_id", typeId);
                group.addProperty("course_type_name", entry.get("course_type_name").getAsString());
                group.addProperty("course_display_name", entry.get("course_type_name").getAsString());
                group.add("course_data", new JsonArray());
                groups.put(typeId, group);
            }
            group.getAsJsonArray("course_data").add(libraryCourse(entry));
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }

    /** A library entry as the server sends it: days left are counted at each request from the stored validity date. */
    public static JsonObject libraryCourse(JsonObject entry) {
        JsonObject course = entry.deepCopy();
        if (entry.has("validity_date")) {
            LocalDateTime until = LocalDateTime.parse(entry.get("validity_date").getAsString(), VALIDITY_FORMAT);
            course.addProperty("validity_days_left", ChronoUnit.DAYS.between(LocalDate.now(), until.toLocalDate()));
        }
        return course;
    }
}
