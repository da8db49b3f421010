// Stand-in for the app's backend: the feed endpoints (posts, types, languages, trending, feed quiz status) and the comments service (comments, replies, likes, reports, pinned comment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed's posts in their languages and what users did with them: comments and their replies
 * (each listed with its counts), likes (one per user on a post, comment or reply; a new like
 * replaces the user's last), reports (one per user) and each post's pinned comment. The comments
 * service knows the user by the jwt-token header, which is the user's api_token.
 */
public final class FeedEndpoints {
    /** The comments service's root on the backend (the part before its v1/v2 paths). */
    public static final String LCS = "/app-lcs-ws/api/";
    private static final String CONTENT = "/app-content-ws/api/v1/";

    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, String> languages = new LinkedHashMap<>();
    private final Map<String, String> types = new LinkedHashMap<>();
    /** The language each user picked, by user id. */
    private final Map<String, String> userLanguage = new LinkedHashMap<>();
    /** Comments by id, each with its post (postId = the post's reference id) and replies. */
    private final Map<String, JsonObject> comments = new LinkedHashMap<>();
    private final Map<String, JsonObject> replies = new LinkedHashMap<>();
    /** Likes by discussion id (post reference, comment or reply id): user id to like type. */
    private final Map<String, Map<String, Integer>> likes = new LinkedHashMap<>();
    /** Reports by comment or reply id: user id to reason id. */
    private final Map<String, Map<String, String>> reports = new LinkedHashMap<>();
    private final Map<String, String> pinned = new LinkedHashMap<>();
    private final Map<String, String> reasons = new LinkedHashMap<>();
    /** Each user's bookmarks: the post's reference id to the time it was added. */
    private final Map<String, Map<String, Long>> bookmarks = new LinkedHashMap<>();
    /** The feed types by the code bookmarks carry. */
    private static final List<String> BOOKMARK_TYPES = List.of("", "CURRENT_AFFAIRS", "YOUTUBE_VIDEOS", "ARTICLES", "QUIZ", "JOB_ALERTS", "ANSWER_WRITING");
    private int nextId = 1;

    public synchronized void addLanguage(String id, String name) {
        languages.put(id, name);
    }

    public synchronized void addType(String id, String name) {
        types.put(id, name);
    }

    public synchronized void addReportReason(String id, String reason) {
        reasons.put(id, reason);
    }

    /** A post of a type (e.g. ARTICLES, QUIZ) in a language; its comments go under "feed_{id}". */
    public synchronized JsonObject addPost(int feedId, String feedType, String languageId, String title, String contentUrl) {
        JsonObject post = new JsonObject();
        post.addProperty("feedId", feedId);
        post.addProperty("feedType", feedType);
        post.addProperty("languageId", languageId);
        post.addProperty("title", title);
        post.addProperty("contentUrl", contentUrl);
        post.addProperty("thumbnailUrl", "");
        post.addProperty("createdAt", System.currentTimeMillis());
        post.addProperty("updatedAt", System.currentTimeMillis());
        post.addProperty("commentEnabled", true);
        post.addProperty("referenceId", "feed_" + feedId);
        posts.put(feedId, post);
        return post;
    }

    /** Pins a comment on its post, in place of the last one. */
    public synchronized void pin(String commentId, String byUser) {
        JsonObject comment = comment(commentId);
        pinned.put(comment.get("postId").getAsString(), commentId);
        comment.addProperty("pinnedBy", byUser);
    }

    void install(BackendServer server) {
        server.route("GET", CONTENT + "get/languages", (r, s) -> general(pairs(languages, "id", "language")));
        server.route("POST", CONTENT + "userlanguage/save", (r, s) -> {
            String language = r.param("fenteTix");
            synchronized (this) {
                if (!languages.containsKey(language)) throw new BackendServer.BackendError(400, "No language " + language);
                userLanguage.put(user(r, s), language);
            }
            return general(null);
        });
        server.route("GET", CONTENT + "feed/types", (r, s) -> general(pairs(types, "type_id", "type_name")));
        server.route("GET", CONTENT + "feed/content", (r, s) -> feedPage(r, s));
        server.route("GET", CONTENT + "trendingfeed", (r, s) -> general(trending(language(r, s))));
        server.route("GET", CONTENT + "feed/getone", (r, s) -> general(details(r.intParam("feedId"), user(r, s))));
        server.route("POST", "/app-test-series-ws/api/v1/test-series/tests", (r, s) -> general(quizStatus(r, s, server.testSeries)));

        server.route("POST", "/bookmarks/api/v1/feed/bookmark", (r, s) -> bookmark(r, user(r, s)));
        server.route("POST", "/bookmarks/api/v1/feed/bookmarks", (r, s) -> bookmarkPage(r, user(r, s)));
        server.route("GET", "/bookmarks/api/v1/feed/bookmarkTypes", (r, s) -> general(bookmarkTypes(user(r, s))));

        server.route("POST", LCS + "v2/comments/find/referenceId", (r, s) -> lcs(commentPage(r, user(r, s))));
        server.route("POST", LCS + "v1/comment/create", (r, s) -> lcs(createComment(r, user(r, s))));
        server.route("POST", LCS + "v1/subcomment/create", (r, s) -> lcs(createReply(r, user(r, s))));
        server.route("POST", LCS + "v1/subcomment/find/commentId", (r, s) -> lcs(replyPage(r, user(r, s))));
        server.route("POST", LCS + "v1/discussion/like", (r, s) -> lcs(like(r, user(r, s))));
        server.route("POST", LCS + "v1/comment/report", (r, s) -> lcs(report(comment(r.param("commentId")), r.param("reasonId"), user(r, s))));
        server.route("POST", LCS + "v1/subComment/report", (r, s) -> lcs(report(reply(r.param("subCommentId")), r.param("reasonId"), user(r, s))));
        server.route("GET", LCS + "v1/reportReasons", (r, s) -> {
            JsonObject data = new JsonObject();
            data.add("reportReasons", pairs(reasons, "reasonId", "reason"));
            return lcs(data);
        });
        server.route("POST", LCS + "v1/getPinnedComment", (r, s) -> lcs(pinnedComment(r.param("businessReferenceId"), s)));
    }

    /** Routes whose id is in the path: the request path is matched by prefix. */
    void installPathRoutes(BackendServer server) {
        server.prefixRoute("POST", LCS + "v1/update/comment/", (r, s, id) -> lcs(update(id, r, user(r, s))));
        server.prefixRoute("DELETE", LCS + "v1/comment/delete/", (r, s, id) -> lcs(delete(comments, id, user(r, s))));
        server.prefixRoute("DELETE", LCS + "v1/subComment/DeleteFromTable/", (r, s, id) -> lcs(delete(replies, id, user(r, s))));
        server.prefixRoute("GET", LCS + "v1/like/find/", (r, s, id) -> lcs(reactions(id, s)));
    }

    /** The signed-in user's id, from the jwt-token header; a 401 without one. */
    private static String user(BackendRequest r, BackendState s) {
        String token = r.header("jwt-token");
        if (token == null) token = r.param("api_token");
        return s.userByToken(token).get("id").getAsString();
    }

    private String language(BackendRequest r, BackendState s) {
        String asked = r.param("languageId");
        if (asked != null && !asked.isEmpty()) return asked;
        synchronized (this) {
            return userLanguage.get(user(r, s));
        }
    }

    private synchronized JsonObject feedPage(BackendRequest r, BackendState s) {
        String type = r.param("feedType");
        String language = language(r, s);
        String userId = user(r, s);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if ((type == null || type.isEmpty() || post.get("feedType").getAsString().equals(type))
                    && (language == null || post.get("languageId").getAsString().equals(language))) {
                matching.add(post);
            }
        }
        matching.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        String sizeParam = r.param("pageSize");
        int size = sizeParam == null ? 10 : Integer.parseInt(sizeParam);
        int page = Math.max(r.intParam("page"), 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            JsonObject item = matching.get(i).deepCopy();
            item.add("lcsData", postComments(item.get("referenceId").getAsString(), userId, 0, null));
            item.addProperty("isBookmarked", bookmarks.getOrDefault(userId, Map.of()).containsKey(item.get("referenceId").getAsString()));
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("response", "Feed");
        reply.add("data", data);
        reply.addProperty("page", page);
        reply.addProperty("page_size", size);
        reply.addProperty("current_page_element_count", data.size());
        reply.addProperty("total_page", (matching.size() + size - 1) / size);
        reply.addProperty("total_result", matching.size());
        return reply;
    }

    /** The five posts in a language with the most likes and comments. */
    private synchronized JsonArray trending(String language) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (language == null || post.get("languageId").getAsString().equals(language)) list.add(post);
        }
        list.sort((a, b) -> Integer.compare(activity(b), activity(a)));
        JsonArray data = new JsonArray();
        for (JsonObject post : list.subList(0, Math.min(5, list.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("feed_id", post.get("feedId").getAsInt());
            item.addProperty("feed_type", post.get("feedType").getAsString());
            item.addProperty("feed_title", post.get("title").getAsString());
            item.addProperty("image_url", post.get("thumbnailUrl").getAsString());
            item.addProperty("reference_id", post.get("referenceId").getAsString());
            data.add(item);
        }
        return data;
    }

    private int activity(JsonObject post) {
        String reference = post.get("referenceId").getAsString();
        return likes.getOrDefault(reference, Map.of()).size() + commentsOf(reference).size();
    }

    private synchronized JsonObject details(int feedId, String userId) {
        JsonObject post = posts.get(feedId);
        if (post == null) throw new BackendServer.BackendError(404, "No post " + feedId);
        JsonObject data = new JsonObject();
        data.addProperty("feed_id", feedId);
        data.addProperty("feed_type", post.get("feedType").getAsString());
        data.addProperty("feed_title", post.get("title").getAsString());
        data.addProperty("content_link", post.get("contentUrl").getAsString());
        data.addProperty("video_url", post.get("feedType").getAsString().equals("YOUTUBE_VIDEOS") ? post.get("contentUrl").getAsString() : null);
        data.addProperty("update_at", post.get("updatedAt").getAsLong());
        data.add("lcs_data", postComments(post.get("referenceId").getAsString(), userId, 10, null));
        data.addProperty("reference_id", post.get("referenceId").getAsString());
        data.addProperty("commentEnabled", post.get("commentEnabled").getAsBoolean());
        data.addProperty("isBookmarked", bookmarks.getOrDefault(userId, Map.of()).containsKey(post.get("referenceId").getAsString()));
        return data;
    }

    /** Each feed quiz or course test asked for (PAID: a paid test of a course not bought): COMPLETED once submitted, INCOMPLETE with a saved state, else NOT_STARTED. */
    private JsonArray quizStatus(BackendRequest r, BackendState s, TestSeriesEndpoints testSeries) {
        String userId = user(r, s);
        JsonArray data = new JsonArray();
        if (r.json == null || !r.json.has("testIds")) return data;
        for (JsonElement id : r.json.getAsJsonArray("testIds")) {
            JsonObject post;
            synchronized (this) {
                post = posts.get(id.getAsInt());
            }
            // Not a feed quiz: a test of the course's test series (a lesson's MCQ tab asks by its id).
            JsonObject test = post == null ? testSeries.test(r.json.get("courseId").getAsInt(), id.getAsString()) : null;
            if (test == null && (post == null || !post.get("feedType").getAsString().equals("QUIZ"))) continue;
            String mappingId = id.getAsString();
            String status = "NOT_STARTED";
            try {
                testSeries.result(userId, mappingId);
                status = "COMPLETED";
            } catch (BackendServer.BackendError e) {
                if (testSeries.savedState(userId, mappingId) != null) status = "INCOMPLETE";
            }
            JsonObject quiz = new JsonObject();
            quiz.addProperty("id", id.getAsInt());
            quiz.addProperty("title", (test != null ? test : post).get("title").getAsString());
            if (test != null) {
                quiz.addProperty("numberOfQuestions", test.get("TotalQuestions").getAsInt());
                quiz.addProperty("duration", test.get("duration").getAsDouble());
                if (test.get("paid").getAsBoolean() && !TestSeriesEndpoints.purchased(s, userId, r.json.get("courseId").getAsInt())) status = "PAID";
                // Its download, as the test-series list gives it.
                quiz.addProperty("zipUpdatedAt", 1L);
                if (!status.equals("PAID")) quiz.addProperty("v2Json", "http://" + r.header("Host") + "/test-series/zip/" + mappingId + ".zip?user=" + userId);
            }
            quiz.addProperty("published", true);
            quiz.addProperty("testStatus", status);
            quiz.addProperty("isFixedMock", false);
            data.add(quiz);
        }
        return data;
    }

    private JsonObject postByReference(String referenceId) {
        for (JsonObject post : posts.values()) if (post.get("referenceId").getAsString().equals(referenceId)) return post;
        throw new BackendServer.BackendError(404, "No post " + referenceId);
    }

    /** Adds (isActive) or removes a bookmark; {success: 1, message}. */
    private synchronized JsonObject bookmark(BackendRequest r, String userId) {
        String contentId = r.param("contentId");
        postByReference(contentId);
        boolean active = r.json != null && r.json.has("isActive") && r.json.get("isActive").getAsBoolean();
        Map<String, Long> mine = bookmarks.computeIfAbsent(userId, u -> new LinkedHashMap<>());
        if (active) mine.put(contentId, System.currentTimeMillis());
        else mine.remove(contentId);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.addProperty("message", active ? "Bookmark added" : "Bookmark removed");
        return reply;
    }

    /** A page of the user's bookmarked posts of the types asked for (all when none), newest first. */
    private synchronized JsonObject bookmarkPage(BackendRequest r, String userId) {
        List<String> wanted = new ArrayList<>();
        if (r.json != null && r.json.has("bookmarkType")) {
            for (JsonElement code : r.json.getAsJsonArray("bookmarkType")) wanted.add(BOOKMARK_TYPES.get(code.getAsInt()));
        }
        List<Map.Entry<String, Long>> mine = new ArrayList<>(bookmarks.getOrDefault(userId, Map.of()).entrySet());
        mine.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> matching = new ArrayList<>();
        for (Map.Entry<String, Long> entry : mine) {
            JsonObject post = postByReference(entry.getKey());
            if (wanted.isEmpty() || wanted.contains(post.get("feedType").getAsString())) matching.add(post);
        }
        int size = r.intParam("pageSize");
        int page = Math.max(r.intParam("pageNo"), 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            JsonObject item = matching.get(i).deepCopy();
            item.add("lcsData", postComments(item.get("referenceId").getAsString(), userId, 0, null));
            item.addProperty("isBookmarked", true);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("count", matching.size());
        return general(data);
    }

    private synchronized JsonArray bookmarkTypes(String userId) {
        JsonArray names = new JsonArray();
        for (String referenceId : bookmarks.getOrDefault(userId, Map.of()).keySet()) {
            String type = postByReference(referenceId).get("feedType").getAsString();
            if (!names.contains(new com.google.gson.JsonPrimitive(type))) names.add(type);
        }
        return names;
    }

    private List<JsonObject> commentsOf(String postId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) if (c.get("postId").getAsString().equals(postId)) list.add(c);
        list.sort((a, b) -> Long.compare(b.get("createdOn").getAsLong(), a.get("createdOn").getAsLong()));
        return list;
    }

    private List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : replies.values()) if (c.get("commentId").getAsString().equals(commentId)) list.add(c);
        return list;
    }

    private synchronized JsonObject commentPage(BackendRequest r, String userId) {
        String after = null;
        if (r.json != null && r.json.has("lastEvaluatedKey") && r.json.get("lastEvaluatedKey").isJsonObject()) {
            JsonObject key = r.json.getAsJsonObject("lastEvaluatedKey");
            if (key.has("commentId")) after = key.get("commentId").getAsString();
        }
        return postComments(r.param("referenceId"), userId, r.intParam("limit"), after);
    }

    /** A page of a post's comments, newest first, after the given comment; with the post's counts. */
    private JsonObject postComments(String postId, String userId, int limit, String after) {
        List<JsonObject> all = commentsOf(postId);
        int start = 0;
        if (after != null) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).get("commentId").getAsString().equals(after)) start = i + 1;
        }
        JsonArray list = new JsonArray();
        List<String> authors = new ArrayList<>();
        int end = Math.min(all.size(), start + limit);
        for (JsonObject c : all.subList(start, end)) {
            list.add(listed(c, userId));
            authors.add(c.get("createdBy").getAsString());
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("commentCount", all.size());
        Map<String, Integer> postLikes = likes.getOrDefault(postId, Map.of());
        meta.addProperty("isLiked", postLikes.containsKey(userId));
        meta.addProperty("likeCount", postLikes.size());
        meta.addProperty("commentEnabled", true);
        meta.add("likeType", mine(postLikes, userId));
        meta.add("likeTypeList", likeTypes(postLikes));
        meta.addProperty("businessReferenceID", postId);
        meta.addProperty("postId", postId);
        JsonObject page = new JsonObject();
        page.add("postMetaData", meta);
        page.add("commentList", list);
        page.addProperty("commentsCount", all.size());
        if (end > start && end < all.size()) {
            JsonObject key = new JsonObject();
            key.addProperty("commentId", all.get(end - 1).get("commentId").getAsString());
            key.addProperty("postId", postId);
            page.add("lastEvaluatedKey", key);
        }
        page.add("userData", users(authors));
        return page;
    }

    private JsonObject listed(JsonObject c, String userId) {
        String id = c.get("commentId").getAsString();
        JsonObject out = c.deepCopy();
        out.remove("pinnedBy");
        Map<String, Integer> own = likes.getOrDefault(id, Map.of());
        Map<String, String> reported = reports.getOrDefault(id, Map.of());
        JsonObject data = new JsonObject();
        data.addProperty("commentedByUser", c.get("createdBy").getAsString().equals(userId));
        data.addProperty("liked", own.containsKey(userId));
        data.addProperty("likesCount", own.size());
        data.addProperty("reportCount", reported.size());
        data.addProperty("reportedByUser", reported.containsKey(userId));
        data.addProperty("subCommentsCount", repliesOf(id).size());
        data.add("likeTypeList", likeTypes(own));
        data.add("likeType", mine(own, userId));
        out.add("commentData", data);
        out.addProperty("pinned", id.equals(pinned.get(c.get("postId").getAsString())));
        JsonObject map = new JsonObject();
        map.addProperty("isLoadMore", false);
        map.add("replyList", new JsonArray());
        out.add("subCommentMap", map);
        return out;
    }

    private static JsonArray mine(Map<String, Integer> likesOn, String userId) {
        JsonArray mine = new JsonArray();
        if (likesOn.containsKey(userId)) mine.add(likesOn.get(userId));
        return mine;
    }

    private static JsonArray likeTypes(Map<String, Integer> likesOn) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int type : likesOn.values()) counts.merge(type, 1, Integer::sum);
        JsonArray list = new JsonArray();
        counts.forEach((type, count) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("likeType", String.valueOf(type));
            entry.addProperty("likeCount", count);
            list.add(entry);
        });
        return list;
    }

    /** The users named, as the comments service lists them. */
    private JsonObject users(List<String> ids) {
        JsonArray data = new JsonArray();
        for (String id : new java.util.LinkedHashSet<>(ids)) {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("legacyId", Integer.parseInt(id));
            user.addProperty("firstName", "User " + id);
            user.addProperty("role", "STUDENT");
            data.add(user);
        }
        JsonObject users = new JsonObject();
        users.add("data", data);
        return users;
    }

    private static String text(BackendRequest r) {
        String content = r.param("content");
        boolean attached = r.json != null && r.json.has("attachments") && r.json.get("attachments").isJsonArray()
                && r.json.getAsJsonArray("attachments").size() > 0;
        if ((content == null || content.trim().isEmpty()) && !attached) {
            throw new BackendServer.BackendError(400, "A comment needs text or an attachment");
        }
        return content == null ? "" : content.trim();
    }

    private static JsonArray attachments(BackendRequest r) {
        return r.json != null && r.json.has("attachments") && r.json.get("attachments").isJsonArray()
                ? r.json.getAsJsonArray("attachments").deepCopy() : new JsonArray();
    }

    private synchronized JsonObject createComment(BackendRequest r, String userId) {
        String postId = r.param("postId");
        if (postId == null) throw new BackendServer.BackendError(400, "Missing postId");
        String content = text(r);
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        String id = "c" + nextId++;
        c.addProperty("commentId", id);
        c.addProperty("postId", postId);
        c.addProperty("content", content);
        c.add("attachmentList", attachments(r));
        c.addProperty("createdBy", userId);
        c.addProperty("lastModifiedBy", userId);
        c.addProperty("createdOn", now);
        c.addProperty("updatedOn", now);
        c.addProperty("edited", false);
        comments.put(id, c);
        return updated(id, "Comment posted");
    }

    private synchronized JsonObject update(String id, BackendRequest r, String userId) {
        JsonObject c = own(comment(id), userId);
        c.addProperty("content", text(r));
        c.add("attachmentList", attachments(r));
        c.addProperty("edited", true);
        c.addProperty("updatedOn", System.currentTimeMillis());
        return updated(id, "Comment updated");
    }

    private synchronized JsonObject delete(Map<String, JsonObject> from, String id, String userId) {
        JsonObject c = from.get(id);
        if (c == null) throw new BackendServer.BackendError(404, "No comment " + id);
        own(c, userId);
        from.remove(id);
        if (from == comments) replies.values().removeIf(reply -> reply.get("commentId").getAsString().equals(id));
        likes.remove(id);
        reports.remove(id);
        return updated(id, "Comment deleted");
    }

    private static JsonObject own(JsonObject c, String userId) {
        if (!c.get("createdBy").getAsString().equals(userId)) throw new BackendServer.BackendError(403, "Not your comment");
        return c;
    }

    private static JsonObject updated(String id, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("commentId", id);
        out.addProperty("displayText", message);
        out.addProperty("message", message);
        return out;
    }

    private synchronized JsonObject createReply(BackendRequest r, String userId) {
        JsonObject parent = comment(r.param("commentId"));
        String content = text(r);
        long now = System.currentTimeMillis();
        String id = "s" + nextId++;
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", parent.get("commentId").getAsString());
        reply.addProperty("subCommentId", id);
        reply.addProperty("content", content);
        reply.addProperty("createdBy", userId);
        reply.addProperty("lastModifiedBy", userId);
        reply.addProperty("active", true);
        reply.addProperty("createdAt", now);
        reply.addProperty("updatedAt", now);
        JsonArray attachments = attachments(r);
        reply.addProperty("attachment", attachments.size() > 0);
        reply.add("attachmentList", attachments);
        replies.put(id, reply);
        JsonObject out = new JsonObject();
        out.addProperty("SubCommentId", id);
        out.addProperty("displayText", "Reply posted");
        out.addProperty("message", "Reply posted");
        return out;
    }

    private synchronized JsonObject replyPage(BackendRequest r, String userId) {
        JsonArray list = new JsonArray();
        List<String> authors = new ArrayList<>();
        for (JsonObject reply : repliesOf(comment(r.param("commentId")).get("commentId").getAsString())) {
            String id = reply.get("subCommentId").getAsString();
            JsonObject out = reply.deepCopy();
            Map<String, Integer> own = likes.getOrDefault(id, Map.of());
            Map<String, String> reported = reports.getOrDefault(id, Map.of());
            JsonObject meta = new JsonObject();
            meta.add("likeTypeUser", mine(own, userId));
            meta.addProperty("totalLikes", own.size());
            meta.addProperty("reportCount", reported.size());
            meta.addProperty("likedByUser", own.containsKey(userId));
            meta.add("alllikeTypeList", likeTypes(own));
            meta.addProperty("reportedByUser", reported.containsKey(userId));
            meta.addProperty("subCommentCreatedByUser", reply.get("createdBy").getAsString().equals(userId));
            out.add("subCommentMetaData", meta);
            list.add(out);
            authors.add(reply.get("createdBy").getAsString());
        }
        JsonObject page = new JsonObject();
        page.add("subCommentList", list);
        page.add("userData", users(authors));
        return page;
    }

    /** Active: the user's like on the discussion, replacing their last; inactive: taken back. */
    private synchronized JsonObject like(BackendRequest r, String userId) {
        String id = r.param("discussionId");
        if (id == null) throw new BackendServer.BackendError(400, "Missing discussionId");
        boolean active = r.json != null && r.json.has("active") && r.json.get("active").getAsBoolean();
        Map<String, Integer> on = likes.computeIfAbsent(id, d -> new LinkedHashMap<>());
        if (active) on.put(userId, Integer.parseInt(r.param("likeType")));
        else on.remove(userId);
        return updated(id, active ? "Liked" : "Like removed");
    }

    private synchronized JsonObject reactions(String discussionId, BackendState s) {
        Map<String, Integer> on = likes.getOrDefault(discussionId, Map.of());
        JsonArray details = new JsonArray();
        on.forEach((userId, type) -> {
            JsonObject like = new JsonObject();
            like.addProperty("discussionId", discussionId);
            like.addProperty("userId", userId);
            JsonArray types = new JsonArray();
            types.add(type);
            like.add("likeType", types);
            details.add(like);
        });
        JsonObject likeData = new JsonObject();
        likeData.add("likeDetails", details);
        likeData.addProperty("likeCount", on.size());
        JsonObject out = new JsonObject();
        out.add("userDetails", users(new ArrayList<>(on.keySet())));
        out.add("likeData", likeData);
        return out;
    }

    private synchronized JsonObject report(JsonObject c, String reasonId, String userId) {
        if (!reasons.containsKey(reasonId)) throw new BackendServer.BackendError(400, "No reason " + reasonId);
        String id = c.has("subCommentId") ? c.get("subCommentId").getAsString() : c.get("commentId").getAsString();
        Map<String, String> on = reports.computeIfAbsent(id, d -> new LinkedHashMap<>());
        if (on.containsKey(userId)) throw new BackendServer.BackendError(409, "Already reported");
        on.put(userId, reasonId);
        return updated(id, "Reported");
    }

    private synchronized JsonObject pinnedComment(String postId, BackendState s) {
        JsonObject out = new JsonObject();
        String id = pinned.get(postId);
        JsonObject c = id == null ? null : comments.get(id);
        if (c == null) return out;
        JsonObject comment = new JsonObject();
        comment.addProperty("content", c.get("content").getAsString());
        comment.addProperty("createdBy", c.get("createdBy").getAsString());
        comment.addProperty("createdOn", (int) (c.get("createdOn").getAsLong() / 1000));
        JsonObject list = new JsonObject();
        list.add("attachmentList", c.get("attachmentList").deepCopy());
        list.add("comment", comment);
        list.addProperty("pinnedBy", c.get("pinnedBy").getAsString());
        out.add("commentList", list);
        out.add("userData", users(List.of(c.get("createdBy").getAsString())));
        return out;
    }

    private synchronized JsonObject comment(String id) {
        JsonObject c = id == null ? null : comments.get(id);
        if (c == null) throw new BackendServer.BackendError(404, "No comment " + id);
        return c;
    }

    private synchronized JsonObject reply(String id) {
        JsonObject c = id == null ? null : replies.get(id);
        if (c == null) throw new BackendServer.BackendError(404, "No reply " + id);
        return c;
    }

    private synchronized JsonArray pairs(Map<String, String> map, String idName, String valueName) {
        JsonArray list = new JsonArray();
        map.forEach((id, value) -> {
            JsonObject item = new JsonObject();
            item.addProperty(idName, id);
            item.addProperty(valueName, value);
            list.add(item);
        });
        return list;
    }

    /** The content service's reply shape (GeneralDto). */
    private static JsonObject general(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("response", "OK");
        if (data != null) reply.add("data", data);
        return reply;
    }

    /** The comments service's reply shape (GeneralLcsResponse). */
    private static JsonObject lcs(JsonElement response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        reply.addProperty("status", 200);
        reply.add("response", response);
        return reply;
    }
}
