// Stand-in for the app's servers (the hosts in the code are placeholders): one small HTTP server,
// data in memory, seeded from every stubs/server/data/*.json file. It answers every service the
// same generic way, keyed by the service name (the request path: "/ask.question.list" is the
// service "ask.question.list"; a path with more slashes, "/mobile/techQA/list.shtml", is its own
// key). What a service does comes from its name and the data (see RULES below), how its answer
// is wrapped from the data files' "envelopes".
//
// A data file holds any of these parts (files are merged; see stubs/server/data/app.json):
//   "envelopes": { "<service prefix>": { "code": "code", "message": "message", "data": "content",
//                  "ok": 1, "failStatus": 400, "list": null, "total": null, "extra": {}, "codes": {...},
//                  "answer": null } }
//       the longest prefix of the service key wins; missing keys come from the "" envelope.
//       "data": "" puts a record's fields at the top level (a list: the list is the whole answer). "list"/"total" wrap a list as
//       {list: [...], total: n}; "average": {"<key>": "<field>"} adds the matching records' average
//       of a field. "codes" name the failure codes (noMore, notFound, noUser,
//       badPassword, exists, badPhone, badCode, badOldPassword). A failure is answered with HTTP
//       status "failStatus" and the envelope's code and message. "answer": "id" answers an add with
//       the new record's id (as text), "answer": "count" a like with the new count, rather than the record.
//   "records":  { "<service or collection name>": [ records ] or { one object } }
//   "lists":    { "<service>": "<collection>" }  where a service keeps its records, e.g. an add
//       service and the list it adds to. Without an entry a service uses the records under its own
//       name, else under its name with the last part replaced by "list" (ask.question.add ->
//       ask.question.list). Accounts (register/login) default to the collection "users".
//   "rules":    { "<service>": "list|detail|add|update|remove|like|unlike|toggle|register|login|ticket|
//       sendcode|checkcode|password|join" } where the name alone does not tell. A detail answers one
//       record (by id, else the first that matches) or none (asked by an account's id, userId: empty
//       content, the user has none of that kind); an update sets each field where the record holds it
//       (at its top or in an object it holds); toggle adds (action 1) or removes (action 0, an action such as "cancel",
//       or none where the name says remove/cancel/delete) the record the request's other fields name; password takes the SMS code sent
//       to the phone in place of the old password (a reset).
//       "join": the caller joins the record of the service's list (a course): a free one joins, a price
//       takes the caller's coins (the user's "cash"), and a caller with too few is refused (code "noCoins").
//       A lookup given the rule "list" answers a list (of one for one id). Only a service that writes
//       (add, update, register, toggle) starts a collection the data lacks: a read never stores.
//   "defaults": { "<collection>": { fields } }  what the server sets on an added (or registered) record
//       that the request leaves out; "${field}" in a text stands for the request's field, "${now}" for the time,
//       "${next}" one more than the largest number the collection holds in that field (an application's declareId).
//       Keyed by an update service: what it sets on the record it updates (a commit puts an application in review).
//   "appends":  { "<collection>": { "to": "<collection>", "by": "<field>", "list": "<field>", "count": "<field>",
//       "set": { fields } } } (or a list of these)  an added (or joined, or registered) record's id joins the "list" (if
//       named), counts up the "count" (if named) and sets the fields "set" (a "${field}" template) of the
//       records of "to" that its "by" field names (an answer joins its question's answer list; a join makes
//       the course the user's); "by": { "<added field>": "<their field>" } where the names differ. An added
//       record that sends lists ("1,2" in a "by" field) stands for one row per place, each field with as
//       many parts giving its part (a class's scores, one per item evaluated). "start": true: an added record
//       whose "by" names no record of "to" starts one holding its "by" fields (an application starts its detail, an
//       account registered its farmer-service account; "to" its own collection sets the record's own fields, its third.njtg).
//       A record a toggle removes counts the "count" down again (an unfollow: the forum's people). Keyed by an update
//       service: the request sets the records of "to" that its "by" names (a profile saved names its farmer-service account).
//   "copies":   { "<collection>": { "from": "<collection>", "by": "<field>" } }  an added record takes
//       the fields it lacks from the record of "from" that its "by" field names (a follow carries the question).
//   "ids":      { "<collection>": "<id field>" }  default: "id", else the first field of the first
//       seeded record that ends with "Id" (chosen once: a record added first does not change it).
//   "params":   { "<service>": { "<request field>": "<record field>" } }  where a request field
//       names another field of the records (the caller's "userId" is the learners' "adminId",
//       quesId -> id); "" drops a field that names no field of the records; "-<field>" drops it and
//       orders the answer by that field, highest first (a time as text: the latest). A key "<request field>=<value>"
//       applies only where the request's field holds that value ("status=hot": "-readcount", an order, not a status);
//       an object there renames other fields ("code=3": {"followaccountid": "accountids"}: a plural names the records'
//       field, so the caller's own id is a filter: the caller's questions).
//       A field written as JSON text ("[{...}]") where the records hold a list (or an object) is stored
//       as the list it holds.
//   "summaries": { "<service>": { "period": "<request field>", "periods": { "<code>": days },
//       "figures": { "<field>": { "count"|"sum": "<collection>", "items": "<list field>",
//       "of": "<field summed>", "in": "<time field>" } } } }  the service's record (by its id)
//       with figures counted or summed from the records that match the (renamed) request; "in":
//       only items whose time (epoch seconds) falls in the range sent: startTime/endTime, else the
//       period code's days (0 today, -1 yesterday, n the last n days, "month" the year/month sent).
//   "counted":  { "<service>": { "summary": "<service>", "by": "<request field>", "figures": { "<value>": "<figure>" } } }
//       a list of the records that the summary's figure which the request's field names counts, in the
//       same range (a learner list agrees with the count it is opened from).
//   "names":    { "<collection>": { "<name field>": { "of": "<code field>", "in": "<collection>",
//       "where": { "<field>": "<value>" }, "code": "<field>", "name": "<field>" } } }  a record
//       stored with a code also gets the name it stands for in the list its picker showed (set where the
//       record holds it); "<list field>.<name field>": each item of a list the record holds gets its name.
//       "${field}" in a name is the record's field as stored (a region's address holding the text sent).
//   "counters": { "<service>": "<field>" }  the field a like counts up and an unlike (a like word with
//       un/cancel/delete/remove: unClickUnPraise) counts down (default: the first number
//       field named like/thumb/praise/agree/approv/follow/attention/favo..., else "likeCount").
//   "joins":    { "<service>": { "<answer field>": "[#|?]<collection>?<field>[=<record field>]" } }  the answer
//       of a record carries beside it the records of the collection whose field holds its id (or its
//       <record field>), wrapped as that collection's list service wraps them (a question and its
//       replies); "#": their number (an expert's evaluations); a field "<data>.<name>" goes in the record
//       (result.articlecount). A list answered: each of its records holds them (a section's articles).
//       { "of": "<collection>?<field>", "with": { "<field>": "<record field>" } } adds fields of the
//       record to the wrapped list (their expert). "?": whether there are any (true/false); "asked":
//       "<request field>=<their field>": only those whose field holds the request's (the caller's follow: a forum's isAdd).
//   "views":    { "<service>": { "<answer field>": "<record field>" | "*" } }  a record answered (a list: each) in the shape
//       the service's caller reads: a field also under the name it reads (politicalStatus of poloticalStatus),
//       "*" a copy of the record, as the fields listed before make it, in an object (an older form reading one
//       detail in its "baseInfo").
//   "parts":    { "<service>": { "<answer field>": { "<field>": "<value>" } } }  the answer holds the
//       service's records in parts, each part those that hold its fields (a page's top, new and earlier lessons).
//   "caller":   { "<collection>": { "<record field>": "<account field>" } }  an add to the collection
//       takes these fields, where the request leaves them empty, from the account of the caller, else
//       of the account whose id the request sends (userId; its id field in any case, accountid): the
//       author's name of a reply or a post; "user.nickname" is a field of an object the record holds.
//   "pages":    { "<field>": "<list field>" or "<collection>?<field>[=<record field>]" }  a field whose value
//       is a page's address (from the server's root, "/h5/course/101/reviews", or in full): its page lists
//       the items of the record's list field, or the records of the collection whose field holds the
//       record's (same-named, else <record field>) value (a course's reviews), each by its name and text. A value the
//       record lacks is the one of the account that the address's ticket names (我的收藏: the signed-in user's favourites);
//       "<collection>?<field>.<list field>": the items of that list of each record found (a learner's learning records).
//   An envelope's "newId": "<name>" answers an add's new id also at the top level under that name.
// Filters: a request field matches the record's field of that name (a comma or "A OR B" list: any of them;
// 0 asks for any value, unless a record holds 0 in that field, a state such as "not answered");
// a text field (content/name/title) matches what contains it; a search field the record lacks
// matches a record whose text contains it. The caller's own account (the account whose access
// token the request sends, under that account's id field) is the caller, not a filter.
// An answer holds no account's password (of a record with a login field: phone, login id, account...);
// another record's password (a chat account's) it holds.
// A seed value "now" or "now-<n>d" is the time the server started, less n days (epoch seconds);
// "${server}" in a seed value is this server's address (a page's full address).
// Uploads: PUT <path> stores the body, GET <path> gives it back. Web pages: GET <path>.html, or of an
// address a "pages" field holds, answers the record that names the page's address, as a plain page
// of its title (or name, in it or an object it holds) and text, and the items its "pages" field lists.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> PAGE = Arrays.asList("pageNum", "page", "pageNo", "pageIndex",
            "currentPage", "curPage", "pageNumber");
    private static final List<String> SIZE = Arrays.asList("pageSize", "size", "rows", "limit", "pageCount");
    private static final Pattern PASSWORD = Pattern.compile("(?i).*(pwd|password|passwd).*");
    private static final Pattern LOGIN = Pattern.compile("(?i).*(phone|mobile|login|account|username|email).*");
    private static final Pattern SMS_CODE = Pattern.compile("(?i)(code|\\w*(auth|verify|sms|msg|check|valid)code)");
    private static final Pattern COUNTER = Pattern.compile("(?i).*(like|thumb|praise|agree|approv|follow|attention|favo|zan).*");
    private static final Pattern SEARCH = Pattern.compile("(?i).*(keyword|key|search|word).*");
    private static final Pattern TEXT = Pattern.compile("(?i).*(content|name|title).*");
    private static final Pattern TOKEN = Pattern.compile("(?i).*token.*");
    private static final Pattern PAGE_TITLE = Pattern.compile("(?i).*(title|name)");
    private static final Pattern PAGE_TEXT = Pattern.compile("(?i).*(content|description|about)");

    private final JsonObject envelopes = new JsonObject();
    private final JsonObject records = new JsonObject();
    private final Map<String, String> lists = new HashMap<>();
    private final Map<String, String> rules = new HashMap<>();
    private final Map<String, String> ids = new HashMap<>();
    private final Map<String, String> counters = new HashMap<>();
    private final JsonObject defaults = new JsonObject();
    private final JsonObject appends = new JsonObject();
    private final JsonObject copies = new JsonObject();
    private final JsonObject params = new JsonObject();
    private final JsonObject summaries = new JsonObject();
    private final JsonObject names = new JsonObject();
    private final JsonObject joins = new JsonObject();
    private final JsonObject views = new JsonObject();
    private final JsonObject callerFields = new JsonObject();
    private final JsonObject parts = new JsonObject();
    private final JsonObject counted = new JsonObject();
    private final JsonObject pages = new JsonObject();
    /** Codes sent by the SMS service, by phone number. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The accounts that the ticket service handed tickets to, by ticket. */
    private final Map<String, JsonObject> tickets = new HashMap<>();
    /** Uploaded files, by path. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    /** Starts the server on loopback at the given port (0: a free one), seeded from the data folder. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.load(new File(System.getProperty("standin.data", "stubs/server/data")));
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("farmcourses.server", "http://127.0.0.1:8090")).getPort();
        StandInServer s = start(port);
        System.out.println("stand-in server at " + s.address() + " (Ctrl-C stops it)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its server setting (system property farmcourses.server). */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS service sent to a phone (a real server texts it to the user). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : entries(o, "envelopes")) {
                envelopes.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "records")) {
                JsonElement old = records.get(e.getKey());
                if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                    old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else {
                    records.add(e.getKey(), e.getValue());
                }
            }
            strings(o, "lists", lists);
            strings(o, "rules", rules);
            strings(o, "ids", ids);
            strings(o, "counters", counters);
            for (Map.Entry<String, JsonElement> e : entries(o, "defaults")) {
                defaults.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "appends")) {
                appends.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "copies")) {
                copies.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "params")) {
                params.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "summaries")) {
                summaries.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "names")) {
                names.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "joins")) {
                joins.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "views")) {
                views.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "caller")) {
                callerFields.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "parts")) {
                parts.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "counted")) {
                counted.add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : entries(o, "pages")) {
                pages.add(e.getKey(), e.getValue());
            }
        }
        seedValues(records, System.currentTimeMillis() / 1000);
        // a collection's id field is chosen once, from its seed (a record added first does not change it)
        for (Map.Entry<String, JsonElement> e : records.entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0) {
                ids.putIfAbsent(e.getKey(), idField(e.getKey(), e.getValue().getAsJsonArray()));
            }
        }
    }

    /** Seed values "now" and "now-<n>d" become the epoch seconds they name, "${server}" this server's address. */
    private void seedValues(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                seedValues(item, now);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (v.matches("now(-\\d+d)?")) {
                    f.setValue(new JsonPrimitive(now - (v.length() > 3 ? Long.parseLong(v.substring(4, v.length() - 1)) * 86400 : 0)));
                } else if (v.contains("${server}")) {
                    f.setValue(new JsonPrimitive(v.replace("${server}", address())));
                } else {
                    seedValues(f.getValue(), now);
                }
            }
        }
    }

    private static Iterable<Map.Entry<String, JsonElement>> entries(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonObject(name).entrySet() : new JsonObject().entrySet();
    }

    private static void strings(JsonObject o, String name, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : entries(o, name)) {
            into.put(e.getKey(), e.getValue().getAsString());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // "//a/b" comes as authority "a", path "/b": the path is "/a/b", repeated slashes as one
        String path = ((uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getPath()).replaceAll("/{2,}", "/");
        if (ex.getRequestMethod().equals("PUT") || (ex.getRequestMethod().equals("GET") && files.containsKey(path))) {
            file(ex, path);
            return;
        }
        if (ex.getRequestMethod().equals("GET") && page(ex, path)) {
            return;
        }
        String key = path.substring(1).contains("/") ? path : path.substring(1);
        JsonObject params = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (body.startsWith("--")) {
            multipart(body, params);
        } else if (!body.isEmpty() && !body.startsWith("[")) {
            form(body, params);
        }
        JsonObject env = envelope(key);
        Answer a;
        byte[] bytes;
        synchronized (this) {
            try {
                a = view(key, join(key, params, answer(key, params, env)));
            } catch (RuntimeException e) {
                a = fail(env, "notFound", e.toString());
            }
            // the answer may hold stored records: written out before another request changes them
            bytes = GSON.toJson(wrap(env, a)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(a.failure == null ? 200 : env.get("failStatus").getAsInt(), bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An answer in its envelope. */
    private static JsonElement wrap(JsonObject env, Answer a) {
        JsonObject out = new JsonObject();
        out.add(env.get("code").getAsString(), a.failure == null ? env.get("ok") : env.getAsJsonObject("codes").get(a.failure));
        out.addProperty(env.get("message").getAsString(), a.message);
        if (a.failure == null) {
            for (Map.Entry<String, JsonElement> e : env.getAsJsonObject("extra").entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            String data = env.get("data").getAsString();
            if (data.isEmpty() && a.data != null && a.data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : a.data.getAsJsonObject().entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            } else if (!data.isEmpty()) {
                out.add(data, a.data);
            }
            for (Map.Entry<String, JsonElement> e : a.joined.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            if (env.has("newId") && a.id != null) {
                out.add(env.get("newId").getAsString(), a.id);
            }
        }
        boolean bare = a.failure == null && env.get("data").getAsString().isEmpty() && a.data != null && a.data.isJsonArray();
        return bare ? a.data : out;
    }

    /** A record answered with the records of other collections that refer to it ("joins"); a list, each of its records. */
    private Answer join(String key, JsonObject p, Answer a) {
        if (a.failure != null || !joins.has(key) || a.data == null || a.data.isJsonPrimitive()) {
            return a;
        }
        a.data = a.data.deepCopy();
        boolean list = a.data.isJsonArray();
        String name = collection(key, rule(key));
        String idField = idField(name, records.get(name).isJsonArray() ? records.get(name).getAsJsonArray() : new JsonArray());
        for (JsonElement each : list ? a.data.getAsJsonArray() : Arrays.asList(a.data)) {
            JsonObject r = each.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : entries(joins, key)) {
                JsonObject spec = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
                String of = (spec.has("of") ? spec.get("of") : e.getValue()).getAsString();
                boolean count = of.startsWith("#"), any = of.startsWith("?");
                String[] on = of.substring(count || any ? 1 : 0).split("[?=]");
                String[] asked = spec.has("asked") ? spec.get("asked").getAsString().split("=") : null;
                String id = text(r.get(on.length > 2 ? on[2] : idField));
                JsonArray hits = new JsonArray();
                for (JsonElement o : referring(on[0], on[1], id)) {
                    if (asked == null || java.util.Objects.equals(text(p.get(asked[0])), text(o.getAsJsonObject().get(asked[asked.length - 1])))) {
                        hits.add(withoutPassword(o.getAsJsonObject()));
                    }
                }
                JsonElement v = any ? new JsonPrimitive(hits.size() > 0) : count ? new JsonPrimitive(hits.size()) : list ? hits : wrap(envelope(on[0]), ok(hits));
                for (Map.Entry<String, JsonElement> w : v.isJsonObject() ? entries(spec, "with") : new JsonObject().entrySet()) {
                    v.getAsJsonObject().add(w.getKey(), r.get(w.getValue().getAsString()));
                }
                if (list || e.getKey().contains(".")) {
                    r.add(e.getKey().substring(e.getKey().indexOf('.') + 1), v);
                } else {
                    a.joined.add(e.getKey(), v);
                }
            }
        }
        return a;
    }

    /** A record in the shape the service's caller reads ("views"): a field under another name, "*" the whole record in an object. */
    private Answer view(String key, Answer a) {
        if (a.failure != null || !views.has(key) || a.data == null || !a.data.isJsonObject()) {
            return a;
        }
        JsonObject r = a.data.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> e : entries(views, key)) {
            String field = e.getValue().getAsString();
            if (field.equals("*") || r.has(field)) {
                r.add(e.getKey(), field.equals("*") ? r.deepCopy() : r.get(field));
            }
        }
        a.data = r;
        return a;
    }

    /** A multipart/form-data body: its text fields, and for a file the file's name. */
    private static void multipart(String body, JsonObject into) {
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(end + 4).replaceAll("\r\n(--)?$", "");
            into.addProperty(name.group(1), name.group(3) != null ? name.group(3) : value);
        }
    }

    /** Uploads: PUT stores the body under its path, GET of that path gives it back. */
    private void file(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            if (ex.getRequestMethod().equals("PUT")) {
                files.put(path, ex.getRequestBody().readAllBytes());
            }
            bytes = ex.getRequestMethod().equals("PUT") ? new byte[0] : files.get(path);
        }
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * A web page: the record that names its address (on this server), as a plain page of its title and text and the items it
     * lists; false (not answered) where no record names it and the address does not end in .html: it is a service.
     */
    private boolean page(HttpExchange ex, String path) throws IOException {
        JsonObject r;
        String text, title;
        StringBuilder items = new StringBuilder();
        JsonObject query = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), query);
        synchronized (this) {
            r = naming(records, path);
            if (r == null && !path.endsWith(".html")) {
                return false;
            }
            text = r == null ? "no page " + path : java.util.Objects.toString(label(r, PAGE_TEXT), "");
            title = r == null ? "404" : java.util.Objects.toString(label(r, PAGE_TITLE), text);
            for (JsonElement item : r == null ? new JsonArray() : listed(r, path, tickets.get(text(query.get("ticket"))))) {
                String about = label(item.getAsJsonObject(), PAGE_TEXT);
                items.append("<li>").append(label(item.getAsJsonObject(), PAGE_TITLE)).append(about == null ? "" : " " + about).append("</li>");
            }
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + (text.equals(title) ? "" : "<p>" + text + "</p>")
                + (items.length() == 0 ? "" : "<ul>" + items + "</ul>") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        return true;
    }

    /** The first record (among the element's, nested ones too) with a field holding the page's address. */
    private JsonObject naming(JsonElement e, String path) {
        Iterable<JsonElement> inner = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (e.isJsonObject()) {
            JsonArray fields = new JsonArray();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (names(f, path)) {
                    return e.getAsJsonObject();
                }
                fields.add(f.getValue());
            }
            inner = fields;
        }
        for (JsonElement c : inner) {
            JsonObject r = naming(c, path);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Whether a field holds the page's address: in full on this server, or from its root; a field of "pages" unless the address ends in .html. */
    private boolean names(Map.Entry<String, JsonElement> f, String path) {
        String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString().replaceAll("#.*", "") : "";
        return (path.endsWith(".html") || pages.has(f.getKey())) && (v.equals(address() + path) || v.equals(path));
    }

    /** The items that the record's page field lists ("pages"): a list it holds, or the records of a collection whose field holds its value. */
    private JsonArray listed(JsonObject r, String path, JsonObject user) {
        JsonArray hits = new JsonArray();
        for (Map.Entry<String, JsonElement> f : r.entrySet()) {
            String spec = pages.has(f.getKey()) && names(f, path) ? pages.get(f.getKey()).getAsString() : "";
            int dot = spec.indexOf('?') < 0 ? -1 : spec.indexOf('.', spec.indexOf('?'));
            String[] of = spec.isEmpty() ? new String[0] : (dot < 0 ? spec : spec.substring(0, dot)).split("[?=]");
            if (of.length == 1 && r.has(of[0]) && r.get(of[0]).isJsonArray()) {
                return r.getAsJsonArray(of[0]);
            }
            // the value the record holds, else the ticket's account's; ".<list field>": the items of that list of each record found
            String field = of.length > 1 ? of[of.length - 1] : "";
            for (JsonElement o : of.length > 1 ? referring(of[0], of[1], text(r.has(field) || user == null ? r.get(field) : user.get(field))) : new JsonArray()) {
                if (dot < 0) {
                    hits.add(o);
                } else {
                    hits.addAll(o.getAsJsonObject().getAsJsonArray(spec.substring(dot + 1)));
                }
            }
        }
        return hits;
    }

    /** The records of the collection whose field holds the value (a question's replies, a course's reviews). */
    private JsonArray referring(String collection, String field, String value) {
        JsonElement all = records.get(collection);
        JsonArray hits = new JsonArray();
        for (JsonElement o : all != null && all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) {
            if (o.isJsonObject() && value != null && value.equals(text(o.getAsJsonObject().get(field)))) {
                hits.add(o);
            }
        }
        return hits;
    }

    /** The first value of a field whose name matches, in the record or else in the objects it holds (a course's title, a reviewer's nickname). */
    private static String label(JsonObject r, Pattern name) {
        String v = first(r, name);
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            v = v == null && e.getValue().isJsonObject() ? label(e.getValue().getAsJsonObject(), name) : v;
        }
        return v;
    }

    private static void form(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The envelope of a service: the "" envelope overlaid by the longest matching prefix's. */
    private JsonObject envelope(String key) {
        JsonObject env = new JsonObject();
        env.addProperty("code", "code");
        env.addProperty("message", "message");
        env.addProperty("data", "content");
        env.addProperty("ok", 1);
        env.addProperty("failStatus", 400);
        env.add("extra", new JsonObject());
        env.add("codes", new JsonObject());
        String best = null;
        for (String prefix : envelopes.keySet()) {
            if (key.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        for (String p : best == null || best.isEmpty() ? Arrays.asList("") : Arrays.asList("", best)) {
            if (!envelopes.has(p)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : envelopes.getAsJsonObject(p).entrySet()) {
                if (e.getKey().equals("codes")) {
                    for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet()) {
                        env.getAsJsonObject("codes").add(c.getKey(), c.getValue());
                    }
                } else {
                    env.add(e.getKey(), e.getValue());
                }
            }
        }
        return env;
    }

    // ---- RULES ----

    private static final class Answer {
        String failure;
        String message = "ok";
        JsonElement data;
        JsonElement id;
        JsonObject joined = new JsonObject();
    }

    private static Answer ok(JsonElement data) {
        Answer a = new Answer();
        a.data = data;
        return a;
    }

    private static Answer fail(JsonObject env, String failure, String message) {
        Answer a = new Answer();
        a.failure = env.getAsJsonObject("codes").has(failure) ? failure : "notFound";
        a.message = message;
        if (!env.getAsJsonObject("codes").has(a.failure)) {
            env.getAsJsonObject("codes").addProperty(a.failure, 404);
        }
        return a;
    }

    /** What a service does, from the data's "rules" or else from the words of its name. */
    String rule(String key) {
        if (rules.containsKey(key)) {
            return rules.get(key);
        }
        List<String> w = Arrays.asList(key.replaceAll("\\.(shtml|html|action|do|json|php)$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase(Locale.ROOT).split("[^a-z]+"));
        boolean code = w.contains("msg") || w.contains("sms") || w.contains("code") || w.contains("captcha");
        if (code && (w.contains("send") || w.contains("get"))) {
            return "sendcode";
        }
        if (code && (w.contains("auth") || w.contains("check") || w.contains("verify") || w.contains("valid"))) {
            return "checkcode";
        }
        if (has(w, "reg", "register", "regist", "signup")) {
            return "register";
        }
        if (has(w, "ticket", "passport")) {
            return "ticket";
        }
        if (has(w, "auth", "login", "signin")) {
            return "login";
        }
        if (has(w, "password", "pwd") && has(w, "update", "edit", "modify", "reset", "change")) {
            return "password";
        }
        if (has(w, "like", "thumbsup", "praise", "agree", "approval", "attention", "follow", "zan")) {
            return has(w, "un", "cancel", "delete", "del", "remove") ? "unlike" : "like";
        }
        if (has(w, "unlike", "unpraise", "unfollow", "unzan")) {
            return "unlike";
        }
        if (has(w, "cancel", "delete", "remove", "del")) {
            return "remove";
        }
        if (has(w, "update", "edit", "modify", "set")) {
            return "update";
        }
        if (has(w, "add", "create", "insert", "publish", "save", "submit", "post", "record", "notify", "stat")) {
            return "add";
        }
        return "list";
    }

    private static boolean has(List<String> words, String... any) {
        for (String a : any) {
            if (words.contains(a)) {
                return true;
            }
        }
        return false;
    }

    /** The collection a service keeps its records in. */
    String collection(String key, String rule) {
        if (lists.containsKey(key)) {
            return lists.get(key);
        }
        if (records.has(key)) {
            return key;
        }
        if (rule.equals("register") || rule.equals("login") || rule.equals("ticket") || rule.equals("password")) {
            return "users";
        }
        // an add makes its list if none is seeded; other rules look for the nearest seeded list
        // (ask.question.click.like -> ask.question.click.list, else ask.question.list)
        String first = null;
        for (String k = key; ; ) {
            int dot = Math.max(k.lastIndexOf('.'), k.lastIndexOf('/'));
            if (dot < 0) {
                return first != null ? first : key;
            }
            k = k.substring(0, dot);
            String list = k + (key.charAt(dot) == '/' ? "/" : ".") + "list";
            first = first != null ? first : list;
            if (records.has(list)) {
                return list;
            }
            if (rule.equals("add") || rule.equals("register") || key.toLowerCase(Locale.ROOT).endsWith("list")) {
                return first;
            }
        }
    }

    private Answer answer(String key, JsonObject asked, JsonObject env) {
        String rule = rule(key);
        JsonObject p = asked.deepCopy();
        String order = null;
        for (Map.Entry<String, JsonElement> e : entries(params, key)) {
            // "field=value": only where the request's field holds that value; an object renames other fields there
            String[] f = e.getKey().split("=", 2);
            if (f.length > 1 && !f[1].equals(text(p.get(f[0])))) {
                continue;
            }
            JsonObject renames = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
            if (!e.getValue().isJsonObject()) {
                renames.add(f[0], e.getValue());
            }
            for (Map.Entry<String, JsonElement> r : renames.entrySet()) {
                JsonElement v = p.remove(r.getKey());
                String to = r.getValue().getAsString();
                if (to.startsWith("-")) {
                    order = to.substring(1);
                } else if (v != null && !to.isEmpty()) {
                    p.add(to, v);
                }
            }
        }
        if (summaries.has(key)) {
            return summary(key, asked, p, env);
        }
        String name = collection(key, rule);
        JsonElement stored = records.get(name);
        if (stored != null && stored.isJsonObject()) {
            if (rule.equals("update") || rule.equals("add")) {
                merge(stored.getAsJsonObject(), p);
            }
            return ok(stored);
        }
        if (stored == null) {
            if (rule.equals("list") || rule.equals("detail")) {
                return fail(env, "notFound", "no records for " + key + " in the stand-in's data");
            }
            stored = new JsonArray();
            // only a service that writes keeps the collection it starts (a read never stores)
            if (rule.matches("add|update|register|toggle")) {
                records.add(name, stored);
            }
        }
        JsonArray all = stored.getAsJsonArray();
        String idField = idField(name, all);
        for (Map.Entry<String, JsonElement> e : rule.matches("add|update") ? p.entrySet() : new JsonObject().entrySet()) {
            // a field written as JSON text where the records hold a list (or an object): what the text holds
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : "";
            for (JsonElement r : v.matches("(?s)\\[.*]|\\{.*}") ? all : new JsonArray()) {
                JsonElement held = r.isJsonObject() ? deep(r.getAsJsonObject(), e.getKey()) : null;
                if (held != null && (held.isJsonArray() || held.isJsonObject())) {
                    e.setValue(JsonParser.parseString(v));
                    break;
                }
            }
        }
        if (parts.has(key)) {
            // the records in parts, each part those that hold its fields
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : entries(parts, key)) {
                JsonArray part = new JsonArray();
                for (JsonElement r : all) {
                    if (matches(r.getAsJsonObject(), e.getValue().getAsJsonObject(), null)) {
                        part.add(withoutPassword(r.getAsJsonObject()));
                    }
                }
                out.add(e.getKey(), part);
            }
            return ok(out);
        }
        if (counted.has(key)) {
            all = counted(key, asked, p);
        }
        switch (rule) {
            case "sendcode": {
                String phone = first(p, LOGIN);
                if (phone == null || !phone.matches("\\d{11}")) {
                    return fail(env, "badPhone", "phone number is not valid");
                }
                String c = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, c);
                System.out.println("stand-in SMS to " + phone + ": " + c);
                return ok(new JsonPrimitive("sent"));
            }
            case "checkcode":
                return codeOk(p) ? ok(new JsonPrimitive("verified"))
                        : fail(env, "badCode", "the verification code is wrong");
            case "register": {
                if (user(all, p) != null) {
                    return fail(env, "exists", "the user is already registered");
                }
                if (first(p, SMS_CODE) != null && !codeOk(p)) {
                    return fail(env, "badCode", "the verification code is wrong");
                }
                smsCodes.remove(first(p, LOGIN));
                JsonObject r = insert(all, idField, withDefaults(name, p));
                append(name, r.get(idField), r, 1);
                return ok(withoutPassword(r));
            }
            case "login":
            case "ticket": {
                JsonObject u = user(all, p);
                if (u == null) {
                    return fail(env, "noUser", "the user does not exist");
                }
                String pw = first(p, PASSWORD);
                String field = passwordField(u);
                if (pw != null && (field == null || !pw.equals(text(u.get(field))))) {
                    return fail(env, "badPassword", "the password is wrong");
                }
                if (rule.equals("ticket")) {
                    // the page address asked for, with a one-time ticket for the signed-in user
                    String target = first(p, Pattern.compile("(?i).*(target|url|service|redirect).*"));
                    String ticket = text(u.get(idField)) + "-" + Integer.toHexString(random.nextInt());
                    tickets.put(ticket, u);
                    return ok(new JsonPrimitive(target + (target.contains("?") ? "&" : "?") + "ticket=" + ticket));
                }
                return ok(withoutPassword(u));
            }
            case "password": {
                JsonObject u = find(all, idField, p);
                u = u != null ? u : user(all, p);
                String field = u == null ? null : passwordField(u);
                String old = null, neu = null;
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    if (PASSWORD.matcher(e.getKey()).matches()) {
                        if (e.getKey().toLowerCase(Locale.ROOT).contains("old")) {
                            old = text(e.getValue());
                        } else {
                            neu = text(e.getValue());
                        }
                    }
                }
                // a reset of a forgotten password sends the SMS code sent to the phone in place of the old one
                String sent = smsCodes.get(first(p, LOGIN));
                String check = sent != null ? text(new JsonPrimitive(sent)) : u == null || field == null ? null : text(u.get(field));
                if (u == null || field == null || (old != null && !old.equals(check))) {
                    return fail(env, "badOldPassword", "the user or the old password (or the SMS code) is wrong");
                }
                smsCodes.remove(first(p, LOGIN));
                u.addProperty(field, neu);
                return ok(withoutPassword(u));
            }
            case "like":
            case "unlike": {
                JsonObject r = find(all, idField, p);
                if (r == null) {
                    return fail(env, "notFound", "no such record");
                }
                String c = counters.get(key);
                for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                    if (c == null && COUNTER.matcher(e.getKey()).matches() && e.getValue().isJsonPrimitive()
                            && e.getValue().getAsJsonPrimitive().isNumber()) {
                        c = e.getKey();
                    }
                }
                c = c == null ? "likeCount" : c;
                long n = r.has(c) ? r.get(c).getAsLong() : 0;
                r.addProperty(c, rule.equals("like") ? n + 1 : Math.max(0, n - 1));
                return "count".equals(text(env.get("answer"))) ? ok(r.get(c)) : ok(r);
            }
            case "remove": {
                JsonObject r = find(all, idField, p);
                if (r != null) {
                    all.remove(r);
                }
                return r == null ? fail(env, "notFound", "no such record") : ok(r);
            }
            case "update": {
                JsonObject r = find(all, idField, p);
                if (r == null) {
                    return ok(named(name, insert(all, idField, withDefaults(name, p))));
                }
                for (Map.Entry<String, JsonElement> e : withDefaults(key, p).entrySet()) {
                    place(r, e.getKey(), e.getValue());
                }
                append(key, null, p, 1);
                return ok(named(name, r));
            }
            case "add": {
                JsonObject account = account(p);
                JsonObject r = named(name, insert(all, idField, withDefaults(name, p)));
                for (Map.Entry<String, JsonElement> e : account == null ? new JsonObject().entrySet() : entries(callerFields, name)) {
                    // a field the request leaves empty; "user.nickname": a field of an object the record holds
                    String[] path = e.getKey().split("\\.");
                    JsonObject in = r;
                    for (int i = 0; i < path.length - 1; i++) {
                        if (!in.has(path[i]) || !in.get(path[i]).isJsonObject()) {
                            in.add(path[i], new JsonObject());
                        }
                        in = in.getAsJsonObject(path[i]);
                    }
                    if (empty(text(in.get(path[path.length - 1]))) && account.has(e.getValue().getAsString())) {
                        in.add(path[path.length - 1], account.get(e.getValue().getAsString()));
                    }
                }
                append(name, r.get(idField), r, 1);
                Answer a = ok("id".equals(text(env.get("answer"))) ? new JsonPrimitive(text(r.get(idField))) : r);
                a.id = r.get(idField);
                return a;
            }
            case "toggle": {
                // follow (action 1) adds the record the other fields name, unfollow (0, or an action or name saying remove) removes it
                JsonObject q = p.deepCopy();
                String on = text(q.remove("action"));
                JsonObject r = null;
                for (JsonElement e : all) {
                    if (r == null && e.isJsonObject() && matches(e.getAsJsonObject(), filters(all, q), null)) {
                        r = e.getAsJsonObject();
                    }
                }
                if ("0".equals(on) || Pattern.compile("(?i)remove|cancel|delete").matcher(on == null ? key : on).find()) {
                    if (all.remove(r)) {
                        append(name, r.get(idField), r, -1);
                    }
                    return ok(q);
                }
                if (r == null) {
                    r = insert(all, idField, withDefaults(name, q));
                    append(name, r.get(idField), r, 1);
                }
                return ok(r);
            }
            case "join": {
                // the record joined (by its id, or the id's snake_case name) and the caller's account
                JsonObject q = new JsonObject();
                q.add(idField, p.has(idField) ? p.get(idField) : p.get(snake(idField)));
                JsonObject r = find(all, idField, q);
                JsonObject who = new JsonObject();
                who.add("userId", p.has("userId") ? p.get("userId") : p.get("user_id"));
                JsonObject u = records.has("users") ? find(records.getAsJsonArray("users"), "userId", who) : null;
                if (r == null) {
                    return fail(env, "notFound", "no such record");
                }
                double price = leadingNumber(deep(r, "price")), cash = u == null ? 0 : leadingNumber(u.get("cash"));
                if (price > cash) {
                    return fail(env, "noCoins", "余额不足");
                }
                if (price > 0) {
                    u.addProperty("cash", cash - price);
                }
                // who joined what is kept under the service's own name
                JsonArray joined = records.has(key) ? records.getAsJsonArray(key) : new JsonArray();
                records.add(key, joined);
                q.add("userId", who.get("userId"));
                joined.add(q);
                append(key, null, q, 1);
                return ok(q);
            }
            default:
                return read(key, rule, env, order == null ? all : ordered(all, order), idField, p);
        }
    }

    /** The records, highest first in the field (a list asked for in an order: the most read); a time as text ("2026-12-12 10:00:00") by its text. */
    private static JsonArray ordered(JsonArray all, String field) {
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(java.util.Comparator.comparingDouble((JsonElement r) -> leadingNumber(r.getAsJsonObject().get(field)))
                .thenComparing(r -> String.valueOf(text(r.getAsJsonObject().get(field)))).reversed());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** The record with the name of each code it holds, from the list that code was picked from. */
    private JsonObject named(String collection, JsonObject r) {
        for (Map.Entry<String, JsonElement> e : entries(names, collection)) {
            JsonObject n = e.getValue().getAsJsonObject();
            // "<list field>.<name field>": each item of a list the record holds
            String[] field = e.getKey().split("\\.", 2);
            JsonArray items = field.length > 1 && r.has(field[0]) && r.get(field[0]).isJsonArray() ? r.getAsJsonArray(field[0]) : new JsonArray();
            if (field.length == 1) {
                items.add(r);
            }
            for (JsonElement item : items) {
                String code = text(item.getAsJsonObject().get(n.get("of").getAsString()));
                for (JsonElement o : empty(code) ? new JsonArray() : records.getAsJsonArray(n.get("in").getAsString())) {
                    if (matches(o.getAsJsonObject(), n.getAsJsonObject("where"), null) && code.equals(text(o.getAsJsonObject().get(n.get("code").getAsString())))) {
                        place(item.getAsJsonObject(), field[field.length - 1], fill(o.getAsJsonObject().get(n.get("name").getAsString()), item.getAsJsonObject()));
                    }
                }
            }
        }
        return r;
    }

    /** A summary: the service's record for the id asked, with its figures from the records that match. */
    private Answer summary(String key, JsonObject asked, JsonObject p, JsonObject env) {
        JsonObject spec = summaries.getAsJsonObject(key);
        JsonElement own = records.get(collection(key, "detail"));
        JsonObject r = own == null ? null : find(own.getAsJsonArray(), idField(collection(key, "detail"), own.getAsJsonArray()), asked);
        if (r == null) {
            return fail(env, "notFound", "no such record");
        }
        r = r.deepCopy();
        long[] range = range(asked, spec);
        for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("figures").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            boolean sum = f.has("sum");
            long figure = 0;
            JsonArray all = records.getAsJsonArray(f.get(sum ? "sum" : "count").getAsString());
            for (JsonElement rec : all) {
                if (!matches(rec.getAsJsonObject(), filters(all, p), null)) {
                    continue;
                }
                List<JsonObject> in = inRange(f, rec.getAsJsonObject(), range);
                for (JsonObject item : in) {
                    figure += sum ? item.get(f.get("of").getAsString()).getAsLong() : 0;
                }
                figure += !sum && !in.isEmpty() ? 1 : 0;
            }
            r.addProperty(e.getKey(), figure);
        }
        return ok(r);
    }

    /** What a figure takes of a record: its items (or the record itself) whose time ("in") falls in the range. */
    private static List<JsonObject> inRange(JsonObject f, JsonObject rec, long[] range) {
        JsonArray items = f.has("items") ? rec.getAsJsonArray(f.get("items").getAsString()) : new JsonArray();
        if (!f.has("items")) {
            items.add(rec);
        }
        List<JsonObject> in = new ArrayList<>();
        for (JsonElement item : items) {
            long t = f.has("in") ? item.getAsJsonObject().get(f.get("in").getAsString()).getAsLong() : 0;
            if (!f.has("in") || (t >= range[0] && t <= range[1])) {
                in.add(item.getAsJsonObject());
            }
        }
        return in;
    }

    /** The records that a summary's figure counts: the figure the request's field names, in the range it sends. */
    private JsonArray counted(String key, JsonObject asked, JsonObject p) {
        JsonObject c = counted.getAsJsonObject(key);
        JsonObject spec = summaries.getAsJsonObject(c.get("summary").getAsString());
        String figure = c.getAsJsonObject("figures").get(text(p.remove(c.get("by").getAsString()))).getAsString();
        JsonObject f = spec.getAsJsonObject("figures").getAsJsonObject(figure);
        long[] range = range(asked, spec);
        JsonArray hits = new JsonArray();
        for (JsonElement rec : records.getAsJsonArray(f.get(f.has("sum") ? "sum" : "count").getAsString())) {
            if (!inRange(f, rec.getAsJsonObject(), range).isEmpty()) {
                hits.add(rec);
            }
        }
        return hits;
    }

    /** The time range (epoch seconds, both ends in) a request asks for: its start/end, else its period code. */
    private static long[] range(JsonObject p, JsonObject spec) {
        long start = number(p, Arrays.asList("startTime"), 0), end = number(p, Arrays.asList("endTime"), 0);
        if (start > 0 && end > 0) {
            return new long[]{start, end};
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        JsonElement code = spec.getAsJsonObject("periods").get(text(p.get(spec.get("period").getAsString())));
        if (code == null) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        if (code.getAsString().equals("month")) {
            day.set(number(p, Arrays.asList("year"), 0), number(p, Arrays.asList("month"), 1) - 1, 1);
            start = day.getTimeInMillis() / 1000;
            day.add(java.util.Calendar.MONTH, 1);
            return new long[]{start, day.getTimeInMillis() / 1000 - 1};
        }
        long today = day.getTimeInMillis() / 1000;
        int days = code.getAsInt();
        return days < 0 ? new long[]{today + days * 86400L, today + (days + 1) * 86400L - 1}
                : new long[]{today - Math.max(days - 1, 0) * 86400L, today + 86400 - 1};
    }

    /** list and detail: a record by id, records by ids, or a page of the records that match. */
    private Answer read(String key, String rule, JsonObject env, JsonArray all, String idField, JsonObject p) {
        String id = text(p.get(idField));
        String ids = text(p.get(idField + "s"));
        boolean listName = "list".equals(rules.get(key)) || !rule.equals("detail") && key.toLowerCase(Locale.ROOT).contains("list");
        if (!empty(id) && !id.contains(",") && !listName) {
            JsonObject r = find(all, idField, p);
            // a user's record of a kind (asked by an account's id) that the user has none of is empty content
            return r != null ? ok(withoutPassword(r)) : accounts().stream().anyMatch(n -> idField.equals(idField(n, records.getAsJsonArray(n))))
                    ? ok(JsonNull.INSTANCE) : fail(env, "notFound", "no such record");
        }
        List<JsonObject> hits = new ArrayList<>();
        String[] caller = caller(p);
        JsonObject q = filters(all, p);
        for (JsonElement e : all) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), q, caller)) {
                hits.add(e.getAsJsonObject());
            }
        }
        if (rule.equals("detail") && empty(ids)) {
            // one record, found by its other fields (a phone number...), or none
            return hits.isEmpty() ? fail(env, "notFound", "no such record") : ok(withoutPassword(hits.get(0)));
        }
        int page = number(p, PAGE, 0);
        int size = number(p, SIZE, page > 0 ? 10 : 0);
        int total = hits.size();
        List<JsonObject> matching = hits;
        if (size > 0 && empty(ids)) {
            int from = (Math.max(page, 1) - 1) * size;
            if (from >= hits.size() && Math.max(page, 1) > 1) {
                return fail(env, "noMore", "no more records");
            }
            hits = hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : hits) {
            out.add(view(key, ok(withoutPassword(o))).data);
        }
        if (env.has("list") && !env.get("list").isJsonNull()) {
            JsonObject wrap = new JsonObject();
            wrap.add(env.get("list").getAsString(), out);
            if (env.has("total") && !env.get("total").isJsonNull()) {
                wrap.addProperty(env.get("total").getAsString(), total);
            }
            for (Map.Entry<String, JsonElement> e : entries(env, "average")) {
                double sum = 0;
                for (JsonObject o : matching) {
                    sum += leadingNumber(o.get(e.getValue().getAsString()));
                }
                wrap.addProperty(e.getKey(), matching.isEmpty() ? 0 : sum / matching.size());
            }
            return ok(wrap);
        }
        return ok(out);
    }

    /** The caller: the id field and id of the account (of a login service's collection) whose access token the request sends. */
    private String[] caller(JsonObject p) {
        String token = first(p, TOKEN);
        for (String name : token == null ? new ArrayList<String>() : accounts()) {
            for (JsonElement u : records.get(name).getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> f : u.getAsJsonObject().entrySet()) {
                    if (TOKEN.matcher(f.getKey()).matches() && token.equals(text(f.getValue()))) {
                        String id = idField(name, records.get(name).getAsJsonArray());
                        return new String[]{id, text(u.getAsJsonObject().get(id)), name};
                    }
                }
            }
        }
        return null;
    }

    /** The collections of accounts: those that the sign-in and registration services keep. */
    private List<String> accounts() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> r : rules.entrySet()) {
            String name = r.getValue().matches("login|register|ticket") ? collection(r.getKey(), r.getValue()) : "";
            if (records.has(name) && records.get(name).isJsonArray() && !names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The account that makes a request: the caller, else the account whose id the request sends (userId; its id field in any case: accountid). */
    private JsonObject account(JsonObject p) {
        String[] caller = caller(p);
        for (String name : accounts()) {
            JsonArray all = records.getAsJsonArray(name);
            String id = idField(name, all);
            JsonObject a = caller != null ? find(all, caller[0], name.equals(caller[2]) ? caller[1] : null)
                    : find(all, id, p.keySet().stream().filter(id::equalsIgnoreCase).map(k -> text(p.get(k))).findFirst().orElse(null));
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** The request's filters: a 0 asks for any value, unless a record holds 0 in that field (a state such as unanswered). */
    private static JsonObject filters(JsonArray all, JsonObject p) {
        JsonObject q = p.deepCopy();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            boolean held = false;
            for (JsonElement r : all) {
                held |= r.isJsonObject() && "0".equals(text(r.getAsJsonObject().get(e.getKey())));
            }
            if ("0".equals(text(e.getValue())) && !held) {
                q.remove(e.getKey());
            }
        }
        return q;
    }

    /** Filters: every request field the record also has (a comma or "A OR B" list: any of them), text fields by what they contain. */
    private static boolean matches(JsonObject r, JsonObject p, String[] caller) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            String v = text(e.getValue());
            if (empty(v) || PAGE.contains(k) || SIZE.contains(k) || PASSWORD.matcher(k).matches()
                    || TOKEN.matcher(k).matches() || (caller != null && k.equalsIgnoreCase(caller[0]) && v.equals(caller[1]))) {
                continue;
            }
            String field = r.has(k) ? k : k.endsWith("s") && r.has(k.substring(0, k.length() - 1))
                    ? k.substring(0, k.length() - 1) : null;
            if (field != null && TEXT.matcher(k).matches() && r.get(field).isJsonPrimitive()
                    && r.get(field).getAsJsonPrimitive().isString()) {
                if (!r.get(field).getAsString().contains(v)) {
                    return false;
                }
            } else if (field != null) {
                // a number code asked of a named value (classStatus=3 of "TRAINING"): no filter the stand-in can read
                if (v.matches("\\d+") && text(r.get(field)) != null && !text(r.get(field)).matches("-?[\\d.,]*")) {
                    continue;
                }
                if (!Arrays.asList(v.split(",|\\s+OR\\s+")).contains(text(r.get(field)))) {
                    return false;
                }
            } else if (SEARCH.matcher(k).matches() && !r.toString().contains(v)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject find(JsonArray all, String idField, JsonObject p) {
        return find(all, idField, text(p.get(idField)));
    }

    private static JsonObject find(JsonArray all, String idField, String id) {
        if (empty(id)) {
            return null;
        }
        for (JsonElement e : all) {
            if (e.isJsonObject() && id.equals(text(e.getAsJsonObject().get(idField)))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account a request names by any of its login fields (phone, login id, account...). */
    private static JsonObject user(JsonArray all, JsonObject p) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String v = text(e.getValue());
            if (empty(v) || !LOGIN.matcher(e.getKey()).matches() || PASSWORD.matcher(e.getKey()).matches()) {
                continue;
            }
            for (JsonElement u : all) {
                if (u.isJsonObject() && v.equals(text(u.getAsJsonObject().get(e.getKey())))) {
                    return u.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A record as answered: an account's password (of a record a login finds by its phone, login id...) stays back, a chat account's is handed out. */
    private static JsonObject withoutPassword(JsonObject u) {
        JsonObject copy = u.deepCopy();
        String field = passwordField(copy);
        if (field != null && first(copy, LOGIN) != null) {
            copy.remove(field);
        }
        return copy;
    }

    private static String passwordField(JsonObject u) {
        for (String k : u.keySet()) {
            if (PASSWORD.matcher(k).matches()) {
                return k;
            }
        }
        return null;
    }

    private boolean codeOk(JsonObject p) {
        String phone = first(p, LOGIN);
        String c = first(p, SMS_CODE);
        String sent = smsCodes.get(phone);
        // the posted code is read as text() reads values (no leading zeros), so the sent one is too
        return c != null && sent != null && c.equals(text(new JsonPrimitive(sent)));
    }

    /** An added record joins the records it belongs to ("appends"): its id their list, a count up, their fields set. */
    private void append(String collection, JsonElement id, JsonObject added, int step) {
        JsonElement given = appends.get(collection);
        JsonArray specs = given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
        if (given != null && given.isJsonObject()) {
            specs.add(given);
        }
        for (JsonElement spec : specs) {
            JsonObject a = spec.getAsJsonObject();
            JsonElement to = records.get(a.get("to").getAsString());
            // "by": the field both hold, or {added record's field: owner's field}
            JsonObject by = a.get("by").isJsonObject() ? a.getAsJsonObject("by") : new JsonObject();
            if (!a.get("by").isJsonObject()) {
                by.add(a.get("by").getAsString(), a.get("by"));
            }
            for (JsonObject row : rows(added, by.keySet())) {
                // the records of "to" that the row's "by" fields name
                List<JsonObject> owners = new ArrayList<>();
                for (JsonElement o : to != null && to.isJsonArray() ? to.getAsJsonArray() : new JsonArray()) {
                    boolean owns = true;
                    for (Map.Entry<String, JsonElement> b : by.entrySet()) {
                        String v = text(row.get(b.getKey()));
                        owns &= !empty(v) && v.equals(text(o.getAsJsonObject().get(b.getValue().getAsString())));
                    }
                    if (owns) {
                        owners.add(o.getAsJsonObject());
                    }
                }
                // "start": an added record whose "by" names no record of "to" starts one holding its "by" fields
                JsonObject started = new JsonObject();
                for (Map.Entry<String, JsonElement> b : by.entrySet()) {
                    if (!empty(text(row.get(b.getKey())))) {
                        started.add(b.getValue().getAsString(), row.get(b.getKey()));
                    }
                }
                if (owners.isEmpty() && step > 0 && a.has("start") && a.get("start").getAsBoolean() && started.size() == by.size()) {
                    if (to == null) {
                        to = new JsonArray();
                        records.add(a.get("to").getAsString(), to);
                    }
                    owners.add(insert(to.getAsJsonArray(), idField(a.get("to").getAsString(), to.getAsJsonArray()), started));
                }
                for (JsonObject owner : owners) {
                    if (a.has("list") && step > 0) {
                        String list = a.get("list").getAsString();
                        if (!owner.has(list) || !owner.get(list).isJsonArray()) {
                            owner.add(list, new JsonArray());
                        }
                        owner.getAsJsonArray(list).add(id);
                    }
                    if (a.has("count")) {
                        String c = a.get("count").getAsString();
                        owner.addProperty(c, Math.max(0, (owner.has(c) ? owner.get(c).getAsLong() : 0) + step));
                    }
                    merge(owner, a.has("set") && step > 0 ? fill(a.get("set"), row).getAsJsonObject() : new JsonObject());
                }
            }
        }
    }

    /** A record that sends lists ("1,2" in a field named) stands for a row per place: each field with as many parts gives its part. */
    private static List<JsonObject> rows(JsonObject r, Iterable<String> fields) {
        int n = 1;
        for (String f : fields) {
            n = Math.max(n, empty(text(r.get(f))) ? 1 : text(r.get(f)).split(",", -1).length);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JsonObject row = r.deepCopy();
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                String[] parts = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().split(",", -1) : new String[0];
                if (n > 1 && parts.length == n) {
                    row.addProperty(e.getKey(), parts[i]);
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** A field set where the record holds it: at its top, else in an object it holds (a form's flat fields into a record's parts). */
    private static void place(JsonObject r, String k, JsonElement v) {
        JsonObject in = r;
        for (Map.Entry<String, JsonElement> e : r.has(k) ? new JsonObject().entrySet() : r.entrySet()) {
            in = e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has(k) ? e.getValue().getAsJsonObject() : in;
        }
        in.add(k, v);
    }

    /** The request with what the server sets on a record of the collection ("copies", "defaults"). */
    private JsonObject withDefaults(String collection, JsonObject p) {
        JsonObject c = copies.has(collection) ? copies.getAsJsonObject(collection) : null;
        JsonElement from = c == null ? null : records.get(c.get("from").getAsString());
        JsonObject source = from != null && from.isJsonArray() ? find(from.getAsJsonArray(), c.get("by").getAsString(), p) : null;
        if (source != null) {
            JsonObject r = source.deepCopy();
            merge(r, p);
            p = r;
        }
        if (!defaults.has(collection)) {
            return p;
        }
        JsonObject r = fill(defaults.get(collection), p).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject(collection).entrySet()) {
            if ("${next}".equals(text(e.getValue()))) {
                JsonElement all = records.get(collection);
                r.addProperty(e.getKey(), next(all != null && all.isJsonArray() ? all.getAsJsonArray() : new JsonArray(), e.getKey()));
            }
        }
        merge(r, p);
        return r;
    }

    /** A template (or none) with "${field}" standing for the request's field and "${now}" for the time. */
    private static JsonElement fill(JsonElement template, JsonObject p) {
        java.util.regex.Matcher m = Pattern.compile("\\$\\{(\\w+)}").matcher(String.valueOf(template));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String v = m.group(1).equals("now") ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
                    : text(p.get(m.group(1)));
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(
                    GSON.toJson(v == null ? "" : v).replaceAll("^\"|\"$", "")));
        }
        return JsonParser.parseString(m.appendTail(out).toString());
    }

    private JsonObject insert(JsonArray all, String idField, JsonObject p) {
        JsonObject r = p.deepCopy();
        // An added record has the lists the others have (empty), as a server's rows do.
        if (all.size() > 0 && all.get(0).isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : all.get(0).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray() && !r.has(e.getKey())) {
                    r.add(e.getKey(), new JsonArray());
                }
                // a field the rows hold as a number keeps the number the posted text starts with ("4.0分": 4)
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber() && r.has(e.getKey())) {
                    double n = leadingNumber(r.get(e.getKey()));
                    r.addProperty(e.getKey(), text(e.getValue()).contains(".") ? (Number) n : (Number) (long) n);
                }
            }
        }
        if (empty(text(r.get(idField))) || "0".equals(text(r.get(idField)))) {
            r.addProperty(idField, next(all, idField));
        }
        all.add(r);
        for (int i = all.size() - 1; i > 0; i--) {
            all.set(i, all.get(i - 1));
        }
        all.set(0, r);
        return r;
    }

    /** One more than the largest number the records hold in the field. */
    private static long next(JsonArray all, String field) {
        long max = 0;
        for (JsonElement e : all) {
            try {
                max = Math.max(max, Long.parseLong(text(e.getAsJsonObject().get(field))));
            } catch (RuntimeException ignored) {
                // a record without a number there
            }
        }
        return max + 1;
    }

    private String idField(String name, JsonArray all) {
        if (ids.containsKey(name)) {
            return ids.get(name);
        }
        if (name.equals("users")) {
            return "userId";
        }
        for (JsonElement e : all) {
            if (e.isJsonObject()) {
                if (e.getAsJsonObject().has("id")) {
                    return "id";
                }
                for (String k : e.getAsJsonObject().keySet()) {
                    if (k.endsWith("Id")) {
                        return k;
                    }
                }
            }
            break;
        }
        return "id";
    }

    private static void merge(JsonObject into, JsonObject p) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }

    private static String first(JsonObject p, Pattern name) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (name.matcher(e.getKey()).matches() && !empty(text(e.getValue()))
                    && !(name == LOGIN && (PASSWORD.matcher(e.getKey()).matches()
                            || SMS_CODE.matcher(e.getKey()).matches()))) {
                return text(e.getValue());
            }
        }
        return null;
    }

    private static int number(JsonObject p, List<String> names, int otherwise) {
        for (String n : names) {
            try {
                if (p.has(n)) {
                    return Integer.parseInt(text(p.get(n)));
                }
            } catch (NumberFormatException ignored) {
                // not a number: look further
            }
        }
        return otherwise;
    }

    /** A value as text; numbers in one form (1, 1.0 and "1" are all "1"). */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        if (s.matches("-?\\d+(\\.\\d+)?")) {
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        }
        return s;
    }

    /** The number a value starts with ("9.9", 9.9 and "9.9元" are 9.9), else 0. */
    private static double leadingNumber(JsonElement e) {
        java.util.regex.Matcher m = Pattern.compile("^-?\\d+(\\.\\d+)?").matcher(empty(text(e)) ? "" : text(e));
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** The first value of the field in the record or the objects it holds. */
    private static JsonElement deep(JsonObject r, String field) {
        if (r.has(field)) {
            return r.get(field);
        }
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement found = e.getValue().isJsonObject() ? deep(e.getValue().getAsJsonObject(), field) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** courseId -> course_id */
    private static String snake(String name) {
        return name.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
