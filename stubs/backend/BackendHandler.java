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
 * questions:     [ {id, token, titles, creator: username, created_at, type, is_public, enable_comments, is_prediction,
 *                   hashtags: [tag, ...], options: [ {id, labels, file?, properties?} ], ...any Question fields} ]
 * votes:         [ {id, option: option id, voter: username, is_anonymous, others?, created_at} ]
 * hashtags:      { username: [tag, ...] }   (the hashtags each user follows)
 * campaigns:     [ {id, token, status, user: username, properties: {type: campaign|banner|fact, ...}, starts_at, expires_at, ...} ]
 * discussions:   [ {id, question: question id | campaign: token, creator: username, message, is_anonymous, is_public, created_at} ]
 * </pre>
 * A question's options count their votes, and a user sees their own votes (visitor_votes, voted); the feeds page by
 * created_at before the cursor (trendy: public questions with votes; predictions: is_prediction).
 * Users that register (POST register) join the users for the run.
 * password and facebook_token never leave the server; the rest of a user is its profile.
 */
final class BackendHandler implements HttpHandler {

    static final String PREFIX = "/v1/";
    static final String FACEBOOK_GRANT = "http://auth.example/facebook";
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
    private final ObjectNode devices;
    private final JsonNode weakPasswords;
    private final Map<Integer, ObjectNode> questions = new LinkedHashMap<>();
    private final List<ObjectNode> votes = new ArrayList<>();
    private final ObjectNode followedTags;
    private final List<ObjectNode> campaigns = new ArrayList<>();
    private final List<ObjectNode> discussions = new ArrayList<>();
    private int nextId = 100000;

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
        devices = data.path("devices").isObject() ? (ObjectNode) data.get("devices").deepCopy() : json.objectNode();
        weakPasswords = data.path("weak_passwords");
        for (JsonNode question : data.path("questions")) questions.put(question.path("id").asInt(), (ObjectNode) question.deepCopy());
        for (JsonNode vote : data.path("votes")) votes.add((ObjectNode) vote.deepCopy());
        followedTags = data.path("hashtags").isObject() ? (ObjectNode) data.get("hashtags").deepCopy() : json.objectNode();
        for (JsonNode campaign : data.path("campaigns")) campaigns.add((ObjectNode) campaign.deepCopy());
        for (JsonNode discussion : data.path("discussions")) discussions.add((ObjectNode) discussion.deepCopy());

        route("GET", "bundles/examplewebapp/js/exampleapp/translations/locale-([^/]+)\\.json", this::translations);
        route("POST", "oauth/token", this::token);
        route("POST", "oauth/revoke", this::revoke);
        route("GET", "me", this::me);
        route("GET", "friend_lists", this::friendLists);
        route("GET", "users/([^/]+)", this::user);
        route("POST", "password/check", this::checkPassword);
        route("POST", "register", this::register);
        route("PUT", "me/username", this::putUsername);
        route("PUT", "me/password", this::putPassword);
        route("POST", "close", this::close);
        route("DELETE", "devices/([^/]+)", this::deleteDevice);
        route("GET", "questions/(following|trendy|predictions)", this::feed);
        route("GET", "users/([^/]+)/questions", this::userQuestions);
        route("GET", "hashtags/([^/]+)/questions", this::tagQuestions);
        route("GET", "questions/(\\d+)", this::question);
        route("DELETE", "questions/(\\d+)", this::deleteQuestion);
        route("PUT", "questions/(\\d+)/report", this::reportQuestion);
        route("PUT", "options/(\\d+)/vote", this::vote);
        route("PUT", "options/(\\d+)/unvote", this::unvote);
        route("GET", "options/(\\d+)/votes", this::optionVotes);
        route("GET", "me/hashtags", this::myHashTags);
        route("PUT", "hashtags/([^/]+)/(follow|unfollow)", this::followTag);
        route("GET", "campaigns/public", this::publicCampaigns);
        route("GET", "questions/(\\d+)/discussions", this::discussions);
        route("GET", "campaigns/t/([^/]+)/discussions", this::discussions);
        route("POST", "questions/(\\d+)/discussion", this::postDiscussion);
        route("POST", "campaigns/t/([^/]+)/discussion", this::postDiscussion);
        route("DELETE", "discussions/(\\d+)", this::deleteDiscussion);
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
        if (rawPath.startsWith(PREFIX)) {
            String path = URLDecoder.decode(rawPath.substring(PREFIX.length()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : contentType != null && contentType.startsWith("application/json") ? fields(body) : Map.of();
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
            user.putObject("phone").put("country_code", form.get("phone[country_code]"))
                    .put("phone_number", form.get("phone[phone_number]"));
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
        refreshTokens.replaceAll((token, owner) -> owner.equals(username) ? name : owner);
        return data(profile(name));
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
        refreshTokens.values().removeIf(username::equals);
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

    private Reply myHashTags(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        ArrayNode out = json.arrayNode();
        for (JsonNode tag : followedTags.path(username)) out.addObject().put("name", tag.asText()).put("magic", false);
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

    /** Query type (campaign, banner, fact; absent: all), before (starts_at cursor), limit. */
    private Reply publicCampaigns(Request request, Matcher path) {
        String username = authenticated(request);
        if (username == null) return error(401, "Invalid or expired access token.");
        String type = request.query().get("type");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode c : campaigns) {
            if (type == null || type.equals(c.path("properties").path("type").asText("campaign"))) list.add(c);
        }
        ArrayNode out = json.arrayNode();
        for (ObjectNode c : page(list, request, "starts_at")) out.add(campaignView(c));
        return data(out);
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
        for (ObjectNode c : campaigns) if (c.path("token").asText().equals(id)) return "c:" + id;
        return null;
    }

    private static String discussionKey(ObjectNode d) {
        return d.has("question") ? "q:" + d.path("question").asInt() : "c:" + d.path("campaign").asText();
    }

    synchronized JsonNode state() {
        ObjectNode state = json.objectNode();
        users.values().forEach(state.putArray("users")::add);
        state.set("devices", devices);
        questions.values().forEach(state.putArray("questions")::add);
        votes.forEach(state.putArray("votes")::add);
        state.set("hashtags", followedTags);
        discussions.forEach(state.putArray("discussions")::add);
        return state.deepCopy();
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

    /** A JSON object body's fields as text. */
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
