/*
 * Stand-in for the app's backend servers (api.appserver.example, shop.appserver.example, appserver.example,
 * catalog.example, api.example, shop.example, www.app-backend.example/API-APP, www.booking-service.example/API-APP)
 * and the photo hosts farmN.staticflickr.com, which cannot be reached here. One in-process HTTP server on 127.0.0.1
 * answers them all: start() points the JVM proxy settings at it, so the app's OkHttp, HttpURLConnection and Picasso
 * requests arrive with their absolute URL and are dispatched on host + path. Users, tokens, carts, orders,
 * favourites, reviews, messages, push tokens and points live in memory; the catalogue comes from the seed file
 * stubs/server/seed.json. Images are small PNGs drawn on request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers the app's HTTP calls from memory. start builds the server from the seed, starts it on a
 * free local port and points the JVM proxy properties at it. serve handles one exchange at a time
 * under the object's lock: it parses query and form fields, logs the request, then either draws a
 * PNG or hands method, host, path segments and fields to route. route strips the API-APP prefix,
 * picks a handler by the first segment and checks the host with on; handlers change the shared
 * lists and maps and return a JSON tree, or throw Fail, which serve turns into a status and JSON
 * body. One counter, nextId, numbers users, reviews, cart lines, orders, favourites and messages
 * alike, and the synchronized accessors share serve's lock, so a test can seed or read state while
 * the app runs.
 */
public class Backend {
    /**
     * Hosts are compared as exact strings against the host serve extracts, which has any ":port"
     * already removed.
     */
    public static final String API = "api.appserver.example", SHOP = "shop.appserver.example", BASE = "appserver.example",
            CAT = "catalog.example", SUB = "api.example", PROD = "shop.example",
            RAW = "www.app-backend.example", DEL = "www.booking-service.example";
    /**
     * Endpoints that check against ANY answer on every one of these hosts, and the /img/<name>
     * image path is served on all of them.
     */
    private static final String[] ANY = {API, SHOP, BASE, CAT, SUB, PROD, RAW, DEL};
    /**
     * Page size for page(): page n holds items (n-1)*10 up to n*10-1, so with 25 items page 2
     * gives indexes 10..19 and page 3 gives 20..24.
     */
    private static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    /** The catalogue as read from the seed file. */
    public final JsonObject seed;
    /** Users: id, name, email, phone, password, type, address, gender, points (int), discount (number), level, play_count. */
    public final List<JsonObject> users = new ArrayList<>();
    /** Token -> user id. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Cart lines: cart_id, user_id, product_id, product_name, product_image, price (unit, number), quantity (positive number, fractions too). */
    public final List<JsonObject> cart = new ArrayList<>();
    /** Orders: order_id, user_id, date, address, lat, lng, note, priod, order_time, region, service, items, subtotal, delivery, discount, total, status. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Favourites: favoriteid, userid, restid, deviceName. */
    public final List<JsonObject> favourites = new ArrayList<>();
    /** Reviews: id, rest, user, user_name, title, comment, rating (number), date. */
    public final List<JsonObject> reviews = new ArrayList<>();
    /** Contact messages: id, user_name, user_phone, user_mail, description, date. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** User id -> push (Firebase) token. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Every request seen, as "METHOD host/path?query". */
    public final List<String> requests = new ArrayList<>();
    /** Paths (first segment) whose replies the line drops: the headers arrive, the body is cut short. */
    public final Set<String> cut = new HashSet<>();
    /** The stand-in last started: Host holds its replies while an activity comes up. */
    static Backend running;
    /**
     * One counter for every kind of record, so ids never repeat across kinds. Seed users are
     * numbered first in seed order, then seed reviews: with two seed users, they get "1" and "2"
     * and the first seed review gets "3".
     */
    private int nextId = 1;

    /** Loads the seed from stubs/server/seed.json (relative to the working directory), starts and sets the proxy. */
    public static Backend start() throws IOException {
        // The system property backend.seed, when set, replaces the default seed path.
        return start(System.getProperty("backend.seed", "stubs/server/seed.json"));
    }

    /**
     * Proxy properties are JVM-wide, so after this every client in the process that follows the
     * default proxy settings sends its plain-http requests here.
     */
    public static Backend start(String seedPath) throws IOException {
        Backend b = new Backend(seedPath);
        b.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is only known once the server is bound, which the constructor has already done.
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        // Set only after the server has started, so running always refers to a server that is
        // listening.
        running = b;
        return b;
    }

