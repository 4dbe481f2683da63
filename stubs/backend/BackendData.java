// Stand-in for the app's REST backend (the real server can't be had here): the in-memory state it
// serves, loaded once from stubs/backend-data.json. Changes are kept in memory only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** State of the backend stand-in: markets, game rates, company number, app version and users. */
final class BackendData {

    /** One registered user, with what the stand-in records for it. */
    static final class User {
        int id;
        String name, userName, email, mobile, password, location, fcmToken;
        int wallet;
        JsonObject bank = new JsonObject();
        final List<JsonObject> cashback = new ArrayList<>();
        final List<JsonObject> statement = new ArrayList<>(); // oldest first
        final List<JsonObject> bids = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
    }

    static final String[] BANK_KEYS = {"phonePe", "googlepay", "paytm", "bank_name", "branch_name", "account_no", "ifsc_code"};
    private static final DateTimeFormatter TIME_FORMAT = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("hh:mm a").toFormatter(Locale.ENGLISH);

    final List<JsonObject> markets = new ArrayList<>();
    final List<JsonObject> gameRates = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    String companyMobile;
    String appVersion;

    BackendData(Path dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        appVersion = root.get("app_version").getAsString();
        companyMobile = root.get("company_mobile_no").getAsString();
        for (JsonElement e : root.getAsJsonArray("markets")) markets.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("game_rates")) gameRates.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = str(o, "name");
            u.userName = str(o, "user_name");
            u.email = str(o, "email");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.wallet = o.get("wallet").getAsInt();
            if (o.has("bank_details")) u.bank = o.getAsJsonObject("bank_details").deepCopy();
            addAll(u.cashback, o.getAsJsonArray("cashback"));
            addAll(u.statement, o.getAsJsonArray("statement"));
            users.add(u);
        }
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        if (from != null) for (JsonElement e : from) to.add(e.getAsJsonObject().deepCopy());
    }

    /** The member as a string, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users) if (u.email != null && email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User byId(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    /** Login lookup: the mobile, the e-mail or the user name. */
    User byLoginName(String name) {
        if (name == null) return null;
        User u = byMobile(name);
        if (u == null) u = byEmail(name);
        for (int i = 0; u == null && i < users.size(); i++)
            if (name.equals(users.get(i).userName)) u = users.get(i);
        return u;
    }

    JsonObject market(long id) {
        for (JsonObject m : markets) if (m.get("id").getAsLong() == id) return m;
        return null;
    }

    /** USER as the app parses it (UserDetailsModel). */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("user_name", u.userName);
        o.addProperty("email", u.email);
        o.addProperty("mobile_no", u.mobile);
        o.addProperty("wallet_amount", String.valueOf(u.wallet));
        JsonObject bank = new JsonObject();
        for (String k : BANK_KEYS) bank.addProperty(k, str(u.bank, k));
        o.add("bank_details", bank);
        return o;
    }

    /** MARKET as the app parses it (GameDetailsModel): weekly_config as a JSON string, "***"/"*" when undeclared. */
    JsonObject marketJson(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("name", m.get("name"));
        o.add("open_time", m.get("open_time"));
        o.add("close_time", m.get("close_time"));
        o.addProperty("weekly_config", new Gson().toJson(m.get("weekly_config")));
        o.add("first3", number(m, "first3", "***"));
        o.add("mid1", number(m, "mid1", "*"));
        o.add("mid2", number(m, "mid2", "*"));
        o.add("last3", number(m, "last3", "***"));
        o.addProperty("is_market_open", m.get("is_market_open").getAsInt());
        return o;
    }

    private static JsonElement number(JsonObject m, String key, String placeholder) {
        JsonElement e = m.get(key);
        if (e == null || e.isJsonNull()) return new JsonPrimitive(placeholder);
        return new JsonPrimitive(e.getAsInt());
    }

    /** True while now is before (time - 10 minutes) on the same day; false when the time can't be read. */
    static boolean playable(String time, LocalTime now) {
        try {
            LocalTime t = LocalTime.parse(time.trim(), TIME_FORMAT);
            return t.toSecondOfDay() >= 600 && now.isBefore(t.minusMinutes(10));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Panna lists: 3-digit strings with digits in ascending order where 0 counts as the highest
     * digit (e.g. "127", "890", "550", "000"); kind 3 = single (all distinct), 2 = double (exactly
     * two equal), 1 = triple.
     */
    static List<String> patti(int kind) {
        String order = "1234567890";
        List<String> list = new ArrayList<>();
        for (int a = 0; a < 10; a++)
            for (int b = a; b < 10; b++)
                for (int c = b; c < 10; c++) {
                    int distinct = 1 + (a != b ? 1 : 0) + (b != c ? 1 : 0);
                    if (distinct == kind)
                        list.add("" + order.charAt(a) + order.charAt(b) + order.charAt(c));
                }
        return list;
    }
}
