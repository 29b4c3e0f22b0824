// A stand-in for Spotify's accounts service and Web API (outside servers), served under /spotify/ next to the backend stand-in.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data file's "spotify" key (every key optional):
 * <pre>
 * users:     [ {id, display_name, password} ]     (Spotify accounts; password is what the login page checks)
 * tracks:    [ {id, name, duration_ms, album: {name}, artists: [{id, name}]} ]   (uri is spotify:track:ID)
 * playlists: [ {id, name, owner: user id, tracks: [track id, ...]} ]
 * saved:     { user id: [track id, ...] }   (the users' liked tracks)
 * scopes:    [ scope, ... ]   (what the backend's authorize URL asks for, and the tokens grant)
 * codes:     [ {code, user} ]   (codes the login page issued earlier, not yet exchanged)
 * </pre>
 * Accounts: GET /spotify/authorize?client_id&amp;redirect_uri&amp;scope&amp;user&amp;password (the login page's
 * form, as the user fills it) answers 302 to redirect_uri?code=CODE, or ?error=access_denied for a wrong
 * password; the backend exchanges a code once ({@link #exchange}). Web API under /spotify/v1/ with a
 * Bearer token: me, users/{id}/playlists (GET, POST), me/playlists (POST), playlists/{id}, playlists/{id}/tracks
 * (GET, POST), tracks/{id}, me/tracks/contains, me/tracks (PUT, DELETE), me/player/play|pause (PUT), me/player (GET: the track, is_playing and progress_ms,
 * which runs on with the clock while playing).
 */
final class SpotifyStandIn implements HttpHandler {

    static final String PREFIX = "/spotify/";
    private static final String API = PREFIX + "v1/";

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNodeFactory json = JsonNodeFactory.instance;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, ObjectNode> tracks = new LinkedHashMap<>();
    private final Map<String, ObjectNode> playlists = new LinkedHashMap<>();
    private final ObjectNode saved;
    final ArrayNode scopes;
    /** code -> user id, until the backend exchanges it */
    private final Map<String, String> codes = new HashMap<>();
    /** access token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** what the player was told, {user, action, track} */
    private final ArrayNode player = JsonNodeFactory.instance.arrayNode();
    /** user id -> {track, playing, progress_ms as it was at since (epoch ms)} */
    private final Map<String, ObjectNode> playback = new HashMap<>();

    SpotifyStandIn(JsonNode data) {
        for (JsonNode user : data.path("users")) users.put(user.path("id").asText(), (ObjectNode) user.deepCopy());
        for (JsonNode track : data.path("tracks")) tracks.put(track.path("id").asText(), (ObjectNode) track.deepCopy());
        for (JsonNode playlist : data.path("playlists")) playlists.put(playlist.path("id").asText(), (ObjectNode) playlist.deepCopy());
        saved = data.path("saved").isObject() ? (ObjectNode) data.get("saved").deepCopy() : json.objectNode();
        scopes = data.path("scopes").isArray() ? (ArrayNode) data.get("scopes").deepCopy() : json.arrayNode();
        for (JsonNode code : data.path("codes")) codes.put(code.path("code").asText(), code.path("user").asText());
    }

    /** The accounts service's token for a code it issued (once), as {access_token, expires_in, scope[], refresh_token}; null if unknown. */
    synchronized ObjectNode exchange(String code) {
        String user = code == null ? null : codes.remove(code);
        if (user == null) return null;
        String token = newToken();
        // Tokens stay valid while the process runs, whereas Spotify's lapse after expires_in
        // seconds.
        tokens.put(token, user);
        ObjectNode body = json.objectNode();
        body.put("access_token", token);
        // Spotify sends expires_in as a whole number, scope as one space-separated string, and
        // token_type Bearer; here expires_in is a double, scope is an array, token_type is absent,
        // and an extra user field names the account.
        body.put("expires_in", 3600.0);
        body.set("scope", scopes.deepCopy());
        body.put("refresh_token", newToken());
        body.put("user", user);
        return body;
    }

    synchronized JsonNode state() {
        ObjectNode state = json.objectNode();
        playlists.values().forEach(state.putArray("playlists")::add);
        state.set("saved", saved);
        state.set("player", player);
        return state.deepCopy();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = BackendHandler.parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        JsonNode reply;
        if (path.equals(PREFIX + "authorize") && method.equals("GET")) {
            ObjectNode user = users.get(query.get("user"));
            String redirect = query.getOrDefault("redirect_uri", "");
            String separator = redirect.contains("?") ? "&" : "?";
            String location;
            if (user == null || !user.path("password").asText().equals(query.get("password"))) {
                location = redirect + separator + "error=access_denied";
            } else {
                String code = newToken().substring(0, 16);
                codes.put(code, user.path("id").asText());
                location = redirect + separator + "code=" + URLEncoder.encode(code, StandardCharsets.UTF_8);
            }
            System.out.println("[spotify] GET " + path + " -> 302 " + location);
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? tokens.get(auth.substring(7).trim()) : null;
        if (!path.startsWith(API)) {
            status = 404;
            reply = error(404, "Service not found");
        } else if (user == null) {
            status = 401;
            reply = error(401, "Invalid access token");
        } else {
            String route = URLDecoder.decode(path.substring(API.length()), StandardCharsets.UTF_8);
            JsonNode content = body.isEmpty() ? json.objectNode() : mapper.readTree(body);
            reply = api(method, route.split("/"), query, content, user);
            status = reply.has("error") ? reply.path("error").path("status").asInt() : reply.isNull() ? 204 : 200;
        }
        System.out.println("[spotify] " + method + " " + path + " -> " + status);
        byte[] bytes = status == 204 ? new byte[0] : mapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode api(String method, String[] p, Map<String, String> query, JsonNode body, String user) {
        String route = method + " " + String.join("/", p);
        if (route.equals("GET me")) return account(user);
        if (p.length == 2 && p[0].equals("tracks") && method.equals("GET")) {
            return tracks.containsKey(p[1]) ? track(p[1]) : error(404, "Non existing id");
        }
        if (route.equals("GET me/tracks/contains")) {
            ArrayNode answer = json.arrayNode();
            for (String id : query.getOrDefault("ids", "").split(",")) answer.add(contains(savedOf(user), id));
            return answer;
        }
        if (route.equals("PUT me/tracks") || route.equals("DELETE me/tracks")) {
            ArrayNode list = savedOf(user);
            // Spotify allows at most 50 ids per request and also accepts them in the JSON body;
            // this reads only the query and sets no cap.
            for (String id : query.getOrDefault("ids", "").split(",")) {
                if (!tracks.containsKey(id)) return error(400, "Invalid id " + id);
                for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).asText().equals(id)) list.remove(i);
                if (method.equals("PUT")) list.add(id);
            }
            return json.nullNode();
        }
        if (method.equals("PUT") && p.length == 3 && p[0].equals("me") && p[1].equals("player")) {
            String uri = body.path("uris").path(0).asText("");
            String id = uri.substring(uri.lastIndexOf(':') + 1);
            if (!uri.isEmpty() && !tracks.containsKey(id)) return error(400, "Invalid track uri: " + uri);
            ObjectNode event = player.addObject().put("user", user).put("action", p[2]);
            if (body.has("uris")) event.set("track", body.get("uris"));
            ObjectNode now = playbackOf(user);
            if (!uri.isEmpty()) now.put("track", id).put("progress_ms", 0L).put("playing", false);
            if (now.has("track")) now.put("progress_ms", progress(now)).put("since", System.currentTimeMillis()).put("playing", p[2].equals("play"));
            return json.nullNode();
        }
        if (route.equals("GET me/player")) {
            ObjectNode now = playbackOf(user);
            if (!now.has("track")) return json.nullNode();
            long progress = progress(now);
            ObjectNode state = json.objectNode().put("timestamp", System.currentTimeMillis()).put("progress_ms", progress);
            state.put("is_playing", now.path("playing").asBoolean() && progress < tracks.get(now.path("track").asText()).path("duration_ms").asLong());
            state.set("item", track(now.path("track").asText()));
            return state;
        }
        if (p.length == 3 && p[0].equals("users") && p[2].equals("playlists")) {
            if (method.equals("POST")) return create(p[1].equals(user) ? user : null, body);
            ArrayNode items = json.arrayNode();
            for (ObjectNode playlist : playlists.values()) {
                if (playlist.path("owner").asText().equals(p[1])) items.add(playlist(playlist, false));
            }
            return page(items);
        }
        if (route.equals("POST me/playlists")) return create(user, body);
        if (p.length >= 2 && p[0].equals("playlists")) {
            ObjectNode playlist = playlists.get(p[1]);
            if (playlist == null) return error(404, "Not found");
            if (p.length == 2 && method.equals("GET")) return playlist(playlist, true);
            if (p.length == 3 && p[2].equals("tracks") && method.equals("GET")) return playlist(playlist, true).get("tracks");
            if (p.length == 3 && p[2].equals("tracks") && method.equals("POST")) {
                if (!playlist.path("owner").asText().equals(user)) return error(403, "You cannot add tracks to a playlist you don't own.");
                ArrayNode list = playlist.withArray("tracks");
                for (JsonNode uri : body.path("uris")) {
                    String id = uri.asText().substring(uri.asText().lastIndexOf(':') + 1);
                    if (!tracks.containsKey(id)) return error(400, "Invalid track uri: " + uri.asText());
                    list.add(id);
                }
                // Spotify answers an add to a playlist, and a playlist create, with 201 Created;
                // handle sends 200 for both.
                return json.objectNode().put("snapshot_id", newToken().substring(0, 12));
            }
        }
        return error(404, "Service not found");
    }

    private JsonNode create(String owner, JsonNode body) {
        if (owner == null) return error(403, "You cannot create a playlist for another user");
        String name = body.path("name").asText("");
        if (name.isBlank()) return error(400, "Missing required field: name");
        ObjectNode playlist = json.objectNode();
        playlist.put("id", newToken().substring(0, 22));
        playlist.put("name", name);
        playlist.put("owner", owner);
        playlist.putArray("tracks");
        playlists.put(playlist.path("id").asText(), playlist);
        return playlist(playlist, true);
    }

    private ObjectNode playlist(ObjectNode playlist, boolean withTracks) {
        ObjectNode out = json.objectNode();
        out.set("id", playlist.get("id"));
        out.set("name", playlist.get("name"));
        out.set("owner", account(playlist.path("owner").asText()));
        out.putArray("images");
        ArrayNode items = json.arrayNode();
        for (JsonNode id : playlist.path("tracks")) {
            if (withTracks) items.addObject().set("track", tracks.containsKey(id.asText()) ? track(id.asText()) : json.nullNode());
        }
        ObjectNode page = page(items);
        page.put("total", playlist.path("tracks").size());
        out.set("tracks", page);
        return out;
    }

    private ObjectNode track(String id) {
        ObjectNode track = tracks.get(id).deepCopy();
        track.put("uri", "spotify:track:" + id);
        return track;
    }

    private ObjectNode playbackOf(String user) {
        return playback.computeIfAbsent(user, u -> json.objectNode());
    }

    /** How far the player is into its track: progress_ms at since, plus the time since while playing, up to the track's end. */
    private long progress(ObjectNode now) {
        long at = now.path("progress_ms").asLong() + (now.path("playing").asBoolean() ? System.currentTimeMillis() - now.path("since").asLong() : 0);
        return Math.min(at, tracks.get(now.path("track").asText()).path("duration_ms").asLong());
    }

    private ObjectNode account(String id) {
        ObjectNode user = users.get(id);
        return json.objectNode().put("id", id).put("display_name", user == null ? id : user.path("display_name").asText(id));
    }

    private ArrayNode savedOf(String user) {
        return saved.withArray(user);
    }

    private static boolean contains(ArrayNode list, String id) {
        for (JsonNode item : list) if (item.asText().equals(id)) return true;
        return false;
    }

    private ObjectNode page(ArrayNode items) {
        ObjectNode page = json.objectNode();
        page.set("items", items);
        // Spotify's pages honour limit and offset and give a next URL while items remain; here
        // every item comes in one page and next is always null.
        page.putNull("next");
        page.put("total", items.size());
        return page;
    }

    /** The Web API's error shape: {error: {status, message}}. */
    private ObjectNode error(int status, String message) {
        ObjectNode body = json.objectNode();
        body.putObject("error").put("status", status).put("message", message);
        return body;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
