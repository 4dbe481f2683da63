/*
 * Robolectric tests that drive the logged-in dashboard: market rows, wallet and drawer header,
 * admin contact panel, refresh timer, back-press exit, cached bid combinations, the update dialog,
 * withdrawals, logout and rate-us, push notifications and token upload. Every test runs against a
 * fresh Backend, started and logged in by setUp and stopped by tearDown, and most tests open
 * MainActivity through dashboard(). Network results arrive asynchronously, so assertions first
 * poll with Backend.await and then call Backend.settle before checking exact counts. Results are
 * read from views through row/text, from started intents through
 * shadowOf(...).getNextStartedActivity, and from ShadowToast and ShadowDialog.
 */
package jallefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jallefen.android.Screens.dashboard;
import static jallefen.android.Screens.row;
import static jallefen.android.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jallefen.android.app.AppController;
import jallefen.android.fcmservice.FireBaseMessagingService;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.FinalizeBiddingActivity;
import jallefen.android.ui.activities.GameSelectionActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.dialogs.UpdateAppDialog;
import jallefen.android.ui.dialogs.WithdrawDialog;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Mobile number used three ways: as the login name, as the expected header value, and as the
     * key for the stub's per-user lookups (withdrawalsOf, fcmTokenOf).
     */
    private static final String RAVI = "9000000001";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Logging in before every test lets dashboard() open an authenticated session; a test that
        // reconfigures the backend has to stop it, start it again and log in again, as the
        // play-button test does.
        Backend.login(RAVI, "ravi@123");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void j6_dashboardShowsMarketsWalletAndDrawerHeader() throws Exception {
        MainActivity main = dashboard().get();
        RecyclerView markets = main.findViewById(R.id.dynamic_content_container);
        // The default backend data yields exactly four markets, and the row indexes used below
        // depend on that order.
        assertEquals(4, markets.getAdapter().getItemCount());

        View kalyan = row(markets, 0);
        assertEquals("Kalyan", text(kalyan, R.id.tv_game_name));
        assertEquals("03:45 PM", text(kalyan, R.id.tv_open_time));
        assertEquals("05:45 PM", text(kalyan, R.id.tv_close_time));
        // numbers() joins the four result fields with single spaces; fields that have no result
        // read as asterisks, as the next two rows show.
        assertEquals("137 1 5 249", numbers(kalyan));

        View milan = row(markets, 1);
        assertEquals("Milan Day", text(milan, R.id.tv_game_name));
        assertEquals("128 1 * ***", numbers(milan));
        assertEquals(View.VISIBLE, milan.findViewById(R.id.btn_play_now).getVisibility());

        assertEquals("*** * * ***", numbers(row(markets, 2)));
        View timeBazar = row(markets, 3);
        assertEquals("Time Bazar", text(timeBazar, R.id.tv_game_name));
        // With the default data the second row offers play and the fourth does not, so button
        // visibility depends on each market's own data.
        assertEquals(View.GONE, timeBazar.findViewById(R.id.btn_play_now).getVisibility());

        assertEquals("1000", text(main, R.id.tv_user_balance_points));
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("Ravi Kumar", text(header, R.id.tv_user_name));
        assertEquals("ravi@example.com", text(header, R.id.tv_email_id));
        assertEquals(RAVI, text(header, R.id.tv_mobile_no));
    }

    @Test
    public void j6_playButtonOnlyWhenTodayAllowedMarketOpenAndBeforeTenMinuteCutoff() throws Exception {
        Backend.stop();
        // Today's weekday name, lowercased in the root locale (MONDAY becomes "monday"), is the
        // key looked up in each market's weekly_config.
        String today = LocalDate.now().getDayOfWeek().name().toLowerCase(Locale.ROOT);
        // All four markets get the same time pair. Market 2 is then barred today (weekly_config 0)
        // and market 4 is flagged closed (is_market_open 0). Market 3's later time is moved to
        // Backend.at(5), inside the ten-minute cutoff named by the test. Only market 1 meets every
        // condition, so only its play button stays visible.
        Backend.start(data -> {
            for (int id = 1; id <= 4; id++) {
                Backend.setMarket(data, id, Backend.at(-60), Backend.at(120));
                // Market ids are 1-based, while the JSON array is 0-based, hence id - 1.
                JsonObject market = data.getAsJsonArray("markets").get(id - 1).getAsJsonObject();
                market.getAsJsonObject("weekly_config").addProperty(today, id == 2 ? 0 : 1);
                market.addProperty("is_market_open", id == 4 ? 0 : 1);
            }
            Backend.setMarket(data, 3, Backend.at(-60), Backend.at(5));
        });
        Backend.login(RAVI, "ravi@123");
        RecyclerView markets = dashboard().get().findViewById(R.id.dynamic_content_container);

        assertEquals(View.VISIBLE, row(markets, 0).findViewById(R.id.btn_play_now).getVisibility());
        assertEquals(View.GONE, row(markets, 1).findViewById(R.id.btn_play_now).getVisibility());
        assertEquals(View.GONE, row(markets, 2).findViewById(R.id.btn_play_now).getVisibility());
        assertEquals(View.GONE, row(markets, 3).findViewById(R.id.btn_play_now).getVisibility());

        Locale deviceLanguage = Locale.getDefault();
        // Rebuilding the dashboard under a Korean default locale checks that the weekday and time
        // comparison does not depend on locale formatting; the finally block restores the default
        // so later tests are unaffected.
        Locale.setDefault(Locale.KOREA);
        try {
            markets = dashboard().get().findViewById(R.id.dynamic_content_container);
            assertEquals(View.VISIBLE, row(markets, 0).findViewById(R.id.btn_play_now).getVisibility());
            assertEquals(View.GONE, row(markets, 1).findViewById(R.id.btn_play_now).getVisibility());
        } finally {
            Locale.setDefault(deviceLanguage);
        }
    }

    @Test
    public void j6_adminInfoExpandsCollapsesAndOffersDialAndWhatsapp() throws Exception {
        MainActivity main = dashboard().get();
        View summary = main.findViewById(R.id.admin_summary_container);
        View details = main.findViewById(R.id.admin_info_container);
        // The details panel starts hidden; clicking the summary swaps which of the two panels is
        // visible.
        assertEquals(View.GONE, details.getVisibility());
        summary.performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, summary.getVisibility());
        assertEquals("9876543210", text(main, R.id.tv_admin_contact_number));

        main.findViewById(R.id.iv_call_icon).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        main.findViewById(R.id.iv_whatsapp_logo).performClick();
        // Nothing is launched while the com.whatsapp package is absent. After installPackage, the
        // same click starts ACTION_VIEW with the admin number prefixed by +91 in the send URL.
        assertNull(shadowOf(main).getNextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        main.findViewById(R.id.iv_whatsapp_logo).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+91 9876543210", chat.getDataString());

        // The collapse icon restores the starting state, with details gone and summary visible.
        main.findViewById(R.id.iv_collapse_admin_details).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, summary.getVisibility());
    }

    @Test
    public void j6_refreshIconTwoMinuteTimerAndReturnFromEditProfileReloadWalletAndMarkets() throws Exception {
        ActivityController<MainActivity> controller = dashboard();
        MainActivity main = controller.get();
        RecyclerView markets = main.findViewById(R.id.dynamic_content_container);
        // Withdrawals are posted straight to the backend, so only a reload can change the shown
        // balance: 1000 - 100 = 900 after the refresh icon, then 750 and 700 after two-minute
        // ticks, and 600 after returning from edit profile.
        Backend.post("withdraw/request", "{\"amount\":100}");
        main.findViewById(R.id.iv_refresh_view).performClick();
        awaitBalanceWithAllMarkets(main, "900");

        Backend.post("withdraw/request", "{\"amount\":150}");
        // idleFor advances the main looper clock by two minutes, which is enough to fire the
        // periodic refresh once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        awaitBalanceWithAllMarkets(main, "750");
        Backend.post("withdraw/request", "{\"amount\":50}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        awaitBalanceWithAllMarkets(main, "700");

        // Edit profile leaves the dashboard; the pause/stop and restart/start/resume sequence
        // simulates coming back to it, which must trigger a reload.
        drawer(main).getMenu().performIdentifierAction(R.id.edit_profile, 0);
        controller.pause().stop();
        Backend.post("withdraw/request", "{\"amount\":100}");
        controller.restart().start().resume();
        awaitBalanceWithAllMarkets(main, "600");
        assertEquals("Kalyan", text(row(markets, 0), R.id.tv_game_name));
    }

    @Test
    public void j6_twoMinuteRefreshRunsOnceAfterSeveralReturnsAndEndsWithTheScreen() throws Exception {
        ActivityController<MainActivity> controller = dashboard();
        // Three pause/resume cycles must not stack extra timers: after one two-minute interval,
        // exactly one more dashboard request is expected.
        for (int i = 0; i < 3; i++) controller.pause().resume();
        Backend.settle();
        // The baseline is taken after settle, so requests from the initial load and from the
        // resumes are excluded from the count.
        int before = Backend.stub.requestsTo("dashboard");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Backend.await(() -> Backend.stub.requestsTo("dashboard") > before);
        Backend.settle();
        assertEquals(before + 1, Backend.stub.requestsTo("dashboard"));

        // After destroy, four further minutes must produce no dashboard request, which shows the
        // timer ends with the screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        Backend.settle();
        assertEquals(before + 1, Backend.stub.requestsTo("dashboard"));
    }

    /**
     * Polls until the balance text matches, then waits for outstanding work, then checks that the
     * market list still holds four rows, so a refresh has to reload the markets as well as the
     * wallet.
     */
    private static void awaitBalanceWithAllMarkets(MainActivity main, String balance) throws InterruptedException {
        Backend.await(() -> balance.equals(text(main, R.id.tv_user_balance_points)));
        Backend.settle();
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.dynamic_content_container)).getAdapter().getItemCount());
    }

    @Test
    public void j6_backTwiceWithinThreeSecondsLeaves() throws Exception {
        MainActivity main = dashboard().get();
        main.onBackPressed();
        assertEquals("Press Back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 3100 ms exceeds the three-second window, so the next press counts as a first press
        // again; only a second press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j7_combinationsCachedAtStartFeedTheBidSuggestions() throws Exception {
        MainActivity main = dashboard().get();
        // The combination data is written to AppUtils storage asynchronously after the dashboard
        // starts, so the test waits until it is non-empty before parsing it.
        Backend.await(() -> !AppUtils.getGameCombinationData(main).isEmpty());
        JsonObject cached = JsonParser.parseString(AppUtils.getGameCombinationData(main)).getAsJsonObject().getAsJsonObject("body");
        // The cached body holds 120 single_patti, 90 double_patti and 10 tripple_patti entries.
        assertEquals(120, cached.getAsJsonArray("single_patti").size());
        assertEquals(90, cached.getAsJsonArray("double_patti").size());
        assertEquals(10, cached.getAsJsonArray("tripple_patti").size());

        RecyclerView markets = main.findViewById(R.id.dynamic_content_container);
        // Play on the second market starts GameSelectionActivity; row 1 of its close-game list
        // starts the bidding screen, titled as the single-patti close game.
        row(markets, 1).findViewById(R.id.btn_play_now).performClick();
        GameSelectionActivity selection = Robolectric.buildActivity(GameSelectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView closeGames = selection.findViewById(R.id.rv_close_games);
        Backend.await(() -> closeGames.getAdapter() != null);
        row(closeGames, 1).performClick();
        FinalizeBiddingActivity bidding = Robolectric.buildActivity(FinalizeBiddingActivity.class,
                shadowOf(selection).getNextStartedActivity()).setup().get();
        assertEquals("Milan Day Single Patti (Close)", text(bidding, R.id.tv_game_name));
        // The bid-number suggestions must equal the cached single_patti list: 120 entries,
        // including "127" and not "550".
        List<String> suggestions = items(((AutoCompleteTextView) bidding.findViewById(R.id.et_bid_number)).getAdapter());
        assertEquals(120, suggestions.size());
        assertTrue(suggestions.contains("127"));
        assertFalse(suggestions.contains("550"));
    }

    @Test
    public void j8_otherVersionAtStandInOpensUpdateDialogLeadingToTheStore() throws Exception {
        // The stub reports app version "2.0", which differs from the installed app, so the
        // dashboard shows UpdateAppDialog.
        Backend.stub.setAppVersion("2.0");
        MainActivity main = dashboard().get();
        Backend.await(() -> shown(UpdateAppDialog.class) != null);
        View update = shown(UpdateAppDialog.class).findViewById(R.id.btn_update);

        update.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jallefen.android", store.getDataString());

        // Once withBrowserOnly is in effect the market: intent cannot resolve, so the same click
        // has to fall back to the https store page.
        withBrowserOnly();
        update.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=jallefen.android",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void j8_sameVersionShowsNoUpdateDialog() throws Exception {
        // With the stub's default version no update dialog appears, even after all pending work
        // settles.
        dashboard();
        Backend.settle();
        assertNull(shown(UpdateAppDialog.class));
    }

    @Test
    public void j9_withdrawKeepsFiveHundredInTheWalletAndReloads() throws Exception {
        MainActivity main = dashboard().get();
        WithdrawDialog dialog = openWithdraw(main);
        ((EditText) dialog.findViewById(R.id.et_withdraw_amount)).setText("501");
        // Withdrawing 501 from 1000 would leave 499, below the 500 minimum. It is rejected locally
        // with a toast, and settle plus an empty withdrawalsOf confirm no request was sent.
        dialog.findViewById(R.id.btn_submit_withdraw).performClick();
        assertEquals("Minimum wallet balance should be 500", ShadowToast.getTextOfLatestToast());
        Backend.settle();
        assertTrue(Backend.stub.withdrawalsOf(RAVI).isEmpty());

        ((EditText) dialog.findViewById(R.id.et_withdraw_amount)).setText("500");
        // Withdrawing 500 leaves exactly 500, which is accepted. The dialog closes, one withdrawal
        // of 500 is recorded, and the balance reloads to 500.
        dialog.findViewById(R.id.btn_submit_withdraw).performClick();
        Backend.await(() -> "Withdraw request successfully submitted, Please contact Admin!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(1, Backend.stub.withdrawalsOf(RAVI).size());
        assertEquals(500, Backend.stub.withdrawalsOf(RAVI).get(0).get("amount").getAsInt());
        awaitBalanceWithAllMarkets(main, "500");
    }

    @Test
    public void j9_failedWithdrawRequestShowsRetryToast() throws Exception {
        MainActivity main = dashboard().get();
        WithdrawDialog dialog = openWithdraw(main);
        // Stopping the backend after the dialog is open makes the request fail. The retry toast
        // appears, the dialog closes, and the shown balance stays at 1000.
        Backend.stop();
        ((EditText) dialog.findViewById(R.id.et_withdraw_amount)).setText("100");
        dialog.findViewById(R.id.btn_submit_withdraw).performClick();
        Backend.await(() -> "Something went wrong, please retry!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("1000", text(main, R.id.tv_user_balance_points));
    }

    @Test
    public void j9_withdrawBeforeTheDashboardLoadsAsksForTheMinimumBalance() throws Exception {
        // With the backend stopped before the screen is built, the dashboard never loads a
        // balance, so even 100 is rejected with the minimum-balance toast.
        Backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        WithdrawDialog dialog = openWithdraw(main);
        ((EditText) dialog.findViewById(R.id.et_withdraw_amount)).setText("100");
        dialog.findViewById(R.id.btn_submit_withdraw).performClick();
        assertEquals("Minimum wallet balance should be 500", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j16_logoutOpensLoginScreenAndForgetsTheUser() throws Exception {
        MainActivity main = dashboard().get();
        // Logout finishes the dashboard, clears the logged-in flag, resets the user id to "", and
        // starts ContainerActivity, which must open on LoginFragment.
        drawer(main).getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(main.isFinishing());
        assertFalse(AppUtils.isUserLoggedIn(main));
        assertEquals("", AppUtils.getUserId(main));
        Intent next = shadowOf(main).getNextStartedActivity();
        ContainerActivity login = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof LoginFragment);
    }

    @Test
    public void j16_rateUsOpensTheStoreListingOrTheWebPage() throws Exception {
        MainActivity main = dashboard().get();
        // Rate us follows the same market:-then-https fallback as the update button.
        drawer(main).getMenu().performIdentifierAction(R.id.rate_us, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jallefen.android", store.getDataString());

        withBrowserOnly();
        drawer(main).getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals("https://play.google.com/store/apps/details?id=jallefen.android",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void j17_pushMessageBecomesNotificationOpeningTheDashboard() {
        // The service is built without any activity. Both messages use notification id 100, so the
        // second replaces the first in the manager.
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message without a type becomes a standard notification carrying the title and text
        // extras; its content intent is an activity intent for MainActivity.
        service.onMessageReceived(push("Kalyan open", "Open result 137-1", null));
        Notification plain = shadowOf(manager).getNotification(100);
        assertEquals("Kalyan open", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open result 137-1", plain.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(plain.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(shadowOf(plain.contentIntent).isActivityIntent());

        // A message of type "result" uses the notification_layout RemoteViews instead; apply
        // inflates that layout so its title and text views can be read.
        service.onMessageReceived(push("Kalyan close", "Close result 249-5", "result"));
        Notification result = shadowOf(manager).getNotification(100);
        assertEquals(R.layout.notification_layout, result.contentView.getLayoutId());
        View shown = result.contentView.apply(service, null);
        assertEquals("Kalyan close", text(shown, R.id.content_title));
        assertEquals("Close result 249-5", text(shown, R.id.content_text));
        assertEquals(MainActivity.class.getName(),
                shadowOf(result.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void j18_failedTokenLookupUploadsNothingAndKeepsTheStoredToken() throws Exception {
        // A token is stored first. Lookup fails in this environment with
        // MISSING_INSTANCEID_SERVICE, logged under the tag "Constraints". No token must reach the
        // backend, the stored token must survive, and the screen must stay open.
        AppUtils.saveFCMToken(AppController.getInstance(), "earlier-token");
        MainActivity main = dashboard().get();
        Backend.await(() -> ShadowLog.getLogsForTag("Constraints").stream()
                .anyMatch(log -> "getInstanceId failed".equals(log.msg)));
        Backend.settle();
        // get(0) requires the failure to be the first entry logged under that tag.
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("Constraints").get(0).throwable).contains("MISSING_INSTANCEID_SERVICE"));
        assertNull(Backend.stub.fcmTokenOf(RAVI));
        assertEquals("earlier-token", AppUtils.getFCMToken(main));
        assertFalse(main.isFinishing());
    }

    // ---- helpers ----

    private static NavigationView drawer(MainActivity main) {
        return main.findViewById(R.id.navigation_view);
    }

    private static WithdrawDialog openWithdraw(MainActivity main) {
        // performIdentifierAction runs the drawer item's handler as if it had been selected.
        drawer(main).getMenu().performIdentifierAction(R.id.withdraw, 0);
        WithdrawDialog dialog = shown(WithdrawDialog.class);
        assertNotNull(dialog);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return (T) dialog;
        }
        return null;
    }

    /** Makes activity starts fail for intents nothing handles, with a browser for https only. */
    private static void withBrowserOnly() {
        // checkActivities(true) makes startActivity throw for intents no registered activity
        // handles, which is why the market: URI fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // A browser activity with a VIEW/DEFAULT filter on the https scheme is registered, so only
        // https URIs resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, https);
        } catch (Exception e) {
            // The checked exception becomes an AssertionError so that the calling test fails.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the message data from title and message; the type key is added only when non-null,
     * giving the plain and typed cases used above.
     */
    private static RemoteMessage push(String title, String message, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        if (type != null) bundle.putString("type", type);
        return new RemoteMessage(bundle);
    }

    /**
     * Copies every adapter entry as a string so suggestions can be counted and searched.
     */
    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    /**
     * Joins the four result fields in on-screen order, separated by single spaces.
     */
    private static String numbers(View row) {
        return text(row, R.id.tv_first_three_numbers) + " " + text(row, R.id.tv_first_middle_numbers) + " "
                + text(row, R.id.tv_second_middle_numbers) + " " + text(row, R.id.tv_last_three_numbers);
    }
}
