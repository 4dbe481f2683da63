/*
 * Tests the screens a logged-in user reaches, either from the dashboard's navigation drawer or by
 * starting ContainerActivity with a fragment name. Each test starts the backend and logs in with a
 * known account. Some tests stop it and start it again with changed seed data or canned answers.
 * Results that arrive later are polled with Backend.await, while Backend.settle lets pending
 * exchanges finish before a test asserts that nothing changed. The frames and flingToEnd helpers
 * step the paused main looper so that smooth-scroll animations actually move the list.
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

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import jallefen.android.app.AppController;
import jallefen.android.ui.activities.AccountStatementActivity;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.activities.WebViewActivity;
import jallefen.android.ui.fragments.ContactUsFragment;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.fragments.GameRateFragment;
import jallefen.android.ui.fragments.HowToPlayFragment;
import jallefen.android.ui.fragments.MyWalletFragment;
import jallefen.android.ui.fragments.PrivacyPolicyFragment;
import jallefen.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Mobile number of the default account, used both as the login id and as an expected profile
     * value.
     */
    private static final String RAVI = "9000000001";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RAVI, "ravi@123");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Nine withdrawal requests of 10 to 90 are posted first, so the first page of 10 rows opens
     * with the 90 request, dated today, with a balance of 550 after it. Row 9 is an older bid. A
     * small scroll of 20 pixels must leave more to scroll and must not fetch another page. Only
     * flinging to the last row loads the next page, which grows the list to 12 and ends with the
     * oldest deposit.
     */
    @Test
    public void j12_accountStatementListsEntriesNewestFirstAndLoadsNextPageAtTheEnd() throws Exception {
        for (int amount = 10; amount <= 90; amount += 10) {
            Backend.post("withdraw/request", "{\"amount\":" + amount + "}");
        }
        AccountStatementActivity statement = Robolectric.buildActivity(AccountStatementActivity.class,
                fromDrawer(R.id.account)).setup().get();
        RecyclerView list = statement.findViewById(R.id.rv_main);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());

        View newest = row(list, 0);
        // Entries created during the test carry today's date in the same dd-MM-yy form the row
        // shows.
        assertEquals(today(), text(newest, R.id.tv_time));
        assertEquals("Withdrawal request", text(newest, R.id.tv_particular));
        assertEquals("-90", text(newest, R.id.tv_points));
        assertEquals("550", text(newest, R.id.tv_balance));
        View oldBid = row(list, 9);
        assertEquals("03-06-25", text(oldBid, R.id.tv_time));
        assertEquals("Bid Kalyan game 1 no 5", text(oldBid, R.id.tv_particular));
        assertEquals("-100", text(oldBid, R.id.tv_points));
        assertEquals("1000", text(oldBid, R.id.tv_balance));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 20);
        frames();
        assertTrue(list.canScrollVertically(1));
        // settle lets any request started by the small scroll finish, so the unchanged count of 10
        // is meaningful.
        Backend.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        flingToEnd(list);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        View oldest = row(list, 11);
        assertEquals("01-06-25", text(oldest, R.id.tv_time));
        assertEquals("Deposit", text(oldest, R.id.tv_particular));
        assertEquals("500", text(oldest, R.id.tv_points));
    }

    /**
     * Registers a fresh account through the backend and stores its token and user id directly, so
     * the statement is loaded for a user with no entries. The empty view must show and the list
     * must be hidden.
     */
    @Test
    public void j12_emptyStatementShowsNoItemsView() throws Exception {
        JsonObject answer = Backend.post("new_register/submit",
                "{\"name\":\"Asha Rao\",\"mobile_no\":\"9000000003\",\"password\":\"asha@123\"}");
        AppUtils.saveUserAccessToken(answer.get("access_token").getAsString(), AppController.getInstance());
        AppUtils.saveUser(answer.get("user_id").getAsString(), AppController.getInstance());

        AccountStatementActivity statement = Robolectric.buildActivity(AccountStatementActivity.class,
                fromDrawer(R.id.account)).setup().get();
        View noItems = statement.findViewById(R.id.no_items_found);
        Backend.await(() -> noItems.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, statement.findViewById(R.id.rv_main).getVisibility());
    }

    /**
     * The backend is restarted with an eighth rate appended to the seed's game_rates. The screen
     * must still show only seven rows, numbered from 1 in the form "n. name : rate".
     */
    @Test
    public void j13_gameRatesShowAtMostSevenNumberedRows() throws Exception {
        Backend.stop();
        Backend.start(data -> {
            JsonObject eighth = new JsonObject();
            eighth.addProperty("name", "Red Bracket");
            eighth.addProperty("rate", "90");
            data.getAsJsonArray("game_rates").add(eighth);
        });
        // Login is repeated because the restarted backend has no session from setUp.
        Backend.login(RAVI, "ravi@123");
        ContainerActivity rates = container(fromDrawer(R.id.game_rate));
        assertTrue(fragment(rates) instanceof GameRateFragment);
        LinearLayout rows = rates.findViewById(R.id.ll_container_layout);
        Backend.await(() -> rows.getChildCount() > 0);
        assertEquals(7, rows.getChildCount());
        assertEquals("1. Single : 10", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("2. Jodi : 95", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("7. Full Sangam : 10000", ((TextView) rows.getChildAt(6)).getText().toString());
    }

    /**
     * The edit screen must be filled from the user's saved profile, with update disabled while
     * nothing differs. After a save the saved values become the new ones, so typing the old name
     * enables the button and typing the saved name disables it again. Back finishes the screen,
     * and restarting the dashboard must refresh the drawer header name.
     */
    @Test
    public void j14_editProfileFilledFromUserSavesToStandInAndGoesBack() throws Exception {
        ActivityController<MainActivity> main = dashboard();
        drawer(main.get()).getMenu().performIdentifierAction(R.id.edit_profile, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The dashboard is paused and stopped while the edit screen is in front, so that restart,
        // start and resume later replay a return to it.
        main.pause().stop();
        ContainerActivity edit = container(intent);
        assertTrue(fragment(edit) instanceof EditProfileFragment);
        assertEquals("Ravi Kumar", field(edit, R.id.et_name).getText().toString());
        assertEquals("ravi@example.com", field(edit, R.id.et_email_id).getText().toString());
        assertEquals(RAVI, field(edit, R.id.et_mobile_no).getText().toString());
        assertEquals("9000000001", field(edit, R.id.et_phonepe).getText().toString());
        assertEquals("State Bank of India", field(edit, R.id.et_bankname).getText().toString());
        assertEquals("Nagpur Main", field(edit, R.id.et_branchname).getText().toString());
        assertEquals("30012345678", field(edit, R.id.et_acc_no).getText().toString());
        assertEquals("SBIN0000432", field(edit, R.id.et_ifsc).getText().toString());
        View update = edit.findViewById(R.id.btn_update_profile);
        assertFalse(update.isEnabled());

        field(edit, R.id.et_name).setText("Ravi Verma");
        update.performClick();
        Backend.await(() -> "Profile Details Updated!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isEnabled());
        field(edit, R.id.et_name).setText("Ravi Kumar");
        assertTrue(update.isEnabled());
        field(edit, R.id.et_name).setText("Ravi Verma");
        assertFalse(update.isEnabled());

        edit.findViewById(R.id.back_button).performClick();
        assertTrue(edit.isFinishing());
        main.restart().start().resume();
        TextView name = drawer(main.get()).getHeaderView(0).findViewById(R.id.tv_user_name);
        Backend.await(() -> "Ravi Verma".equals(name.getText().toString()));
    }

    /**
     * Uses the second account, whose PhonePe field is empty. Update is enabled exactly while any
     * field differs from its saved value, and an empty field counts as equal to an empty saved
     * value. With every reply replaced by a bare message, the button is expected to stay enabled
     * once the exchange settles.
     */
    @Test
    public void j14_updateEnabledOnlyWhileSomethingDiffersFromSavedValues() throws Exception {
        Backend.login("9000000002", "sita@123");
        ActivityController<MainActivity> main = dashboard();
        drawer(main.get()).getMenu().performIdentifierAction(R.id.edit_profile, 0);
        ContainerActivity edit = container(shadowOf(main.get()).getNextStartedActivity());
        View update = edit.findViewById(R.id.btn_update_profile);
        EditText name = field(edit, R.id.et_name);
        EditText phonePe = field(edit, R.id.et_phonepe);
        assertEquals("", phonePe.getText().toString());
        assertFalse(update.isEnabled());

        name.setText("Sita S");
        assertTrue(update.isEnabled());
        name.setText("Sita Sharma");
        assertFalse(update.isEnabled());
        phonePe.setText("9000000002");
        assertTrue(update.isEnabled());
        phonePe.setText("");
        assertFalse(update.isEnabled());

        phonePe.setText("9000000002");
        Backend.answerAllWith("{\"message\":\"Saved\"}");
        update.performClick();
        Backend.settle();
        assertTrue(update.isEnabled());
    }

    /**
     * A static screen: its text resource must appear in a visible view under container_layout, and
     * back must finish it.
     */
    @Test
    public void j15_howToPlayIsStaticScreenWithBack() throws Exception {
        ContainerActivity howTo = container(fromDrawer(R.id.how_to_play));
        assertTrue(fragment(howTo) instanceof HowToPlayFragment);
        assertTrue(showsText(howTo.findViewById(R.id.container_layout), howTo.getString(R.string.how_to_play_text)));
        howTo.findViewById(R.id.iv_back).performClick();
        assertTrue(howTo.isFinishing());
    }

    /**
     * The balance is shown with a rupee sign and a space. The two cashback entries keep the
     * backend's order, and the no-data label is hidden while entries exist.
     */
    @Test
    public void j19_walletShowsBalanceAndCashbackEntries() throws Exception {
        ContainerActivity wallet = container(fragmentIntent(MyWalletFragment.class));
        assertTrue(fragment(wallet) instanceof MyWalletFragment);
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        Backend.await(() -> "₹ 1000".equals(balance.getText().toString()));
        RecyclerView entries = wallet.findViewById(R.id.rv_transaction);
        assertEquals(2, entries.getAdapter().getItemCount());
        View first = row(entries, 0);
        assertEquals("Cashback", text(first, R.id.tv_type));
        assertEquals("2025-06-01", text(first, R.id.tv_date));
        assertEquals("Welcome bonus", text(first, R.id.tv_particular));
        assertEquals("₹ 50", text(first, R.id.tv_amount));
        View second = row(entries, 1);
        assertEquals("Referral", text(second, R.id.tv_type));
        assertEquals("₹ 25", text(second, R.id.tv_amount));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_no_data_found).getVisibility());
    }

    /**
     * An account without cashback shows the label and an empty list, once the balance has loaded.
     */
    @Test
    public void j19_walletWithoutCashbackShowsNoDataLabel() throws Exception {
        Backend.login("9000000002", "sita@123");
        ContainerActivity wallet = container(fragmentIntent(MyWalletFragment.class));
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        Backend.await(() -> "₹ 250".equals(balance.getText().toString()));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_no_data_found).getVisibility());
        assertEquals(0, ((RecyclerView) wallet.findViewById(R.id.rv_transaction)).getAdapter().getItemCount());
    }

    /**
     * Both screens are opened directly by fragment name, not through the drawer. Each one must
     * show its own text resource, and back must finish each one.
     */
    @Test
    public void j20_privacyPolicyAndContactUsScreensShowTheirTextAndGoBack() {
        ContainerActivity privacy = container(fragmentIntent(PrivacyPolicyFragment.class));
        assertTrue(fragment(privacy) instanceof PrivacyPolicyFragment);
        assertTrue(showsText(privacy.findViewById(R.id.container_layout), privacy.getString(R.string.privacy_policy_text)));
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());

        ContainerActivity contact = container(fragmentIntent(ContactUsFragment.class));
        assertTrue(fragment(contact) instanceof ContactUsFragment);
        assertTrue(showsText(contact.findViewById(R.id.container_layout), contact.getString(R.string.contact_us_text)));
        contact.findViewById(R.id.iv_back).performClick();
        assertTrue(contact.isFinishing());
    }

    /**
     * The two extras drive the screen: activity_name becomes the heading, and web_url is the last
     * URL the WebView was asked to load.
     */
    @Test
    public void j21_webPageScreenShowsHeadingLoadsUrlAndBackCloses() {
        Intent intent = new Intent(AppController.getInstance(), WebViewActivity.class)
                .putExtra("web_url", "https://www.game-portal.example/terms")
                .putExtra("activity_name", "Terms");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Terms", ((TextView) page.findViewById(R.id.tv_heading)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://www.game-portal.example/terms", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    // ---- helpers ----

    /** Opens the dashboard, picks the drawer item and returns the screen it starts. */
    private static Intent fromDrawer(int itemId) throws InterruptedException {
        // Each call builds a fresh dashboard and waits for its data, so the drawer item acts on a
        // fully loaded screen.
        MainActivity main = dashboard().get();
        drawer(main).getMenu().performIdentifierAction(itemId, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static NavigationView drawer(MainActivity main) {
        return main.findViewById(R.id.navigation_view);
    }

    /**
     * The container is given only the fragment's simple class name under the fragment_to_navigate
     * extra.
     */
    private static Intent fragmentIntent(Class<? extends Fragment> fragment) {
        return new Intent(AppController.getInstance(), ContainerActivity.class)
                .putExtra("fragment_to_navigate", fragment.getSimpleName());
    }

    private static ContainerActivity container(Intent intent) {
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * The fragment that was placed in container_layout, which tests check by type.
     */
    private static Fragment fragment(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    private static EditText field(ContainerActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Smooth-scrolls to the last row and lets the animation frames run until the list rests. */
    private static void flingToEnd(RecyclerView list) {
        // The last index is the item count minus one; an empty adapter would give -1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
    }

    private static void frames() {
        // Sixty steps of 16 ms add up to about 960 ms, or roughly one second of frames at 60 per
        // second. The paused looper runs scroll animation frames only as time is advanced.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * A depth-first search for a visible TextView whose text equals the given string. An invisible
     * view returns false before its children are checked, so text inside a hidden parent never
     * counts. contentEquals compares styled CharSequence text by its characters.
     */
    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String today() {
        // Uses the device's local date and the same dd-MM-yy pattern as the statement rows.
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yy"));
    }
}
