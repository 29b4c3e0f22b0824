// A stand-in for the app's backend for local runs and tests: an in-memory HTTP server on 127.0.0.1 fed by a JSON data file.
// Run: java -cp <test classes>:<jackson jars> stubs.backend.BackendStub stubs/backend/example-data.json 8080
// then point the app's API base URL at the printed base URL (http://127.0.0.1:8080/v1/).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class BackendStub {

    private final HttpServer server;
    private final BackendHandler handler;

    private BackendStub(HttpServer server, BackendHandler handler) {
        this.server = server;
        this.handler = handler;
    }

    /** Loads dataFile and serves it on 127.0.0.1:port (0 = any free port). */
    public static BackendStub start(Path dataFile, int port) throws IOException {
        BackendHandler handler = new BackendHandler(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler).getFilters().add(new Replies());
        server.createContext(SpotifyStandIn.PREFIX, handler.spotify).getFilters().add(new Replies());
        handler.spotifyAccountsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + SpotifyStandIn.PREFIX;
        handler.media = new MediaFiles(dataFile);
        handler.mediaUrl = "http://127.0.0.1:" + server.getAddress().getPort() + MediaFiles.PREFIX;
        server.createContext(MediaFiles.PREFIX, handler.media).getFilters().add(new Replies());
        server.start();
        return new BackendStub(server, handler);
    }

    /** The Spotify Web API stand-in's base URL (the obvadex.spotify_api_base_url setting): http://127.0.0.1:PORT/spotify/v1/ */
    public String spotifyApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + SpotifyStandIn.PREFIX + "v1/";
    }

    /** The API base URL, as the app's service generator wants it: http://127.0.0.1:PORT/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BackendHandler.PREFIX;
    }

    /** What the app has changed so far, as the data file's keys: users (with their passwords) and devices. */
    public JsonNode state() {
        return handler.state();
    }

    /** What the server has sent users so far (mails and SMS: {to, text}), oldest first. */
    public List<JsonNode> outbox() {
        synchronized (handler) {
            return new ArrayList<>(handler.outbox);
        }
    }

    /** A copy of the user as the stand-in keeps it now (what the app changed included), secrets left out; null if unknown. */
    public com.fasterxml.jackson.databind.JsonNode user(String username) {
        return handler.user(username);
    }

    /** Requests being answered now, and when the last answer went out (System.nanoTime), as the host's network sees them. */
    private static final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private static volatile long lastAnswer;

    /** Whether no request is being answered and none was answered in the last ms milliseconds (the app's network has gone quiet). */
    public static boolean quiet(long ms) {
        return answering.get() == 0 && System.nanoTime() - lastAnswer > ms * 1_000_000;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each reply closes its connection, so that a client that goes offline finds no kept-alive way
     * here.
     */
    private static final class Replies extends Filter {
        @Override
        public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
            exchange.getResponseHeaders().set("Connection", "close");
            answering.incrementAndGet();
            try {
                chain.doFilter(exchange);
            } finally {
                lastAnswer = System.nanoTime();
                answering.decrementAndGet();
            }
        }

        @Override
        public String description() {
            return "closes connections";
        }
    }

    /** Arguments: the data file, then the port (default 8080). Serves until the process is ended. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: BackendStub <data.json> [port]");
            System.exit(2);
        }
        BackendStub stub = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Backend stand-in at " + stub.baseUrl());
        new CountDownLatch(1).await();
    }
}
