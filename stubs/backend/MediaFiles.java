// A stand-in for the app's media host (the CDN its questions' videos, images and sounds come from): serves the files that the data file names.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data file key {@code media}: { name: file path (relative to the data file) }. GET /media/NAME sends the file
 * (Content-Type from its name); an unknown name is 404. Files that users upload through the API join them (add, remove).
 */
final class MediaFiles implements HttpHandler {
    static final String PREFIX = "/media/";
    private final Map<String, Path> files = new LinkedHashMap<>();
    /** What users uploaded (through the API), by name. */
    private final Map<String, byte[]> uploaded = new java.util.concurrent.ConcurrentHashMap<>();

    MediaFiles(Path dataFile) throws IOException {
        JsonNode media = new ObjectMapper().readTree(dataFile.toFile()).path("media");
        for (Iterator<Map.Entry<String, JsonNode>> it = media.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            files.put(entry.getKey(), dataFile.toAbsolutePath().getParent().resolve(entry.getValue().asText()));
        }
    }

    void add(String name, byte[] bytes) {
        uploaded.put(name, bytes);
    }

    void remove(String name) {
        uploaded.remove(name);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Path file = files.get(name);
        byte[] upload = uploaded.get(name);
        int status = upload != null || file != null && Files.isRegularFile(file) ? 200 : 404;
        System.out.println("[media] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " -> " + status);
        byte[] bytes = upload != null ? upload : status == 200 ? Files.readAllBytes(file) : new byte[0];
        String type = Files.probeContentType(Path.of(name));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(status, status == 200 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
