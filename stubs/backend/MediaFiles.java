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
 * (Content-Type from its name); an unknown name is 404.
 */
final class MediaFiles implements HttpHandler {
    static final String PREFIX = "/media/";
    private final Map<String, Path> files = new LinkedHashMap<>();

    MediaFiles(Path dataFile) throws IOException {
        JsonNode media = new ObjectMapper().readTree(dataFile.toFile()).path("media");
        for (Iterator<Map.Entry<String, JsonNode>> it = media.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            files.put(entry.getKey(), dataFile.toAbsolutePath().getParent().resolve(entry.getValue().asText()));
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Path file = files.get(exchange.getRequestURI().getPath().substring(PREFIX.length()));
        int status = file != null && Files.isRegularFile(file) ? 200 : 404;
        System.out.println("[media] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " -> " + status);
        byte[] bytes = status == 200 ? Files.readAllBytes(file) : new byte[0];
        String type = Files.probeContentType(file != null ? file : Path.of("x"));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(status, status == 200 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
