/*
 * Activity for phone OTP flows, used for registration or password reset according to the
 * OTPRequestType read from its launch extras. Its screen holds three sections (send OTP, verify
 * OTP and reset password), and presenter callbacks switch which one is visible as the flow moves
 * from sending a code, to verifying it, to setting a new password or moving to sign-up. On start
 * it registers with SMSReceiver and opens the phone-number picker, whose choice fills the number
 * field and sends an OTP request. The number accepted at send time is stored and reused by the
 * verify and reset calls.
 */
package jallefen.android.ui.fragments;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.SMSReceiver;
import jallefen.android.constants.AppConstants;
import jallefen.android.constants.OTPRequestType;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.interfaces.IOnSMSReceivedListener;
import jallefen.android.presenter.implementation.OTPVerificationOperationPresenter;
import jallefen.android.presenter.interfaces.IOTPVerificationPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.activities.BaseActivity;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.viewinterfaces.IOTPAuthenticationView;

public class OTPVerificationActivity extends BaseActivity implements IOTPAuthenticationView, View.OnClickListener, IOnSMSReceivedListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private EditText mEtOTP;
    private EditText mEtMobileNumber, mEtNewPassword, mEtConfirmPassword;
    private GoogleApiClient mGoogleApiClient;
    public static final String USER_MOBILE_NUMBER = "USER_MOBILE_NUMBER";
    /**
     * Set only by sendOTPRequest after the number passes validation; verifyOTP and resetPassword
     * use this stored value, not the current field text.
     */
    private String mUserMobileNumber;
    /**
     * Stays null when the launch extras carry no OTP_REQUEST_TYPE.
     */
    private OTPRequestType mOTPRequestType;
    private LinearLayout mLLSendOTP, mLLVerifyOTP, mLLResetPassword;
    /**
     * Request code that ties the picker launched in requestHint to its result in onActivityResult.
     */
    private static final int RESOLVE_HINT = 102;

    @Inject
    IOTPVerificationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component around a new OTPVerificationOperationPresenter bound to this
        // activity; inject fills mPresenter before initResources and initViewModel run.
        DaggerAppComponent.builder().presentationModule
                (PresentationModule.getInstance(new OTPVerificationOperationPresenter(this))).build().inject(this);
        setContentView(R.layout.confirm_otp_fragment_layout);
        initResources();
        mPresenter.initViewModel(this);
    }

    /**
     * initializes resources required by activity to perform relevant operation.
     */
    private void initResources() {
        // This registration is paired with removeListener in onDestroy, so SMSReceiver stops
        // calling this activity once it is destroyed.
        SMSReceiver.addListener(this);
        // Reads the key written by LoginFragment's forgot-password tap; any other launcher must
        // use the same key.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(LoginFragment.OTP_REQUEST_TYPE) != null) {
            mOTPRequestType = (OTPRequestType) getIntent().getExtras().getSerializable(LoginFragment.OTP_REQUEST_TYPE);
        }
        mEtOTP = findViewById(R.id.et_otp);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        mEtMobileNumber = findViewById(R.id.et_mobile_no);
        mEtNewPassword = findViewById(R.id.et_password);
        mEtConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_send_otp).setOnClickListener(this);
        findViewById(R.id.tv_resend).setOnClickListener(this);
        findViewById(R.id.btn_reset_password).setOnClickListener(this);
        mLLSendOTP = findViewById(R.id.ll_send_otp);
        mLLVerifyOTP = findViewById(R.id.ll_confirm_otp);
        mLLResetPassword = findViewById(R.id.ll_reset_password);
        // Runs last, after every view is bound, because a picked number is written into
        // mEtMobileNumber.
        requestHint();

    }

    /**
     * helper method to handle entered otp.
     */
    private void handleOTP() {
        // Verification uses the number stored by the last accepted send request together with the
        // trimmed OTP text.
        if (!mEtOTP.getText().toString().equals("")) {
            mPresenter.verifyOTP(mUserMobileNumber, mEtOTP.getText().toString().trim(), mOTPRequestType);
        } else {
            Toast.makeText(OTPVerificationActivity.this, "Please enter OTP number!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * method handles view click events.
     *
     * @param v view instance for which click event is being fired.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_confirm:
                handleOTP();
                break;
            case R.id.btn_send_otp:
            // Send and resend share one path, so a resend validates the number field again and may
            // replace the stored number.
            case R.id.tv_resend:
                sendOTPRequest();
                break;
            case R.id.btn_reset_password:
                handleResetPasswordRequest();
                break;
        }
    }

    /**
     * method to handle reset password operation
     */
    private void handleResetPasswordRequest() {
        // Both fields must be non-empty and identical; for example "abc1" and "abc1" pass, while
        // "abc1" and "abc2" show the toast.
        if (!TextUtils.isEmpty(mEtNewPassword.getText().toString()) && !TextUtils.isEmpty(mEtConfirmPassword.getText().toString()) && mEtNewPassword.getText().toString().equals(mEtConfirmPassword.getText().toString())) {
            mPresenter.resetPassword(mEtNewPassword.getText().toString(), mUserMobileNumber);
        } else {
            Toast.makeText(OTPVerificationActivity.this, "Please enter valid information!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * helper method to handle send otp event
     */
    private void sendOTPRequest() {
        // The trimmed text must be exactly ten characters long, so a nine-digit entry is rejected;
        // only the length is tested, not whether the characters are digits.
        if (!TextUtils.isEmpty(mEtMobileNumber.getText().toString()) && mEtMobileNumber.getText().toString().trim().length() == 10) {
            mUserMobileNumber = mEtMobileNumber.getText().toString().trim();
            mPresenter.requestOTP(mUserMobileNumber, mOTPRequestType);
        } else {
            Toast.makeText(OTPVerificationActivity.this, "Please enter valid mobile number!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * success callback received if otp verified successfully.
     */
    @Override
    public void onOTPVerifiedSuccessfully() {
        // Chooses the next step by request type; any other value leaves the screen unchanged.
        switch (mOTPRequestType) {
            case REGISTER_USER:
                Intent intent = new Intent();
                intent.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, SignUpFragment.class.getSimpleName());
                intent.setClass(this, ContainerActivity.class);
                // finish only marks this activity for closing, so the startActivity call below
                // still opens ContainerActivity with the SignUpFragment name under
                // FRAGMENT_TO_NAVIGATE.
                finish();
                startActivity(intent);
                break;
            case RESET_PASSWORD:
                // Hides the send and verify sections so that only the new-password form remains.
                mLLVerifyOTP.setVisibility(View.GONE);
                mLLSendOTP.setVisibility(View.GONE);
                mLLResetPassword.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * failed callback received if otp verification failed.
     */
    @Override
    public void onOTPVerificationFailed(String errorStr) {
        // An empty or null message from the presenter falls back to a generic retry text; the
        // other failure callbacks use the same rule.
        Toast.makeText(OTPVerificationActivity.this, TextUtils.isEmpty(errorStr) ? "Something went wrong, please retry!" : errorStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * failed callback received if otp request operation failed.
     */
    @Override
    public void onOTPNumberRequestFailed(String errorStr) {
        Toast.makeText(OTPVerificationActivity.this, TextUtils.isEmpty(errorStr) ? "Something went wrong, please retry!" : errorStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * success callback received once otp operation performed successfully.
     */
    @Override
    public void onOTPNumberRequestSuccessful() {
        // Moves the flow to the verify section once a code has been sent.
        mLLSendOTP.setVisibility(View.GONE);
        mLLResetPassword.setVisibility(View.GONE);
        mLLVerifyOTP.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResetPasswordRequestSuccessful() {
        // Success and failure both close the activity; the toast still shows because the activity
        // is not yet destroyed when the toast is created.
        finish();
        Toast.makeText(OTPVerificationActivity.this, "Password reset successful!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetPasswordRequestFailed(String error) {
        finish();
        Toast.makeText(OTPVerificationActivity.this, TextUtils.isEmpty(error) ? "Something went wrong, please retry!" : error, Toast.LENGTH_SHORT).show();
    }

    /**
     * read otp data and performs the relevant operation.
     */
    @Override
    public void onSmsReceived(String otp) {
        // A non-empty code is written into the field and verified at once, without the user
        // pressing confirm.
        if (!TextUtils.isEmpty(otp)) {
            mEtOTP.setText(otp);
            handleOTP();
        }
    }

    /**
     * Left empty; connection state changes nothing on this screen.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK picker result that carries a credential is handled; a cancelled picker
        // leaves the number field for manual entry.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (credential != null) {
                    String phoneNumber = credential.getId();
                    // Removes the "+91" text so the rest can pass the ten-character check; for
                    // example, a credential id of "+91" followed by ten digits leaves those ten
                    // digits.
                    mEtMobileNumber.setText(phoneNumber.replace("+91", ""));
                    // Sends the OTP request right away and then starts the SMS retriever; the task
                    // only logs whether starting succeeded.
                    sendOTPRequest();
                    Task<Void> task = SmsRetriever.getClient(this /* context */).startSmsRetriever();

                    // Listen for success/failure of the start Task.
                    task.addOnSuccessListener(aVoid -> {
                        // Successfully started retriever, expect broadcast intent
                        Log.d(OTPVerificationActivity.class.getSimpleName(), "Started SMS Retriever");
                    });

                    // A failure to start is only logged, and the user can still type the code.
                    task.addOnFailureListener(e -> Log.e(OTPVerificationActivity.class.getSimpleName(), "failed to start SMS Retriever"));


                }
            }
        }
    }

    /**
     * Creates the client on first use and reuses it afterwards; enableAutoManage ties its
     * connection to this activity's lifecycle and sends failures to onConnectionFailed.
     */
    public GoogleApiClient getGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, this)
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
        }
        return mGoogleApiClient;
    }

    // Construct a request for phone numbers and show the picker
    private void requestHint() {
        // Asks the picker to offer phone-number identifiers.
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                getGoogleApiClient(), hintRequest);
        try {
            // The result comes back to onActivityResult under RESOLVE_HINT; if sending fails, the
            // stack trace is printed and the user types the number.
            startIntentSenderForResult(intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initResources.
        SMSReceiver.removeListener(this);
    }
}
