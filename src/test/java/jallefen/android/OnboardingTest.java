/*
 * Robolectric tests of the splash delay, login, the admin chat link, password masking, sign-up
 * validation and refusal, progress-dialog counting and navigation between the sign-up and login
 * fragments. Each test starts a fresh Backend. openLogin builds ContainerActivity on LoginFragment
 * and waits until the admin details are visible, which marks the backend's admin data as loaded.
 * The logIn and fillSignUp helpers only type into fields and click; callers then wait with
 * Backend.await and read toasts, input-layout errors, the next started activity and AppUtils
 * session storage.
 */
package jallefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import jallefen.android.app.AppController;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.activities.SplashActivity;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.ui.fragments.SignUpFragment;
import jallefen.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private static ContainerActivity openLogin() throws InterruptedException {
        // The "fragment_to_navigate" extra chooses which fragment ContainerActivity shows first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_to_navigate", "LoginFragment");
        ContainerActivity login = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Waiting for the admin details keeps later assertions from racing the admin data request.
        Backend.await(() -> login.findViewById(R.id.ll_admin_details).getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * Sets both fields and clicks without waiting; validation failures show up at once, while
     * backend outcomes need an await.
     */
    private static void logIn(ContainerActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_email_id)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static SignUpFragment openSignUp(ContainerActivity login) {
        login.findViewById(R.id.tv_signup_label).performClick();
        // idle runs the pending fragment transaction; without it findFragmentById would still
        // return LoginFragment and the cast would fail.
        shadowOf(Looper.getMainLooper()).idle();
        return (SignUpFragment) login.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /**
     * Sign-up reuses the et_email_id and et_password ids, so the same lookups work on both
     * fragments.
     */
    private static void fillSignUp(ContainerActivity a, String name, String mobile, String email, String password) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_contact_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_email_id)).setText(email);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_sign_up).performClick();
    }

    private static String text(ContainerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String nextActivity(ContainerActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Null means no activity was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void j1_splashOpensTheDashboardAfterThreeSecondsWhenLoggedIn() throws Exception {
        Backend.login("9000000001", "ravi@123");
        // The start time is captured before setup, so the first idle lands 2900 ms after it, when
        // nothing may have started yet. The next 200 ms pass the three-second mark, so the
        // dashboard must then be started and the splash finishing.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void j2_loginWithUserNameOrMobileOpensDashboardAndStoresSession() throws Exception {
        ContainerActivity login = openLogin();
        // The admin number loaded from the backend is shown, and no session exists yet.
        assertEquals("9876543210", text(login, R.id.tv_admin_contact_number));
        assertFalse(AppUtils.isUserLoggedIn(AppController.getInstance()));

        // Login by user name stores user id "1". After clearUserInfo, login by mobile number
        // stores "2", so both identifier kinds are accepted.
        logIn(login, "ravi", "ravi@123");
        Backend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity(login));
        assertTrue(AppUtils.isUserLoggedIn(AppController.getInstance()));
        assertEquals("1", AppUtils.getUserId(AppController.getInstance()));

        AppUtils.clearUserInfo(AppController.getInstance());
        ContainerActivity again = openLogin();
        logIn(again, "9000000002", "sita@123");
        Backend.await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity(again));
        assertTrue(AppUtils.isUserLoggedIn(AppController.getInstance()));
        assertEquals("2", AppUtils.getUserId(AppController.getInstance()));
    }

    @Test
    public void j2_wrongPasswordOrEmptyFieldShowsToast() throws Exception {
        ContainerActivity login = openLogin();
        // An empty name or password is rejected before any request: toast, no progress dialog, and
        // the typed password is kept.
        logIn(login, "", "ravi@123");
        assertEquals("Please enter valid information", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("ravi@123", text(login, R.id.et_password));

        logIn(login, "ravi", "");
        assertEquals("Please enter valid information", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The toast is reset so the await sees only the backend's reply. A wrong password shows
        // the same toast, clears the password field and starts nothing.
        ShadowToast.reset();
        logIn(login, "ravi", "wrong@123");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter valid information", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.et_password));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isUserLoggedIn(AppController.getInstance()));
        assertNull(nextActivity(login));
    }

    @Test
    public void j2_adminNumberOpensWhatsappChatOnlyWhenInstalled() throws Exception {
        ContainerActivity login = openLogin();
        View number = login.findViewById(R.id.tv_admin_contact_number);

        number.performClick();
        // Without the com.whatsapp package the click starts nothing; once it is installed, the
        // click opens the send URL with the +91 prefix.
        assertNull(shadowOf(login).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(login.getPackageManager()).installPackage(whatsapp);
        number.performClick();
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+91 9876543210", chat.getData().toString());
    }

    @Test
    public void j2_eyeTogglesPasswordMaskingAndIcon() throws Exception {
        ContainerActivity login = openLogin();
        EditText password = login.findViewById(R.id.et_password);
        ImageView eye = login.findViewById(R.id.iv_eye);
        // The field starts masked with the hide_password icon; each click on the eye flips both
        // the transformation and the icon.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.hide_password, shadowOf(eye.getDrawable()).getCreatedFromResId());

        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.show_password, shadowOf(eye.getDrawable()).getCreatedFromResId());

        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.hide_password, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j3_signUpOpensDashboardAndUserCanLogInAfterwards() throws Exception {
        ContainerActivity login = openLogin();
        openSignUp(login);
        // A successful sign-up finishes the screen and starts MainActivity; logging in afterwards
        // with the same credentials yields user id "3", which confirms the account exists.
        fillSignUp(login, "Mohan Das", "9000000005", "mohan@example.com", "mohan@123");
        Backend.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Backend.login("9000000005", "mohan@123");
        assertEquals("3", AppUtils.getUserId(AppController.getInstance()));
    }

    @Test
    public void j3_invalidFieldsShowErrorsInTheirInputLayoutsWithoutRequest() throws Exception {
        ContainerActivity login = openLogin();
        openSignUp(login);
        // Empty name, nine-digit mobile, email without a domain and empty password each set their
        // layout's error. The toast shows, no progress dialog opens and the screen stays, so
        // nothing is sent.
        fillSignUp(login, "", "900000000", "mohan@", "");
        assertEquals("Please enter your name!", ((TextInputLayout) login.findViewById(R.id.til_name)).getError().toString());
        assertEquals("Please enter valid mobile number!", ((TextInputLayout) login.findViewById(R.id.til_contact)).getError().toString());
        assertEquals("Please enter valid email id!", ((TextInputLayout) login.findViewById(R.id.til_email)).getError().toString());
        assertEquals("Please enter valid password!", ((TextInputLayout) login.findViewById(R.id.til_password)).getError().toString());
        assertEquals("Please enter valid information", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());

        // Valid values clear their errors, while the still-empty password keeps its error and
        // still blocks the request.
        fillSignUp(login, "Mohan Das", "9000000005", "mohan@example.com", "");
        assertNull(((TextInputLayout) login.findViewById(R.id.til_name)).getError());
        assertNull(((TextInputLayout) login.findViewById(R.id.til_contact)).getError());
        assertNull(((TextInputLayout) login.findViewById(R.id.til_email)).getError());
        assertEquals("Please enter valid password!", ((TextInputLayout) login.findViewById(R.id.til_password)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Mixed case, dots, a hyphen and a multi-part domain are all accepted as an email.
        fillSignUp(login, "Mohan Das", "9000000005", "Mohan.Das@mail-2.Example.co.in", "");
        assertNull(((TextInputLayout) login.findViewById(R.id.til_email)).getError());
    }

    @Test
    public void progressShownTwiceIsGoneAfterOneHideOnScreensAndFragments() throws Exception {
        ContainerActivity login = openLogin();
        LoginFragment fragment = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        // Two shows followed by one hide must leave no ProgressDialog showing, on the fragment and
        // on the activity alike.
        fragment.showProgressDialog();
        fragment.showProgressDialog();
        fragment.hideProgressDialog();
        login.showProgressDialog();
        login.showProgressDialog();
        login.hideProgressDialog();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void j3_refusedSignUpShowsToastAndClearsMobileAndPassword() throws Exception {
        ContainerActivity login = openLogin();
        openSignUp(login);
        ShadowToast.reset();
        // The mobile number already belongs to an existing account, so the backend refuses the
        // sign-up. The mobile and password fields are cleared, the name is kept, and nothing is
        // started.
        fillSignUp(login, "Ravi Again", "9000000001", "", "ravi@999");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please retry, something went wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.et_contact_number));
        assertEquals("", text(login, R.id.et_password));
        assertEquals("Ravi Again", text(login, R.id.et_name));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j3_closeIconAndLoginLinkGoBackToLogin() throws Exception {
        ContainerActivity login = openLogin();
        openSignUp(login);
        // The close icon returns to LoginFragment with an empty back stack.
        login.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof LoginFragment);
        assertEquals(0, login.getSupportFragmentManager().getBackStackEntryCount());

        openSignUp(login);
        // Opening sign-up again pushes one back-stack entry, and the login link pops it without
        // finishing the activity.
        assertEquals(1, login.getSupportFragmentManager().getBackStackEntryCount());
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof LoginFragment);
        assertEquals(0, login.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(login.isFinishing());
    }
}
