/*
 * Robolectric tests of the bidding flow against a BackendStub: dashboard, market play, game
 * selection, bid entry and submission. setUp edits the data file so market 1 opens in 2 h, market
 * 2 opened an hour ago and closes in 2 h, and market 3 closed an hour ago. It also marks every
 * weekday active and logs in. Tests drive the screens by clicking views and setting text, then
 * check toasts, dialogs, captured intents and what the stub recorded. Helpers build each next
 * activity from its captured intent, so the real activity lifecycle runs at every step.
 */
package jallefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jallefen.android.Screens.dashboard;
import static jallefen.android.Screens.row;
import static jallefen.android.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import jallefen.android.constants.GameCategory;
import jallefen.android.models.responsemodels.GameDetails;
import jallefen.android.models.responsemodels.GameDetailsModel;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.ui.activities.FinalizeBiddingActivity;
import jallefen.android.ui.activities.GameSelectionActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    /**
     * Serves both as the login name and as the key under which the stub records bids and wallet
     * balances.
     */
    private static final String MOBILE = "9000000001";

    @Before
    public void setUp() throws Exception {
        Backend.start(data -> {
            Backend.setMarket(data, 1, Backend.at(120), Backend.at(240));
            Backend.setMarket(data, 2, Backend.at(-60), Backend.at(120));
            Backend.setMarket(data, 3, Backend.at(-120), Backend.at(-60));
            for (int id = 1; id <= 3; id++) {
                JsonObject week = data.getAsJsonArray("markets").get(id - 1).getAsJsonObject().getAsJsonObject("weekly_config");
                // Sets every day key present in weekly_config to 1, so all three markets count as
                // active whatever today's weekday is.
                week.keySet().forEach(day -> week.addProperty(day, 1));
            }
        });
        // The session is stored before any screen is built, so the dashboard's requests carry this
        // user's token.
        Backend.login(MOBILE, "ravi@123");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void j10_playOpensOpenAndCloseGamesWithTheServersDate() throws Exception {
        // Market 1 has not opened yet, so both its open and close games are offered: 7 open and 4
        // close.
        GameSelectionActivity both = playMarket(0);
        assertEquals(7, list(both, R.id.rv_open_games).getAdapter().getItemCount());
        assertEquals(4, list(both, R.id.rv_close_games).getAdapter().getItemCount());
        assertEquals("Kalyan Open", text(both, R.id.tv_open_game_name));
        assertEquals("Kalyan Close", text(both, R.id.tv_close_game_name));
        // The shown date must equal today's date in the default zone set by Backend.start,
        // formatted dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), text(both, R.id.tv_date));

        // Market 2 has opened but not closed, so the open list and the second title are hidden,
        // and the first title shows the close game name instead.
        GameSelectionActivity closeOnly = playMarket(1);
        assertEquals(View.GONE, closeOnly.findViewById(R.id.rv_open_games).getVisibility());
        assertEquals(View.GONE, closeOnly.findViewById(R.id.close_game_name).getVisibility());
        assertEquals("Milan Day Close", text(closeOnly, R.id.tv_open_game_name));
        assertEquals(4, list(closeOnly, R.id.rv_close_games).getAdapter().getItemCount());
    }

    @Test
    public void j10_closedMarketShowsNotAvailableDialogWhoseOkClosesTheScreen() throws Exception {
        // Market 3 closed an hour ago, so a dialog appears at once; its OK button both dismisses
        // it and finishes the activity.
        GameSelectionActivity closed = playMarket(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(closed.isFinishing());
    }

    @Test
    public void j10_failedMarketRequestFallsBackToTheMarketsOwnTimes() throws Exception {
        MainActivity dashboard = dashboard().get();
        // Stopping the servers after the dashboard has loaded makes the market request fail. The
        // screen must then use the times in the market model passed in the intent.
        Backend.stop();
        GameSelectionActivity local = open(GameSelectionActivity.class, play(dashboard, 0));
        // The failure arrives asynchronously, so the looper runs until the close list has an
        // adapter.
        Backend.await(() -> list(local, R.id.rv_close_games).getAdapter() != null);
        assertEquals(7, list(local, R.id.rv_open_games).getAdapter().getItemCount());
        assertEquals("Kalyan Open", text(local, R.id.tv_open_game_name));
    }

    @Test
    public void j11_twoBidsWithADeletionAreConfirmedSentAndRecorded() throws Exception {
        // Opens the first open game of market 1; the wallet starts at 1000 as served by the stub.
        FinalizeBiddingActivity bids = openGame(playMarket(0), R.id.rv_open_games, 0);
        assertEquals("Kalyan Single(अंक) (Open)", text(bids, R.id.tv_game_name));
        assertEquals("1000", text(bids, R.id.tv_wallet_balance));
        // Wallet trace: 1000 − 20 − 30 = 950. Deleting row 0, the 20-point bid on 5, gives 970,
        // and adding 25 points on 4 gives 945.
        addBid(bids, "5", "20");
        // Captured here and checked again after 4 is typed, to see the tick shown for a valid
        // number.
        ImageView validation = bids.findViewById(R.id.iv_validation);
        addBid(bids, "7", "30");
        assertEquals("950", text(bids, R.id.tv_wallet_balance));
        RecyclerView list = list(bids, R.id.rv_bids);
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("970", text(bids, R.id.tv_wallet_balance));
        assertEquals(1, list.getAdapter().getItemCount());
        type(bids, R.id.et_bid_number, "4");
        assertEquals(View.VISIBLE, validation.getVisibility());
        assertEquals(R.drawable.tick, shadowOf(validation.getDrawable()).getCreatedFromResId());
        type(bids, R.id.et_bid_points, "25");
        bids.findViewById(R.id.btn_add_bid).performClick();
        assertEquals("945", text(bids, R.id.tv_wallet_balance));

        // Submit opens a confirmation dialog listing the two remaining bids in insertion order, 7
        // then 4; its button sends them.
        bids.findViewById(R.id.btn_submit).performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        RecyclerView listed = confirmation.findViewById(R.id.rv_bid_list);
        assertEquals(2, listed.getAdapter().getItemCount());
        assertEquals("7", ((TextView) row(listed, 0).findViewById(R.id.tv_bid)).getText().toString());
        confirmation.findViewById(R.id.btn_submit_bidding).performClick();
        // The activity finishes only after the server's answer, so the looper runs until then.
        Backend.await(() -> bids.isFinishing());
        assertEquals("Your bid is submitted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(bids).getNextStartedActivity().getComponent().getClassName());
        // The stub recorded one submission holding both bids, with 4 second, and its wallet shows
        // the same 945 as the screen.
        JsonArray sent = Backend.stub.bidsOf(MOBILE).get(0).getAsJsonArray("bids");
        assertEquals(2, sent.size());
        assertEquals("4", sent.get(1).getAsJsonObject().get("bidding_no").getAsString());
        assertEquals(945, Backend.stub.walletOf(MOBILE));
    }

    @Test
    public void j11_halfSangamWithFlipAndFullSangamNumbers() throws Exception {
        GameSelectionActivity market = playMarket(0);
        // Position 5 of the open list is half sangam. It uses its own add button, and its first
        // field asks for an Open Single; flipping changes the first field to an Open Panna and the
        // second to a Close Single.
        FinalizeBiddingActivity half = openGame(market, R.id.rv_open_games, 5);
        assertEquals(View.GONE, half.findViewById(R.id.btn_add_bid).getVisibility());
        assertEquals("Open Single", ((EditText) half.findViewById(R.id.et_bid_number)).getHint().toString());
        type(half, R.id.et_bid_number, "5");
        type(half, R.id.et_bid_number_two, "127");
        type(half, R.id.et_bid_points, "10");
        half.findViewById(R.id.btn_add_sangam_bid).performClick();
        half.findViewById(R.id.btn_flip_bid).performClick();
        assertEquals("Open Panna", ((EditText) half.findViewById(R.id.et_bid_number)).getHint().toString());
        assertEquals("Close Single", ((EditText) half.findViewById(R.id.et_bid_number_two)).getHint().toString());
        type(half, R.id.et_bid_number, "127");
        type(half, R.id.et_bid_number_two, "5");
        type(half, R.id.et_bid_points, "10");
        half.findViewById(R.id.btn_add_sangam_bid).performClick();
        RecyclerView halfBids = list(half, R.id.rv_bids);
        // A sangam bid is shown as the first number, "--", then the second number, in the order
        // typed, so the flipped bid reads 127--5.
        assertEquals("5--127", ((TextView) row(halfBids, 0).findViewById(R.id.tv_bid)).getText().toString());
        assertEquals("127--5", ((TextView) row(halfBids, 1).findViewById(R.id.tv_bid)).getText().toString());

        // Position 6 is full sangam: the half sangam controls are hidden and bids are added with
        // the normal button, taking two three-digit numbers.
        FinalizeBiddingActivity full = openGame(market, R.id.rv_open_games, 6);
        assertEquals(View.GONE, full.findViewById(R.id.half_sangam_game_layout).getVisibility());
        type(full, R.id.et_bid_number, "127");
        type(full, R.id.et_bid_number_two, "128");
        type(full, R.id.et_bid_points, "10");
        full.findViewById(R.id.btn_add_bid).performClick();
        assertEquals("127--128", ((TextView) row(list(full, R.id.rv_bids), 0).findViewById(R.id.tv_bid)).getText().toString());
    }

    @Test
    public void bidChecksRejectLowPointsOverspendingRepeatsAndUnknownNumbers() throws Exception {
        dashboard();
        // Builds an open single patti screen directly, with a 100 wallet and a market opening in 2
        // h.
        FinalizeBiddingActivity bids = bidScreen(GameCategory.OPEN_SINGLE_PATTI, Backend.at(120), "100");
        ImageView validation = bids.findViewById(R.id.iv_validation);
        type(bids, R.id.et_bid_number, "127");
        assertEquals(R.drawable.tick, shadowOf(validation.getDrawable()).getCreatedFromResId());
        // Trace: 4 points gives the minimum toast, and 101 points exceeds the 100 wallet. A
        // 5-point bid on 127 is then accepted, leaving 95, and repeating it on 127 is refused, so
        // one row remains.
        addBid(bids, "127", "4");
        assertEquals("Minimum Bid points should be 10!", ShadowToast.getTextOfLatestToast());
        addBid(bids, "127", "101");
        assertEquals("Please enter valid bidding details!", ShadowToast.getTextOfLatestToast());
        addBid(bids, "127", "5");
        addBid(bids, "127", "5");
        assertEquals("You already added bid for this number!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(bids, R.id.rv_bids).getAdapter().getItemCount());
        assertEquals("95", text(bids, R.id.tv_wallet_balance));
        // 112 is rejected for this game, so the mark turns to a cross and the add button stops
        // being clickable.
        type(bids, R.id.et_bid_number, "112");
        assertEquals(R.drawable.cross, shadowOf(validation.getDrawable()).getCreatedFromResId());
        assertFalse(bids.findViewById(R.id.btn_add_bid).isClickable());

        // For half sangam, a two-digit first number is rejected, so the sangam add button is not
        // clickable.
        FinalizeBiddingActivity half = bidScreen(GameCategory.OPEN_HALF_SANGAM, Backend.at(120), "100");
        type(half, R.id.et_bid_number, "55");
        type(half, R.id.et_bid_number_two, "127");
        assertFalse(half.findViewById(R.id.btn_add_sangam_bid).isClickable());
    }

    @Test
    public void j10_j11_englishMarketTimesWorkUnderAnotherDeviceLanguage() throws Exception {
        // The default locale is changed for this test only and restored in finally, so later tests
        // keep the original one.
        Locale deviceLanguage = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            MainActivity main = dashboard().get();
            // Checks that reading the English AM/PM market times does not depend on the default
            // locale: the play button still shows and the bid still goes through.
            assertEquals(View.VISIBLE, row(list(main, R.id.dynamic_content_container), 0).findViewById(R.id.btn_play_now).getVisibility());
            GameSelectionActivity market = open(GameSelectionActivity.class, play(main, 0));
            Backend.awaitAnswer();
            assertEquals(7, list(market, R.id.rv_open_games).getAdapter().getItemCount());
            FinalizeBiddingActivity bids = openGame(market, R.id.rv_open_games, 0);
            addBid(bids, "5", "10");
            submit(bids);
            Backend.await(() -> "Your bid is submitted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Locale.setDefault(deviceLanguage);
        }
    }

    @Test
    public void gameTimeRuleRefusesOpenGamesPastTheirCutoffAndChecksCloseGamesByCloseTime() throws Exception {
        // withinCutoff lies at most 5 minutes ahead, capped at minute 59 of this hour; at 15:57 it
        // gives 15:59. An open game with that open time is still refused, as are open times 2 h
        // and 5 h ago.
        LocalTime now = LocalTime.now();
        String withinCutoff = now.withMinute(Math.min(59, now.getMinute() + 5)).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
        for (String lapsedOpenTime : new String[]{withinCutoff, Backend.at(-120), Backend.at(-300)}) {
            FinalizeBiddingActivity lapsed = bidScreen(GameCategory.OPEN_SINGLE, lapsedOpenTime, "1000");
            addBid(lapsed, "5", "10");
            submit(lapsed);
            assertEquals("This game is no longer valid!", ShadowToast.getTextOfLatestToast());
            // On refusal the screen finishes, and nothing reaches the server, as the empty bid
            // record after the loop shows.
            assertTrue(lapsed.isFinishing());
        }
        assertTrue(Backend.stub.bidsOf(MOBILE).isEmpty());

        // A close game is judged by its close time, 4 h ahead, so an open time 2 h in the past
        // does not stop the submission.
        FinalizeBiddingActivity close = bidScreen(GameCategory.CLOSE_SINGLE, Backend.at(-120), "1000");
        addBid(close, "5", "10");
        submit(close);
        Backend.await(() -> "Your bid is submitted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Backend.stub.bidsOf(MOBILE).isEmpty());
    }

    /**
     * Clicks play on a dashboard row and returns the intent Robolectric recorded instead of
     * starting it.
     */
    private Intent play(MainActivity dashboard, int position) {
        row(list(dashboard, R.id.dynamic_content_container), position).findViewById(R.id.btn_play_now).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private GameSelectionActivity playMarket(int position) throws Exception {
        // The market request of the selection screen is answered before the screen is returned.
        GameSelectionActivity selection = open(GameSelectionActivity.class, play(dashboard().get(), position));
        Backend.awaitAnswer();
        return selection;
    }

    private FinalizeBiddingActivity openGame(GameSelectionActivity selection, int grid, int position) {
        // Clicking a grid row starts the bid screen; the recorded intent is then built into a new
        // activity.
        row(list(selection, grid), position).performClick();
        return open(FinalizeBiddingActivity.class, shadowOf(selection).getNextStartedActivity());
    }

    /**
     * Builds the intent extras by hand, bypassing the selection screen: market 1 named Kalyan, the
     * given open time, a close time 4 h ahead, and a user parsed from JSON so wallet_amount is
     * filled in the way a server reply fills it.
     */
    private FinalizeBiddingActivity bidScreen(GameCategory category, String openTime, String wallet) {
        GameDetailsModel market = new GameDetailsModel();
        market.setId(1L);
        market.setName("Kalyan");
        market.setOpenTime(openTime);
        market.setCloseTime(Backend.at(240));
        UserDetailsModel user = new com.google.gson.Gson().fromJson("{\"wallet_amount\":\"" + wallet + "\"}", UserDetailsModel.class);
        Intent intent = new Intent().putExtra("GAME_DETAILS_MODEL", new GameDetails(category, market)).putExtra("USER_DETAILS_MODEL", user);
        return open(FinalizeBiddingActivity.class, intent);
    }

    /**
     * Fails with a clear assertion when no activity was started, before Robolectric is handed a
     * null intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void addBid(FinalizeBiddingActivity bids, String number, String points) {
        type(bids, R.id.et_bid_number, number);
        type(bids, R.id.et_bid_points, points);
        bids.findViewById(R.id.btn_add_bid).performClick();
    }

    private static void submit(FinalizeBiddingActivity bids) {
        bids.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_bidding).performClick();
    }

    /**
     * setText runs any TextWatchers on the field, so the screen reacts as it does to typing.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
