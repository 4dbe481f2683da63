/*
 * Shared support for tests that talk to a BackendStub. start writes an edited copy of the data
 * file and serves it, and stop settles the looper and shuts the servers down. The await helpers
 * idle the Robolectric main looper repeatedly, because Retrofit answers arrive on OkHttp threads
 * and are posted back to it. Tests call start in @Before and stop in @After, and the static stub
 * and plain fields carry the running servers between those calls, so only one test at a time may
 * use them.
 */
package jallefen.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendStub;
import jallefen.android.app.AppController;
import jallefen.android.utils.AppUtils;

/**
 * Test helper: starts the backend stand-in on 127.0.0.1 for each test, points the app's base URL
 * setting at it, and lets Robolectric's main looper run until an answer has arrived.
 */
public final class Backend {

    /**
     * Public so tests can read what the server recorded, such as bids and wallets. Each start
     * replaces it, and stop does not clear it.
     */
    public static BackendStub stub;
    /**
     * Set only by answerAllWith; stop shuts it down and clears it, so a later test starts without
     * it.
     */
    private static HttpServer plain;

    /**
     * Starts a fresh stand-in. The default time zone is moved so that the local time is about
     * 3 PM, so market times given relative to now stay within today at any hour, with earlier
     * AM and PM hours on either side.
     */
    public static BackendStub start(Consumer<JsonObject> editData) throws Exception {
        // Example: at 09:xx UTC the offset is 15 − 9 = +6, giving local 15:xx; at 22:xx UTC it is
        // −7, again giving 15:xx. Offsets range from +15 to −8, all within the ±18 h that
        // ZoneOffset allows. The default zone is JVM-wide and is not restored here.
        int utcHour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - utcHour)));
        // The file is read fresh on every start, so one test's edits never carry into the next;
        // editData changes the parsed object in place.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/backend-data.json"))).getAsJsonObject();
        editData.accept(data);
        // BackendStub takes a path, so the edited data goes through a temporary file that is
        // deleted as soon as the constructor returns; the data therefore has to be read by the
        // constructor.
        Path file = Files.createTempFile("backend-data", ".json");
        Files.writeString(file, data.toString());
        stub = new BackendStub(file);
        Files.delete(file);
        // The returned URL becomes the base URL for every Retrofit service built after this point.
        System.setProperty("jallefen.api.base_url", stub.start("127.0.0.1", 0));
        return stub;
    }

    public static BackendStub start() throws Exception {
        return start(data -> { });
    }

    /** Lets answers still on their way reach this test's screens. */
    public static void settle() throws InterruptedException {
        // Ten rounds of idling plus a 50 ms real sleep give OkHttp threads about half a second to
        // post their callbacks; each round runs whatever reached the looper, and the final idle
        // runs the last of it.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void stop() throws InterruptedException {
        // Settling first lets requests still in flight reach their screens while the server is
        // still up.
        settle();
        if (stub != null) stub.stop();
        if (plain != null) plain.stop(0);
        plain = null;
    }

    /** Points the app at a server that answers every request with this body, e.g. a reply without a status. */
    public static void answerAllWith(String json) throws IOException {
        // A backlog of 0 means the system default. Every path under "/" gets the same 200 reply,
        // whatever the method or body.
        plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            // Giving the exact length makes HttpServer send a fixed-length body instead of a
            // chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        plain.start();
        // Replaces any base URL set by start, so the app talks only to this server until the next
        // start or answerAllWith; Retrofit requires the base URL to end in "/".
        System.setProperty("jallefen.api.base_url", "http://127.0.0.1:" + plain.getAddress().getPort() + "/api/");
    }

    /** A clock time as the markets give it ("hh:mm a"), the given minutes from now. */
    public static String at(int minutesFromNow) {
        // Uses the default zone set in start, so with local time around 15:xx, at(120) is about 5
        // PM and at(-300) about 10 AM. plusMinutes wraps past midnight, and Locale.ENGLISH keeps
        // AM/PM in English whatever the default locale.
        return LocalTime.now().plusMinutes(minutesFromNow).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
    }

    /** Sets the times of one market of the data file (markets are numbered from 1). */
    public static void setMarket(JsonObject data, int id, String openTime, String closeTime) {
        // Ids are 1-based while the array is 0-based, so id 1 is element 0; an id outside the
        // array throws IndexOutOfBoundsException.
        JsonObject market = data.getAsJsonArray("markets").get(id - 1).getAsJsonObject();
        market.addProperty("open_time", openTime);
        market.addProperty("close_time", closeTime);
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the real clock, not the looper's. The condition is checked after each
        // idle, and the assert fails on the first check after 10 s without it holding.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the last progress dialog is gone: the screen has had its answer. */
    public static void awaitAnswer() throws InterruptedException {
        // True when no dialog has been shown, when the latest dialog is not a ProgressDialog, or
        // when it is one that has been dismissed; a later dialog of another kind also counts as an
        // answer.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in at the stand-in and stores the session as a successful login does. */
    public static void login(String userName, String password) throws Exception {
        // Goes through post, whose Authorization header uses whatever token is stored at that
        // moment. The access_token and user_id from the reply are then saved, so app requests made
        // afterwards run as this user.
        JsonObject answer = post("login", "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}");
        AppUtils.saveUserAccessToken(answer.get("access_token").getAsString(), AppController.getInstance());
        AppUtils.saveUser(answer.get("user_id").getAsString(), AppController.getInstance());
    }

    /** A POST to the stand-in made outside the app, as the stored user (e.g. a withdrawal elsewhere). */
    public static JsonObject post(String path, String body) throws Exception {
        // The path is appended to the base URL, so it must be relative and have no leading slash,
        // e.g. "login".
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("jallefen.api.base_url") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + AppUtils.getUserAccessToken(AppController.getInstance()));
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, so a refused request fails
        // the test instead of returning a body.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private Backend() {
    }
}
