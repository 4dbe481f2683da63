/*
 * Login screen fragment that collects an email and password, checks that both are non-empty and
 * hands them to an injected ILoginPresenter, which answers through the ILoginView callbacks below
 * (home navigation, invalid login, reset messages, admin details). onCreateView must build the
 * component and inject mPresenter before any presenter call, and then calls initViewModel and
 * getAdminDetails. The admin contact row stays invisible until setAdminDetails supplies a model,
 * and a tap on that row uses the stored number to open a chat link. Other taps toggle password
 * visibility, start OTPVerificationActivity for a password reset, or open SignUpFragment.
 */
package jallefen.android.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.constants.OTPRequestType;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.interfaces.INavigator;
import jallefen.android.models.responsemodels.AdminDetailsModel;
import jallefen.android.presenter.implementation.LoginOperationPresenter;
import jallefen.android.presenter.interfaces.ILoginPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.viewinterfaces.ILoginView;

public class LoginFragment extends BaseFragment implements View.OnClickListener, ILoginView {

    private EditText mEtEmailId, mEtPassword;
    private ImageView mIvPassword;
    /**
     * Tracks the eye icon state; true means the password is masked, which matches the
     * hide_password icon set in initView.
     */
    private boolean isPasswordHide = true;
    private TextView mTVAdminMobileNumber;
    private LinearLayout mLLAdminDetails;
    /**
     * Set only from a non-null model in setAdminDetails and null until then, and openWhatsapp does
     * nothing while it is empty.
     */
    private String mAdminNumber;

