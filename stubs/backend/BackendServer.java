// Stand-in for the app's backend (the servers behind its Retrofit interfaces): a loopback HTTP server serving the endpoints from its own in-memory state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes "METHOD /path" to an endpoint. Each part of the app adds its endpoints with route(); the
 * ones the start calls are installed here. start() points the app's backend.url setting at it.
 */
public final class BackendServer {

    /** One endpoint: answers a request from the state, or throws BackendError. */
    public interface Endpoint {
        JsonElement handle(BackendRequest request, BackendState state);
    }

    /** An HTTP error reply: the status and a JSON body {"success":0,"msg":message,"error":message}. */
    public static final class BackendError extends RuntimeException {
        public final int status;

        public BackendError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public final BackendState state = new BackendState();
    /** The account endpoints, with the numbers and OTPs they hold. */
    public final AccountEndpoints account;
    public final TestSeriesEndpoints testSeries = new TestSeriesEndpoints();
    public final EventEndpoints events = new EventEndpoints();
    public final NotificationEndpoints notifications = new NotificationEndpoints();
    public final SupportEndpoints support = new SupportEndpoints();
    public final FeedEndpoints feed = new FeedEndpoints();
    /** The live class schedule, with the classes scheduled on it. */
    public final LiveClassEndpoints liveClasses = new LiveClassEndpoints();
    /** The live class chat socket: started with the server, its URL in backend.chat.url. */
    public final ChatServer chat = new ChatServer();
    /** The store: packages, coupons, orders, search and free enrolment. */
    public final StoreEndpoints store = new StoreEndpoints();
    /** The fixed-time mock tests and their registrations. */
    public final FixedMockTestEndpoints fixedMockTests = new FixedMockTestEndpoints();
    /** The course dashboard's endpoints, with the course contents they serve. */
    public final DashboardEndpoints dashboard;
    /** A course's updates, lesson MCQs and resources, and the doubts asked in it. */
    public final LessonEndpoints lessons;
    public final CoursePageEndpoints coursePage = new CoursePageEndpoints();
    /** Content/mentor reviews and PDF reading records. */
    public final ReviewEndpoints reviews = new ReviewEndpoints();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        StartEndpoints.install(this);
        LibraryEndpoints.install(this);
        account = AccountEndpoints.install(this);
        testSeries.install(this);
        events.install(this);
        notifications.install(this);
        support.install(this);
        VideoEndpoints.install(this);
        DownloadEndpoints.install(this);
        feed.install(this);
        feed.installPathRoutes(this);
        liveClasses.install(this);
        liveClasses.installPlayer(this);
        store.install(this);
        fixedMockTests.install(this);
        dashboard = DashboardEndpoints.install(this);
        lessons = LessonEndpoints.install(this);
        coursePage.install(this);
        reviews.install(this);
    }

    public BackendServer route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
        return this;
    }

    /** Serves raw bodies (media) under a path prefix, instead of JSON. */
    public BackendServer files(String prefix, HttpHandler handler) {
        files.put(prefix, handler);
        return this;
    }

    /** An endpoint whose last path segment is an id: answers with the id the path ends in. */
    public interface PathEndpoint {
        JsonElement handle(BackendRequest request, BackendState state, String id);
    }

    private final Map<String, PathEndpoint> prefixRoutes = new ConcurrentHashMap<>();

    public BackendServer prefixRoute(String method, String pathPrefix, PathEndpoint endpoint) {
        prefixRoutes.put(method + " " + pathPrefix, endpoint);
        return this;
    }

    private Endpoint prefixEndpoint(String method, String path) {
        int slash = path.lastIndexOf('/');
        PathEndpoint endpoint = prefixRoutes.get(method + " " + path.substring(0, slash + 1));
        String id = path.substring(slash + 1);
        return endpoint == null || id.isEmpty() ? null : (request, state) -> endpoint.handle(request, state, id);
    }

    /** The port the last server of this process listened on: a device's app talks to one backend for its whole run. */
    private static int lastPort;

    /**
     * Listens on the port the last server used (else a free loopback port) and sets backend.url to
     * it; returns that URL. Clients the app builds once per process keep a working address.
     */
    public String start() throws IOException {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (BindException taken) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = server.getAddress().getPort();
        server.createContext("/", this::serve);
        files.forEach(server::createContext);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("backend.url", url);
        System.setProperty("backend.chat.url", chat.start());
        return url;
    }

    public void stop() {
        if (server != null) server.stop(0);
        try {
            chat.stop();
        } catch (IOException e) {
            // Already closed.
        }
        System.clearProperty("backend.url");
        System.clearProperty("backend.chat.url");
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            BackendRequest request = new BackendRequest(exchange);
            Endpoint endpoint = routes.get(request.method + " " + request.path);
            if (endpoint == null) endpoint = prefixEndpoint(request.method, request.path);
            if (endpoint == null) throw new BackendError(404, "No endpoint " + request.method + " " + request.path);
            body = endpoint.handle(request, state);
        } catch (BackendError e) {
            status = e.status;
            body = failure(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = failure(String.valueOf(e));
        }
        boolean text = body.isJsonPrimitive(); // a plain-text answer (the card gateway's key)
        byte[] bytes = (text ? body.getAsString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply shape of the v4 API: success 1, a message and the data. */
    public static JsonObject success(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", data);
        return reply;
    }

    public static JsonObject failure(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 0);
        reply.addProperty("msg", msg);
        reply.addProperty("error", msg); // the comments service's key
        return reply;
    }
}
