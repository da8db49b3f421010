// Stand-in for the app's backend: help and support (the FAQs, and the support desk that keeps each feedback or problem report).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The FAQs the help screen lists and the reports users send (text, phone, e-mail, rating and the
 * names and sizes of attached files), kept in the order they arrive.
 */
public final class SupportEndpoints {
    private final JsonArray faqs = new JsonArray();
    private final List<JsonObject> reports = new ArrayList<>();

    public synchronized void addFaq(String question, String answer) {
        JsonObject faq = new JsonObject();
        faq.addProperty("question", question);
        faq.addProperty("answer", answer);
        faqs.add(faq);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private final java.util.Map<Integer, JsonObject> feedbackSections = new java.util.HashMap<>();
    private final List<JsonObject> reactions = new ArrayList<>();

    /** Puts up the feedback section offered for a content type: issues, each with its sub-issues (id, name). */
    public synchronized JsonObject addFeedbackSection(int contentType, int sectionId, String name, JsonArray issues) {
        JsonObject section = new JsonObject();
        section.addProperty("feedbackSectionId", sectionId);
        section.addProperty("sectionName", name);
        section.addProperty("description", "");
        section.addProperty("contentType", contentType);
        section.addProperty("productType", 1);
        section.addProperty("productName", "");
        section.addProperty("isDeleted", 0);
        section.addProperty("hasNestedMappings", 1);
        section.add("issues", issues);
        feedbackSections.put(contentType, section);
        return section;
    }

    public synchronized List<JsonObject> reactions() {
        return new ArrayList<>(reactions);
    }

    void install(BackendServer server) {
        // ApiService.apiGetAppFaqs: the FAQs, for a signed-in user.
        server.route("GET", "/api/v4/supportfaqs", (request, state) -> {
            state.authenticate(request);
            synchronized (this) {
                return BackendServer.success("FAQs", faqs.deepCopy());
            }
        });
        // HelpAndSupport's support chat page: greets the user the query names and lists the FAQs.
        server.files("/chat_bot.html", exchange -> {
            String name = "", email = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("name")) name = value;
                if (kv[0].equals("email")) email = value;
            }
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><body><h3>Hi ").append(escape(name))
                    .append("</h3><p>We reply to ").append(escape(email)).append("</p><ul>");
            synchronized (this) {
                faqs.forEach(f -> page.append("<li>").append(escape(f.getAsJsonObject().get("question").getAsString())).append("</li>"));
            }
            byte[] bytes = page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // SolraLixApi.getReportReasons: the section put up for the content type.
        server.route("GET", "/app-support-ws/api/v1/feedback/sections", (request, state) -> {
            state.userByToken(request.header("jwt-token"));
            synchronized (this) {
                JsonObject section = feedbackSections.get(request.intParam("contentType"));
                if (section == null) throw new BackendServer.BackendError(404, "No feedback section for this content");
                return BackendServer.success("Feedback section", section.deepCopy());
            }
        });
        // SolraLixApi.saveReportReason: a like, or a dislike whose sub-issues must belong to the section.
        server.route("POST", "/app-support-ws/api/v1/feedback/reaction", (request, state) -> {
            JsonObject user = state.userByToken(request.header("jwt-token"));
            if (request.json == null) throw new BackendServer.BackendError(400, "JSON body expected");
            int reaction = request.intParam("reactionType");
            int contentType = request.intParam("contentType");
            synchronized (this) {
                JsonObject section = feedbackSections.get(contentType);
                java.util.Set<Integer> known = new java.util.HashSet<>();
                if (section != null) section.getAsJsonArray("issues").forEach(issue ->
                        issue.getAsJsonObject().getAsJsonArray("subIssues").forEach(sub ->
                                known.add(sub.getAsJsonObject().get("subIssueId").getAsInt())));
                JsonArray subIssues = request.json.has("subIssues") ? request.json.getAsJsonArray("subIssues") : new JsonArray();
                for (com.google.gson.JsonElement sub : subIssues) {
                    if (!known.contains(sub.getAsInt())) throw new BackendServer.BackendError(400, "Unknown sub-issue " + sub);
                }
                if (reaction == 2 && subIssues.isEmpty() && request.param("customFeedback") == null) {
                    throw new BackendServer.BackendError(400, "A dislike needs an issue or a description");
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("feedbackId", reactions.size() + 1);
                saved.addProperty("userId", user.get("id").getAsInt());
                saved.addProperty("reactionTypeId", reaction);
                saved.addProperty("contentType", contentType);
                saved.addProperty("contentId", String.valueOf(request.intParam("contentId")));
                saved.addProperty("courseId", request.intParam("courseId"));
                saved.addProperty("languageId", request.intParam("languageId"));
                saved.addProperty("feedbackSectionId", request.intParam("feedbackSectionId"));
                saved.addProperty("productType", 1);
                saved.addProperty("customFeedback", request.param("customFeedback"));
                saved.add("subIssues", subIssues.deepCopy());
                saved.addProperty("createdAt", System.currentTimeMillis());
                saved.addProperty("updatedAt", System.currentTimeMillis());
                reactions.add(saved);
                JsonObject reply = BackendServer.success("Feedback saved", saved.deepCopy());
                reply.addProperty("message", "Feedback saved");
                reply.addProperty("response", "ok");
                return reply;
            }
        });
        // RatingApi.submitRating: a multipart report; each field and attachment is kept.
        server.route("POST", "/app-support-ws/api/v1/feedback", (request, state) -> {
            String key = request.header("api-key");
            if (key == null || key.isEmpty()) throw new BackendServer.BackendError(401, "api-key missing");
            JsonObject report = parseMultipart(request);
            synchronized (this) {
                report.addProperty("id", reports.size() + 1);
                reports.add(report);
            }
            return BackendServer.success("Report received", report);
        });
    }

    /** Text parts as fields; file parts listed under "attachments" with their file name and size. */
    private static JsonObject parseMultipart(BackendRequest request) {
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) throw new BackendServer.BackendError(400, "multipart body expected");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so file sizes stay exact.
        String body = new String(request.bodyBytes, StandardCharsets.ISO_8859_1);
        JsonObject report = new JsonObject();
        JsonArray attachments = new JsonArray();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String file = attribute(headers, "filename");
            if (name == null) continue;
            if (file != null) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("field", name);
                attachment.addProperty("filename", file);
                attachment.addProperty("size", content.length());
                attachments.add(attachment);
            } else {
                report.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        report.add("attachments", attachments);
        return report;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
