// Stand-in for the app's REST backend (the real server can't be had here): serves the JSON shapes the
// app's models read under /api/ on the JDK's HttpServer, from the data in stubs/backend-data.json.
package backend;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendData.User;

import static backend.BackendData.str;

/**
 * Backend stand-in for the app: an in-process HTTP server answering every NetworkApi endpoint.
 * Start it with {@link #start(String, int)}; the read accessors let tests check what it recorded.
 */
public class BackendStub {

    private static final int PAGE_SIZE = 10;
    private static final List<String> AUTH_PATHS = Arrays.asList("dashboard", "result-values", "submit/bid",
            "account-statement", "getAllGames", "profile", "withdraw/request", "token");
    private static final List<String> OPEN_PATHS = Arrays.asList("new_register/sendOtp", "new_register/validateOtp",
            "new_register/submit", "login", "forget/sendOtp", "forget/validateOtp", "forget/reset", "forgotpassword",
            "company", "set_tokenId", "get_wallet_details", "get_orderList");
    private static final String[] PROFILE_KEYS = {"name", "email", "mobile_no", "phonePe", "googlepay", "paytm",
            "bank_name", "branch_name", "account_no", "ifsc_code"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final BackendData data;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>(); // by mobile
    private final Map<String, Integer> requests = new HashMap<>(); // by path
    private HttpServer server;

    private static final class Otp {
        final String code, purpose;
        boolean validated;

        Otp(String code, String purpose) {
            this.code = code;
            this.purpose = purpose;
        }
    }

    private static final class Reply {
        final int http;
        final JsonObject body;

        Reply(int http, JsonObject body) {
            this.http = http;
            this.body = body;
        }
    }

    public BackendStub(Path dataFile) {
        try {
            data = new BackendData(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves on host:port (0 = a free port) and returns the base URL, e.g. http://127.0.0.1:8080/api/. */
    public String start(String host, int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(null);
        server.start();
        return "http://" + host + ":" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---- read accessors for tests (by the user's current mobile number) ----

    /** Wallet amount of the user; IllegalArgumentException for an unknown mobile. */
    public int walletOf(String mobile) {
        synchronized (lock) {
            User u = data.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("unknown mobile " + mobile);
            return u.wallet;
        }
    }

    /** Submitted bid bodies, oldest first (empty for an unknown mobile). */
    public List<JsonObject> bidsOf(String mobile) {
        synchronized (lock) {
            User u = data.byMobile(mobile);
            return u == null ? new ArrayList<JsonObject>() : copy(u.bids);
        }
    }

    /** Withdrawals as {"amount":N,"date":"yyyy-MM-dd"}, oldest first. */
    public List<JsonObject> withdrawalsOf(String mobile) {
        synchronized (lock) {
            User u = data.byMobile(mobile);
            return u == null ? new ArrayList<JsonObject>() : copy(u.withdrawals);
        }
    }

    /** Account-statement entries, oldest first. */
    public List<JsonObject> statementOf(String mobile) {
        synchronized (lock) {
            User u = data.byMobile(mobile);
            return u == null ? new ArrayList<JsonObject>() : copy(u.statement);
        }
    }

    /** The last OTP code sent to that mobile (null when none or after a reset used it). */
    public String lastOtp(String mobile) {
        synchronized (lock) {
            Otp otp = otps.get(mobile);
            return otp == null ? null : otp.code;
        }
    }

    /** The FCM token last stored for the user (token or set_tokenId), or null. */
    public String fcmTokenOf(String mobile) {
        synchronized (lock) {
            User u = data.byMobile(mobile);
            return u == null ? null : u.fcmToken;
        }
    }

    /** How many requests reached that path, e.g. "dashboard". */
    public int requestsTo(String path) {
        synchronized (lock) {
            return requests.getOrDefault(path, 0);
        }
    }

    /** Replaces the app version that account-statement reports. */
    public void setAppVersion(String version) {
        synchronized (lock) {
            data.appVersion = version;
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                reply = new Reply(404, message("404", "Not found"));
            } else {
                String p = path.substring(5).replaceAll("/+$", "");
                JsonObject body = readBody(ex.getRequestBody());
                synchronized (lock) {
                    requests.merge(p, 1, Integer::sum);
                    reply = route(ex, ex.getRequestMethod(), p, body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, message("500", "Server error: " + e));
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        try {
            JsonElement e = JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private Reply route(HttpExchange ex, String method, String p, JsonObject body) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        if (AUTH_PATHS.contains(p) || p.startsWith("market/")) {
            User u = null;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) u = tokens.get(auth.substring(7).trim());
            if (u == null) return new Reply(401, update("401", "Unauthenticated"));
            if (get && p.startsWith("market/")) return ok(market(p.substring(7)));
            if (get && p.equals("dashboard")) return ok(dashboard(u));
            if (get && p.equals("result-values")) return ok(resultValues());
            if (post && p.equals("submit/bid")) return ok(submitBid(u, body));
            if (get && p.equals("account-statement")) return ok(accountStatement(u, ex));
            if (get && p.equals("getAllGames")) return ok(gameRates());
            if (get && p.equals("profile")) return ok(profile(u));
            if (post && p.equals("profile")) return ok(updateProfile(u, body));
            if (post && p.equals("withdraw/request")) return ok(withdraw(u, body));
            if (post && p.equals("token")) return ok(fcmToken(u, body));
        } else if (post) {
            switch (p) {
                case "new_register/sendOtp": return ok(sendOtp(body, "register"));
                case "new_register/validateOtp": return ok(validateOtp(body, "register"));
                case "new_register/submit": return ok(register(body));
                case "login": return ok(login(body));
                case "forget/sendOtp": return ok(sendOtp(body, "forget"));
                case "forget/validateOtp": return ok(validateOtp(body, "forget"));
                case "forget/reset": return ok(resetPassword(body));
                case "forgotpassword": return ok(forgotPassword(body));
                case "set_tokenId": return ok(setTokenId(body));
                case "get_wallet_details": return ok(walletDetails(body));
                case "get_orderList": return ok(orderList());
                default: break;
            }
        } else if (get && p.equals("company")) {
            return ok(company());
        }
        boolean known = AUTH_PATHS.contains(p) || OPEN_PATHS.contains(p) || p.startsWith("market/");
        return known ? new Reply(405, message("405", "Method not allowed")) : new Reply(404, message("404", "Not found"));
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    /** OTPResponseDataModel / onboarding shape: {"code","message"}. */
    private static JsonObject message(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** UpdateResponseModel shape: {"status","code","message"}. */
    private static JsonObject update(String code, String message) {
        JsonObject o = message(code, message);
        o.addProperty("status", code);
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Integer toInt(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? null : Integer.valueOf(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    private String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        String token = sb.toString();
        return tokens.containsKey(token) ? newToken() : token;
    }

    private void addStatement(User u, String particulars, int points) {
        JsonObject e = new JsonObject();
        e.addProperty("date", today());
        e.addProperty("particulars", particulars);
        e.addProperty("points", String.valueOf(points));
        e.addProperty("balance", String.valueOf(u.wallet));
        u.statement.add(e);
    }

    // ---- onboarding (no token) ----

    private JsonObject sendOtp(JsonObject body, String purpose) {
        String mobile = str(body, "mobile_no");
        if (blank(mobile)) return message("400", "Mobile number is required");
        boolean registered = data.byMobile(mobile) != null;
        if (purpose.equals("register") && registered) return message("400", "Mobile number already registered");
        if (purpose.equals("forget") && !registered) return message("400", "Mobile number not registered");
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, new Otp(code, purpose));
        System.out.println("SMS to " + mobile + ": Your code is: " + code);
        return message("200", "OTP sent");
    }

    private JsonObject validateOtp(JsonObject body, String purpose) {
        Otp otp = otps.get(str(body, "mobile_no"));
        String given = str(body, "otp");
        if (otp == null || !otp.purpose.equals(purpose) || given == null || !otp.code.equals(given.trim()))
            return message("400", "Invalid OTP");
        otp.validated = true;
        return message("200", "OTP verified");
    }

    private JsonObject resetPassword(JsonObject body) {
        String mobile = str(body, "mobile_no"), password = str(body, "password");
        Otp otp = otps.get(mobile);
        User u = data.byMobile(mobile);
        if (u == null || otp == null || !otp.validated || !otp.purpose.equals("forget"))
            return message("400", "OTP not verified for this mobile number");
        if (blank(password) || !password.equals(str(body, "password_confirmation")))
            return message("400", "Passwords do not match");
        u.password = password;
        otps.remove(mobile);
        return message("200", "Password reset successfully");
    }

    private JsonObject register(JsonObject body) {
        String name = str(body, "name"), mobile = str(body, "mobile_no"), password = str(body, "password");
        String email = str(body, "email");
        if (blank(name) || blank(mobile) || blank(password)) return message("400", "Name, mobile number and password are required");
        if (data.byMobile(mobile) != null) return message("409", "Mobile number already registered");
        if (!blank(email) && data.byEmail(email) != null) return message("409", "E-mail already registered");
        User u = new User();
        for (User other : data.users) u.id = Math.max(u.id, other.id);
        u.id++;
        u.name = name;
        u.userName = str(body, "user_name");
        u.email = blank(email) ? null : email;
        u.mobile = mobile;
        u.password = password;
        data.users.add(u);
        return onboarded(u);
    }

    private JsonObject login(JsonObject body) {
        User u = data.byLoginName(str(body, "userName"));
        String password = str(body, "password");
        if (u == null || password == null || !password.equals(u.password))
            return message("401", "Invalid credentials");
        return onboarded(u);
    }

    private JsonObject onboarded(User u) {
        String token = newToken();
        tokens.put(token, u);
        JsonObject o = message("200", "Success");
        o.addProperty("access_token", token);
        o.addProperty("user_id", String.valueOf(u.id));
        return o;
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = str(objreg(body), "emailId");
        return data.byEmail(email) != null ? update("200", "Password reset link sent") : update("404", "E-mail not registered");
    }

    private static JsonObject objreg(JsonObject body) {
        JsonElement e = body.get("objreg");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonObject company() {
        JsonObject company = new JsonObject();
        company.addProperty("mobile_no", data.companyMobile);
        JsonObject inner = new JsonObject();
        inner.add("company", company);
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.add("body", inner);
        return o;
    }

    private JsonObject setTokenId(JsonObject body) {
        JsonObject reg = objreg(body);
        User u = data.byId(str(reg, "userId"));
        if (u == null) return update("404", "Unknown user");
        u.fcmToken = str(reg, "TokenId");
        return update("200", "Token saved");
    }

    private JsonObject walletDetails(JsonObject body) {
        User u = data.byId(str(objreg(body), "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("wallet_amount", u == null ? "0" : String.valueOf(u.wallet));
        JsonArray cashback = new JsonArray();
        if (u != null) for (JsonObject c : u.cashback) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"type", "join_date", "details", "cashback_amount"}) e.addProperty(k, str(c, k));
            cashback.add(e);
        }
        o.add("cashback_data", cashback);
        return o;
    }

    private static JsonObject orderList() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("orderList", new JsonArray());
        return o;
    }

    // ---- token endpoints ----

    private JsonObject dashboard(User u) {
        JsonArray markets = new JsonArray();
        for (JsonObject m : data.markets) markets.add(data.marketJson(m));
        JsonObject company = new JsonObject();
        company.addProperty("mobile_no", data.companyMobile);
        JsonObject body = new JsonObject();
        body.add("user", data.userJson(u));
        body.add("market", markets);
        body.add("company", company);
        body.addProperty("time", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("body", body);
        return o;
    }

    private JsonObject market(String id) {
        JsonObject m = null;
        try {
            m = data.market(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // unknown id
        }
        JsonObject o = new JsonObject();
        if (m == null) {
            o.addProperty("status", 404);
            o.addProperty("message", "Market not found");
            return o;
        }
        LocalTime now = LocalTime.now();
        JsonObject body = new JsonObject();
        body.add("id", m.get("id"));
        body.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        body.addProperty("show_open_games", BackendData.playable(str(m, "open_time"), now));
        body.addProperty("show_close_games", BackendData.playable(str(m, "close_time"), now));
        o.addProperty("status", 200);
        o.add("body", body);
        return o;
    }

    private JsonObject resultValues() {
        JsonObject body = new JsonObject();
        body.add("single_patti", gson.toJsonTree(BackendData.patti(3)));
        body.add("double_patti", gson.toJsonTree(BackendData.patti(2)));
        body.add("tripple_patti", gson.toJsonTree(BackendData.patti(1)));
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.add("body", body);
        return o;
    }

    private JsonObject submitBid(User u, JsonObject body) {
        Integer marketId = toInt(body.get("market_id")), total = toInt(body.get("total_amount"));
        JsonObject market = marketId == null ? null : data.market(marketId);
        if (market == null) return update("400", "Unknown market");
        JsonElement bidsEl = body.get("bids");
        if (bidsEl == null || !bidsEl.isJsonArray() || bidsEl.getAsJsonArray().size() == 0)
            return update("400", "No bids");
        int sum = 0;
        for (JsonElement b : bidsEl.getAsJsonArray()) {
            Integer amount = b.isJsonObject() ? toInt(b.getAsJsonObject().get("amount")) : null;
            if (amount == null || amount <= 0 || blank(str(b.getAsJsonObject(), "bidding_no")))
                return update("400", "Invalid bid");
            sum += amount;
        }
        if (total == null || total != sum) return update("400", "Total amount does not match the bids");
        if (total > u.wallet) return update("400", "Insufficient wallet balance");
        u.bids.add(body.deepCopy());
        for (JsonElement b : bidsEl.getAsJsonArray()) {
            JsonObject bid = b.getAsJsonObject();
            int amount = toInt(bid.get("amount"));
            u.wallet -= amount;
            addStatement(u, "Bid " + str(market, "name") + " game " + str(body, "game_id") + " no "
                    + str(bid, "bidding_no"), -amount);
        }
        return update("200", "Bid submitted");
    }

    private JsonObject accountStatement(User u, HttpExchange ex) {
        int page = 1;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String part : query.split("&")) {
            if (part.startsWith("page=")) {
                Integer n = toInt(new JsonPrimitive(part.substring(5)));
                if (n != null && n > 0) page = n;
            }
        }
        List<JsonObject> newest = new ArrayList<>(u.statement);
        Collections.reverse(newest);
        JsonArray entries = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(newest.size(), from + PAGE_SIZE); i++) entries.add(newest.get(i).deepCopy());
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
        JsonObject user = new JsonObject();
        user.add("data", entries);
        if (newest.size() > from + PAGE_SIZE)
            user.addProperty("next_page_url", "http://" + host + "/api/account-statement?page=" + (page + 1));
        else
            user.add("next_page_url", JsonNull.INSTANCE);
        JsonObject inner = new JsonObject();
        inner.add("user", user);
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("app_version", data.appVersion);
        o.add("body", inner);
        return o;
    }

    private JsonObject gameRates() {
        JsonArray games = new JsonArray();
        for (JsonObject g : data.gameRates) {
            JsonObject e = new JsonObject();
            e.addProperty("name", str(g, "name"));
            e.addProperty("rate", str(g, "rate"));
            games.add(e);
        }
        JsonObject inner = new JsonObject();
        inner.add("games", games);
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.add("body", inner);
        return o;
    }

    private JsonObject profile(User u) {
        JsonObject inner = new JsonObject();
        inner.add("user", data.userJson(u));
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("body", inner);
        return o;
    }

    private JsonObject updateProfile(User u, JsonObject body) {
        String email = str(body, "email"), mobile = str(body, "mobile_no");
        User other = email == null ? null : data.byEmail(email);
        if (other != null && other != u) return update("409", "E-mail already in use");
        other = mobile == null ? null : data.byMobile(mobile);
        if (other != null && other != u) return update("409", "Mobile number already in use");
        for (String k : PROFILE_KEYS) {
            String v = str(body, k);
            if (v == null) continue;
            if (k.equals("name")) u.name = v;
            else if (k.equals("email")) u.email = v;
            else if (k.equals("mobile_no")) u.mobile = v;
            else u.bank.addProperty(k, v);
        }
        if (str(body, "user_name") != null) u.userName = str(body, "user_name");
        if (!blank(str(body, "password"))) u.password = str(body, "password");
        if (str(body, "location") != null) u.location = str(body, "location");
        return update("200", "Profile updated");
    }

    private JsonObject withdraw(User u, JsonObject body) {
        Integer amount = toInt(body.get("amount"));
        if (amount == null || amount <= 0) return update("400", "Invalid amount");
        if (amount > u.wallet) return update("400", "Insufficient wallet balance");
        u.wallet -= amount;
        JsonObject w = new JsonObject();
        w.addProperty("amount", amount);
        w.addProperty("date", today());
        u.withdrawals.add(w);
        addStatement(u, "Withdrawal request", -amount);
        return update("200", "Withdrawal requested");
    }

    private JsonObject fcmToken(User u, JsonObject body) {
        String token = str(body, "fcm_token");
        if (blank(token)) return update("400", "fcm_token is required");
        u.fcmToken = token;
        return update("200", "Token saved");
    }

    /** Serves on 127.0.0.1:PORT (args[0], default 8080) with args[1] or stubs/backend-data.json. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend-data.json");
        System.out.println(new BackendStub(dataFile).start("127.0.0.1", port));
    }
}