    private Backend(String seedPath) throws IOException {
        // Reads the seed as UTF-8; a missing or unreadable file throws IOException out of start,
        // and no server is created.
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        // Each seed user passes through addUser, so it gets a fresh id and the default fields.
        // Only points, level and play_count from the seed entry replace those defaults; any other
        // key in the entry is dropped.
        for (JsonElement e : arr("users")) {
            JsonObject u = addUser(str(e, "name"), str(e, "email"), str(e, "phone"), str(e, "password"));
            for (String k : new String[]{"points", "level", "play_count"}) if (e.getAsJsonObject().has(k)) u.add(k, e.getAsJsonObject().get(k));
        }
        // Seed reviews are copied and renumbered after the users, so any id written in the seed is
        // replaced.
        for (JsonElement r : arr("reviews")) {
            JsonObject o = copy(r);
            o.addProperty("id", String.valueOf(nextId++));
            reviews.add(o);
        }
        // A backlog of 0 makes the server use the system default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at "/" catches every path; all dispatching happens in serve and route.
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * stop(0) closes without waiting for open exchanges. Clearing the proxy properties sends later
     * requests straight to the real hosts again.
     */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- accessors for tests: read and seed the state ----

    /** Adds a user (0 points, no discount) and returns its record. */
    public synchronized JsonObject addUser(String name, String email, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextId++));
        u.addProperty("name", name);
        u.addProperty("email", email);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        // type "0", string level and play_count, and numeric points and discount are the shapes
        // the reply builders read: getAsInt on points and getAsDouble on discount.
        u.addProperty("type", "0");
        u.addProperty("address", "");
        u.addProperty("gender", "");
        u.addProperty("points", 0);
        u.addProperty("discount", 0);
        u.addProperty("level", "1");
        u.addProperty("play_count", "0");
        users.add(u);
        return u;
    }

    /** Hands out a new token for the user, as a login does. */
    public synchronized String issueToken(String userId) {
        // A 32-hex-digit random token. Nothing here removes tokens, so every token issued to a
        // user stays valid alongside newer ones.
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    public synchronized JsonObject user(String id) {
        // A linear search by id. A null id matches nothing and gives null, which byToken relies on
        // when a token is unknown.
        for (JsonObject u : users) if (u.get("id").getAsString().equals(id)) return u;
        return null;
    }

    public synchronized JsonObject userByPhone(String phone) {
        // The first user whose phone matches exactly; no trimming happens here.
        for (JsonObject u : users) if (u.get("phone").getAsString().equals(phone)) return u;
        return null;
    }

    /** The user's cart lines (copies). */
    public synchronized List<JsonObject> cartOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        // Lines are copied, so a caller that edits the result leaves the stored cart unchanged.
        for (JsonObject l : cart) if (l.get("user_id").getAsString().equals(userId)) out.add(copy(l));
        return out;
    }

    /** Puts a line in the user's cart and returns its cart id. */
    public synchronized String addToCart(String userId, String productId, String name, String image, double price, double quantity) {
        JsonObject l = new JsonObject();
        l.addProperty("cart_id", String.valueOf(nextId++));
        l.addProperty("user_id", userId);
        l.addProperty("product_id", productId);
        l.addProperty("product_name", name);
        l.addProperty("product_image", image);
        l.addProperty("price", price);
        // Stored as a BigDecimal of the num() text, so a quantity of 2.0 is written as 2 and 1.5
        // stays 1.5 in the JSON.
        l.addProperty("quantity", new BigDecimal(num(quantity)));
        cart.add(l);
        return l.get("cart_id").getAsString();
    }

    public synchronized List<String> requests() {
        // A snapshot: requests that arrive later do not show up in the returned list.
        return new ArrayList<>(requests);
    }

    // ---- HTTP ----

    private static class Fail extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        /** {"error": "msg", "message": "msg"}, for callers that read the error as text. */
        Fail(int status, String msg) {
            super(msg);
            this.status = status;
            // Both keys carry the same text, so clients that read either key get the message.
            body.addProperty("error", msg);
            body.addProperty("message", msg);
        }

        /** {"error": ["msg", ..], "message": "msg\n.."}, for callers that list the errors. */
        Fail(int status, List<String> msgs) {
            super(msgs.toString());
            this.status = status;
            JsonArray a = new JsonArray();
            StringBuilder sb = new StringBuilder();
            for (String m : msgs) {
                a.add(new JsonPrimitive(m));
                // Messages are joined with newlines and no trailing one: ["a", "b"] gives message
                // "a\nb" and error ["a","b"].
                sb.append(sb.length() > 0 ? "\n" : "").append(m);
            }
            body.add("error", a);
            body.addProperty("message", sb.toString());
        }
    }

    /**
     * Synchronized, so requests run one at a time and each handler sees and changes state without
     * interleaving with the test accessors.
     */
    private synchronized void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        // A proxied request carries an absolute URI whose host getHost returns; a direct request
        // has only a path, so the Host header is used instead.
        if (host == null) host = ex.getRequestHeaders().getFirst("Host");
        // Drops the port: "api.example:8080" becomes "api.example". An index of 0 would mean an
        // empty host name, so only a colon after the first character counts.
        if (host != null && host.indexOf(':') > 0) host = host.substring(0, host.indexOf(':'));
        String method = ex.getRequestMethod();
        Map<String, String> p = form(uri.getRawQuery());
        // Body fields are merged after the query with putAll, so a form field replaces a query
        // field of the same name. The body is parsed as URL-encoded form data only.
        if ("POST".equals(method)) p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        // Logged before dispatch, with the path and query still encoded, so failing and 404
        // requests are recorded too.
        requests.add(method + " " + host + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));
        List<String> seg = new ArrayList<>();
        // Empty segments are dropped, so "//cart/" gives ["cart"]; each segment is URL-decoded,
        // which also turns "+" into a space.
        for (String s : uri.getRawPath().split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, "UTF-8"));
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            // && binds tighter than ||: either exactly /img/<name> on an app host, or any
            // non-empty path on a *.staticflickr.com host. The last segment names the picture.
            if (seg.size() == 2 && seg.get(0).equals("img") && Arrays.asList(ANY).contains(host)
                    || host != null && host.endsWith(".staticflickr.com") && !seg.isEmpty()) {
                body = png(seg.get(seg.size() - 1));
                type = "image/png";
            } else {
                // Each JSON reply ends with a newline, so clients that read one line get the whole
                // body.
                body = (GSON.toJson(route(method, host, seg, p)) + "\n").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            // A Fail keeps the status and body it was built with, for example 422 with a list of
            // errors.
            status = f.status;
            body = (GSON.toJson(f.body) + "\n").getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            // Any other runtime exception, such as a NumberFormatException from a bad number in
            // the form, becomes a 500 whose error and message are the exception's text.
            status = 500;
            body = (GSON.toJson(new Fail(500, String.valueOf(e)).body) + "\n").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        // The full length is announced before writing, so when the body is cut the client expects
        // more bytes than it receives.
        ex.sendResponseHeaders(status, body.length);
        // For a first segment listed in cut, only the first half is written: a 101-byte body sends
        // 50 bytes.
        ex.getResponseBody().write(body, 0, !seg.isEmpty() && cut.contains(seg.get(0)) ? body.length / 2 : body.length);
        ex.close();
    }

    private static void on(String host, String... hosts) {
        // A known path on the wrong host gets the same 404 as an unknown path.
        if (!Arrays.asList(hosts).contains(host)) throw new Fail(404, "not found");
    }

    private JsonElement route(String method, String host, List<String> s, Map<String, String> p) {
        if ((RAW.equals(host) || DEL.equals(host)) && !s.isEmpty() && s.get(0).equals("API-APP")) s = s.subList(1, s.size());
        if (s.isEmpty()) throw new Fail(404, "not found");
        // The first segment picks the handler; later segments come through seg(), which gives ""
        // when a segment is missing.
        switch (s.get(0)) {
            case "categories_keshk_mobile": on(host, CAT); return categories(null);
            case "subCategories": on(host, BASE); return categories(p.get("catId"));
            case "subcategories_mobile": on(host, SUB); return wrap("result", items("sub_categories", "cat_id", seg(s, 1)));
            case "product": on(host, PROD); return products(seg(s, 1), seg(s, 2));
            case "subcategories": on(host, ANY); return wrap("rests", items("home_items", "tab", seg(s, 1)));
            case "getSearchResults.php": on(host, BASE); return wrap("rests", search(p));
            case "services": on(host, API); return flickr(p);
            case "getOfferImage": on(host, API); return wrap("result", new JsonPrimitive(seed.has("offer_image") ? seed.get("offer_image").getAsString() : ""));
            case "orderFilters": on(host, API); return wrap("result", seed.get("order_filters"));
            case "our_apps": on(host, SHOP); return wrap("result", seed.get("our_apps"));
            // The path segment is looked up as a user id, not a token; for an unknown id the news
            // list is an empty array.
            case "news_mobiles": on(host, ANY); return wrap("result", user(seg(s, 1)) == null ? new JsonArray() : seed.get("news"));
            case "signup": on(host, API); return signUp(p);
            case "userRegistration.php": on(host, BASE); return register(p);
            case "login_mobile": on(host, API); return login(p);
            case "userLogin.php": on(host, ANY); return userLogin(p);
            // Only /profile/edit is handled; any other profile path breaks out of the switch to
            // the 404 below.
            case "profile": on(host, API); if ("edit".equals(seg(s, 1))) return editProfile(p); break;
            case "update_user_token": on(host, API); return updateToken(p);
            case "getUserPoints": on(host, API); return wrap("result", new JsonPrimitive(String.valueOf(byToken(seg(s, 1)).get("points").getAsInt())));
            case "convertScore": on(host, API); return convertScore(seg(s, 1), seg(s, 2));
            // One path for two actions: a POST adds a line for the token's user, any other method
            // lists the cart of the user_id query field.
            case "cart": on(host, SHOP, API); return "POST".equals(method) ? postCart(p) : carts(p.get("user_id"));
            case "add_to_cart": on(host, API); return addToCart(p);
            case "update_cart": on(host, API); return updateCart(seg(s, 1), seg(s, 2));
            case "delete_from_cart": on(host, API); return deleteFromCart(seg(s, 1));
            case "make_order": on(host, API); return makeOrder(p);
            case "userOrdersMobile": on(host, ANY); return myOrders(seg(s, 1));
            case "messages": on(host, API); return message(p);
            case "getFavorites.php": on(host, ANY); return wrap("rests", favouritesOf(p.get("userid")));
            case "saveFavorite.php": on(host, RAW); return saveFavourite(p);
            case "deleteFavorite.php": on(host, DEL); return deleteFavourite(p);
            case "saveReview.php": on(host, RAW); return saveReview(p);
            case "getReviews.php": on(host, RAW); return wrap("reviews", reviewsOf(p.get("rest")));
        }
        throw new Fail(404, "not found");
    }

    // ---- catalogue ----

    /** All categories, or (catId given) the sub-categories of that category in the Category shape. */
    private JsonObject categories(String catId) {
        JsonArray out = new JsonArray();
        // Without a catId, the seed's categories array goes out as it is.
        if (catId == null) out = arr("categories");
        else for (JsonElement e : items("sub_categories", "cat_id", catId)) {
            JsonObject c = new JsonObject();
            // Sub-category keys are renamed to the cat_* names, so a client parses both lists with
            // the same shape.
            c.add("cat_id", e.getAsJsonObject().get("sub_cat_id"));
            c.add("cat_title", e.getAsJsonObject().get("sub_cat_title"));
            c.add("cat_img_url", e.getAsJsonObject().get("sub_cat_img_url"));
            out.add(c);
        }
        JsonObject o = wrap("result", out);
        o.addProperty("success", true);
        return o;
    }

    /** The seed list's items whose key equals value, without that key. */
    private JsonArray items(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(list))
            if (str(e, key).equals(value)) {
                // Works on a copy, so removing the key leaves the seed unchanged.
                JsonObject o = copy(e);
                o.remove(key);
                out.add(o);
            }
        return out;
    }

    private JsonObject products(String subCatId, String page) {
        return wrap("result", page(items("products", "sub_cat_id", subCatId), page));
    }

    private static JsonArray page(JsonArray all, String page) {
        int n = 1;
        // A missing or non-numeric page, and any page below 1, all give page 1.
        try { n = Math.max(1, Integer.parseInt(page)); } catch (RuntimeException e) { }
        JsonArray out = new JsonArray();
        // A page past the end gives an empty array: with 25 items, page 4 starts at index 30 and
        // adds nothing.
        for (int i = (n - 1) * PAGE; i < Math.min(all.size(), n * PAGE); i++) out.add(all.get(i));
        return out;
    }

    private JsonArray search(Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonElement e : arr("places")) {
            JsonObject o = e.getAsJsonObject();
            String cat = p.get("catid");
            // A blank catid or "all" keeps every category; otherwise the ids must match exactly.
            if (!blank(cat) && !cat.equals("all") && !cat.equals(str(o, "catid"))) continue;
            // The name filter is a case-sensitive substring test on the trimmed query; city,
            // district and parts below need exact equality with the trimmed value.
            if (!blank(p.get("name")) && !str(o, "name").contains(p.get("name").trim())) continue;
            if (!blank(p.get("city")) && !str(o, "city").equals(p.get("city").trim())) continue;
            if (!blank(p.get("district")) && !str(o, "district").equals(p.get("district").trim())) continue;
            if (!blank(p.get("parts")) && !str(o, "parts").equals(p.get("parts").trim())) continue;
            // Each place that passes carries its review summary; paging comes after all the
            // filtering.
            all.add(withReviews(o));
        }
        return page(all, p.get("page"));
    }

    private JsonObject place(String id) {
        // Returns the seed object itself; callers hand it to withReviews, which copies it before
        // adding fields.
        for (JsonElement e : arr("places")) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A copy of the place with its "reviews": {"rating": average, "total": count} from the kept reviews. */
    private JsonObject withReviews(JsonObject place) {
        JsonObject o = copy(place);
        double sum = 0;
        int n = 0;
        for (JsonObject r : reviews) if (str(r, "rest").equals(str(place, "id"))) { sum += r.get("rating").getAsDouble(); n++; }
        JsonObject rv = new JsonObject();
        // The average is rounded to one decimal: ratings 4, 5 and 5 give 14/3 = 4.666…, times 10
        // is 46.67, rounded 47, so 4.7. A place with no reviews gets 0.
        rv.addProperty("rating", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
        rv.addProperty("total", n);
        o.add("reviews", rv);
        return o;
    }

    /** Flickr-style photo search over the seed photos: those whose title contains the text. */
    private JsonObject flickr(Map<String, String> p) {
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr("task_photos"))
            if (blank(p.get("text")) || str(e, "title").toLowerCase(Locale.ROOT).contains(p.get("text").toLowerCase(Locale.ROOT))) photos.add(e);
        JsonObject ph = new JsonObject();
        // Paging values are fixed; only total follows the result, as a string.
        ph.addProperty("page", 1);
        ph.addProperty("pages", 1);
        ph.addProperty("perpage", 100);
        ph.addProperty("total", String.valueOf(photos.size()));
        ph.add("photo", photos);
        JsonObject o = wrap("photos", ph);
        o.addProperty("stat", "ok");
        return o;
    }

    // ---- accounts ----

    private JsonObject byToken(String token) {
        // A null or unknown token reaches user(null), which gives null, so both cases end in the
        // same 401.
        JsonObject u = token == null ? null : user(tokens.get(token));
        if (u == null) throw new Fail(401, "انتهت الجلسة، سجل الدخول مرة أخرى");
        return u;
    }

    private JsonObject newUser(String name, String email, String password, String phone, String pushToken) {
        // Checked in this order: any blank field is 422, then a phone already used (exact match)
        // is 409, then an email already used (ignoring case) is 409.
        if (blank(name) || blank(email) || blank(password) || blank(phone)) throw new Fail(422, "أكمل البيانات");
        if (userByPhone(phone) != null) throw new Fail(409, "رقم الموبايل مسجل من قبل");
        for (JsonObject u : users) if (str(u, "email").equalsIgnoreCase(email)) throw new Fail(409, "البريد الإلكتروني مسجل من قبل");
        JsonObject u = addUser(name, email, phone, password);
        // A push token is kept only when the form sends a non-blank one.
        if (!blank(pushToken)) pushTokens.put(str(u, "id"), pushToken);
        return u;
    }

    private JsonObject signUp(Map<String, String> p) {
        // Signup reads phone and firBaseToken, while register below reads mobile and deviceToken
        // for the same things.
        JsonObject u = newUser(p.get("name"), p.get("email"), p.get("password"), p.get("phone"), p.get("firBaseToken"));
        // When the form has a type field, its value replaces the default "0", even if it is blank.
        if (p.containsKey("type")) u.addProperty("type", p.get("type"));
        JsonObject r = new JsonObject();
        // The id goes out as a number here, although it is kept and sent elsewhere as a string;
        // parseInt works because ids come from the counter.
        r.addProperty("id", Integer.parseInt(str(u, "id")));
        r.addProperty("token", issueToken(str(u, "id")));
        return wrap("result", r);
    }

    private JsonObject register(Map<String, String> p) {
        JsonObject u = newUser(p.get("name"), p.get("email"), p.get("password"), p.get("mobile"), p.get("deviceToken"));
        if (p.containsKey("type")) u.addProperty("type", p.get("type"));
        JsonObject o = new JsonObject();
        // Echoes the stored profile fields, with a freshly issued token, under "output".
        for (String k : new String[]{"id", "name", "email", "phone", "address", "gender"}) o.add(k, u.get(k));
        o.addProperty("token", issueToken(str(u, "id")));
        return wrap("output", o);
    }

    private JsonObject signInItem(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("user_name", str(u, "name"));
        o.addProperty("user_mail", str(u, "email"));
        o.addProperty("phone", str(u, "phone"));
        o.addProperty("user_token", token);
        // score is the integer points sent as text, and discount is sent through num(), for
        // example 12.5 or 15.
        o.addProperty("score", String.valueOf(u.get("points").getAsInt()));
        o.addProperty("level", str(u, "level"));
        o.addProperty("play_count", str(u, "play_count"));
        o.addProperty("discount", num(u.get("discount").getAsDouble()));
        return wrap("user", o);
    }

    private JsonObject login(Map<String, String> p) {
        // String.valueOf turns a missing phone into "null", so the lookup finds no user and the
        // login fails with 401. The phone is trimmed; the password is compared exactly.
        JsonObject u = userByPhone(String.valueOf(p.get("phone")).trim());
        if (u == null || !str(u, "password").equals(p.get("password"))) throw new Fail(401, "رقم الموبايل أو كلمة المرور غير صحيحة");
        if (!blank(p.get("fireBaseToken"))) pushTokens.put(str(u, "id"), p.get("fireBaseToken"));
        // Every successful login issues a new token; earlier tokens keep working.
        return signInItem(u, issueToken(str(u, "id")));
    }

    private JsonObject userLogin(Map<String, String> p) {
        // The email field accepts either an email, compared ignoring case, or an exact phone
        // number. The first user in the list whose password also matches wins, and no token is
        // issued.
        String id = String.valueOf(p.get("email")).trim();
        for (JsonObject u : users)
            if ((str(u, "email").equalsIgnoreCase(id) || str(u, "phone").equals(id)) && str(u, "password").equals(p.get("password"))) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(u, "id"));
                o.addProperty("user_name", str(u, "name"));
                o.addProperty("user_mobile", str(u, "phone"));
                o.addProperty("user_type", str(u, "type"));
                o.addProperty("user_state", "approved");
                return wrap("output", o);
            }
        throw new Fail(401, "البريد أو كلمة المرور غير صحيحة");
    }

    private JsonObject editProfile(Map<String, String> p) {
        // Needs a valid token. Email uniqueness is checked against the other users before anything
        // changes, so a 409 leaves the profile untouched.
        JsonObject u = byToken(p.get("token"));
        String email = p.get("email");
        if (!blank(email))
            for (JsonObject o : users)
                if (o != u && str(o, "email").equalsIgnoreCase(email)) throw new Fail(409, "البريد الإلكتروني مسجل من قبل");
        // Blank fields keep their old values; the reply reuses the same token rather than issuing
        // a new one.
        if (!blank(p.get("name"))) u.addProperty("name", p.get("name"));
        if (!blank(email)) u.addProperty("email", email);
        if (!blank(p.get("password"))) u.addProperty("password", p.get("password"));
        if (!blank(p.get("firBaseToken"))) pushTokens.put(str(u, "id"), p.get("firBaseToken"));
        return signInItem(u, p.get("token"));
    }

    private JsonObject updateToken(Map<String, String> p) {
        // The user is found by id, with no token check; the push token is read from the field
        // fireBaseToekn.
        if (user(p.get("user_id")) == null) throw new Fail(404, "المستخدم غير موجود");
        pushTokens.put(p.get("user_id"), p.get("fireBaseToekn"));
        return wrap("result", new JsonPrimitive("ok"));
    }

    /** Turns score points into a discount of score / 10 added to the user's discount; replies the whole discount. */
    private JsonObject convertScore(String token, String score) {
        JsonObject u = byToken(token);
        int s;
        // A missing or non-integer score gives 400. Example: 250 points and score "120" leave 130
        // points and add 12.0 to the discount; a discount of 3 becomes 15 and the reply is "15".
        try { s = Integer.parseInt(score.trim()); } catch (RuntimeException e) { throw new Fail(400, "نقاط غير صحيحة"); }
        int points = u.get("points").getAsInt();
        // Zero, negative scores and scores above the balance are refused, so points never go below
        // 0.
        if (s <= 0 || s > points) throw new Fail(400, "نقاطك لا تكفي");
        u.addProperty("points", points - s);
        // Dividing by 10.0 keeps fractions: 15 points add 1.5.
        u.addProperty("discount", u.get("discount").getAsDouble() + s / 10.0);
        return wrap("result", new JsonPrimitive(num(u.get("discount").getAsDouble())));
    }

    // ---- cart and orders ----

    private JsonObject line(String cartId) {
        for (JsonObject l : cart) if (str(l, "cart_id").equals(cartId)) return l;
        // The list form, so the error arrives as an array, as the other cart errors do.
        throw new Fail(404, Arrays.asList("المنتج غير موجود في السلة"));
    }

    private static JsonObject cartView(JsonObject l) {
        JsonObject o = new JsonObject();
        o.add("cart_id", l.get("cart_id"));
        o.add("product_name", l.get("product_name"));
        o.add("product_image", l.get("product_image"));
        // Line total is the unit price times the quantity: 12.5 × 2 gives "25".
        o.addProperty("total_price", num(l.get("price").getAsDouble() * l.get("quantity").getAsDouble()));
        o.add("quantity", l.get("quantity"));
        return o;
    }

    private JsonObject carts(String userId) {
        // The user is looked up by id only; no token is needed to read a cart.
        if (user(userId) == null) throw new Fail(404, "المستخدم غير موجود");
        JsonArray a = new JsonArray();
        double sum = 0;
        for (JsonObject l : cart)
            if (str(l, "user_id").equals(userId)) {
                a.add(cartView(l));
                sum += l.get("price").getAsDouble() * l.get("quantity").getAsDouble();
            }
        JsonObject o = wrap("result", a);
        // No charge is ever added, so both totals are the same plain-number text.
        o.addProperty("total_charge_cost", "0");
        o.addProperty("total_order_without_charge", num(sum));
        o.addProperty("total_all", num(sum));
        return o;
    }

    /** The catalogue item (home tab item or sub-category) with that sub_cat_id, or null. */
    private JsonObject catalogueItem(String id) {
        // Home tab items are searched before sub-categories; the first matching sub_cat_id wins.
        for (String list : new String[]{"home_items", "sub_categories"})
            for (JsonElement e : arr(list)) if (str(e, "sub_cat_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static double quantity(String q) {
        try {
            double n = Double.parseDouble(q.trim());
            // Only values above zero pass; "0", "-1", "abc" and "null" all end in the 422 below.
            if (n > 0) return n;
        } catch (RuntimeException e) { }
        throw new Fail(422, Arrays.asList("الكمية غير صحيحة"));
    }

    private JsonObject addToCart(Map<String, String> p) {
        String userId = p.get("user_id");
        // userId is checked by user() first, so a null user_id fails there before equals is
        // called. The token must map to this same user.
        if (user(userId) == null || !userId.equals(tokens.get(p.get("user_token")))) throw new Fail(401, Arrays.asList("يرجى تسجيل الدخول أولا"));
        double q = quantity(String.valueOf(p.get("quantity")));
        JsonObject item = catalogueItem(p.get("product_id"));
        // A known catalogue item must have sub_available "1"; an unknown product id skips this
        // check.
        if (item != null && !"1".equals(str(item, "sub_available"))) throw new Fail(422, Arrays.asList("المنتج غير متوفر حاليا"));
        // For an unknown product, the unit price comes from the client's total divided by the
        // quantity: total_price 30 with quantity 2 stores 15. A non-numeric total_price ends in a
        // 500.
        double price = item != null ? Double.parseDouble(str(item, "sub_price")) : Double.parseDouble(p.get("total_price")) / q;
        String id = addToCart(userId, p.get("product_id"), item != null ? str(item, "sub_cat_title") : p.get("product_name"),
                item != null ? str(item, "sub_cat_img_url") : p.get("product_image"), price, q);
        // The new line is read back and sent in the same shape the cart list uses.
        return wrap("result", cartView(line(id)));
    }

    /** ICart.post: token in the query, product_id and amount in the form. */
    private JsonObject postCart(Map<String, String> p) {
        JsonObject u = byToken(p.get("token"));
        JsonObject item = catalogueItem(p.get("product_id"));
        // Unlike add_to_cart, this path only accepts products that are in the catalogue.
        if (item == null) throw new Fail(404, Arrays.asList("المنتج غير موجود"));
        String id = addToCart(str(u, "id"), p.get("product_id"), str(item, "sub_cat_title"), str(item, "sub_cat_img_url"),
                Double.parseDouble(str(item, "sub_price")), quantity(String.valueOf(p.get("amount"))));
        return wrap("result", cartView(line(id)));
    }

    private JsonObject updateCart(String id, String q) {
        JsonObject l = line(id);
        // The quantity is replaced, not added to, and is stored in the same BigDecimal form that
        // addToCart uses.
        l.addProperty("quantity", new BigDecimal(num(quantity(String.valueOf(q)))));
        return wrap("result", cartView(l));
    }

    private JsonObject deleteFromCart(String id) {
        // An unknown id fails in line() with 404 before anything is removed; on success the reply
        // is the id that was removed.
        cart.remove(line(id));
        return wrap("result", new JsonPrimitive(id));
    }

    private JsonObject makeOrder(Map<String, String> p) {
        String userId = p.get("user_id");
        JsonObject u = user(userId);
        // Authentication comes first, so a bad token gives 401 before any of the 422 checks below.
        if (u == null || !userId.equals(tokens.get(p.get("user_token")))) throw new Fail(401, Arrays.asList("يرجى تسجيل الدخول أولا"));
        List<String> errors = new ArrayList<>();
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonObject l : cart)
            if (str(l, "user_id").equals(userId)) {
                items.add(cartView(l));
                subtotal += l.get("price").getAsDouble() * l.get("quantity").getAsDouble();
            }
        // Every problem is collected, so one 422 can list several: an empty cart and no address
        // give two errors, joined by a newline in message.
        if (items.size() == 0) errors.add("السلة فارغة");
        if (blank(p.get("address"))) errors.add("العنوان مطلوب");
        if (blank(p.get("priod"))) errors.add("اختر يوم التوصيل");
        if (blank(p.get("order_time"))) errors.add("اختر ساعة التوصيل");
        JsonObject district = null;
        for (JsonElement d : seed.getAsJsonObject("order_filters").getAsJsonArray("districts"))
            if (str(d, "name").equals(p.get("region"))) district = d.getAsJsonObject();
        if (district == null) errors.add("اختر المنطقة");
        if (!errors.isEmpty()) throw new Fail(422, errors);
        double delivery = Double.parseDouble(str(district, "delivery_fees"));
        double discount = 0;
        // A missing or non-numeric discount counts as 0.
        try { discount = Double.parseDouble(p.get("discount").trim()); } catch (RuntimeException e) { }
        // The discount is clamped between 0 and the lower of the user's balance and the subtotal:
        // with a balance of 15 and a subtotal of 40, a request for 20 gives 15; with a subtotal of
        // 10 it gives 10; a request for -5 gives 0.
        discount = Math.max(0, Math.min(discount, Math.min(u.get("discount").getAsDouble(), subtotal)));
        // Only the discount actually applied is taken off the user's balance.
        u.addProperty("discount", u.get("discount").getAsDouble() - discount);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(nextId++));
        o.addProperty("user_id", userId);
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        // Copies the form fields as sent; a field that is missing is stored as JSON null.
        for (String k : new String[]{"address", "lat", "lng", "note", "priod", "order_time", "region", "service", "fireBaseToken"})
            o.addProperty(k, p.get(k));
        o.add("items", items);
        o.addProperty("subtotal", num(subtotal));
        o.addProperty("delivery", num(delivery));
        o.addProperty("discount", num(discount));
        double wrapping = "تغليف".equals(p.get("service")) ? 2 : 0; // as the app's reserve dialog adds it to the net
        // With subtotal 40, delivery 10, discount 15 and wrapping, 40 + 10 - 15 + 2 = 37, stored
        // as "37".
        o.addProperty("total", num(subtotal + delivery - discount + wrapping));
        o.addProperty("status", "جديد");
        orders.add(o);
        // The cart is emptied only after the order is stored, so any earlier failure leaves the
        // cart intact. Removing through the iterator avoids a ConcurrentModificationException.
        for (Iterator<JsonObject> it = cart.iterator(); it.hasNext(); ) if (str(it.next(), "user_id").equals(userId)) it.remove();
        JsonObject r = new JsonObject();
        r.add("order_id", o.get("order_id"));
        r.add("total", o.get("total"));
        return wrap("result", r);
    }

    private JsonObject myOrders(String token) {
        // The token comes from the path; an unknown token gives 401.
        String userId = str(byToken(token), "id");
        JsonArray a = new JsonArray();
        for (JsonObject o : orders)
            if (str(o, "user_id").equals(userId)) {
                JsonObject m = new JsonObject();
                m.add("id", o.get("order_id"));
                m.add("date", o.get("date"));
                m.add("total", o.get("total"));
                m.add("status", o.get("status"));
                a.add(m);
            }
        return wrap("result", a);
    }

    private JsonObject message(Map<String, String> p) {
        List<String> errors = new ArrayList<>();
        for (String k : new String[]{"user_name", "user_phone", "user_mail", "description"})
            if (blank(p.get(k))) errors.add("الحقل " + k + " مطلوب");
        if (!errors.isEmpty()) throw new Fail(422, errors);
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextId++));
        for (String k : new String[]{"user_name", "user_phone", "user_mail", "description"}) m.addProperty(k, p.get(k));
        m.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        messages.add(m);
        return wrap("result", m.get("id"));
    }

    // ---- favourites and reviews (raw handlers read one line {"output":{"state":..,"message":..}}) ----

    private static JsonObject output(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return wrap("output", o);
    }

    private JsonArray favouritesOf(String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject f : favourites)
            if (str(f, "userid").equals(userId) && place(str(f, "restid")) != null) {
                JsonObject o = withReviews(place(str(f, "restid")));
                // favoriteid is added as a number to the copy of the place that carries its review
                // summary.
                o.addProperty("favoriteid", f.get("favoriteid").getAsInt());
                a.add(o);
            }
        return a;
    }

    private JsonObject saveFavourite(Map<String, String> p) {
        String userId = p.get("userid"), restId = p.get("restid");
        if (user(userId) == null) return output(0, "يرجى تسجيل الدخول أولا");
        if (place(restId) == null) return output(0, "المكان غير موجود");
        for (JsonObject f : favourites)
            if (str(f, "userid").equals(userId) && str(f, "restid").equals(restId)) return output(0, "موجود في المفضلة من قبل");
        JsonObject f = new JsonObject();
        // Stored as a number; deleteFavourite compares its text form, so the form value "12"
        // matches 12.
        f.addProperty("favoriteid", nextId++);
        f.addProperty("userid", userId);
        f.addProperty("restid", restId);
        f.addProperty("deviceName", p.get("deviceName"));
        favourites.add(f);
        return output(1, "تمت الإضافة للمفضلة");
    }

    private JsonObject deleteFavourite(Map<String, String> p) {
        for (Iterator<JsonObject> it = favourites.iterator(); it.hasNext(); )
            if (str(it.next(), "favoriteid").equals(p.get("favoriteid"))) {
                it.remove();
                return output(1, "تم الحذف من المفضلة");
            }
        return output(0, "غير موجود في المفضلة");
    }

    private JsonObject saveReview(Map<String, String> p) {
        JsonObject u = user(p.get("user"));
        if (u == null) return output(0, "يرجى تسجيل الدخول أولا");
        if (place(p.get("rest")) == null) return output(0, "المكان غير موجود");
        double rating;
        // A missing or non-numeric rating is refused with state 0, not with an HTTP error.
        try { rating = Double.parseDouble(p.get("rating").trim()); } catch (RuntimeException e) { return output(0, "التقييم غير صحيح"); }
        // Ratings from 0 to 5 inclusive, fractions allowed, are accepted; the comment must not be
        // blank, while the title may be absent.
        if (rating < 0 || rating > 5 || blank(p.get("comment"))) return output(0, "التقييم غير صحيح");
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("rest", p.get("rest"));
        r.addProperty("user", str(u, "id"));
        r.addProperty("user_name", str(u, "name"));
        r.addProperty("title", p.get("title"));
        r.addProperty("comment", p.get("comment"));
        r.addProperty("rating", rating);
        r.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        reviews.add(r);
        return output(1, "شكرا لتقييمك");
    }

    private JsonArray reviewsOf(String rest) {
        JsonArray a = new JsonArray();
        for (JsonObject r : reviews)
            if (str(r, "rest").equals(rest)) {
                JsonObject o = new JsonObject();
                // Only these five fields are exposed, in the order the reviews were kept, with
                // seed reviews first.
                for (String k : new String[]{"title", "comment", "rating", "date", "user_name"}) o.add(k, r.get(k));
                a.add(o);
            }
        return a;
    }

    // ---- helpers ----

    /** A small PNG whose colour follows the name, so each image URL shows its own picture. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 8 bits of the name's hashCode, one of 256 hues, so the same
        // name always gives the same picture, while different names can share one.
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns no bytes, which ends at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        // A pair without "=" gets the value "". The first occurrence of a key wins: "a=1&a=2"
        // gives a=1. URLDecoder also turns "+" into a space.
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            if (!m.containsKey(k)) m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private JsonArray arr(String key) {
        // A key missing from the seed gives an empty array, so lists and searches come back empty
        // instead of failing.
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private static String seg(List<String> s, int i) {
        return i < s.size() ? s.get(i) : "";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject copy(JsonElement e) {
        // A deep copy made by serialising and parsing again, so changes to the copy never reach
        // the seed or the stored record.
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        // A missing key or a JSON null gives ""; a number gives its text, so 12 becomes "12".
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean blank(String s) {
        // A string of only whitespace counts as blank.
        return s == null || s.trim().isEmpty();
    }

    /** A number as plain text: 15.0 -> "15", 7.5 -> "7.5". */
    private static String num(double d) {
        // toPlainString prevents exponent form, so 100.0 strips to 1E+2 yet prints as "100"; 25.50
        // prints as "25.5".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
