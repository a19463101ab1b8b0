// Stand-in for the nation's API (people, lists, tags, contacts, donations, memberships, sites,
// events, surveys and the sign-in page), Google's Places and Directions APIs and the licence
// server: one small HTTP server on loopback, its data in memory, seeded from seed.json.
package stubserver;

import static com.google.maps.android.SphericalUtil.computeDistanceBetween;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.maps.android.PolyUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Serves the nation's REST paths under /api/v1/ (a token from the sign-in page or the seed's
 * test_token is needed, as "Authorization: Bearer" or access_token), the sign-in page under
 * /oauth/, Google's paths under /maps/api/ and the licence check under /licens... (it always
 * refuses). Pages carry results, next and prev; next and prev are paths with __token (the offset).
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static HttpServer server;
    private static JsonObject db;
    private static int failStatus;

    private StubServer() {
    }

    /** Starts the server on any free loopback port with freshly seeded data; returns its base URL. */
    public static String start() {
        return start(0);
    }

    public static String start(int port) {
        stop();
        synchronized (StubServer.class) {
            return serve(port);
        }
    }

    private static String serve(int port) {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
            tokens.clear();
            failStatus = 0;
            tokens.put(testToken(), db.get("me").getAsInt());
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StubServer::handle);
        server.start();
        return baseUrl();
    }

    /** Stops outside the lock: a request being answered may still need it to finish. */
    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public static synchronized String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The fixed token of seed.json, which signs in as the seed's "me". */
    public static synchronized String testToken() {
        return db.get("test_token").getAsString();
    }

    /** Makes the next request, whatever it is, fail with this status. */
    public static synchronized void failNext(int status) {
        failStatus = status;
    }

    /** The live data (the seed's collections as changed by the requests); lock on StubServer.class. */
    public static synchronized JsonObject data() {
        return db;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.println("Test token: " + testToken());
    }

    // ======== HTTP ========

    private static final class Req {
        final String method;
        final String path;
        final String rawPath;
        final String[] seg;
        final Map<String, String> q = new LinkedHashMap<>();
        final String body;
        final String auth;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            rawPath = ex.getRequestURI().getRawPath();
            seg = path.replaceAll("^/+|/+$", "").split("/");
            form(ex.getRequestURI().getRawQuery(), q);
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(body, q);
            }
            auth = ex.getRequestHeaders().getFirst("Authorization");
        }

        String p(String key) {
            return q.get(key);
        }

        boolean is(String m, int segments) {
            return method.equals(m) && seg.length == segments;
        }

        /** The JSON body's object under key, or null. */
        JsonObject in(String key) {
            JsonElement e = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            JsonElement v = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
            return v != null && v.isJsonObject() ? v.getAsJsonObject() : null;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final String body;
        String location;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (StubServer.class) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        if (reply.status != 204) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Reply route(Req r) {
        if (failStatus != 0) {
            int status = failStatus;
            failStatus = 0;
            return error(status, "server_error", "Failed on request of the test");
        }
        if (r.path.startsWith("/oauth/")) return oauth(r);
        if (r.path.startsWith("/licens")) return licence(r);
        if (r.path.startsWith("/maps/api/")) return google(r);
        if (!r.path.startsWith("/api/v1/") || r.seg.length < 3) return notFound();
        String token = r.auth != null && r.auth.regionMatches(true, 0, "Bearer ", 0, 7)
                ? r.auth.substring(7).trim() : r.p("access_token");
        Integer me = token == null ? null : tokens.get(token);
        if (me == null) return error(401, "unauthorized", "You are not authorized to access this content.");
        switch (r.seg[2]) {
            case "people": return people(r, me);
            case "tags": return tags(r);
            case "lists": return lists(r);
            case "sites": return sites(r);
            case "settings":
                if (r.is("GET", 4) && r.seg[3].matches("contact_types|contact_methods|contact_statuses")) {
                    List<JsonObject> all = all(r.seg[3]);
                    return page(r, all, r.seg[3].equals("contact_types") ? 10 : Math.max(1, all.size()));
                }
                return notFound();
            case "donations": return r.is("POST", 3) ? donation(r) : notFound();
            case "survey_responses": return r.is("POST", 3) ? surveyResponse(r) : notFound();
            default: return notFound();
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static Reply wrap(int status, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return json(status, o);
    }

    private static Reply error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return json(status, o);
    }

    private static Reply notFound() {
        return error(404, "not_found", "Record not found");
    }

    private static Reply invalid(List<String> errors) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "validation_failed");
        o.addProperty("message", "Validation Failed.");
        o.add("validation_errors", GSON.toJsonTree(errors));
        return json(400, o);
    }

    private static Reply noContent() {
        return new Reply(204, "application/json", "");
    }

    // ======== Store ========

    private static List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = all(name);
        list.removeIf(test.negate());
        return list;
    }

    private static JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static JsonObject add(String name, JsonObject item) {
        int max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, o.has("id") ? o.get("id").getAsInt() : 0);
        item.addProperty("id", max + 1);
        item.addProperty("created_at", now());
        db.getAsJsonArray(name).add(item);
        return item;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static JsonArray tagsOf(JsonObject p) {
        if (!p.has("tags") || !p.get("tags").isJsonArray()) p.add("tags", new JsonArray());
        return p.getAsJsonArray("tags");
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    /** One page of items: limit (default given, at most 100) from the offset in __token. */
    private static Reply page(Req r, List<JsonObject> items, int defaultLimit) {
        int limit = r.p("limit") == null ? defaultLimit : Math.max(1, Math.min(100, Integer.parseInt(r.p("limit"))));
        int offset = r.p("__token") == null ? 0 : Integer.parseInt(r.p("__token"), 16);
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) results.add(items.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("next", offset + limit < items.size() ? new JsonPrimitive(link(r, offset + limit, limit)) : JsonNull.INSTANCE);
        o.add("prev", offset > 0 ? new JsonPrimitive(link(r, Math.max(0, offset - limit), limit)) : JsonNull.INSTANCE);
        o.add("results", results);
        return json(200, o);
    }

    private static String link(Req r, int offset, int limit) {
        StringBuilder sb = new StringBuilder(r.rawPath).append("?__nonce=").append(hex(8))
                .append("&__token=").append(Integer.toHexString(offset)).append("&limit=").append(limit);
        for (Map.Entry<String, String> e : r.q.entrySet()) {
            if (!e.getKey().matches("__nonce|__token|limit|access_token")) {
                sb.append('&').append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    // ======== People ========

    private static JsonObject person(String id) {
        return find("people", "id", id);
    }

    private static Reply people(Req r, int me) {
        if (r.is("GET", 3)) return page(r, all("people"), 10);
        if (r.is("POST", 3)) return savePerson(r, null);
        if (r.seg.length == 4) {
            switch (r.method + " " + r.seg[3]) {
                case "GET me": return wrap(200, "person", person(String.valueOf(me)));
                case "GET search": return page(r, where("people", p -> matches(r, p)), 10);
                case "GET nearby": return nearby(r);
            }
        }
        JsonObject p = r.seg.length < 4 ? null : person(r.seg[3]);
        if (p == null) return notFound();
        if (r.is("GET", 4)) return wrap(200, "person", p);
        if (r.is("PUT", 4)) return savePerson(r, p);
        if (r.is("DELETE", 4)) {
            db.getAsJsonArray("people").remove(p);
            for (JsonObject list : all("lists")) list.getAsJsonArray("people_ids").remove(p.get("id"));
            return noContent();
        }
        if (r.seg.length != 5) return notFound();
        switch (r.method + " " + r.seg[4]) {
            case "PUT taggings": return tagging(r, p, true);
            case "DELETE taggings": return tagging(r, p, false);
            case "GET contacts": {
                List<JsonObject> contacts = where("contacts", c -> p.get("id").equals(c.get("person_id")));
                contacts.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
                return page(r, contacts, 10);
            }
            case "POST contacts": return contact(r, p, me);
            case "GET memberships": return page(r, where("memberships", m -> p.get("id").equals(m.get("person_id"))), 10);
            case "POST notes": {
                String content = str(r.in("note"), "content");
                if (content == null || content.trim().isEmpty()) return invalid(List.of("Content can't be blank"));
                JsonObject note = new JsonObject();
                note.add("person_id", p.get("id"));
                note.addProperty("author_id", me);
                note.addProperty("content", content);
                add("notes", note);
                return wrap(200, "person", p);
            }
            default: return notFound();
        }
    }

    /** Search: each parameter other than paging names a field of the person that starts with it. */
    private static boolean matches(Req r, JsonObject p) {
        for (Map.Entry<String, String> e : r.q.entrySet()) {
            if (e.getKey().matches("__nonce|__token|limit|access_token")) continue;
            String value = str(p, e.getKey());
            if (value == null || !value.toLowerCase(Locale.ROOT).startsWith(e.getValue().toLowerCase(Locale.ROOT))) return false;
        }
        return true;
    }

    private static Reply savePerson(Req r, JsonObject p) {
        JsonObject in = r.in("person");
        if (in == null) return invalid(List.of("person is missing"));
        boolean created = p == null;
        if (created && str(in, "first_name") == null && str(in, "last_name") == null && str(in, "email") == null) {
            return invalid(List.of("A name or an email is needed"));
        }
        if (created) {
            p = add("people", new JsonObject());
            p.addProperty("profile_image_url_ssl", "https://example.org/assets/icons/buddy.png");
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getKey().equals("id")) continue;
            JsonElement v = e.getValue().deepCopy();
            if (e.getKey().endsWith("_address") && v.isJsonObject()) {
                for (String k : new String[]{"lat", "lng"}) {
                    String s = str(v.getAsJsonObject(), k);
                    if (s != null && s.matches("-?[0-9.]+")) v.getAsJsonObject().addProperty(k, Double.parseDouble(s));
                }
            }
            p.add(e.getKey(), v);
        }
        tagsOf(p);
        p.addProperty("updated_at", now());
        return wrap(created ? 201 : 200, "person", p);
    }

    /** PUT adds the sent tags, DELETE removes them; one tag is answered as a string, several as a list. */
    private static Reply tagging(Req r, JsonObject p, boolean put) {
        JsonElement sent = r.in("tagging") == null ? null : r.in("tagging").get("tag");
        if (sent == null || sent.isJsonNull()) return invalid(List.of("tag is missing"));
        JsonArray names = sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        if (!sent.isJsonArray()) names.add(sent);
        JsonArray tags = tagsOf(p);
        for (JsonElement name : names) {
            if (put && !tags.contains(name)) tags.add(name);
            if (!put) tags.remove(name);
        }
        if (!put) return noContent();
        JsonObject reply = new JsonObject();
        reply.add("person_id", p.get("id"));
        reply.add("tag", names.size() == 1 ? names.get(0) : names);
        reply.addProperty("created_at", now());
        return wrap(200, "tagging", reply);
    }

    private static LatLng latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2) throw new IllegalArgumentException("Expected lat,lng but got " + text);
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    private static LatLng latLng(JsonObject o) {
        return o == null || str(o, "lat") == null || str(o, "lng") == null ? null
                : new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
    }

    /** people/nearby: location "lat,lng", distance in miles (default 1), nearest first. */
    private static Reply nearby(Req r) {
        LatLng centre = latLng(r.p("location"));
        double miles = r.p("distance") == null ? 1 : Double.parseDouble(r.p("distance"));
        List<JsonObject> near = where("people", p -> {
            LatLng at = latLng(obj(p, "primary_address"));
            return at != null && computeDistanceBetween(centre, at) <= miles * 1609.344;
        });
        near.sort(Comparator.comparingDouble(p -> computeDistanceBetween(centre, latLng(obj(p, "primary_address")))));
        return page(r, near, 10);
    }

    private static Reply contact(Req r, JsonObject p, int me) {
        JsonObject in = r.in("contact");
        if (in == null) return invalid(List.of("contact is missing"));
        List<String> errors = new ArrayList<>();
        if (str(in, "type_id") != null && find("contact_types", "id", str(in, "type_id")) == null) errors.add("Type is not a contact type");
        if (find("contact_methods", "api_name", String.valueOf(str(in, "method"))) == null) errors.add("Method is not a contact method");
        if (str(in, "status") != null && find("contact_statuses", "api_name", str(in, "status")) == null) errors.add("Status is not a contact status");
        if (!errors.isEmpty()) return invalid(errors);
        JsonObject c = in.deepCopy();
        c.add("person_id", p.get("id"));
        if (str(c, "author_id") == null || c.get("author_id").getAsInt() == 0) c.addProperty("author_id", me);
        add("contacts", c);
        p.add("last_contacted_at", c.get("created_at"));
        return wrap(200, "contact", c);
    }

    private static Reply donation(Req r) {
        JsonObject in = r.in("donation");
        if (in == null) return invalid(List.of("donation is missing"));
        JsonObject donor = person(String.valueOf(str(in, "donor_id")));
        int cents = str(in, "amount_in_cents") == null ? 0 : in.get("amount_in_cents").getAsInt();
        List<String> errors = new ArrayList<>();
        if (donor == null) errors.add("Donor is not a person");
        if (cents <= 0) errors.add("Amount must be greater than 0");
        if (!errors.isEmpty()) return invalid(errors);
        JsonObject d = add("donations", in.deepCopy());
        if (str(d, "succeeded_at") == null) d.add("succeeded_at", d.get("created_at"));
        donor.addProperty("is_donor", true);
        donor.addProperty("donations_count", (str(donor, "donations_count") == null ? 0 : donor.get("donations_count").getAsInt()) + 1);
        donor.addProperty("donations_amount_in_cents",
                (str(donor, "donations_amount_in_cents") == null ? 0 : donor.get("donations_amount_in_cents").getAsLong()) + cents);
        return wrap(200, "donation", d);
    }

    // ======== Tags and lists ========

    private static Reply tags(Req r) {
        if (r.is("GET", 3)) {
            TreeSet<String> names = new TreeSet<>();
            for (JsonElement t : db.getAsJsonArray("tags")) names.add(t.getAsString());
            for (JsonObject p : all("people")) for (JsonElement t : tagsOf(p)) names.add(t.getAsString());
            List<JsonObject> tags = new ArrayList<>();
            for (String name : names) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", name);
                tags.add(tag);
            }
            return page(r, tags, 10);
        }
        if (r.is("GET", 5) && r.seg[4].equals("people")) {
            JsonPrimitive tag = new JsonPrimitive(r.seg[3]);
            return page(r, where("people", p -> tagsOf(p).contains(tag)), 10);
        }
        return notFound();
    }

    private static Reply lists(Req r) {
        if (r.is("GET", 3)) {
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject list : all("lists")) {
                JsonObject out = list.deepCopy();
                out.addProperty("count", out.remove("people_ids").getAsJsonArray().size());
                lists.add(out);
            }
            return page(r, lists, 10);
        }
        JsonObject list = r.seg.length == 5 && r.seg[4].equals("people") ? find("lists", "id", r.seg[3]) : null;
        if (list == null) return notFound();
        JsonArray ids = list.getAsJsonArray("people_ids");
        if (r.method.equals("GET")) {
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement id : ids) if (person(id.getAsString()) != null) people.add(person(id.getAsString()));
            return page(r, people, 10);
        }
        if (!r.method.matches("POST|DELETE")) return notFound();
        JsonElement sent = r.body.trim().isEmpty() ? null : JsonParser.parseString(r.body).getAsJsonObject().get("people_ids");
        if (sent == null || !sent.isJsonArray()) return invalid(List.of("people_ids is missing"));
        List<String> errors = new ArrayList<>();
        for (JsonElement id : sent.getAsJsonArray()) {
            if (person(id.getAsString()) == null) errors.add("No person has the id " + id.getAsString());
        }
        if (!errors.isEmpty()) return invalid(errors);
        for (JsonElement id : sent.getAsJsonArray()) {
            JsonPrimitive pid = new JsonPrimitive(id.getAsInt());
            if (r.method.equals("POST") && !ids.contains(pid)) ids.add(pid);
            if (r.method.equals("DELETE")) ids.remove(pid);
        }
        return noContent();
    }

    // ======== Sites, events, surveys ========

    private static Reply sites(Req r) {
        if (r.is("GET", 3)) return page(r, all("sites"), 10);
        if (r.seg.length < 6 || find("sites", "slug", r.seg[3]) == null || !r.seg[4].equals("pages")) return notFound();
        JsonPrimitive site = new JsonPrimitive(r.seg[3]);
        if (r.is("GET", 6) && r.seg[5].matches("events|surveys")) {
            return page(r, where(r.seg[5], o -> site.equals(o.get("site_slug"))), 10);
        }
        JsonObject event = r.seg.length == 8 && r.seg[5].equals("events") && r.seg[7].equals("rsvps")
                ? find("events", "id", r.seg[6]) : null;
        if (event == null || !site.equals(event.get("site_slug"))) return notFound();
        if (!r.method.equals("POST")) return notFound();
        JsonObject in = r.in("rsvp");
        if (in == null) return invalid(List.of("rsvp is missing"));
        if (str(in, "person_id") != null && person(str(in, "person_id")) == null) return invalid(List.of("Person is not found"));
        JsonObject rsvp = in.deepCopy();
        rsvp.add("event_id", event.get("id"));
        rsvp.add("site_slug", site);
        return wrap(200, "rsvp", add("rsvps", rsvp));
    }

    private static Reply surveyResponse(Req r) {
        JsonObject in = r.in("survey_response");
        if (in == null) return invalid(List.of("survey_response is missing"));
        JsonObject survey = find("surveys", "id", String.valueOf(str(in, "survey_id")));
        List<String> errors = new ArrayList<>();
        if (survey == null) errors.add("Survey is not found");
        if (person(String.valueOf(str(in, "person_id"))) == null) errors.add("Person is not found");
        JsonArray answers = in.has("question_responses") ? in.getAsJsonArray("question_responses") : new JsonArray();
        for (JsonElement a : survey == null ? new JsonArray() : answers) {
            JsonObject question = null;
            for (JsonElement q : survey.getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(str(a.getAsJsonObject(), "question_id"))) {
                    question = q.getAsJsonObject();
                }
            }
            String answer = str(a.getAsJsonObject(), "response");
            if (question == null) {
                errors.add("Question " + str(a.getAsJsonObject(), "question_id") + " is not in the survey");
            } else if ("multiple".equals(str(question, "type"))) {
                boolean known = false;
                for (JsonElement c : question.getAsJsonArray("choices")) {
                    known |= c.getAsJsonObject().get("id").getAsString().equals(answer) || String.valueOf(answer).equals(str(c.getAsJsonObject(), "name"));
                }
                if (!known) errors.add("Response " + answer + " is not a choice of question " + str(question, "id"));
            }
        }
        if (!errors.isEmpty()) return invalid(errors);
        return wrap(200, "survey_response", add("survey_responses", in.deepCopy()));
    }

    // ======== Sign-in ========

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * GET /oauth/authorize shows a sign-in form; posting it (email of a stored person) redirects to
     * redirect_uri with access_token, token_type and expires_in in the fragment.
     */
    private static Reply oauth(Req r) {
        if (!r.path.equals("/oauth/authorize")) return notFound();
        String redirect = r.p("redirect_uri");
        if (redirect == null || redirect.isEmpty()) return new Reply(400, "text/html; charset=utf-8", "<p>redirect_uri is missing</p>");
        String email = r.p("email");
        JsonObject who = null;
        for (JsonObject p : email == null ? new ArrayList<JsonObject>() : all("people")) {
            for (String k : new String[]{"email", "email1", "email2", "email3", "email4"}) {
                if (email.trim().equalsIgnoreCase(str(p, k))) who = p;
            }
        }
        if (!r.method.equals("POST") || who == null) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Sign in</title></head><body>")
                    .append("<h1>Sign in to your nation</h1>")
                    .append(r.method.equals("POST") ? "<p id=\"error\">No one with that email can sign in.</p>" : "")
                    .append("<form method=\"post\" action=\"/oauth/authorize\">");
            for (String k : new String[]{"client_id", "redirect_uri", "response_type"}) {
                page.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.p(k))).append("\">");
            }
            page.append("<label>Email <input type=\"email\" name=\"email\" value=\"")
                    .append(esc(str(person(db.get("me").getAsString()), "email"))).append("\"></label>")
                    .append("<button type=\"submit\">Sign in</button></form></body></html>");
            return new Reply(r.method.equals("POST") ? 401 : 200, "text/html; charset=utf-8", page.toString());
        }
        JsonObject t = token(who.get("id").getAsInt());
        String to = redirect + "#access_token=" + str(t, "access_token") + "&token_type=" + str(t, "token_type")
                + "&expires_in=" + str(t, "expires_in");
        Reply reply = new Reply(302, "text/html; charset=utf-8", "<a href=\"" + esc(to) + "\">Continue</a>");
        reply.location = to;
        return reply;
    }

    private static JsonObject token(int personId) {
        String token = hex(32);
        tokens.put(token, personId);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("token_type", "bearer");
        // The reported expires_in of 7200 is never enforced. Entries stay in the token map until
        // the server is started again, whereas an OAuth access token stops working once expires_in
        // seconds have passed.
        t.addProperty("expires_in", 7200);
        t.addProperty("created_at", System.currentTimeMillis() / 1000);
        return t;
    }

    // ======== Licence ========

    /** Always refuses, in the form DirectionsUrls.parseLicensingResponse reads. */
    private static Reply licence(Req r) {
        String slug = r.p("slug");
        JsonObject o = new JsonObject();
        o.addProperty("code", 403);
        o.addProperty("success", false);
        o.addProperty("slug", slug);
        o.addProperty("message", "No licence is held for the nation " + (slug == null ? "" : "'" + slug + "'") + ".");
        return json(200, o);
    }

    // ======== Google ========

    /** A stored place in Google's shape. */
    private static JsonObject place(JsonObject s) {
        JsonObject o = new JsonObject();
        String street = (str(s, "street_number") + " " + str(s, "route")).trim();
        o.add("place_id", s.get("place_id"));
        o.add("name", s.get("name"));
        o.addProperty("vicinity", street + ", " + str(s, "locality"));
        o.addProperty("formatted_address", street + ", " + str(s, "locality") + ", " + str(s, "state_code") + " "
                + str(s, "postal_code") + ", " + str(s, "country"));
        JsonArray components = new JsonArray();
        String[][] parts = {{"street_number", "street_number", "street_number"}, {"route", "route", "route"},
                {"locality", "locality", "locality"}, {"state", "state_code", "administrative_area_level_1"},
                {"postal_code", "postal_code", "postal_code"}, {"country", "country_code", "country"}};
        for (String[] part : parts) {
            JsonObject c = new JsonObject();
            c.add("long_name", s.get(part[0]));
            c.add("short_name", s.get(part[1]));
            JsonArray types = new JsonArray();
            types.add(part[2]);
            c.add("types", types);
            components.add(c);
        }
        o.add("address_components", components);
        JsonObject location = new JsonObject();
        location.add("lat", s.get("lat"));
        location.add("lng", s.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        o.add("geometry", geometry);
        return o;
    }

    private static Reply google(Req r) {
        JsonObject o = new JsonObject();
        String status = "OK";
        // Any key that is present and not empty is accepted here. Google's services check the key
        // and answer REQUEST_DENIED for one they do not know, so a wrong key only shows up against
        // the real service.
        if (r.p("key") == null || r.p("key").isEmpty()) {
            status = "REQUEST_DENIED";
            o.addProperty("error_message", "The provided API key is invalid.");
        } else if (r.path.equals("/maps/api/place/autocomplete/json")) {
            JsonArray predictions = new JsonArray();
            // Every stored place whose "name, formatted address" text holds each word of the input
            // (ignoring case) becomes a prediction, and all of them are returned. Google's
            // autocomplete returns at most five predictions.
            for (JsonObject s : r.p("input") == null ? new ArrayList<JsonObject>() : all("places")) {
                JsonObject p = place(s);
                String description = str(p, "name") + ", " + str(p, "formatted_address");
                boolean all = true;
                for (String word : r.p("input").toLowerCase(Locale.ROOT).split("[\\s,]+")) {
                    all &= description.toLowerCase(Locale.ROOT).contains(word);
                }
                if (all) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", description);
                    prediction.add("place_id", p.get("place_id"));
                    predictions.add(prediction);
                }
            }
            status = r.p("input") == null ? "INVALID_REQUEST" : predictions.size() == 0 ? "ZERO_RESULTS" : "OK";
            o.add("predictions", predictions);
        } else if (r.path.equals("/maps/api/place/details/json")) {
            JsonObject s = r.p("place_id") == null ? null : find("places", "place_id", r.p("place_id"));
            status = r.p("place_id") == null ? "INVALID_REQUEST" : s == null ? "NOT_FOUND" : "OK";
            if (s != null) o.add("result", place(s));
        } else if (r.path.equals("/maps/api/place/nearbysearch/json")) {
            if (r.p("location") == null || r.p("radius") == null) {
                status = "INVALID_REQUEST";
            } else {
                LatLng centre = latLng(r.p("location"));
                double radius = Double.parseDouble(r.p("radius"));
                // Every place within the radius comes back in one answer, nearest first, with no
                // next_page_token. Google's nearby search returns at most 20 results per page and
                // pages the rest.
                List<JsonObject> near = where("places", s -> computeDistanceBetween(centre, latLng(s)) <= radius);
                near.sort(Comparator.comparingDouble(s -> computeDistanceBetween(centre, latLng(s))));
                JsonArray results = new JsonArray();
                for (JsonObject s : near) {
                    JsonObject p = place(s);
                    p.remove("address_components");
                    p.remove("formatted_address");
                    results.add(p);
                }
                status = results.size() == 0 ? "ZERO_RESULTS" : "OK";
                o.add("results", results);
            }
        } else if (r.path.equals("/maps/api/directions/json")) {
            return directions(r);
        } else {
            return notFound();
        }
        o.addProperty("status", status);
        return json(200, o);
    }

    /**
     * Walking directions as straight lines: origin, the waypoints ("optimize:true" orders them
     * nearest first), destination; one leg per hop, at 1.4 m/s.
     */
    private static Reply directions(Req r) {
        JsonObject o = new JsonObject();
        JsonArray routes = new JsonArray();
        o.add("routes", routes);
        if (r.p("origin") == null || r.p("destination") == null) {
            o.addProperty("status", "INVALID_REQUEST");
            return json(200, o);
        }
        List<LatLng> stops = new ArrayList<>();
        boolean optimize = false;
        for (String w : r.p("waypoints") == null ? new String[0] : r.p("waypoints").split("\\|")) {
            if (w.equals("optimize:true")) optimize = true;
            else if (!w.isEmpty()) stops.add(latLng(w));
        }
        List<Integer> order = new ArrayList<>();
        LatLng at = latLng(r.p("origin"));
        List<LatLng> path = new ArrayList<>();
        path.add(at);
        // With optimize, each stop is chosen greedily as the one nearest the stop just reached.
        // For example, from the origin the nearer of two waypoints always goes first, even when
        // the other order would make the whole walk shorter. Google optimises the order over the
        // whole route, so its waypoint_order can differ.
        while (order.size() < stops.size()) {
            int next = -1;
            for (int i = 0; i < stops.size(); i++) {
                if (order.contains(i)) continue;
                if (next < 0 || !optimize) {
                    next = i;
                    if (!optimize) break;
                } else if (computeDistanceBetween(at, stops.get(i)) < computeDistanceBetween(at, stops.get(next))) {
                    next = i;
                }
            }
            order.add(next);
            path.add(at = stops.get(next));
        }
        // The answer always has status OK and exactly one route. Each hop is a single straight
        // step, with no route alternatives and no ZERO_RESULTS for unreachable points, unlike
        // Google's Directions service.
        path.add(latLng(r.p("destination")));
        boolean imperial = "imperial".equals(r.p("units"));
        JsonArray legs = new JsonArray();
        for (int i = 1; i < path.size(); i++) {
            double m = computeDistanceBetween(path.get(i - 1), path.get(i));
            JsonObject leg = new JsonObject();
            JsonObject distance = new JsonObject();
            distance.addProperty("text", imperial
                    ? (m < 160.9 ? Math.round(m / 0.3048) + " ft" : String.format(Locale.US, "%.1f mi", m / 1609.344))
                    : (m < 1000 ? Math.round(m) + " m" : String.format(Locale.US, "%.1f km", m / 1000)));
            distance.addProperty("value", Math.round(m));
            leg.add("distance", distance);
            long seconds = Math.round(m / 1.4);
            JsonObject duration = new JsonObject();
            duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + (seconds < 90 ? " min" : " mins"));
            duration.addProperty("value", seconds);
            leg.add("duration", duration);
            leg.addProperty("end_address", addressAt(path.get(i)));
            JsonObject step = new JsonObject();
            step.addProperty("html_instructions", "Walk to <b>" + esc(str(leg, "end_address")) + "</b>");
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", PolyUtil.encode(path.subList(i - 1, i + 1)));
            step.add("polyline", polyline);
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("waypoint_order", GSON.toJsonTree(order));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", PolyUtil.encode(path));
        route.add("overview_polyline", overview);
        routes.add(route);
        o.addProperty("status", "OK");
        return json(200, o);
    }

    /** The stored address within 30 m of a point (a person's or a place's), else the coordinates. */
    private static String addressAt(LatLng point) {
        for (JsonObject p : all("people")) {
            JsonObject a = obj(p, "primary_address");
            if (latLng(a) != null && computeDistanceBetween(point, latLng(a)) < 30) {
                return str(a, "address1") + ", " + str(a, "city") + ", " + str(a, "state") + " " + str(a, "zip");
            }
        }
        for (JsonObject s : all("places")) {
            if (computeDistanceBetween(point, latLng(s)) < 30) return str(place(s), "formatted_address");
        }
        return point.latitude + "," + point.longitude;
    }
}
