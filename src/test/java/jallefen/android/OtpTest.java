/*
 * Drives the OTP verification screen under Robolectric against a backend started fresh for each
 * test. The forgot-password tests reach the screen by clicking through the login container, and
 * the register test opens it directly with a request-type extra. Helpers type into fields and
 * click buttons, then poll with Backend.await until the layout section for the next step turns
 * visible, because server replies arrive later. Codes are always read back from the BackendStub
 * through lastOtp rather than written into the tests. Every controller that is opened goes into a
 * shared list so that tearDown can close it before the backend stops.
 */
package jallefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;
import jallefen.android.constants.OTPRequestType;
import jallefen.android.interfaces.IOnSMSReceivedListener;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.fragments.OTPVerificationActivity;
import jallefen.android.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    /**
     * Returned by Backend.start in setUp; tests ask it for the latest code issued to a mobile
     * number.
     */
    private BackendStub stub;
    /**
     * Filled by openFromForgotPassword and open, so that activities from one test do not outlive
     * it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        stub = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Every activity this test built is closed first, and only then is the backend shut down.
        for (ActivityController<?> c : opened) c.close();
        Backend.stop();
    }

    /**
     * Follows the path a user takes: open the container on LoginFragment, wait for
     * ll_admin_details to turn visible, and click forgot password. The OTP activity is then built
     * from the intent the container tried to start, because Robolectric records started activities
     * instead of launching them. The container's controller is also recorded for teardown.
     */
    private OTPVerificationActivity openFromForgotPassword() throws InterruptedException {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_to_navigate", "LoginFragment");
        ActivityController<ContainerActivity> container = Robolectric.buildActivity(ContainerActivity.class, login).setup();
        opened.add(container);
        Backend.await(() -> container.get().findViewById(R.id.ll_admin_details).getVisibility() == View.VISIBLE);
        container.get().findViewById(R.id.tv_forgot_password).performClick();
        return open(shadowOf(container.get()).getNextStartedActivity());
    }

    /**
     * Builds and sets up the OTP activity from any intent, records its controller and returns the
     * live activity.
     */
    private OTPVerificationActivity open(Intent intent) {
        ActivityController<OTPVerificationActivity> c = Robolectric.buildActivity(OTPVerificationActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The wait ends only when ll_confirm_otp is shown, so this helper suits only numbers the
     * backend accepts for the current mode. Rejections are tested by clicking directly instead.
     */
    private static void sendOtp(OTPVerificationActivity otp, String mobile) throws InterruptedException {
        type(otp, R.id.et_mobile_no, mobile);
        otp.findViewById(R.id.btn_send_otp).performClick();
        Backend.await(() -> shown(otp, R.id.ll_confirm_otp));
    }

    /**
     * Only the most recent toast is compared, so an earlier toast with other text does not satisfy
     * or block the wait.
     */
    private static void awaitToast(String text) throws InterruptedException {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the same broadcast the SMS Retriever API delivers: its action plus the status and
     * message extras that SMSReceiver reads.
     */
    private static Intent smsRetrieved(Status status, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, status);
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        return intent;
    }

    /**
     * The sections advance in the order send, confirm, reset, and each step hides the one before
     * it. Finishing the activity is the sign that the reset went through. Logging in again with
     * the new password and finding user id "1" shows that the backend stored it.
     */
    @Test
    public void j4_forgotPasswordResetsThePasswordThroughOtp() throws Exception {
        OTPVerificationActivity otp = openFromForgotPassword();
        assertTrue(shown(otp, R.id.ll_send_otp));
        assertFalse(shown(otp, R.id.ll_confirm_otp));

        sendOtp(otp, "9000000001");
        assertFalse(shown(otp, R.id.ll_send_otp));
        type(otp, R.id.et_otp, stub.lastOtp("9000000001"));
        otp.findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> shown(otp, R.id.ll_reset_password));
        assertFalse(shown(otp, R.id.ll_confirm_otp));

        type(otp, R.id.et_password, "ravi@456");
        type(otp, R.id.et_confirm_password, "ravi@456");
        otp.findViewById(R.id.btn_reset_password).performClick();
        // The success toast is checked only after finishing, because finishing is what this step
        // waits on.
        Backend.await(otp::isFinishing);
        assertEquals("Password reset successful!", ShadowToast.getTextOfLatestToast());

        Backend.login("ravi", "ravi@456");
        assertEquals("1", AppUtils.getUserId(RuntimeEnvironment.getApplication()));
    }

    /**
     * Each failure has its own message. A nine-digit number, an empty code and mismatched
     * passwords are read back at once, without await, so they are expected to be caught before any
     * server reply. An unregistered number and a wrong code need awaitToast because their messages
     * come from the server.
     */
    @Test
    public void j4_badNumberEmptyOrWrongCodeAndDifferentPasswordsGetTheirMessages() throws Exception {
        OTPVerificationActivity otp = openFromForgotPassword();
        type(otp, R.id.et_mobile_no, "900000000");
        otp.findViewById(R.id.btn_send_otp).performClick();
        assertEquals("Please enter valid mobile number!", ShadowToast.getTextOfLatestToast());

        type(otp, R.id.et_mobile_no, "9000000009");
        otp.findViewById(R.id.btn_send_otp).performClick();
        awaitToast("This mobile number may not have been registered, please try another!");
        // After the server refuses the number, the send section must still be showing so the user
        // can try again.
        assertTrue(shown(otp, R.id.ll_send_otp));

        sendOtp(otp, "9000000002");
        otp.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please enter OTP number!", ShadowToast.getTextOfLatestToast());

        String code = stub.lastOtp("9000000002");
        // Picks a wrong code that always differs from the issued one: "111111" if the issued code
        // is "000000", otherwise "000000".
        type(otp, R.id.et_otp, code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btn_confirm).performClick();
        awaitToast("Invalid OTP");
        assertTrue(shown(otp, R.id.ll_confirm_otp));

        type(otp, R.id.et_otp, code);
        otp.findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> shown(otp, R.id.ll_reset_password));
        type(otp, R.id.et_password, "sita@456");
        type(otp, R.id.et_confirm_password, "sita@457");
        otp.findViewById(R.id.btn_reset_password).performClick();
        assertEquals("Please enter valid information!", ShadowToast.getTextOfLatestToast());
        // The mismatch must leave the screen open, unlike the successful reset, which finishes it.
        assertFalse(otp.isFinishing());
    }

    /**
     * awaitAnswer waits for the resend reply before lastOtp is read again. The new code must
     * differ from the first one and must be the one that verifies.
     */
    @Test
    public void j4_resendAsksForANewCode() throws Exception {
        OTPVerificationActivity otp = openFromForgotPassword();
        sendOtp(otp, "9000000001");
        String first = stub.lastOtp("9000000001");
        otp.findViewById(R.id.tv_resend).performClick();
        Backend.awaitAnswer();
        assertNotEquals(first, stub.lastOtp("9000000001"));

        type(otp, R.id.et_otp, stub.lastOtp("9000000001"));
        otp.findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> shown(otp, R.id.ll_reset_password));
    }

    /**
     * In register mode the rule is reversed: an already registered number is refused and a new
     * number is accepted. A confirmed code then finishes the screen and hands over to the
     * container on SignUpFragment, with no password-reset step.
     */
    @Test
    public void j4_registerModeVerifiesNewNumberThenOpensSignUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("OTP_REQUEST_TYPE", OTPRequestType.REGISTER_USER);
        OTPVerificationActivity otp = open(intent);
        type(otp, R.id.et_mobile_no, "9000000001");
        otp.findViewById(R.id.btn_send_otp).performClick();
        awaitToast("This mobile number may already have been registered, please try another!");

        sendOtp(otp, "9000000007");
        type(otp, R.id.et_otp, stub.lastOtp("9000000007"));
        otp.findViewById(R.id.btn_confirm).performClick();
        Backend.await(otp::isFinishing);
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SignUpFragment", next.getStringExtra("fragment_to_navigate"));
    }

    /**
     * No typing and no click happen here. The broadcast alone, sent through the application
     * context, must fill et_otp with the code and move the screen on to the reset section.
     */
    @Test
    public void j5_smsRetrieverBroadcastFillsAndVerifiesTheCode() throws Exception {
        OTPVerificationActivity otp = openFromForgotPassword();
        sendOtp(otp, "9000000001");
        String code = stub.lastOtp("9000000001");
        RuntimeEnvironment.getApplication().sendBroadcast(
                smsRetrieved(new Status(CommonStatusCodes.SUCCESS), "Your code is: " + code));
        Backend.await(() -> shown(otp, R.id.ll_reset_password));
        assertEquals(code, ((EditText) otp.findViewById(R.id.et_otp)).getText().toString());
    }

    /**
     * Calls SMSReceiver directly. The listener is added through a static method, so it is removed
     * in finally to keep other tests from receiving codes. The expected list shows three rules:
     * the six characters after the colon and space are taken, trailing text such as the second
     * message's suffix is ignored, and a TIMEOUT status yields no code at all.
     */
    @Test
    public void j5_smsReceiverTakesSixCharactersAfterColonOnlyOnSuccess() {
        List<String> codes = new ArrayList<>();
        IOnSMSReceivedListener listener = codes::add;
        SMSReceiver.addListener(listener);
        try {
            Context context = RuntimeEnvironment.getApplication();
            new SMSReceiver().onReceive(context, smsRetrieved(new Status(CommonStatusCodes.SUCCESS), "Your code is: 482913"));
            new SMSReceiver().onReceive(context, smsRetrieved(new Status(CommonStatusCodes.SUCCESS), "OTP: 105577 valid for 10 minutes. AbCdEfGhIjK"));
            new SMSReceiver().onReceive(context, smsRetrieved(new Status(CommonStatusCodes.TIMEOUT), "Your code is: 999999"));
            assertEquals(List.of("482913", "105577"), codes);
        } finally {
            SMSReceiver.removeListener(listener);
        }
    }

    /**
     * On opening, the screen is expected to launch a phone-number picker through an IntentSender
     * with request code 102. Feeding a credential back under that same code must fill the field
     * with the ten-digit number without the "+91" prefix, and must request an OTP with no click.
     * The stub then holds a code for that number.
     */
    @Test
    public void j5_hintPickerNumberFillsTheFieldAndRequestsOtp() throws Exception {
        OTPVerificationActivity otp = openFromForgotPassword();
        ShadowActivity.IntentSenderRequest picker = shadowOf(otp).getLastIntentSenderRequest();
        assertNotNull(picker);
        assertEquals(102, picker.requestCode);

        Intent result = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919000000001").build());
        otp.onActivityResult(102, Activity.RESULT_OK, result);
        assertEquals("9000000001", ((EditText) otp.findViewById(R.id.et_mobile_no)).getText().toString());
        Backend.await(() -> shown(otp, R.id.ll_confirm_otp));
        assertNotNull(stub.lastOtp("9000000001"));
    }
}