    @Inject
    ILoginPresenter mPresenter;
    /**
     * Bundle key under which the forgot-password tap passes an OTPRequestType;
     * OTPVerificationActivity reads the same constant in initResources, so both sides must keep
     * using it.
     */
    static final String OTP_REQUEST_TYPE = "OTP_REQUEST_TYPE";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Builds the component with a PresentationModule around a new LoginOperationPresenter
        // bound to this fragment, then inject assigns mPresenter; this has to come first because
        // the lines below call the presenter.
        DaggerAppComponent.builder().presentationModule
                (PresentationModule.getInstance(new LoginOperationPresenter(this))).build().inject(this);
        View layout = inflater.inflate(R.layout.login_fragment_layout, container, false);
        initView(layout);
        // The views are bound before the presenter is called, so callbacks such as setAdminDetails
        // find their fields already set.
        mPresenter.initViewModel(this);
        mPresenter.getAdminDetails();
        return layout;
    }

    /**
     * method to initialize the layout view and assign click listeners to respective views.
     */
    private void initView(View layout) {
        layout.findViewById(R.id.btn_login).setOnClickListener(this);
        layout.findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        layout.findViewById(R.id.tv_signup_label).setOnClickListener(this);
        mEtEmailId = layout.findViewById(R.id.et_email_id);
        mEtPassword = layout.findViewById(R.id.et_password);
        mIvPassword = layout.findViewById(R.id.iv_eye);
        mTVAdminMobileNumber = layout.findViewById(R.id.tv_admin_contact_number);
        mTVAdminMobileNumber.setOnClickListener(this);
        mLLAdminDetails = layout.findViewById(R.id.ll_admin_details);
        // INVISIBLE rather than GONE keeps the row's space in the layout while it waits for admin
        // data.
        mLLAdminDetails.setVisibility(View.INVISIBLE);
        mIvPassword.setImageResource(R.drawable.hide_password);
        TextInputLayout til_password=layout.findViewById(R.id.til_password);
        // Copies the email field's typeface to the password layout and field so the hint and the
        // password text use the same font as the email field.
        til_password.setTypeface(mEtEmailId.getTypeface());
        mEtPassword.setTypeface(mEtEmailId.getTypeface());
        mIvPassword.setOnClickListener(this);
    }

    /**
     * click listener for handling clicks on views present in layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                makeLoginRequest();
                break;
            case R.id.iv_eye:
                // Switches between plain and masked display and flips isPasswordHide along with
                // the icon, so the flag, icon and field stay in step.
                if (isPasswordHide) {
                    mIvPassword.setImageResource(R.drawable.show_password);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordHide = false;
                } else {
                    mIvPassword.setImageResource(R.drawable.hide_password);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordHide = true;
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.tv_forgot_password:
                Bundle bundle = new Bundle();
                // Tells OTPVerificationActivity to run its reset-password flow, which shows the
                // new-password section once the OTP is verified.
                bundle.putSerializable(OTP_REQUEST_TYPE, OTPRequestType.RESET_PASSWORD);
                Intent intent = new Intent(getActivity(), OTPVerificationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_signup_label:
                // When this fragment is already hosted in ContainerActivity, the sign-up fragment
                // is launched in place; otherwise a new ContainerActivity is started with the
                // SignUpFragment simple name under FRAGMENT_TO_NAVIGATE. requireNonNull throws if
                // the fragment is detached.
                if (getActivity() instanceof ContainerActivity) {
                    ((ContainerActivity) getActivity()).launchFragment(new SignUpFragment());
                } else {
                    Intent intent1 = new Intent();
                    intent1.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, SignUpFragment.class.getSimpleName());
                    intent1.setClass(Objects.requireNonNull(getContext()), ContainerActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_admin_contact_number:
                openWhatsapp();
                break;
            default:
                break;
        }
    }

    /**
     * method to make api request for login operation.
     */
    private void makeLoginRequest() {
        // Input that fails the check never reaches the presenter; the user only sees the toast.
        if (isValidDataEntered()) {
            mPresenter.makeLoginRequest(mEtEmailId.getText().toString(), mEtPassword.getText().toString());
        } else {
            Toast.makeText(getActivity(), "Please enter valid information", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * validates data entered by user.
     *
     * @return true if all data entered, otherwise false.
     */
    private boolean isValidDataEntered() {
        // Only emptiness is checked, with no trimming or format test, so a single space in each
        // field counts as valid.
        return !mEtEmailId.getText().toString().isEmpty() &&
                !mEtPassword.getText().toString().isEmpty();
    }


    /**
     * method to navigate to the home screen.
     */
    @Override
    public void navigateToHomeScreen() {
        // Navigation happens only when the host implements INavigator; any other host leaves the
        // user on this screen.
        if (getActivity() instanceof INavigator) {
            ((INavigator) getActivity()).launchActivity(MainActivity.class);
        }
    }

    /**
     * in case credentials are wrong, shows corresponding view as invalid login attempt.
     */
    @Override
    public void invalidLoginAttempt() {
        Toast.makeText(getActivity(), "Please enter valid information", Toast.LENGTH_LONG).show();
        // Clears only the password and keeps the email for the next attempt.
        mEtPassword.setText("");
    }

    /**
     * in case reset password successful, shows corresponding confirmation to user.
     */
    @Override
    public void setViewWhenPasswordReset() {
        Toast.makeText(getActivity(), "Mail regarding resetting password sent to your registered Email id!", Toast.LENGTH_SHORT).show();
    }

    /**
     * in case reset password failed, shows error result to user.
     */
    @Override
    public void setViewWhenPasswordResettingUnsuccessful() {
        Toast.makeText(getActivity(), "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAdminDetails(AdminDetailsModel adminDetailsModel) {
        // A null model leaves the row invisible and mAdminNumber unset.
        if (adminDetailsModel != null) {
            mLLAdminDetails.setVisibility(View.VISIBLE);
            mTVAdminMobileNumber.setText(adminDetailsModel.getMobileNo());
            mAdminNumber = adminDetailsModel.getMobileNo();
        }
    }

    /**
     * method to fetch the current presenter implementation instance.
     */
    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Launches the given fragment through the host only when the host implements INavigator; when
     * the fragment is detached or the host is of another type, nothing happens.
     */
    private void navigateToDesiredFragment(BaseFragment baseFragment) {
        if (getActivity() != null && getActivity() instanceof INavigator) {
            ((INavigator) getActivity()).launchFragment(baseFragment);
        }
    }

    private void openWhatsapp() {
        // An empty or null number skips everything, so taps made before admin details arrive do
        // nothing.
        if (!TextUtils.isEmpty(mAdminNumber)) {
            // The phone value is the literal "+91 " followed by the stored number, so a stored
            // "12345" becomes "+91 12345".
            String whatsappUrl = "https://api.whatsapp.com/send?phone=" + String.format("+91 %s", mAdminNumber);
            // requireNonNull throws if the fragment is no longer attached to a context.
            PackageManager pm = Objects.requireNonNull(getContext()).getPackageManager();
            try {
                // throws if WhatsApp is not installed
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                // Reached only when the package lookup succeeded; the view intent opens the built
                // URL.
                Intent waIntent = new Intent(Intent.ACTION_VIEW);
                waIntent.setData(Uri.parse(whatsappUrl));
                startActivity(waIntent);
            } catch (PackageManager.NameNotFoundException e) {
                // When the package is missing, the code ends up here: the stack trace is printed
                // and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
