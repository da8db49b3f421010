// Stand-in for the app's backend: the in-house event SDK's collector (batches of tracked events).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps every batch it receives, in order, and answers each with its batch id. */
public final class EventEndpoints {
    private final List<JsonObject> batches = Collections.synchronizedList(new ArrayList<>());

    void install(BackendServer server) {
        // EventClient: one batch of stored events (viewsInfo) with the device meta and the user.
        for (String path : new String[]{"/events", "/events/primary", "/events/secondary"}) {
            server.route("POST", path, (request, state) -> {
                JsonObject batch = request.json;
                JsonArray views = batch == null ? null : batch.getAsJsonArray("viewsInfo");
                if (views == null) throw new BackendServer.BackendError(400, "No viewsInfo");
                if (!batch.has("viewsCount") || batch.get("viewsCount").getAsInt() < views.size()) {
                    throw new BackendServer.BackendError(400, "viewsCount below the events sent");
                }
                JsonObject reply = new JsonObject();
                synchronized (batches) {
                    batches.add(batch.deepCopy());
                    reply.addProperty("bid", "b" + batches.size());
                }
                return reply;
            });
        }
    }

    /** The batches received so far. */
    public List<JsonObject> batches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    /** The names of every event received, in the order they arrived. */
    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JsonObject batch : batches()) {
            for (com.google.gson.JsonElement view : batch.getAsJsonArray("viewsInfo")) {
                names.add(view.getAsJsonObject().get("EVENT_ACTION").getAsString());
            }
        }
        return names;
    }
}
