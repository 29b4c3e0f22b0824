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
 * devices:       { username: [push_token, ...] }   (the devices registered for push messages)
 * weak_passwords: [ password, ... ]   (refused by password/check)
 * refresh_token_lifetime: seconds a refresh token lives (absent: until it is used or revoked)
 * password_resets: [ {username, token} ]         (reset links already sent, still unused)
 * site_url:      the site the reset links point at (default https://mobile.app.example/)
 * spotify:       Spotify's side (see {@link SpotifyStandIn}) and client_id, the app's id there
 * campaigns:     [ {id, token, status, user: username, starts_at, expires_at, properties, questions,
 *                   requires: [profile keys (or hasValidSpotify) the entry asks for while the user lacks them; qualified
 *                   once none is missing], completed_by: [username]} ]
 *                (questions are served newest first, the reverse of the file's order, with the user's visitor_votes and
 *                visitor_discussion; a completion adds properties.reward.money to the user's wallet)
 *                (a question's properties.video "media:NAME" is served as the media host's file NAME)
 * user_schema:   [ {field, is_basic, constraints: [ {constraint: text|choices|date, choices?, multiple?, translations?} ]} ]
 *                (GET schema/users: the extra profile fields a campaign may ask for, beside the app's basic ones)
 * site_association: the site's apple-app-site-association file, served as given at /apple-app-site-association
 * email_confirmations: [ {username, token} ]     (email confirmation links sent, still unused)
 * activities:    { username: [ {id, created_at, has_read?, invitation?, message?, vote?, discussion?} ] }
 *                (a user's notifications; a user named by text where the app reads a profile - inviter,
 *                creator, voter, user - is served as that user's profile)
 * wallets:       { username: {banks: [{bank, account, is_first}], summary: {balances: {currency: "amount"}, ...},
 *                  records: [ {status, currency?, amount?, bank_info?, campaign?, coupon?: {token, mode, redeemable,
 *                  redeemed, expired, properties}, created_at} ]} }   (each user's ledger; withdrawals and redemptions change it)
 * questions:     [ {id, token, titles, creator: username, created_at, type, is_public, enable_comments, is_prediction,
 *                   hashtags: [tag, ...], options: [ {id, labels, file?, properties?} ], ...any Question fields} ]
 * votes:         [ {id, option: option id, voter: username, is_anonymous, others?, created_at} ]
 * hashtags:      { username: [tag, ...] }   (the hashtags each user follows)
 * campaigns (feed):     [ {id, token, status, user: username, properties: {type: campaign|banner|fact, ...}, starts_at, expires_at, ...} ]
 * discussions:   [ {id, question: question id | campaign: token, creator: username, message, is_anonymous, is_public, created_at} ]
 *                (is_answer: a prediction's answer; the creator's is the announced one)
 * min_api_version: an API version date; requests whose Obvadex-Version is older get 400 "Your app is out of date. Please update."
 * media:         { name: file path relative to the data file }   (served at /media/NAME by MediaFiles, with the uploads:
 *                POST options/photo|video, POST voice and POST me/photo keep the multipart file there; DELETE voice removes it)
 *                (a feed campaign's required_fields: the app's profile keys its entry asks for; reward.coupons go to the
 *                wallet of a user who completes it)
 * </pre>
 * A question's options count their votes, and a user sees their own votes (visitor_votes, voted); the feeds page by
 * created_at before the cursor (trendy: public questions with votes; predictions: is_prediction).
 * Users that register (POST register) join the users for the run.
 * What the server sends a user (a forgotten username, a password-reset link) goes to the outbox,
 * which is printed and kept for the run.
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

    private record Reply(int status, JsonNode body, byte[] png) {
        Reply(int status, JsonNode body) {
            this(status, body, null);
        }
    }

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
    private final long refreshTokenLifetime;
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final ObjectNode devices;
    private final JsonNode weakPasswords;
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final String siteUrl;
    private final ObjectNode wallets;
    private final String minApiVersion;
    final List<ObjectNode> outbox = new ArrayList<>();
    /** username -> the SMS code last sent for the phone waiting for verification */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** every SMS sent, {to, text}, as GET /sms/messages lists them */
    private final ArrayNode smsOutbox = JsonNodeFactory.instance.arrayNode();
    /** Spotify's accounts service and Web API, served under /spotify/ */
    final SpotifyStandIn spotify;
    /** where Spotify's accounts service is served (set by BackendStub once the port is known) */
    String spotifyAccountsUrl = "https://accounts.spotify.com/";
    private final String spotifyClientId;
    /** username -> the Spotify token that PUT me/spotify got for the user's code */
    private final ObjectNode spotifyTokens = JsonNodeFactory.instance.objectNode();
    final Map<String, ObjectNode> campaigns = new LinkedHashMap<>();
    private JsonNode userSchema;
    /** What users did in campaigns: entries, completions, option votes, question votes and answers (one record each). */
    final List<ObjectNode> campaignLog = new ArrayList<>();
    /** Users' votes on campaign options: {id, user, option, others?, rank?} */
    private final List<ObjectNode> campaignVotes = new ArrayList<>();
    /** "user/question id" -> the user's answer to an open question: {id, message, file?, created_at} */
    private final Map<String, ObjectNode> campaignAnswers = new LinkedHashMap<>();
    private final ObjectNode activities;
    private final Map<Integer, ObjectNode> questions = new LinkedHashMap<>();
    private final List<ObjectNode> votes = new ArrayList<>();
    private final ObjectNode followedTags;
    private final List<ObjectNode> feedCampaigns = new ArrayList<>();
    private final List<ObjectNode> discussions = new ArrayList<>();
    private int nextId = 100000;

    BackendHandler(Path dataFile) throws IOException {
        JsonNode data = mapper.readTree(dataFile.toFile());
        if (data == null || !data.isObject()) throw new IOException(dataFile + ": not a JSON object");
        for (JsonNode user : data.path("users")) {
            users.put(user.path("username").asText(), (ObjectNode) user.deepCopy());
        }
        friendLists = data.path("friend_lists").isObject() ? (ObjectNode) data.get("friend_lists").deepCopy() : json.objectNode();
        minApiVersion = data.path("min_api_version").asText(null);
        translations = data.path("translations").isObject() ? (ObjectNode) data.get("translations") : json.objectNode();
        clients = data.get("clients");
        tokenLifetime = data.path("token_lifetime").asLong(3600);
        devices = data.path("devices").isObject() ? (ObjectNode) data.get("devices").deepCopy() : json.objectNode();
        weakPasswords = data.path("weak_passwords");
        refreshTokenLifetime = data.path("refresh_token_lifetime").asLong(0);
        for (JsonNode reset : data.path("password_resets")) {
            resetTokens.put(reset.path("username").asText(), reset.path("token").asText());
        }
        siteUrl = data.path("site_url").asText("https://mobile.app.example/");
        spotify = new SpotifyStandIn(data.path("spotify"));
        spotifyClientId = data.path("spotify").path("client_id").asText("");
        wallets = data.path("wallets").isObject() ? (ObjectNode) data.get("wallets").deepCopy() : json.objectNode();
        for (JsonNode question : data.path("questions")) questions.put(question.path("id").asInt(), (ObjectNode) question.deepCopy());
        for (JsonNode vote : data.path("votes")) votes.add((ObjectNode) vote.deepCopy());
        followedTags = data.path("hashtags").isObject() ? (ObjectNode) data.get("hashtags").deepCopy() : json.objectNode();
        for (JsonNode campaign : data.path("campaigns")) feedCampaigns.add((ObjectNode) campaign.deepCopy());
        for (JsonNode discussion : data.path("discussions")) discussions.add((ObjectNode) discussion.deepCopy());

        route("GET", "bundles/examplewebapp/js/exampleapp/translations/locale-([^/]+)\\.json", this::translations);
        route("POST", "oauth/token", this::token);
        route("POST", "username/forgot", this::forgotUsername);
        route("POST", "password/reset", this::requestReset);
        route("POST", "reset/([^/]+)/([^/]+)", this::reset);
        route("POST", "oauth/revoke", this::revoke);
        route("GET", "me", this::me);
        route("GET", "friend_lists", this::friendLists);
        route("GET", "users/([^/]+)", this::user);
        route("POST", "password/check", this::checkPassword);
        route("POST", "register", this::register);
        route("PUT", "me/username", this::putUsername);
        route("PUT", "me/password", this::putPassword);
        route("POST", "users/([^/]+)/referral", this::referral);
        route("POST", "close", this::close);
        route("DELETE", "devices/([^/]+)", this::deleteDevice);
        route("PUT", "me/phone", this::putPhone);
        route("POST", "confirm/sms/([^/]+)/([^/]+)", this::confirmSms);
        route("POST", "resend", this::resend);
        route("GET", "spotify/authorize", this::spotifyAuthorize);
        route("PUT", "me/spotify", this::putSpotifyCode);
        route("GET", "me/spotify", this::spotifyToken);
        // campaigns (D1-D5)
        for (JsonNode campaign : data.path("campaigns")) {
            campaigns.put(campaign.path("token").asText(), (ObjectNode) campaign.deepCopy());
        }
        userSchema = data.path("user_schema").isArray() ? data.get("user_schema") : json.arrayNode();
        // a campaign question's options and answers are the campaign's; any other goes on to the feed's routes below
        route("PUT", "options/(\\d+)/(vote|unvote)", (request, path) -> campaignQuestionOf("option", path.group(1)) != null
                ? voteOption(request, path) : path.group(2).equals("vote") ? vote(request, path) : unvote(request, path));
        route("POST", "questions/(\\d+)/votes", this::postVotes);
        route("POST", "questions/(\\d+)/discussion", (request, path) -> campaignQuestionOf("question", path.group(1)) != null
                ? postAnswer(request, path) : postDiscussion(request, path));
        route("PUT", "options/(\\d+)/vote", this::vote);
        route("PUT", "options/(\\d+)/unvote", this::unvote);
        route("POST", "questions/(\\d+)/discussion", this::postDiscussion);
        route("GET", "campaigns/public", this::publicCampaigns);
        route("GET", "campaigns/t/([^/]+)", this::campaign);
        route("POST", "campaigns/t/([^/]+)/entry", this::entry);
        route("POST", "campaigns/t/([^/]+)/complete", this::complete);
        route("GET", "schema/users", (request, path) -> data(userSchema));
        route("PUT", "me", this::putMe);
        miscRoutes(data);
        // profile, follow, notifications
        activities = data.path("activities").isObject() ? (ObjectNode) data.get("activities").deepCopy() : json.objectNode();
        route("GET", "activities", this::activities);
        route("GET", "activities/(\\d+)", this::activity);
        route("PUT", "activities/(\\d+)/read", this::readActivity);
        route("PUT", "notifications/(android|email|sms)/([^/]+)", this::putNotificationSetting);
        route("GET", "wallet", this::wallet);
        route("GET", "wallet/records", this::walletRecords);
        route("PUT", "wallet/bank", this::putBank);
        route("POST", "wallet/withdraw", this::withdraw);
        route("GET", "coupons/([^/]+)/qrcode", this::couponQrCode);
        route("POST", "coupons/([^/]+)/redeem", this::redeemCoupon);
        route("GET", "questions/(following|trendy|predictions)", this::feed);
        route("GET", "users/([^/]+)/questions", this::userQuestions);
        route("GET", "hashtags/([^/]+)/questions", this::tagQuestions);
        route("GET", "questions/(\\d+)", this::question);
        route("DELETE", "questions/(\\d+)", this::deleteQuestion);
        route("PUT", "questions/(\\d+)/report", this::reportQuestion);
        route("GET", "options/(\\d+)/votes", this::optionVotes);
        route("GET", "me/hashtags", this::myHashTags);
        route("PUT", "hashtags/([^/]+)/(follow|unfollow)", this::followTag);
        route("GET", "questions/(\\d+)/discussions", this::discussions);
        route("GET", "campaigns/t/([^/]+)/discussions", this::discussions);
        route("POST", "campaigns/t/([^/]+)/discussion", this::postDiscussion);
        route("DELETE", "discussions/(\\d+)", this::deleteDiscussion);
        mediaRoutes();
        feedRoutes2(data);
        profileJobRoutes(data);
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
        // one line a request, so that a run shows what the app asked and how the stand-in's state answered
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " -> " + reply.status());
        byte[] bytes = reply.png() != null ? reply.png() : mapper.writeValueAsBytes(reply.body());
        // bytes that start with '<' are one of the site's pages (F8), others a PNG
        exchange.getResponseHeaders().set("Content-Type", reply.png() != null ? (reply.png().length > 0 && reply.png()[0] == '<' ? "text/html; charset=utf-8" : "image/png") : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        rawBody = exchange.getRequestBody().readAllBytes();
        rawContentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(rawBody, StandardCharsets.UTF_8);
        if (rawPath.equals(WHATSAPP_PATH) && method.equals("POST")) {
            return whatsappMessage(parse(body));
        }
        if (rawPath.equals(SITE_ASSOCIATION_PATH) && method.equals("GET")) {
            return siteAssociation != null ? new Reply(200, siteAssociation) : error(404, "No site association");
        }
        if (rawPath.equals(SMS_PATH) && method.equals("GET")) {
            return data(smsOutbox);
        }
        if (method.equals("GET") && pages != null && pages.has(rawPath.substring(1))) {
            return new Reply(200, null, pages.get(rawPath.substring(1)).asText().getBytes(StandardCharsets.UTF_8));
        }
        if (rawPath.startsWith(PREFIX)) {
            String path = URLDecoder.decode(rawPath.substring(PREFIX.length()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : contentType != null && contentType.startsWith("application/json") ? fields(body) : Map.of();
            if (contentType != null && contentType.startsWith("multipart/form-data")) form = multipart(body, contentType);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            Request request = new Request(method, parse(exchange.getRequestURI().getRawQuery()), form, bearer);
            String apiVersion = exchange.getRequestHeaders().getFirst("Obvadex-Version");
            if (minApiVersion != null && (apiVersion == null || apiVersion.compareTo(minApiVersion) < 0)) {
                ObjectNode outOfDate = (ObjectNode) error(400, "Your app is out of date. Please update.").body();
                return new Reply(400, outOfDate.put("error", "out_of_date").put("error_description", outOfDate.get("message").asText()));
            }
            for (Route route : routes) {
                Matcher matcher = route.path().matcher(path);
                if (route.method().equals(method) && matcher.matches()) {
                    return route.action().run(request, matcher);
                }
            }
        }
        return error(404, "No route for " + method + " " + rawPath);
    }

    // --- profile, follow, notifications ---

    /** The signed-in user's notifications created before {@code before} (ISO date-time), newest first, at most {@code limit}. */
    private Reply activities(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String before = request.query().get("before");
        int limit = Integer.parseInt(request.query().getOrDefault("limit", "25"));
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode item : activities.path(username)) {
            if (before == null || java.time.OffsetDateTime.parse(item.path("created_at").asText())
                    .isBefore(java.time.OffsetDateTime.parse(before))) items.add(item);
        }
        items.sort((a, b) -> java.time.OffsetDateTime.parse(b.path("created_at").asText())
                .compareTo(java.time.OffsetDateTime.parse(a.path("created_at").asText())));
        ArrayNode out = json.arrayNode();
        for (JsonNode item : items.subList(0, Math.min(limit, items.size()))) out.add(withProfiles(item.deepCopy()));
        return data(out);
    }

    private Reply activity(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode item = findActivity(username, path.group(1));
        return item != null ? data(withProfiles(item.deepCopy())) : error(404, "Activity " + path.group(1) + " not found.");
    }

    /** Marks one of the user's notifications read (form channel). */
    private Reply readActivity(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode item = findActivity(username, path.group(1));
        if (item == null) return error(404, "Activity " + path.group(1) + " not found.");
        item.put("has_read", true);
        return data(json.objectNode());
    }

    private ObjectNode findActivity(String username, String id) {
        for (JsonNode item : activities.path(username)) {
            if (item.path("id").asText().equals(id)) return (ObjectNode) item;
        }
        return null;
    }

    /** Form enabled 0/1: kept in the user's notification_settings[channel][action]. */
    private Reply putNotificationSetting(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode user = users.get(username);
        ObjectNode settings = user.has("notification_settings") ? (ObjectNode) user.get("notification_settings") : user.putObject("notification_settings");
        ObjectNode channel = settings.has(path.group(1)) ? (ObjectNode) settings.get(path.group(1)) : settings.putObject(path.group(1));
        channel.put(path.group(2), "1".equals(request.form().get("enabled")));
        return data(json.objectNode());
    }

    /** Replaces a user named by text (inviter, creator, voter, user) with that user's profile, at any depth. */
    private JsonNode withProfiles(JsonNode node) {
        if (node instanceof ObjectNode object) {
            for (String field : List.copyOf(iterable(object.fieldNames()))) {
                JsonNode value = object.get(field);
                if (value.isTextual() && List.of("inviter", "creator", "voter", "user").contains(field)) {
                    object.set(field, profile(value.asText()));
                } else {
                    withProfiles(value);
                }
            }
        } else if (node instanceof ArrayNode array) {
            array.forEach(this::withProfiles);
        }
        return node;
    }

    private static <T> List<T> iterable(java.util.Iterator<T> it) {
        List<T> list = new ArrayList<>();
        it.forEachRemaining(list::add);
        return list;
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
                Session refreshed = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                username = refreshed == null || refreshed.expiresAt() < System.currentTimeMillis() ? null : refreshed.username();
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
        refreshTokens.put(refresh, new Session(username,
                refreshTokenLifetime > 0 ? System.currentTimeMillis() + refreshTokenLifetime * 1000 : Long.MAX_VALUE));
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

    /** A user's profile by name; 404 when no user has it (the app reads that as "name free"). */
    private Reply user(Request request, Matcher path) {
        String username = path.group(1);
        return users.containsKey(username) ? data(profile(username)) : error(404, "User " + username + " not found.");
    }

    /** The app's JSON {"password"}: 2xx when it passes the rules, else 400 {"data":{"errors":{"password":[...]}}}. */
    private Reply checkPassword(Request request, Matcher path) {
        String problem = passwordProblem(request.form().get("password"));
        if (problem == null) return data(json.objectNode());
        ObjectNode errors = json.objectNode();
        errors.putArray("password").add(problem);
        ObjectNode body = json.objectNode();
        body.putObject("data").set("errors", errors);
        return new Reply(400, body);
    }

    /** Creates a user from the form (username, password, language, phone[...]) that can then sign in. */
    private Reply register(Request request, Matcher path) {
        Map<String, String> form = request.form();
        String username = form.get("username");
        String problem = usernameProblem(username);
        if (problem != null) return fieldError("username", problem);
        problem = passwordProblem(form.get("password"));
        if (problem != null) return fieldError("password", problem);
        ObjectNode user = json.objectNode();
        user.put("username", username);
        user.put("password", form.get("password"));
        if (form.get("language") != null) user.put("language", form.get("language"));
        if (form.get("phone[phone_number]") != null) {
            user.put("phone", form.get("phone[country_code]") + " " + form.get("phone[phone_number]"));
        }
        user.put("email_verified", false);
        user.put("phone_verified", false);
        user.put("password_is_set", true);
        user.put("created_at", java.time.OffsetDateTime.now().withNano(0).toString());
        users.put(username, user);
        return data(profile(username));
    }

    /** Renames the signed-in user; its friend lists and tokens follow. */
    private Reply putUsername(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String name = request.form().get("username");
        String problem = usernameProblem(name);
        if (problem != null) return fieldError("username", problem);
        ObjectNode user = users.remove(username);
        user.put("username", name);
        users.put(name, user);
        if (friendLists.has(username)) friendLists.set(name, friendLists.remove(username));
        accessTokens.replaceAll((token, session) -> session.username().equals(username) ? new Session(name, session.expiresAt()) : session);
        refreshTokens.replaceAll((token, session) -> session.username().equals(username) ? new Session(name, session.expiresAt()) : session);
        return data(profile(name));
    }

    /** The signed-in user names who referred them: an existing user, not themselves, once (kept as referred_by). */
    private Reply referral(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String referrer = path.group(1);
        if (!users.containsKey(referrer)) return error(404, "User " + referrer + " not found.");
        ObjectNode user = users.get(username);
        if (referrer.equals(username)) return error(400, "You cannot refer yourself.");
        if (user.hasNonNull("referred_by")) return error(400, "A referral code has already been added.");
        user.put("referred_by", referrer);
        return data(json.objectNode());
    }

    /** Form current, password: the current password must match. */
    private Reply putPassword(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode user = users.get(username);
        if (user.hasNonNull("password") && !user.get("password").asText().equals(request.form().get("current"))) {
            return error(400, "The current password is incorrect.");
        }
        user.put("password", request.form().get("password"));
        user.put("password_is_set", true);
        return data(json.objectNode());
    }

    /** Form current: closes the account of the token's user, who can no longer sign in; their tokens end. */
    private Reply close(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode user = users.get(username);
        if (!user.path("password").asText().equals(request.form().get("current"))) {
            return fieldError("current", "The password is incorrect.");
        }
        users.remove(username);
        accessTokens.values().removeIf(session -> session.username().equals(username));
        refreshTokens.values().removeIf(session -> session.username().equals(username));
        return data(json.objectNode());
    }

    /** The device whose push token this is no longer gets push messages (the token names the device). */
    private Reply deleteDevice(Request request, Matcher path) {
        for (JsonNode tokens : devices) {
            for (int i = tokens.size() - 1; i >= 0; i--) {
                if (tokens.get(i).asText().equals(path.group(1))) ((ArrayNode) tokens).remove(i);
            }
        }
        return data(json.objectNode());
    }

    // --- questions, votes, hashtags, campaigns, discussions ---

    /** following: the user's own questions, their friends' and the public ones; trendy: public ones with votes; predictions. */
    private Reply feed(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String kind = path.group(1);
        List<String> friends = friendNames(username);
        return questionPage(request, username, q -> switch (kind) {
            case "trendy" -> q.path("is_public").asBoolean() && totalVotes(q) > 0;
            case "predictions" -> q.path("is_prediction").asBoolean();
            default -> q.path("is_public").asBoolean() || username.equals(q.path("creator").asText())
                    || friends.contains(q.path("creator").asText());
        });
    }

    private Reply userQuestions(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        if (!users.containsKey(path.group(1))) return error(404, "User " + path.group(1) + " not found.");
        return questionPage(request, username, q -> path.group(1).equals(q.path("creator").asText()));
    }

    private Reply tagQuestions(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String tag = path.group(1).replace("#", "");
        return questionPage(request, username, q -> {
            for (JsonNode t : q.path("hashtags")) if (t.asText().equalsIgnoreCase(tag)) return true;
            return false;
        });
    }

    private Reply question(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode question = questions.get(Integer.parseInt(path.group(1)));
        return question == null ? error(404, "Question not found.") : data(questionView(question, username));
    }

    /** Only the creator deletes a question; its votes and discussions go with it. */
    private Reply deleteQuestion(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode question = questions.get(Integer.parseInt(path.group(1)));
        if (question == null) return error(404, "Question not found.");
        if (!username.equals(question.path("creator").asText())) return error(403, "Only the creator may delete this question.");
        questions.remove(question.path("id").asInt());
        List<Integer> optionIds = new ArrayList<>();
        question.path("options").forEach(o -> optionIds.add(o.path("id").asInt()));
        votes.removeIf(v -> optionIds.contains(v.path("option").asInt()));
        discussions.removeIf(d -> d.path("question").asInt(-1) == question.path("id").asInt());
        return data(json.objectNode());
    }

    /** Records the report once a user; one's own question cannot be reported. */
    private Reply reportQuestion(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode question = questions.get(Integer.parseInt(path.group(1)));
        if (question == null) return error(404, "Question not found.");
        if (username.equals(question.path("creator").asText())) return error(400, "You cannot report your own question.");
        ArrayNode reports = question.has("reports") ? (ArrayNode) question.get("reports") : question.putArray("reports");
        for (JsonNode r : reports) if (r.asText().equals(username)) return data(json.objectNode());
        reports.add(username);
        return data(json.objectNode());
    }

    /** Form is_anonymous, influencer, others: a single-choice question keeps one vote a user, so a vote moves there. */
    private Reply vote(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        int optionId = Integer.parseInt(path.group(1));
        ObjectNode question = questionOf(optionId);
        if (question == null) return error(404, "Option not found.");
        if (!question.path("enable_votes").asBoolean(true)) return error(400, "Voting on this question has ended.");
        List<Integer> optionIds = new ArrayList<>();
        question.path("options").forEach(o -> optionIds.add(o.path("id").asInt()));
        votes.removeIf(v -> username.equals(v.path("voter").asText()) && (v.path("option").asInt() == optionId
                || (!question.path("is_multi").asBoolean() && optionIds.contains(v.path("option").asInt()))));
        ObjectNode vote = json.objectNode();
        vote.put("id", nextId++);
        vote.put("option", optionId);
        vote.put("voter", username);
        vote.put("is_anonymous", "1".equals(request.form().get("is_anonymous")));
        if (request.form().get("others") != null) vote.put("others", request.form().get("others"));
        vote.put("created_at", java.time.OffsetDateTime.now().withNano(0).toString());
        votes.add(vote);
        return data(json.objectNode());
    }

    private Reply unvote(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        int optionId = Integer.parseInt(path.group(1));
        if (questionOf(optionId) == null) return error(404, "Option not found.");
        if (!votes.removeIf(v -> username.equals(v.path("voter").asText()) && v.path("option").asInt() == optionId)) {
            return error(400, "You have not voted for this option.");
        }
        return data(json.objectNode());
    }

    /** The option's voters (VoteQuestion), newest first, before the cursor; an anonymous vote hides its voter. */
    private Reply optionVotes(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        int optionId = Integer.parseInt(path.group(1));
        if (questionOf(optionId) == null) return error(404, "Option not found.");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode v : votes) if (v.path("option").asInt() == optionId) list.add(v);
        ArrayNode out = json.arrayNode();
        for (ObjectNode v : page(list, request)) {
            ObjectNode item = out.addObject();
            item.set("id", v.get("id"));
            item.put("is_anonymous", v.path("is_anonymous").asBoolean());
            item.set("created_at", v.get("created_at"));
            item.putObject("option").put("id", optionId);
            if (!v.path("is_anonymous").asBoolean()) item.set("voter", profile(v.path("voter").asText()));
        }
        return data(out);
    }

    /** The followed hashtags, named with their "#" (the app compares them with the tag it opened, "#food"). */
    private Reply myHashTags(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ArrayNode out = json.arrayNode();
        for (JsonNode tag : followedTags.path(username)) out.addObject().put("name", "#" + tag.asText()).put("magic", false);
        return data(out);
    }

    private Reply followTag(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String tag = path.group(1).replace("#", "");
        ArrayNode tags = followedTags.has(username) ? (ArrayNode) followedTags.get(username) : followedTags.putArray(username);
        for (int i = tags.size() - 1; i >= 0; i--) if (tags.get(i).asText().equalsIgnoreCase(tag)) tags.remove(i);
        if (path.group(2).equals("follow")) tags.add(tag);
        return data(json.objectNode());
    }

    /** A question's (path: its id) or a campaign's (path: its token) discussions, newest first, before the cursor. */
    private Reply discussions(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String key = subjectKey(path);
        if (key == null) return error(404, "Not found.");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode d : discussions) if (key.equals(discussionKey(d))) list.add(d);
        ArrayNode out = json.arrayNode();
        for (ObjectNode d : page(list, request)) out.add(discussionView(d));
        return data(out);
    }

    /** Form message (or file), is_anonymous, is_public, and the tagged users as "0", "1", ...; an empty message is refused. */
    private Reply postDiscussion(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String key = subjectKey(path);
        if (key == null) return error(404, "Not found.");
        Map<String, String> form = request.form();
        String message = form.get("message") != null ? form.get("message") : form.get("file");
        if (message == null || message.isBlank()) return fieldError("message", "The comment is empty.");
        ObjectNode d = json.objectNode();
        d.put("id", nextId++);
        if (key.startsWith("q:")) d.put("question", Integer.parseInt(key.substring(2)));
        else d.put("campaign", key.substring(2));
        d.put("creator", username);
        d.put(form.get("message") != null ? "message" : "file", message);
        d.put("is_anonymous", "1".equals(form.get("is_anonymous")));
        d.put("is_public", !"0".equals(form.get("is_public")));
        if ("1".equals(form.get("is_answer"))) d.put("is_answer", true);
        ArrayNode tagged = d.putArray("tagged");
        for (int i = 0; form.containsKey(String.valueOf(i)); i++) tagged.add(form.get(String.valueOf(i)));
        d.put("created_at", java.time.OffsetDateTime.now().withNano(0).toString());
        discussions.add(d);
        ObjectNode out = json.objectNode();
        out.put("id", d.get("id").asInt());
        out.put("message", message);
        return data(out);
    }

    /** Only the comment's author or the question's creator deletes a comment. */
    private Reply deleteDiscussion(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        int id = Integer.parseInt(path.group(1));
        ObjectNode d = discussions.stream().filter(x -> x.path("id").asInt() == id).findFirst().orElse(null);
        if (d == null) return error(404, "Comment not found.");
        ObjectNode question = d.has("question") ? questions.get(d.path("question").asInt()) : null;
        if (!username.equals(d.path("creator").asText())
                && (question == null || !username.equals(question.path("creator").asText()))) {
            return error(403, "You may not delete this comment.");
        }
        discussions.remove(d);
        return data(json.objectNode());
    }

    private Reply questionPage(Request request, String viewer, java.util.function.Predicate<ObjectNode> filter) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode q : questions.values()) if (filter.test(q)) list.add(q);
        ArrayNode out = json.arrayNode();
        for (ObjectNode q : page(list, request)) out.add(questionView(q, viewer));
        return data(out);
    }

    private List<ObjectNode> page(List<ObjectNode> items, Request request) {
        return page(items, request, "created_at");
    }

    /** Newest first by the field, those strictly before the query's before, at most limit. */
    private List<ObjectNode> page(List<ObjectNode> items, Request request, String field) {
        String before = request.query().get("before");
        java.time.OffsetDateTime cursor = before == null || before.isEmpty() ? null : time(before);
        List<ObjectNode> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> time(b.path(field).asText()).compareTo(time(a.path(field).asText())));
        int limit = request.query().get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query().get("limit"));
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode item : sorted) {
            if (out.size() >= limit) break;
            if (cursor == null || time(item.path(field).asText()).isBefore(cursor)) out.add(item);
        }
        return out;
    }

    /** An ISO date-time; a '+' that the query decoding turned into a space is put back. */
    private static java.time.OffsetDateTime time(String text) {
        if (text == null || text.isEmpty()) return java.time.OffsetDateTime.MIN;
        return java.time.OffsetDateTime.parse(text.trim().replace(' ', '+'));
    }

    /** The Question JSON as the viewer sees it: the creator's profile, counted options, the viewer's own votes. */
    private ObjectNode questionView(ObjectNode question, String viewer) {
        ObjectNode view = question.deepCopy();
        view.remove(List.of("hashtags", "reports"));
        String creator = question.path("creator").asText();
        view.set("creator", profile(creator));
        ArrayNode visitorVotes = view.putArray("visitor_votes");
        for (JsonNode option : view.path("options")) {
            int id = option.path("id").asInt();
            int count = 0;
            boolean voted = false;
            for (ObjectNode v : votes) {
                if (v.path("option").asInt() != id) continue;
                count++;
                if (viewer.equals(v.path("voter").asText())) {
                    voted = true;
                    visitorVotes.add(voteView(v, option));
                }
                if (creator.equals(v.path("voter").asText())) view.set("owner_vote", voteView(v, option));
            }
            ((ObjectNode) option).put("total_number_of_votes", count);
            ((ObjectNode) option).put("voted", voted);
        }
        int comments = 0;
        for (ObjectNode d : discussions) if (d.path("question").asInt(-1) == question.path("id").asInt()) comments++;
        view.put("total_number_of_discussions", comments);
        if (question.path("is_prediction").asBoolean()) predictionAnswers(view, question, viewer);
        return view;
    }

    private ObjectNode voteView(ObjectNode vote, JsonNode option) {
        ObjectNode out = json.objectNode();
        out.set("id", vote.get("id"));
        out.put("is_anonymous", vote.path("is_anonymous").asBoolean());
        out.set("voter", profile(vote.path("voter").asText()));
        ObjectNode o = out.putObject("option");
        o.set("id", option.get("id"));
        o.set("labels", option.get("labels"));
        ObjectNode properties = out.putObject("properties");
        if (vote.has("others")) properties.set("others", vote.get("others"));
        return out;
    }

    private ObjectNode campaignView(ObjectNode campaign) {
        ObjectNode view = campaign.deepCopy();
        view.set("user", profile(campaign.path("user").asText()));
        view.remove("entries");
        return view;
    }

    private ObjectNode discussionView(ObjectNode d) {
        ObjectNode view = d.deepCopy();
        view.remove(List.of("question", "campaign", "tagged"));
        view.set("creator", d.path("is_anonymous").asBoolean() ? null : profile(d.path("creator").asText()));
        return view;
    }

    private ObjectNode questionOf(int optionId) {
        for (ObjectNode q : questions.values()) {
            for (JsonNode o : q.path("options")) if (o.path("id").asInt() == optionId) return q;
        }
        return null;
    }

    private int totalVotes(ObjectNode question) {
        int count = 0;
        for (JsonNode o : question.path("options")) {
            for (ObjectNode v : votes) if (v.path("option").asInt() == o.path("id").asInt()) count++;
        }
        return count;
    }

    private List<String> friendNames(String username) {
        List<String> names = new ArrayList<>();
        for (JsonNode list : friendLists.path(username)) list.path("members").forEach(m -> names.add(m.asText()));
        return names;
    }

    /** "q:ID" for a question path (digits), "c:TOKEN" for a campaign's; null when there is no such subject. */
    private String subjectKey(Matcher path) {
        String id = path.group(1);
        if (path.pattern().pattern().startsWith("questions/")) return questions.containsKey(Integer.parseInt(id)) ? "q:" + id : null;
        for (ObjectNode c : feedCampaigns) if (c.path("token").asText().equals(id)) return "c:" + id;
        return null;
    }

    private static String discussionKey(ObjectNode d) {
        return d.has("question") ? "q:" + d.path("question").asInt() : "c:" + d.path("campaign").asText();
    }

    synchronized JsonNode state() {
        ObjectNode state = json.objectNode();
        users.values().forEach(state.putArray("users")::add);
        state.set("devices", devices);
        state.set("spotify_tokens", spotifyTokens);
        state.set("spotify", spotify.state());
        campaignLog.forEach(state.putArray("campaign_log")::add);
        campaignVotes.forEach(state.putArray("campaign_votes")::add);
        state.set("activities", activities);
        state.set("wallets", wallets);
        questions.values().forEach(state.putArray("questions")::add);
        votes.forEach(state.putArray("votes")::add);
        state.set("hashtags", followedTags);
        discussions.forEach(state.putArray("discussions")::add);
        uploads.forEach(state.putArray("uploads")::add);
        state.set("friend_lists", friendLists);
        return state.deepCopy();
    }

    /** Sends the username to the email, or by SMS to the phone (phone[country_code] "(+852)", phone[phone_number]), that a user has. */
    private Reply forgotUsername(Request request, Matcher path) {
        Map<String, String> form = request.form();
        String email = form.get("email");
        String phone = email == null ? digits(form.get("phone[country_code]")) + digits(form.get("phone[phone_number]")) : null;
        for (ObjectNode user : users.values()) {
            if (email != null ? email.equalsIgnoreCase(user.path("email").asText(null))
                    : !phone.isEmpty() && phone.equals(digits(user.path("phone").asText(null)))) {
                String to = email != null ? email : user.path("phone").asText();
                send(to, "Your username is " + user.path("username").asText() + ".");
                return new Reply(200, json.objectNode());
            }
        }
        return error(404, email != null ? "No account uses the email address " + email + "."
                : "No account uses this phone number.");
    }

    /** Issues a reset token for the named user and mails the link; an earlier token of the user stops working. */
    private Reply requestReset(Request request, Matcher path) {
        String username = request.form().get("username");
        ObjectNode user = username == null ? null : users.get(username);
        if (user == null) return error(404, "User " + username + " not found.");
        if (!user.hasNonNull("email")) return error(400, "User " + username + " has no email address to send the link to.");
        String token = newToken();
        resetTokens.put(username, token);
        String email = user.get("email").asText();
        send(email, "Reset your password: " + siteUrl + "forgot-password/" + username + "/" + token);
        ObjectNode message = json.objectNode();
        message.putArray("messages").add("We have sent a link to reset your password to " + email + ".");
        return data(message);
    }

    /** Sets the password of the user whose reset token this is; the token is used up. */
    private Reply reset(Request request, Matcher path) {
        String username = path.group(1);
        if (!path.group(2).equals(resetTokens.get(username)) || !users.containsKey(username)) {
            return error(400, "This password reset link is invalid or has expired.");
        }
        String password = request.form().get("password");
        String problem = passwordProblem(password);
        if (problem != null) return error(400, problem);
        resetTokens.remove(username);
        users.get(username).put("password", password);
        users.get(username).put("password_is_set", true);
        return new Reply(200, json.objectNode());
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

    // --- wallet and coupons: each user's ledger from the data file's wallets ---

    /** The signed-in user's wallet (created empty on first use): banks, summary.balances, records. */
    private ObjectNode walletOf(String username) {
        ObjectNode wallet = wallets.has(username) ? (ObjectNode) wallets.get(username) : wallets.putObject(username);
        if (!wallet.path("banks").isArray()) wallet.putArray("banks");
        if (!wallet.path("summary").isObject()) wallet.putObject("summary");
        if (!wallet.path("summary").path("balances").isObject()) ((ObjectNode) wallet.get("summary")).putObject("balances");
        if (!wallet.path("records").isArray()) wallet.putArray("records");
        return wallet;
    }

    private Reply wallet(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode wallet = walletOf(username).deepCopy();
        wallet.remove("records");
        return data(wallet);
    }

    /** Newest first; type is a currency (its money records) or "coupon" (the records with a coupon); before is a created_at. */
    private Reply walletRecords(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String type = request.query().get("type");
        List<ObjectNode> records = new ArrayList<>();
        for (JsonNode record : walletOf(username).get("records")) {
            if (type == null || (type.equals("coupon") ? record.hasNonNull("coupon") : type.equals(record.path("currency").asText()))) records.add((ObjectNode) record);
        }
        // as times, not as texts: the app's cursor has its own zone and fractions of a second
        ArrayNode page = json.arrayNode();
        page(records, request).forEach(page::add);
        return data(page);
    }

    /** Form bank, account, is_first: saves the user's account for that bank (one a bank). */
    private Reply putBank(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String bank = request.form().get("bank");
        String account = request.form().get("account");
        if (bank == null || bank.isBlank()) return fieldError("bank", "Choose a payment method.");
        if (account == null || account.isBlank()) return fieldError("account", "The account must not be empty.");
        ArrayNode banks = (ArrayNode) walletOf(username).get("banks");
        for (int i = banks.size() - 1; i >= 0; i--) {
            if (banks.get(i).path("bank").asText().equals(bank)) banks.remove(i);
        }
        banks.addObject().put("bank", bank).put("account", account).put("is_first", "1".equals(request.form().get("is_first")));
        return data(json.objectNode());
    }

    /** Form bank, account, currency, amount: to a saved account, at most the balance; the ledger gets a processing record. */
    private Reply withdraw(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        Map<String, String> form = request.form();
        ObjectNode wallet = walletOf(username);
        boolean saved = false;
        for (JsonNode bank : wallet.get("banks")) {
            saved |= bank.path("bank").asText().equals(form.get("bank")) && bank.path("account").asText().equals(form.get("account"));
        }
        if (!saved) return error(400, "This payment account is not set up.");
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(String.valueOf(form.get("amount")));
        } catch (NumberFormatException e) {
            return fieldError("amount", "The amount is not a number.");
        }
        if (amount.signum() <= 0) return fieldError("amount", "The amount must be more than 0.");
        ObjectNode balances = (ObjectNode) wallet.get("summary").get("balances");
        String currency = String.valueOf(form.get("currency"));
        java.math.BigDecimal balance = new java.math.BigDecimal(balances.path(currency).asText("0"));
        if (amount.compareTo(balance) > 0) return fieldError("amount", "The amount is more than your balance.");
        balances.put(currency, balance.subtract(amount).stripTrailingZeros().toPlainString());
        ObjectNode record = ((ArrayNode) wallet.get("records")).addObject();
        record.put("status", 200).put("currency", currency).put("amount", amount.negate().doubleValue());
        record.putObject("bank_info").put("bank", form.get("bank")).put("account", form.get("account"));
        record.put("created_at", now());
        return data(json.objectNode());
    }

    /** The coupon of the user's records with this token, or null. */
    private ObjectNode coupon(String username, String token) {
        for (JsonNode record : walletOf(username).get("records")) {
            if (record.path("coupon").path("token").asText().equals(token)) return (ObjectNode) record.get("coupon");
        }
        return null;
    }

    /** The coupon's token as a QR code PNG (size, frontcolor and backcolor of the query; the other styling is not drawn). */
    private Reply couponQrCode(Request request, Matcher path) throws IOException {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        if (coupon(username, path.group(1)) == null) return error(404, "Coupon not found.");
        int size = Integer.parseInt(request.query().getOrDefault("size", "300"));
        int front = Integer.parseInt(request.query().getOrDefault("frontcolor", "000000").replace("#", ""), 16);
        int back = Integer.parseInt(request.query().getOrDefault("backcolor", "ffffff").replace("#", ""), 16);
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(path.group(1), com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) image.setRGB(x, y, bits.get(x, y) ? front : back);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new Reply(200, null, png.toByteArray());
        } catch (com.google.zxing.WriterException e) {
            return error(500, e.toString());
        }
    }

    /** A redeemable coupon of the user's, not redeemed nor expired, is redeemed; the ledger gets a redeemed record. */
    private Reply redeemCoupon(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode coupon = coupon(username, path.group(1));
        if (coupon == null) return error(404, "Coupon not found.");
        if (coupon.path("redeemed").asBoolean()) return error(400, "This coupon has already been redeemed.");
        if (coupon.path("expired").asBoolean()) return error(400, "This coupon has expired.");
        if (!coupon.path("redeemable").asBoolean()) return error(400, "This coupon cannot be redeemed.");
        coupon.put("redeemed", true).put("redeemed_at", now());
        ObjectNode record = ((ArrayNode) walletOf(username).get("records")).addObject();
        record.put("status", 203);
        record.set("coupon", coupon.deepCopy());
        record.put("created_at", now());
        return data(json.objectNode());
    }

    private static String now() {
        return java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString();
    }

    // --- helpers ---

    /** The app's own username rule (FieldValidators.USERNAME_CHECK: letters and digits), and the name must be free. */
    private String usernameProblem(String username) {
        if (username == null || !username.matches("[a-zA-Z\\d]+")) return "The username may only contain letters and digits.";
        if (users.containsKey(username)) return "The username " + username + " is already taken.";
        return null;
    }

    /** The app's rules (password_one_digit_length): at least 6 characters, at least one digit. */
    private String passwordProblem(String password) {
        if (password == null || password.length() < 6) return "The password must have at least 6 characters.";
        for (JsonNode weak : weakPasswords) {
            if (weak.asText().equals(password)) return "This password is too easy to guess.";
        }
        if (!password.matches(".*\\d.*")) return "The password must contain at least one digit.";
        return null;
    }

    /** A JSON body's top-level fields as text. */
    private Map<String, String> fields(String body) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        JsonNode node = body.isEmpty() ? null : mapper.readTree(body);
        if (node != null) node.fields().forEachRemaining(e -> values.put(e.getKey(), e.getValue().isNull() ? null : e.getValue().asText()));
        return values;
    }

    // --- Spotify: the backend's side of the account connection ---

    /** The Spotify login page's address for the app: client id, code response, the connect link, the scopes. */
    private Reply spotifyAuthorize(Request request, Matcher path) {
        if (authenticated(request) == null) return error(401, "Invalid or expired access token.");
        String url = spotifyAccountsUrl + "authorize?client_id=" + encode(spotifyClientId) + "&response_type=code&redirect_uri="
                + encode(siteUrl + "spotify/connect") + "&scope=" + encode(String.join(" ", texts(spotify.scopes)));
        return data(json.objectNode().put("url", url));
    }

    /** Exchanges the code that Spotify's login gave the user; a code Spotify did not issue (or used) is refused. */
    private Reply putSpotifyCode(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode token = spotify.exchange(request.form().get("code"));
        if (token == null) return error(400, "The Spotify authorization code is invalid.");
        spotifyTokens.set(username, token);
        return data(json.objectNode());
    }

    /** The user's Spotify token; 404 while no account is connected. */
    private Reply spotifyToken(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        JsonNode token = spotifyTokens.get(username);
        if (token == null) return error(404, "No Spotify account is connected.");
        ObjectNode out = token.deepCopy();
        out.remove("user");
        return data(out);
    }

    private static String encode(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        array.forEach(item -> out.add(item.asText()));
        return out;
    }

    private void send(String to, String text) {
        ObjectNode message = json.objectNode().put("to", to).put("text", text);
        outbox.add(message);
        System.out.println("[backend] to " + to + ": " + text);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    synchronized JsonNode user(String username) {
        return users.containsKey(username) ? profile(username) : null;
    }

    // --- campaigns (D1-D5) ---

    /** Public campaigns that started before {@code before}, newest first; {@code type} filters by properties.type. */
    private Reply publicCampaigns(Request request, Matcher path) {
        String username = authenticated(request);
        String before = request.query().get("before");
        String type = request.query().get("type");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode campaign : campaigns.values()) {
            String starts = campaign.path("starts_at").asText("");
            if (before != null && !starts.isEmpty() && java.time.OffsetDateTime.parse(starts).compareTo(java.time.OffsetDateTime.parse(before)) >= 0) continue;
            if (type != null && !type.equals(campaign.path("properties").path("type").asText("campaign"))) continue;
            list.add(campaign);
        }
        list.sort((a, b) -> java.time.OffsetDateTime.parse(b.path("starts_at").asText("1970-01-01T00:00:00Z"))
                .compareTo(java.time.OffsetDateTime.parse(a.path("starts_at").asText("1970-01-01T00:00:00Z"))));
        int limit = Integer.parseInt(request.query().getOrDefault("limit", "8"));
        ArrayNode out = json.arrayNode();
        for (ObjectNode campaign : list.subList(0, Math.min(limit, list.size()))) out.add(campaignView(campaign, username));
        return data(out);
    }

    private Reply campaign(Request request, Matcher path) {
        ObjectNode campaign = campaigns.get(path.group(1));
        if (campaign == null) return error(404, "Campaign not found.");
        return data(campaignView(campaign, authenticated(request)));
    }

    /** The entry: the required profile keys the user still lacks; 400 when the campaign has ended. */
    private Reply entry(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode campaign = campaigns.get(path.group(1));
        if (campaign == null) return error(404, "Campaign not found.");
        if (ended(campaign)) return error(400, "This campaign has ended.");
        ObjectNode user = users.get(username);
        ObjectNode entry = json.objectNode();
        ArrayNode include = entry.putArray("include");
        for (JsonNode key : campaign.path("requires")) {
            // hasValidSpotify: a Spotify account connected through PUT me/spotify
            JsonNode value = key.asText().equals("hasValidSpotify") ? (spotifyTokens.has(username) ? com.fasterxml.jackson.databind.node.BooleanNode.TRUE : null) : user == null ? null : user.get(key.asText());
            if (value == null || value.isNull() || value.asText().isEmpty()) include.add(key.asText());
        }
        entry.putArray("extras_include");
        entry.put("is_completed", completed(username, campaign));
        entry.put("is_qualified", include.isEmpty());
        entry.put("is_pro", false);
        log(username, "entry", campaign.path("token").asText()).put("invite_token", request.form().get("invite_token"));
        return data(entry);
    }

    private Reply complete(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode campaign = campaigns.get(path.group(1));
        if (campaign == null) return error(404, "Campaign not found.");
        if (ended(campaign)) return error(400, "This campaign has ended.");
        if (completed(username, campaign)) return data(json.objectNode());
        log(username, "complete", campaign.path("token").asText());
        reward(username, campaign);
        return data(json.objectNode());
    }

    /** PUT me: the answered profile fields join the user's profile (date_of_birth[day] as date_of_birth.day). */
    private Reply putMe(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode user = users.get(username);
        for (Map.Entry<String, String> field : request.form().entrySet()) {
            String key = field.getKey();
            if (key.equals("type") || key.equals("campaign")) continue;
            int bracket = key.indexOf('[');
            if (bracket < 0) {
                user.put(key, field.getValue());
            } else {
                JsonNode parent = user.get(key.substring(0, bracket));
                ObjectNode node = parent instanceof ObjectNode ? (ObjectNode) parent : user.putObject(key.substring(0, bracket));
                node.put(key.substring(bracket + 1, key.indexOf(']', bracket)), field.getValue());
            }
        }
        return data(profile(username));
    }

    /** A single choice (vote: the user's other votes on the question go, as a new choice replaces them) or its removal. */
    private Reply voteOption(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode question = campaignQuestionOf("option", path.group(1));
        if (question == null) return error(404, "Option not found.");
        int option = Integer.parseInt(path.group(1));
        ObjectNode record = log(username, path.group(2), null).put("option", path.group(1));
        record.setAll(toJson(request.form()));
        if (path.group(2).equals("unvote")) {
            if (!campaignVotes.removeIf(v -> v.path("user").asText().equals(username) && v.path("option").asInt() == option)) {
                return error(400, "You have not voted for this option.");
            }
            return data(json.objectNode());
        }
        if (!question.path("is_multi").asBoolean()) dropVotes(username, question);
        addVote(username, question, option, request.form().get("others"), null);
        return data(json.objectNode().put("id", campaignLog.size()).put("option", path.group(1)));
    }

    /** Votes on several options at once (options[i][id], options[i][others], options[i][rank]); a ranking replaces the user's last one. */
    private Reply postVotes(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode question = campaignQuestionOf("question", path.group(1));
        if (question == null) return error(404, "Question not found.");
        Map<String, String> form = request.form();
        if (!form.containsKey("options[0][id]")) return error(400, "No option was chosen.");
        int max = question.path("properties").path("max").asInt(0);
        int count = 0;
        while (form.containsKey("options[" + count + "][id]")) count++;
        if (question.path("type").asText().equals("ranking")) dropVotes(username, question);
        else if (max > 0 && count + votesOf(username, question).size() > max) return error(400, "Choose at most " + max + " options.");
        log(username, "votes", null).put("question", path.group(1)).set("fields", toJson(form));
        for (int i = 0; i < count; i++) {
            int option = Integer.parseInt(form.get("options[" + i + "][id]"));
            if (findOption(question, option) == null) return error(400, "Option " + option + " is not in this question.");
            campaignVotes.removeIf(v -> v.path("user").asText().equals(username) && v.path("option").asInt() == option);
            String rank = form.get("options[" + i + "][rank]");
            addVote(username, question, option, form.get("options[" + i + "][others]"), rank == null ? null : Integer.valueOf(rank));
        }
        return data(json.arrayNode());
    }

    /** An open answer (message) or an uploaded file's name (file); it replaces the user's last answer to the question. */
    private Reply postAnswer(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String message = request.form().get("message");
        String file = request.form().get("file");
        if ((message == null || message.isBlank()) && (file == null || file.isBlank())) return error(400, "The answer is empty.");
        ObjectNode record = log(username, "answer", null).put("question", path.group(1));
        if (message != null) record.put("message", message);
        if (file != null) record.put("file", file);
        ObjectNode answer = json.objectNode().put("id", nextId++).put("message", message != null ? message : "");
        if (file != null) answer.put("file", file);
        answer.put("created_at", java.time.OffsetDateTime.now().withNano(0).toString());
        campaignAnswers.put(username + "/" + path.group(1), answer);
        return data(json.objectNode().put("id", answer.path("id").asInt()).put("message", answer.path("message").asText()));
    }

    /** The campaign question with that id ("question") or holding that option ("option"); null when no campaign has it. */
    private ObjectNode campaignQuestionOf(String kind, String id) {
        for (ObjectNode campaign : campaigns.values()) {
            for (JsonNode question : campaign.path("questions")) {
                if (kind.equals("question") ? question.path("id").asText().equals(id) : findOption(question, Integer.parseInt(id)) != null) {
                    return (ObjectNode) question;
                }
            }
        }
        return null;
    }

    private static JsonNode findOption(JsonNode question, int option) {
        for (JsonNode o : question.path("options")) if (o.path("id").asInt() == option) return o;
        return null;
    }

    private List<ObjectNode> votesOf(String username, JsonNode question) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode v : campaignVotes) {
            if (v.path("user").asText().equals(username) && findOption(question, v.path("option").asInt()) != null) out.add(v);
        }
        return out;
    }

    private void dropVotes(String username, JsonNode question) {
        campaignVotes.removeAll(votesOf(username, question));
    }

    private void addVote(String username, JsonNode question, int option, String others, Integer rank) {
        ObjectNode vote = json.objectNode().put("id", nextId++).put("user", username).put("option", option);
        if (others != null) vote.put("others", others);
        if (rank != null) vote.put("rank", rank);
        campaignVotes.add(vote);
    }

    /** Questions newest first (the data file lists them in order); each with the user's votes (visitor_votes, options' voted) and answer. */
    private void withVisitorAnswers(ObjectNode view, String username) {
        List<JsonNode> questions = new ArrayList<>();
        view.path("questions").forEach(questions::add);
        java.util.Collections.reverse(questions);
        ArrayNode out = view.putArray("questions");
        for (JsonNode q : questions) {
            ObjectNode question = (ObjectNode) q;
            // A campaign question's video "media:NAME" is the media host's file NAME.
            JsonNode video = question.path("properties").path("video");
            if (video.asText().startsWith("media:")) ((ObjectNode) question.path("properties")).put("video", mediaUrl + video.asText().substring(6));
            ArrayNode visitorVotes = question.putArray("visitor_votes");
            for (ObjectNode v : username == null ? List.<ObjectNode>of() : votesOf(username, question)) {
                ObjectNode option = (ObjectNode) findOption(question, v.path("option").asInt());
                option.put("voted", true);
                ObjectNode vote = visitorVotes.addObject().put("id", v.path("id").asInt());
                vote.set("option", option.deepCopy());
                ObjectNode properties = vote.putObject("properties");
                if (v.has("others")) properties.put("others", v.path("others").asText());
                if (v.has("rank")) properties.put("rank", v.path("rank").asInt());
            }
            ObjectNode answer = username == null ? null : campaignAnswers.get(username + "/" + question.path("id").asText());
            if (answer != null) question.set("visitor_discussion", answer.deepCopy());
            out.add(question);
        }
    }

    /** A completion's reward: the money joins the user's balance and ledger (a money-gain record, status 100). */
    private void reward(String username, ObjectNode campaign) {
        JsonNode money = campaign.path("properties").path("reward").path("money");
        if (!money.has("currency")) return;
        ObjectNode wallet = walletOf(username);
        ObjectNode balances = (ObjectNode) wallet.path("summary").path("balances");
        String currency = money.path("currency").asText();
        java.math.BigDecimal balance = new java.math.BigDecimal(balances.path(currency).asText("0"))
                .add(new java.math.BigDecimal(money.path("amount").asText("0")));
        balances.put(currency, balance.toPlainString());
        ObjectNode record = ((ArrayNode) wallet.get("records")).addObject().put("status", 100)
                .put("currency", currency).put("amount", money.path("amount").asText());
        record.set("campaign", campaignView(campaign, username));
        record.put("created_at", java.time.OffsetDateTime.now().withNano(0).toString());
    }

    private ObjectNode campaignView(ObjectNode campaign, String username) {
        ObjectNode view = campaign.deepCopy();
        view.remove(List.of("requires", "completed_by"));
        view.set("user", profile(campaign.path("user").asText()));
        view.put("is_completed", completed(username, campaign));
        if (ended(campaign) && view.path("status").asInt() == 300) view.put("status", 301);
        withVisitorAnswers(view, username);
        return view;
    }

    private boolean ended(ObjectNode campaign) {
        String expires = campaign.path("expires_at").asText("");
        return campaign.path("status").asInt() == 301
                || !expires.isEmpty() && java.time.OffsetDateTime.parse(expires).isBefore(java.time.OffsetDateTime.now());
    }

    private boolean completed(String username, ObjectNode campaign) {
        if (username == null) return false;
        for (ObjectNode record : campaignLog) {
            if (record.path("kind").asText().equals("complete") && record.path("user").asText().equals(username)
                    && record.path("campaign").asText().equals(campaign.path("token").asText())) return true;
        }
        for (JsonNode done : campaign.path("completed_by")) if (done.asText().equals(username)) return true;
        return false;
    }

    private ObjectNode log(String username, String kind, String campaign) {
        ObjectNode record = json.objectNode().put("user", username).put("kind", kind);
        if (campaign != null) record.put("campaign", campaign);
        campaignLog.add(record);
        System.out.println("[backend] campaign log " + record);
        return record;
    }

    private ObjectNode toJson(Map<String, String> form) {
        ObjectNode out = json.objectNode();
        form.forEach(out::put);
        return out;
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
        return counted(username, profile);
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

    /** A ResponseError whose errors name the field: {code, message, errors: {field: [message]}}. */
    private Reply fieldError(String field, String message) {
        Reply reply = error(400, message);
        ((ObjectNode) reply.body()).putObject("errors").putArray(field).add(message);
        return reply;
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

    // --- deep links, email confirmation, push devices ---

    static final String SITE_ASSOCIATION_PATH = "/apple-app-site-association";
    private JsonNode siteAssociation;
    /** username -> the token of the email confirmation link last sent */
    private final Map<String, String> emailTokens = new HashMap<>();

    private void miscRoutes(JsonNode data) {
        siteAssociation = data.get("site_association");
        for (JsonNode confirmation : data.path("email_confirmations")) {
            emailTokens.put(confirmation.path("username").asText(), confirmation.path("token").asText());
        }
        route("POST", "confirm/([^/]+)/([^/]+)", this::confirmEmail);
        route("POST", "devices/([^/]+)", this::registerDevice);
    }

    /** The link's token confirms the user's email (a waiting properties.new_email becomes the email); the token is used up. */
    private Reply confirmEmail(Request request, Matcher path) {
        String username = path.group(1);
        ObjectNode user = users.get(username);
        if (user == null || !path.group(2).equals(emailTokens.get(username))) {
            return error(400, "The email confirmation link is invalid.");
        }
        emailTokens.remove(username);
        JsonNode newEmail = user.path("properties").get("new_email");
        if (newEmail != null && !newEmail.isNull()) {
            user.set("email", newEmail);
            ((ObjectNode) user.get("properties")).remove("new_email");
        }
        user.put("email_verified", true);
        return data(json.objectNode());
    }

    /** The signed-in user's device gets push messages under this token (type and provider as sent). */
    private Reply registerDevice(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ArrayNode tokens = devices.has(username) ? (ArrayNode) devices.get(username) : devices.putArray(username);
        for (JsonNode token : tokens) {
            if (token.asText().equals(path.group(1))) return data(json.objectNode());
        }
        tokens.add(path.group(1));
        return data(json.objectNode());
    }

    // --- media uploads (answers' photos, videos and voice recordings) ---

    /** The media host that serves what users upload (set by BackendStub), and its address. */
    MediaFiles media;
    String mediaUrl = "https://media.app.example/";
    /** The request's body as sent, and its Content-Type (multipart uploads are read from these). */
    private byte[] rawBody;
    private String rawContentType;
    /** What users uploaded: {user, kind, url, size}; a deleted voice recording leaves the list. */
    private final List<ObjectNode> uploads = new ArrayList<>();

    private void mediaRoutes() {
        route("POST", "options/(photo|video)", this::upload);
        route("POST", "(voice)", this::upload);
        route("DELETE", "voice", this::deleteVoice);
    }

    /** A multipart upload's part {@code file} goes to the media host; the reply's filename is its absolute URL. */
    private Reply upload(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        Matcher boundary = rawContentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(rawContentType);
        if (boundary == null || !boundary.find()) return error(400, "A multipart body is expected.");
        String text = new String(rawBody, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).matches("(?is).*name=\"file\".*")) continue;
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            byte[] bytes = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String file = "uploads/" + path.group(1) + "-" + (++nextId) + "-" + (name.find() ? name.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file");
            media.add(file, bytes);
            ObjectNode upload = json.objectNode().put("user", username).put("kind", path.group(1)).put("url", mediaUrl + file).put("size", bytes.length);
            uploads.add(upload);
            return data(json.objectNode().put("filename", mediaUrl + file));
        }
        return error(422, "The file is missing.");
    }

    /** Deletes the user's voice recording at form url. */
    private Reply deleteVoice(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String url = request.form().getOrDefault("url", "");
        for (ObjectNode upload : uploads) {
            if (upload.path("url").asText().equals(url) && upload.path("user").asText().equals(username) && upload.path("kind").asText().equals("voice")) {
                uploads.remove(upload);
                media.remove(url.substring(mediaUrl.length()));
                return data(json.objectNode());
            }
        }
        return error(404, "No voice recording at " + url + ".");
    }

    /** A form-encoded body's (or a query's) fields. */
    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    // --- predictions: a prediction's answers are the discussions posted with is_answer ---

    /** The viewer's answer (visitor_answer) and the creator's, the announced one (owner_answer). */
    private void predictionAnswers(ObjectNode view, ObjectNode question, String viewer) {
        for (ObjectNode d : discussions) {
            if (d.path("question").asInt(-1) != question.path("id").asInt() || !d.path("is_answer").asBoolean()) continue;
            ObjectNode answer = d.deepCopy();
            answer.remove("question");
            answer.set("creator", profile(d.path("creator").asText()));
            if (viewer.equals(d.path("creator").asText())) view.set("visitor_answer", answer);
            if (question.path("creator").asText().equals(d.path("creator").asText())) view.set("owner_answer", answer);
        }
    }

    // --- feed, second part (C4-C11, E2): the feed's sponsored campaigns (friend list members: the profile part) ---

    /** The app's keys for required profile fields (CampaignEntry.include) and the profile fields behind them. */
    private static final Map<String, String> PROFILE_KEYS = Map.of("firstName", "first_name", "lastName", "last_name",
            "dateOfBirth", "date_of_birth", "gender", "gender", "phone_verified", "phone_verified");

    private void feedRoutes2(JsonNode data) {
        // ahead of the campaigns' own entry and completion: a feed campaign's required_fields and coupon reward
        routes.add(0, new Route("POST", Pattern.compile("campaigns/t/([^/]+)/entry"), this::sponsoredEntry));
        routes.add(0, new Route("POST", Pattern.compile("campaigns/t/([^/]+)/complete"), this::sponsoredComplete));
        routes.add(0, new Route("PUT", Pattern.compile("me"), this::putMeDate));
    }

    /**
     * A feed campaign with required_fields (the app's keys: firstName, lastName, dateOfBirth, gender, phone_verified):
     * include lists those the user's profile lacks, and the user is qualified once none is missing. Other campaigns: entry.
     */
    private Reply sponsoredEntry(Request request, Matcher path) throws IOException {
        ObjectNode campaign = campaigns.get(path.group(1));
        String username = authenticated(request);
        if (campaign == null || !campaign.has("required_fields") || username == null) return entry(request, path);
        if (ended(campaign)) return error(400, "This campaign has ended.");
        ObjectNode user = users.get(username);
        ObjectNode entry = json.objectNode();
        ArrayNode include = entry.putArray("include");
        for (JsonNode key : campaign.path("required_fields")) {
            JsonNode value = user.get(PROFILE_KEYS.getOrDefault(key.asText(), key.asText()));
            if (value == null || value.isNull() || (value.isContainerNode() ? value.size() == 0
                    : value.asText().isEmpty() || value.asText().equals("false"))) include.add(key.asText());
        }
        entry.putArray("extras_include");
        entry.put("is_completed", completed(username, campaign));
        entry.put("is_qualified", include.isEmpty());
        entry.put("is_pro", false);
        log(username, "entry", campaign.path("token").asText());
        return data(entry);
    }

    /** Completing a campaign whose reward has coupons puts each coupon in the user's wallet (a 101 record, once). */
    private Reply sponsoredComplete(Request request, Matcher path) throws IOException {
        ObjectNode campaign = campaigns.get(path.group(1));
        String username = authenticated(request);
        boolean before = username != null && campaign != null && completed(username, campaign);
        Reply reply = complete(request, path);
        if (reply.status() != 200 || before) return reply;
        ArrayNode records = (ArrayNode) walletOf(username).get("records");
        int n = 0;
        for (JsonNode coupon : campaign.path("properties").path("reward").path("coupons")) {
            ObjectNode record = records.addObject().put("status", 101)
                    .put("created_at", now());
            record.set("campaign", campaignView(campaign, username));
            ObjectNode c = record.putObject("coupon").put("token", campaign.path("token").asText().toUpperCase() + "-" + username + "-" + (++n))
                    .put("mode", coupon.path("mode").asText("view_only")).put("redeemable", true).put("redeemed", false).put("expired", false);
            c.putObject("properties").set("titles", coupon.path("titles"));
        }
        return reply;
    }

    /**
     * PUT me as above; a date of birth (date_of_birth[day|month|year]) is kept as the ISO date-time that the profile
     * serves, and a campaign's answers (type campaign, the whole profile each step) leave a field that comes blank as it was.
     */
    private Reply putMeDate(Request request, Matcher path) throws IOException {
        if ("campaign".equals(request.form().get("type"))) {
            Map<String, String> answers = new LinkedHashMap<>(request.form());
            answers.values().removeIf(v -> v == null || v.isBlank());
            request = new Request(request.method(), request.query(), answers, request.bearer());
        }
        Reply reply = putMe(request, path);
        String username = authenticated(request);
        JsonNode dob = username == null ? null : users.get(username).get("date_of_birth");
        if (reply.status() != 200 || dob == null || !dob.isObject()) return reply;
        users.get(username).put("date_of_birth", String.format("%04d-%02d-%02dT00:00:00+00:00",
                dob.path("year").asInt(), dob.path("month").asInt(), dob.path("day").asInt()));
        return data(profile(username));
    }

    // --- edit profile, Facebook link, follow lists, blocked users ---

    /** username -> the names the user blocked (data file key blocked_users) */
    private ObjectNode blockedUsers;
    /** the preset avatars' URLs (data file key avatars) */
    private JsonNode avatars;
    /** Facebook's users as the backend checks a token with Facebook: [ {id, token} ] (data file key facebook_accounts) */
    private JsonNode facebookAccounts;

    /** the site's pages that the app's web page opens: { path: html } (data file key pages), served at the site's root */
    private JsonNode pages;

    private void profileJobRoutes(JsonNode data) {
        pages = data.path("pages").isObject() ? data.get("pages") : null;
        blockedUsers = data.path("blocked_users").isObject() ? (ObjectNode) data.get("blocked_users").deepCopy() : json.objectNode();
        avatars = data.path("avatars").isArray() ? data.get("avatars") : json.arrayNode();
        facebookAccounts = data.path("facebook_accounts");
        route("PUT", "me/email", this::putEmail);
        route("POST", "me/photo", this::postPhoto);
        route("GET", "avatars", (request, path) -> {
            // a preset avatar "media:NAME" is the media host's file NAME
            ArrayNode urls = json.arrayNode();
            avatars.forEach(avatar -> urls.add(avatar.asText().replaceFirst("^media:", mediaUrl)));
            return data(urls);
        });
        route("PUT", "users/facebook", this::putFacebook);
        route("DELETE", "users/facebook", this::deleteFacebook);
        route("GET", "users/([^/]+)/friend_lists", this::userFriendLists);
        route("GET", "users/([^/]+)/followers", this::followers);
        route("POST", "friend_lists", this::createFriendList);
        route("POST", "friend_lists/(\\d+)/list_members", this::addListMember);
        route("DELETE", "friend_lists/(\\d+)/list_members/([^/]+)", this::deleteListMember);
        route("GET", "me/blocked_users", this::blockedList);
    }

    /** The profile's counts as the state has them: the user's questions, followers and the users followed. */
    private ObjectNode counted(String username, ObjectNode profile) {
        profile.put("number_of_questions", questions.values().stream().filter(q -> username.equals(q.path("creator").asText())).count());
        profile.put("number_of_followers", followerNames(username).size());
        profile.put("number_of_followings", followingNames(username).size());
        return profile;
    }

    private List<String> followingNames(String username) {
        List<String> names = new ArrayList<>();
        for (JsonNode list : friendLists.path(username)) {
            for (JsonNode member : list.path("members")) if (!names.contains(member.asText())) names.add(member.asText());
        }
        return names;
    }

    private List<String> followerNames(String username) {
        List<String> names = new ArrayList<>();
        for (String other : users.keySet()) if (followingNames(other).contains(username)) names.add(other);
        return names;
    }

    /** One page (page from 1, limit) of names, as profiles. */
    private ArrayNode namesPage(List<String> names, Request request) {
        int page = Integer.parseInt(request.query().getOrDefault("page", "1"));
        int limit = Integer.parseInt(request.query().getOrDefault("limit", "25"));
        ArrayNode out = json.arrayNode();
        for (int i = (page - 1) * limit; i >= 0 && i < names.size() && i < page * limit; i++) out.add(profile(names.get(i)));
        return out;
    }

    /** The users that {name} follows, paged, as one list (the app flattens the lists' members); an empty page has no list. */
    private Reply userFriendLists(Request request, Matcher path) {
        if (authenticated(request) == null) return error(401, "Invalid or expired access token.");
        if (!users.containsKey(path.group(1))) return error(404, "User " + path.group(1) + " not found.");
        ArrayNode members = namesPage(followingNames(path.group(1)), request);
        ArrayNode lists = json.arrayNode();
        if (members.isEmpty()) return data(lists);
        ObjectNode list = lists.addObject().put("name", "default");
        ArrayNode listMembers = list.putArray("list_members");
        members.forEach(member -> listMembers.addObject().set("member", member));
        return data(lists);
    }

    private Reply followers(Request request, Matcher path) {
        if (authenticated(request) == null) return error(401, "Invalid or expired access token.");
        if (!users.containsKey(path.group(1))) return error(404, "User " + path.group(1) + " not found.");
        return data(namesPage(followerNames(path.group(1)), request));
    }

    /** POST friend_lists: a new list (name) of the signed-in user with the member the form names (members[0][value]). */
    private Reply createFriendList(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String member = request.form().get("members[0][value]");
        if (!users.containsKey(member)) return error(404, "User " + member + " not found.");
        ArrayNode lists = friendLists.has(username) ? (ArrayNode) friendLists.get(username) : friendLists.putArray(username);
        ObjectNode list = lists.addObject().put("id", nextId++).put("name", String.valueOf(request.form().getOrDefault("name", "default")));
        list.putArray("members").add(member);
        return data(json.objectNode());
    }

    private ObjectNode ownList(String username, String id) {
        for (JsonNode list : friendLists.path(username)) if (list.path("id").asText().equals(id)) return (ObjectNode) list;
        return null;
    }

    private Reply addListMember(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode list = ownList(username, path.group(1));
        if (list == null) return error(404, "Friend list " + path.group(1) + " not found.");
        String member = request.form().get("members[0][value]");
        if (!users.containsKey(member)) return error(404, "User " + member + " not found.");
        if (!texts(list.path("members")).contains(member)) {
            (list.has("members") ? (ArrayNode) list.get("members") : list.putArray("members")).add(member);
        }
        return data(json.objectNode());
    }

    private Reply deleteListMember(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode list = ownList(username, path.group(1));
        int index = list == null ? -1 : texts(list.path("members")).indexOf(path.group(2));
        if (index < 0) return error(404, "User " + path.group(2) + " is not in this list.");
        ((ArrayNode) list.get("members")).remove(index);
        return data(json.objectNode());
    }

    private Reply blockedList(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        return data(namesPage(texts(blockedUsers.path(username)), request));
    }

    /** PUT me/email: the new address waits in properties.new_email until the link mailed to it confirms it (M2). */
    private Reply putEmail(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String email = String.valueOf(request.form().get("email")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fieldError("email", "The email address is invalid.");
        for (ObjectNode other : users.values()) {
            if (email.equalsIgnoreCase(other.path("email").asText()) && !other.path("username").asText().equals(username)) {
                return fieldError("email", "This email address is already in use.");
            }
        }
        ObjectNode user = users.get(username);
        JsonNode properties = user.get("properties");
        (properties instanceof ObjectNode ? (ObjectNode) properties : user.putObject("properties")).put("new_email", email);
        String token = newToken().substring(0, 8);
        emailTokens.put(username, token);
        send(email, "Confirm your email: " + siteUrl + "users/" + username + "/email/" + token + "/confirm");
        return data(json.objectNode());
    }

    /** POST me/photo (multipart): a preset avatar's url, or an uploaded file (kept on the media host), becomes the profile picture. */
    private Reply postPhoto(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String url = request.form().get("url");
        String file = request.form().get("file");
        if (url == null && file == null) return error(400, "No photo was sent.");
        if (url == null) {
            // the uploaded image goes to the media host, which serves it as the new picture
            Matcher kind = Pattern.compile("(avatar)").matcher("avatar");
            kind.find();
            Reply kept = upload(request, kind);
            if (kept.status() != 200) return kept;
            url = kept.body().path("data").path("filename").asText();
        }
        users.get(username).put("profile_pic", url);
        return data(json.objectNode());
    }

    /** PUT users/facebook: the Facebook account whose token this is gets linked to the signed-in user. */
    private Reply putFacebook(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String token = String.valueOf(request.form().get("token"));
        for (JsonNode account : facebookAccounts) {
            if (!account.path("token").asText().equals(token)) continue;
            String id = account.path("id").asText();
            for (ObjectNode other : users.values()) {
                if (id.equals(other.path("facebook_id").asText()) && !other.path("username").asText().equals(username)) {
                    return error(400, "This Facebook account is linked to another user.");
                }
            }
            users.get(username).put("facebook_id", id).put("facebook_token", token);
            return data(json.objectNode());
        }
        return error(400, "The Facebook credentials are invalid.");
    }

    private Reply deleteFacebook(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ObjectNode user = users.get(username);
        if (!user.hasNonNull("facebook_id")) return error(400, "No Facebook account is linked.");
        user.remove(List.of("facebook_id", "facebook_token"));
        return data(json.objectNode());
    }

    /** A multipart body's parts: a text part's value, or a file part's file name. */
    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> values = new LinkedHashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) continue;
            values.put(name.group(1), name.group(3) != null ? name.group(3) : part.substring(split + 4).replaceAll("\r\n$", ""));
        }
        return values;
    }
}
