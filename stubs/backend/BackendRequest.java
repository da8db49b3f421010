// Stand-in for the app's backend: one parsed request (query, form or JSON body, headers).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BackendRequest {
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final JsonObject json;
    /** The request body as sent (a JSON list stays here only). */
    public final String rawBody;
    /** The body's bytes as sent (a multipart body is parsed by its endpoint). */
    public final byte[] bodyBytes;
    private final HttpExchange exchange;

    BackendRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        decodeInto(exchange.getRequestURI().getRawQuery());
        bodyBytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        rawBody = body;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject parsed = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(body);
        } else if (type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) parsed = element.getAsJsonObject();
        }
        json = parsed;
    }

    private void decodeInto(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    /** Form parts: a text part's value under its name; a file part's file name under its name. */
    private void decodeMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            int fileAt = headers.indexOf("filename=\"");
            String value = fileAt >= 0 ? headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10))
                    : part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            params.put(name, value);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The session token of the jwt-token header; a 401 without one. */
    public String session() {
        String token = header("jwt-token");
        if (token == null || token.isEmpty()) throw new BackendServer.BackendError(401, "No session");
        return token;
    }

    /** The JSON object body; a 400 without one. */
    public JsonObject jsonBody() {
        if (json == null) throw new BackendServer.BackendError(400, "Expected a JSON body");
        return json;
    }

    /** A query or form value, else a top-level JSON field; null when absent. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
            value = json.get(name).getAsString();
        }
        return value;
    }

    /** A required whole number; a missing or malformed one is a 400. */
    public int intParam(String name) {
        String value = param(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.BackendError(400, "Bad " + name + ": " + value);
        }
    }
}
