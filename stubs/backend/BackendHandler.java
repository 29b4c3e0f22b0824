// A stand-in for the app's backend for local runs and tests: the routes and the in-memory state behind BackendStub.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data file (JSON object; every key optional):
 * <pre>
 * users:         [ {username, password, facebook_token?, ...any UserProfileData fields} ]
 * friend_lists:  { username: [ {id, name, members: [username, ...]} ] }
 * translations:  { locale: { key: text } }
 * clients:       [ {client_id, client_secret} ]   (absent: any client is accepted)
 * token_lifetime: seconds an access token lives (default 3600)
 * </pre>
 * password and facebook_token never leave the server; the rest of a user is its profile.
 * <p>
 * Phone verification: PUT me/phone sends a 5-digit code by "SMS" (printed to standard output, as the
 * phone's owner would read it) or gives the user a WhatsApp token; POST /whatsapp/messages (outside
 * the API, WhatsApp's side) takes the message {from, to, text} that a user sends to the app's number;
 * GET /sms/messages lists the SMS sent.
 */
final class BackendHandler implements HttpHandler {

    static final String PREFIX = "/v1/";
    static final String FACEBOOK_GRANT = "http://auth.example/facebook";
    static final String WHATSAPP_PATH = "/whatsapp/messages";
    static final String SMS_PATH = "/sms/messages";
    private static final long WHATSAPP_TOKEN_SECONDS = 5 * 60;
    private static final String[] SECRET_FIELDS = {"password", "facebook_token"};

    private interface Action {
        Reply run(Request request, Matcher path) throws IOException;
    }

    private record Route(String method, Pattern path, Action action) {}

    private record Request(String method, Map<String, String> query, Map<String, String> form, String bearer) {}

    private record Reply(int status, JsonNode body) {}

    private record Session(String username, long expiresAt) {}

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNodeFactory json = JsonNodeFactory.instance;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final ObjectNode friendLists;
    private final ObjectNode translations;
    private final JsonNode clients;
    private final long tokenLifetime;
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** username -> the SMS code last sent for the phone waiting for verification */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** every SMS sent, {to, text}, as GET /sms/messages lists them */
    private final ArrayNode smsOutbox = JsonNodeFactory.instance.arrayNode();

    BackendHandler(Path dataFile) throws IOException {
        JsonNode data = mapper.readTree(dataFile.toFile());
        if (data == null || !data.isObject()) throw new IOException(dataFile + ": not a JSON object");
        for (JsonNode user : data.path("users")) {
            users.put(user.path("username").asText(), (ObjectNode) user.deepCopy());
        }
        friendLists = data.path("friend_lists").isObject() ? (ObjectNode) data.get("friend_lists").deepCopy() : json.objectNode();
        translations = data.path("translations").isObject() ? (ObjectNode) data.get("translations") : json.objectNode();
        clients = data.get("clients");
        tokenLifetime = data.path("token_lifetime").asLong(3600);

        route("GET", "bundles/examplewebapp/js/exampleapp/translations/locale-([^/]+)\\.json", this::translations);
        route("POST", "oauth/token", this::token);
        route("POST", "oauth/revoke", this::revoke);
        route("GET", "me", this::me);
        route("GET", "friend_lists", this::friendLists);
        route("PUT", "me/phone", this::putPhone);
        route("POST", "confirm/sms/([^/]+)/([^/]+)", this::confirmSms);
        route("POST", "resend", this::resend);
    }

    private void route(String method, String path, Action action) {
        routes.add(new Route(method, Pattern.compile(path), action));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        byte[] bytes = mapper.writeValueAsBytes(reply.body());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (rawPath.equals(WHATSAPP_PATH) && method.equals("POST")) {
            return whatsappMessage(parse(body));
        }
        if (rawPath.equals(SMS_PATH) && method.equals("GET")) {
            return data(smsOutbox);
        }
        if (rawPath.startsWith(PREFIX)) {
            String path = URLDecoder.decode(rawPath.substring(PREFIX.length()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : Map.of();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            Request request = new Request(method, parse(exchange.getRequestURI().getRawQuery()), form, bearer);
            for (Route route : routes) {
                Matcher matcher = route.path().matcher(path);
                if (route.method().equals(method) && matcher.matches()) {
                    return route.action().run(request, matcher);
                }
            }
        }
        return error(404, "No route for " + method + " " + rawPath);
    }

    // --- routes ---

    private Reply translations(Request request, Matcher path) {
        JsonNode map = translations.get(path.group(1));
        return map != null ? new Reply(200, map) : error(404, "No translations for locale " + path.group(1));
    }

    private Reply token(Request request, Matcher path) {
        Map<String, String> form = request.form();
        if (!clientKnown(form.get("client_id"), form.get("client_secret"))) {
            return oauthError("invalid_client", "The client credentials are invalid.");
        }
        String grant = String.valueOf(form.get("grant_type"));
        String username;
        switch (grant) {
            case "password": {
                ObjectNode user = users.get(form.get("username"));
                if (user == null || !user.hasNonNull("password")
                        || !user.get("password").asText().equals(form.get("password"))) {
                    return oauthError("invalid_grant", "Invalid username and password combination.");
                }
                username = user.path("username").asText();
                break;
            }
            case FACEBOOK_GRANT: {
                username = null;
                for (ObjectNode user : users.values()) {
                    if (user.hasNonNull("facebook_id") && user.get("facebook_id").asText().equals(form.get("username"))
                            && user.hasNonNull("facebook_token") && user.get("facebook_token").asText().equals(form.get("password"))) {
                        username = user.path("username").asText();
                    }
                }
                if (username == null) return oauthError("invalid_grant", "The Facebook credentials are invalid.");
                break;
            }
            case "refresh_token": {
                username = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (username == null || !users.containsKey(username)) {
                    return oauthError("invalid_grant", "Invalid refresh token.");
                }
                break;
            }
            default:
                return oauthError("unsupported_grant_type", "The authorization grant type is not supported.");
        }
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Session(username, System.currentTimeMillis() + tokenLifetime * 1000));
        refreshTokens.put(refresh, username);
        ObjectNode body = json.objectNode();
        body.put("access_token", access);
        body.put("expires_in", tokenLifetime);
        body.put("token_type", "bearer");
        body.put("refresh_token", refresh);
        return new Reply(200, body);
    }

    private Reply revoke(Request request, Matcher path) {
        String token = String.valueOf(request.form().get("token"));
        accessTokens.remove(token);
        refreshTokens.remove(token);
        return new Reply(200, json.objectNode());
    }

    private Reply me(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        return data(profile(username));
    }

    private Reply friendLists(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ArrayNode lists = json.arrayNode();
        for (JsonNode list : friendLists.path(username)) {
            ObjectNode out = lists.addObject();
            out.set("id", list.get("id"));
            out.set("name", list.get("name"));
            ArrayNode members = out.putArray("list_members");
            for (JsonNode member : list.path("members")) {
                members.addObject().set("member", profile(member.asText()));
            }
        }
        return data(lists);
    }

    // --- phone verification ---

    /** Sets the phone to verify (a verified user's new one waits in properties.new_phone) and sends its code or token. */
    private Reply putPhone(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String code = request.form().getOrDefault("phone[country_code]", "").replaceAll("[()\\s]", "");
        String number = request.form().getOrDefault("phone[phone_number]", "").replaceAll("\\s", "");
        if (!code.matches("\\+\\d{1,3}") || !number.matches("\\d{4,14}")) return error(400, "The phone number is invalid.");
        String phone = code + " " + number;
        for (ObjectNode other : users.values()) {
            if (!other.path("username").asText().equals(username) && phone.equals(other.path("phone").asText())) {
                return error(400, "This phone number is already in use.");
            }
        }
        ObjectNode user = users.get(username);
        boolean update = user.path("phone_verified").asBoolean(false);
        ObjectNode properties = user.path("properties").isObject() ? (ObjectNode) user.get("properties") : user.putObject("properties");
        if (update) {
            properties.put("new_phone", phone);
        } else {
            user.put("phone", phone);
            user.put("phone_verified", false);
        }
        if ("whatsapp".equals(request.form().get("channel"))) {
            String prefix = update ? "new_" : "";
            ObjectNode holder = update ? properties : user;
            holder.put(prefix + "whatsapp_confirmation_token", newCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6));
            holder.put(prefix + "whatsapp_token_created_at", java.time.OffsetDateTime.now().withNano(0).toString());
        } else {
            sendSms(username, phone);
        }
        return data(json.objectNode());
    }

    private Reply confirmSms(Request request, Matcher path) {
        String username = path.group(1);
        String code = smsCodes.get(username);
        if (code == null || !code.equals(path.group(2))) return error(400, "The verification code is invalid.");
        smsCodes.remove(username);
        verifyPhone(users.get(username));
        return data(json.objectNode());
    }

    private Reply resend(Request request, Matcher path) {
        String username = String.valueOf(request.form().get("username"));
        String phone = pendingPhone(users.get(username));
        if (phone == null) return error(400, "There is no phone number to verify.");
        sendSms(username, phone);
        return data(json.objectNode());
    }

    /** WhatsApp's side: a message from a phone to the app's number; the right token from the pending phone verifies it. */
    private Reply whatsappMessage(Map<String, String> form) {
        String from = String.valueOf(form.get("from")).replaceAll("[^+\\d]", "");
        String text = String.valueOf(form.get("text")).trim();
        System.out.println("[WhatsApp stand-in] message from " + from + " to " + form.get("to") + ": " + text);
        for (ObjectNode user : users.values()) {
            String phone = pendingPhone(user);
            if (phone == null || !phone.replace(" ", "").equals(from)) continue;
            String prefix = user.path("properties").has("new_phone") ? "new_" : "";
            JsonNode holder = prefix.isEmpty() ? user : user.path("properties");
            String token = holder.path(prefix + "whatsapp_confirmation_token").asText(null);
            String createdAt = holder.path(prefix + "whatsapp_token_created_at").asText(null);
            if (token == null || !token.equals(text)) return error(400, "The message does not carry the confirmation token.");
            if (java.time.OffsetDateTime.parse(createdAt).plusSeconds(WHATSAPP_TOKEN_SECONDS).isBefore(java.time.OffsetDateTime.now())) {
                return error(400, "The confirmation token has expired.");
            }
            verifyPhone(user);
            return data(json.objectNode().put("verified", user.path("username").asText()));
        }
        return error(404, "No phone number " + from + " waits for verification.");
    }

    /** The phone waiting for verification: a verified user's new_phone, else an unverified phone. */
    private static String pendingPhone(ObjectNode user) {
        if (user == null) return null;
        if (user.path("properties").hasNonNull("new_phone")) return user.path("properties").get("new_phone").asText();
        return user.hasNonNull("phone") && !user.path("phone_verified").asBoolean(false) ? user.get("phone").asText() : null;
    }

    private void verifyPhone(ObjectNode user) {
        JsonNode properties = user.path("properties");
        if (properties.hasNonNull("new_phone")) {
            user.put("phone", properties.get("new_phone").asText());
            ((ObjectNode) properties).remove(List.of("new_phone", "new_whatsapp_confirmation_token", "new_whatsapp_token_created_at"));
        }
        user.remove(List.of("whatsapp_confirmation_token", "whatsapp_token_created_at"));
        user.put("phone_verified", true);
    }

    private void sendSms(String username, String phone) {
        String code = newCode("0123456789", 5);
        smsCodes.put(username, code);
        String text = "Your verification code is " + code;
        smsOutbox.addObject().put("to", phone).put("text", text);
        System.out.println("[SMS stand-in] to " + phone + ": " + text);
    }

    private String newCode(String alphabet, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return code.toString();
    }

    // --- helpers ---

    synchronized JsonNode user(String username) {
        return users.containsKey(username) ? profile(username) : null;
    }

    /** The user behind the request's access token (the app sends it as ?access_token=, others as a Bearer header). */
    private String authenticated(Request request) {
        String token = request.bearer() != null ? request.bearer() : request.query().get("access_token");
        Session session = token == null ? null : accessTokens.get(token);
        if (session == null) return null;
        if (session.expiresAt() < System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return session.username();
    }

    private boolean clientKnown(String id, String secret) {
        if (clients == null) return true;
        for (JsonNode client : clients) {
            if (client.path("client_id").asText().equals(id) && client.path("client_secret").asText().equals(secret)) {
                return true;
            }
        }
        return false;
    }

    /** A user's public profile; a name not among the users gives a profile with only the username. */
    private ObjectNode profile(String username) {
        ObjectNode user = users.get(username);
        if (user == null) return json.objectNode().put("username", username);
        ObjectNode profile = user.deepCopy();
        profile.remove(List.of(SECRET_FIELDS));
        return profile;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private Reply data(JsonNode data) {
        ObjectNode body = json.objectNode();
        body.set("data", data);
        return new Reply(200, body);
    }

    /** The ResponseError shape: {code, message, errors}. */
    private Reply error(int status, String message) {
        ObjectNode body = json.objectNode();
        body.put("code", status);
        body.put("message", message);
        body.putNull("errors");
        return new Reply(status, body);
    }

    /** The UserAuthenticationError shape, sent with 400 so the app's clientError path shows error_description. */
    private Reply oauthError(String error, String description) {
        ObjectNode body = json.objectNode();
        body.put("code", 400);
        body.put("message", description);
        body.put("error", error);
        body.put("error_description", description);
        return new Reply(400, body);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
