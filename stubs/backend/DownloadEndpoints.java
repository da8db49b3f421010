// Stand-in for the app's backend: the lesson files the downloads fetch (PDF notes under /files/, lesson videos under /videos/).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * /files/NAME.pdf is a one-page PDF whose page reads NAME, made when asked; open to all, as the PDF
 * viewers fetch it with no session (the download manager's bearer token is not read).
 */
final class DownloadEndpoints {
    private DownloadEndpoints() {
    }

    static void install(BackendServer server) {
        server.files("/files/", DownloadEndpoints::serveFile);
        server.files("/videos/", DownloadEndpoints::serveVideo);
    }

    /** /videos/NAME.mp4: a lesson video's bytes (64 KiB naming the video), open to all as the video store's signed links are. */
    private static void serveVideo(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/videos/".length());
        byte[] body = new byte[64 * 1024];
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(label, 0, body, 0, Math.min(label.length, body.length));
        int status = name.endsWith(".mp4") && name.matches("[A-Za-z0-9_.-]+") ? 200 : 404;
        if (status == 404) body = "Not found".getBytes(StandardCharsets.UTF_8);
        else exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        int status = 200;
        byte[] body;
        if (name.endsWith(".pdf") && name.length() > 4 && name.matches("[A-Za-z0-9_.-]+")) {
            body = pdf(name.substring(0, name.length() - 4));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        } else {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A one-page PDF (A4) showing the text, with its cross-reference table. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
