// Stand-in for the live class chat service (the IVS chat socket that app/chat/socket connects to): a loopback WebSocket server whose rooms deliver each message sent to everyone in the room.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connection names its chat token in Sec-WebSocket-Protocol, as the app sends it; the token
 * (issued by {@link #issueToken}) says which room and user it is. A SEND_MESSAGE with content is
 * delivered to every connection of the room as a MESSAGE; an empty one is answered with an ERROR.
 */
public final class ChatServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private record Member(String room, String userId, String name) {
    }

    private final Map<String, Member> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<OutputStream>> rooms = new ConcurrentHashMap<>();
    private ServerSocket server;
    /** Per room, the doubts asked in it (DOUBT_MESSAGE messages), in the order sent. */
    private final Map<String, List<JsonObject>> doubts = new ConcurrentHashMap<>();

    /** The doubts the user asked in the room, as the doubts list gives them. */
    public List<JsonObject> doubts(String room, String userId) {
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject doubt : doubts.getOrDefault(room, List.of())) {
            if (userId.equals(doubt.get("senderUserId").getAsString())) mine.add(doubt.deepCopy());
        }
        return mine;
    }

    /** A token for the user to chat in the room (the class's channel id). */
    public String issueToken(String room, String userId, String name) {
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens here never lapse and allow every action, unlike the service's chat tokens, which
        // are valid only for their session duration and only for the capabilities they were
        // created with.
        tokens.put(token, new Member(room, userId, name));
        return token;
    }

    /** The service's SendEvent, as the teacher's console calls it: an event with its attributes, delivered to every connection of the room. */
    public void sendEvent(String room, String name, Map<String, String> attributes) {
        JsonObject event = new JsonObject();
        event.addProperty("Type", "EVENT");
        event.addProperty("Id", UUID.randomUUID().toString());
        event.addProperty("EventName", name);
        JsonObject eventAttributes = new JsonObject();
        attributes.forEach(eventAttributes::addProperty);
        event.add("Attributes", eventAttributes);
        event.addProperty("SendTime", Instant.now().toString());
        broadcast(rooms.getOrDefault(room, List.of()), event.toString());
    }

    /** Listens on a free loopback port; returns the socket URL (ws://127.0.0.1:port/). */
    public String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket), "chat-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-accept");
        accept.setDaemon(true);
        accept.start();
        return "ws://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        if (server != null) server.close();
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            Map<String, String> headers = readHeaders(in);
            Member member = tokens.get(headers.getOrDefault("sec-websocket-protocol", ""));
            if (member == null || !headers.containsKey("sec-websocket-key")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 9\r\nConnection: close\r\n\r\nForbidden".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((headers.get("sec-websocket-key") + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\nSec-WebSocket-Protocol: " + headers.get("sec-websocket-protocol") + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            List<OutputStream> room = rooms.computeIfAbsent(member.room(), r -> new CopyOnWriteArrayList<>());
            room.add(out);
            try {
                String text;
                while ((text = readText(in, out)) != null) handle(member, room, out, text);
            } finally {
                room.remove(out);
            }
        } catch (Exception e) {
            // The connection ends with the client; nothing else holds it.
        }
    }

    private void handle(Member member, List<OutputStream> room, OutputStream sender, String text) throws IOException {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        String action = field(request, "action");
        String requestId = field(request, "requestid") != null ? field(request, "requestid") : field(request, "id");
        String content = field(request, "content");
        // Any action other than SEND_MESSAGE, including the service's DELETE_MESSAGE and
        // DISCONNECT_USER, gets an ERROR reply here, whereas the real service carries those
        // actions out and delivers the matching events to the room.
        if (!"SEND_MESSAGE".equals(action) || content == null || content.trim().isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("Type", "ERROR");
            error.addProperty("RequestId", requestId);
            error.addProperty("ErrorCode", 400);
            error.addProperty("ErrorMessage", "SEND_MESSAGE".equals(action) ? "Content is empty" : "Unknown action " + action);
            send(sender, error.toString());
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("Type", "MESSAGE");
        message.addProperty("Id", UUID.randomUUID().toString());
        message.addProperty("RequestId", requestId);
        message.addProperty("Content", content);
        JsonElement attributes = member(request, "attributes");
        if (attributes != null) message.add("Attributes", attributes);
        message.addProperty("SendTime", Instant.now().toString());
        JsonObject from = new JsonObject();
        from.addProperty("UserId", member.userId());
        JsonObject fromAttributes = new JsonObject();
        fromAttributes.addProperty("username", member.name());
        from.add("Attributes", fromAttributes);
        message.add("Sender", from);
        if (attributes != null && attributes.isJsonObject() && "DOUBT_MESSAGE".equals(field(attributes.getAsJsonObject(), "message_type"))) {
            JsonObject doubt = new JsonObject();
            doubt.addProperty("senderUserId", member.userId());
            doubt.addProperty("senderUserName", member.name());
            doubt.addProperty("studentName", member.name());
            doubt.addProperty("doubtMessageId", message.get("Id").getAsString());
            doubt.addProperty("doubtMessage", content);
            doubt.addProperty("doubtAttachmentLink", field(attributes.getAsJsonObject(), "doubtattachmentlink"));
            doubts.computeIfAbsent(member.room(), r -> new CopyOnWriteArrayList<>()).add(doubt);
        }
        broadcast(room, message.toString());
    }

    /** Sends the text to every connection of the room; one that has closed leaves it. */
    private static void broadcast(List<OutputStream> room, String text) {
        for (OutputStream out : room) {
            try {
                send(out, text);
            } catch (IOException e) {
                room.remove(out);
            }
        }
    }

    /** A member of the JSON object by name, whatever its case (the app and the service differ). */
    private static JsonElement member(JsonObject object, String lowerName) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().toLowerCase().equals(lowerName) && !entry.getValue().isJsonNull()) return entry.getValue();
        }
        return null;
    }

    private static String field(JsonObject object, String lowerName) {
        JsonElement value = member(object, lowerName);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static Map<String, String> readHeaders(DataInputStream in) throws IOException {
        Map<String, String> headers = new ConcurrentHashMap<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                String text = line.toString(StandardCharsets.US_ASCII).trim();
                line.reset();
                if (text.isEmpty()) break;
                int colon = text.indexOf(':');
                if (colon > 0) headers.put(text.substring(0, colon).trim().toLowerCase(), text.substring(colon + 1).trim());
            } else {
                line.write(b);
            }
        }
        return headers;
    }

    /** The next text message (answering pings); null once the client closes. */
    private static String readText(DataInputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int first = in.read();
            if (first == -1) return null;
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = first & 0x0f;
            if (opcode == 8) {
                frame(out, 8, payload);
                return null;
            }
            if (opcode == 9) {
                frame(out, 10, payload);
                continue;
            }
            if (opcode == 10) continue;
            message.write(payload);
            if ((first & 0x80) != 0) return message.toString(StandardCharsets.UTF_8);
        }
    }

    private static void send(OutputStream out, String text) throws IOException {
        frame(out, 1, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >>> shift) & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }
}
