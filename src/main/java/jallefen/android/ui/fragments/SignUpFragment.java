/*
 * Collects name, mobile number, password and an optional email, checks them locally, and passes
 * the trimmed values to the injected ISignupPresenter. onCreateView injects the presenter through
 * a Dagger component wrapping a new SignUpOperationPresenter bound to this fragment, then inflates
 * and wires the view, then calls initViewModel. The presenter answers through
 * navigateToTargetActivity, which opens MainActivity as a first visit, or
 * setViewForEmailIdAlreadyExist, which clears two fields. The navigation methods act only when the
 * host implements INavigator.
 */
package jallefen.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.interfaces.INavigator;
import jallefen.android.presenter.implementation.SignUpOperationPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.presenter.interfaces.ISignupPresenter;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.viewinterfaces.ISignUpView;

public class SignUpFragment extends BaseFragment implements View.OnClickListener, ISignUpView {

    private EditText mEtContactNumber, mEtName, mEtEmailId, mEtPassword;
    private TextInputLayout mTILEmail,
            mTILMobileNumber,
             mTILPassword, mTILName;

    private final static String emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
    /**
     * Starts true because the password begins masked; the iv_eye click flips it.
     */
    private boolean isPasswordHide = true;
    private ImageView mIvPassword;

    @Inject
    ISignupPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DaggerAppComponent.builder().presentationModule(PresentationModule.getInstance(new SignUpOperationPresenter(this)))
                .build()
                .inject(this);
        View view = inflater.inflate(R.layout.sign_up_fragment_layout, container, false);
        initView(view);
        mPresenter.initViewModel(this);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_sign_up).setOnClickListener(this);
        view.findViewById(R.id.tv_login).setOnClickListener(this);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        mEtPassword = view.findViewById(R.id.et_password);
        mEtContactNumber = view.findViewById(R.id.et_contact_number);
        mTILEmail = view.findViewById(R.id.til_email);
        mTILMobileNumber = view.findViewById(R.id.til_contact);
        mTILPassword = view.findViewById(R.id.til_password);
        mTILName = view.findViewById(R.id.til_name);

        // Pre-fills the contact number only when the arguments carry one under the
        // USER_MOBILE_NUMBER key.
        if (getArguments() != null) {
            if (getArguments().getString(OTPVerificationActivity.USER_MOBILE_NUMBER) != null) {
                mEtContactNumber.setText(getArguments().getString(OTPVerificationActivity.USER_MOBILE_NUMBER));
            }
        }
        mEtName = view.findViewById(R.id.et_name);
        mEtEmailId = view.findViewById(R.id.et_email_id);
        mIvPassword = view.findViewById(R.id.iv_eye);
        mIvPassword.setImageResource(R.drawable.hide_password);

        // Same view as mTILPassword. Copying the contact field's typeface keeps the password field
        // and its hint from using the different face that password input types can switch to.
        TextInputLayout tilPassword = view.findViewById(R.id.til_password);
        tilPassword.setTypeface(mEtContactNumber.getTypeface());

        mEtPassword.setTypeface(mEtContactNumber.getTypeface());
        mIvPassword.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                makeSignUpRequest();
                break;
            case R.id.tv_login:
            case R.id.iv_delete:
                // Both the login link and the delete icon go back. requireNonNull throws if the
                // fragment is detached.
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;

            case R.id.iv_eye:

                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again; the icon shows the current state.
                if(isPasswordHide){
                    mIvPassword.setImageResource(R.drawable.show_password);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordHide = false;
                }
                else{
                    mIvPassword.setImageResource(R.drawable.hide_password);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordHide= true;
                }
                // Changing the transformation method re-lays the text out, so the cursor is moved
                // back to the end.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
        }
    }


    private void makeSignUpRequest() {
        // Only data that passes validation reaches the presenter, in the order name, contact,
        // password, email.
        if (isValidDataEntered()) mPresenter.makeSignUpRequest(mEtName.getText().toString().trim(),
                mEtContactNumber.getText().toString().trim(),
                mEtPassword.getText().toString().trim(), mEtEmailId.getText().toString().trim());
        else
            Toast.makeText(getActivity(), "Please enter valid information", Toast.LENGTH_LONG).show();
    }



    /**
     * Every field is checked without stopping at the first failure, so all errors show at once.
     * The checks use the trimmed text, as the request sends trimmed values.
     */
    private boolean isValidDataEntered() {
        if (mEtName.getText().toString().trim().isEmpty()) {
            mTILName.setErrorEnabled(true);
            mTILName.setError("Please enter your name!");
        } else {
            mTILName.setErrorEnabled(false);
        }
        if (mEtPassword.getText().toString().trim().isEmpty()) {
            mTILPassword.setErrorEnabled(true);
            mTILPassword.setError("Please enter valid password!");
        } else {
            mTILPassword.setErrorEnabled(false);
        }
        if (!mEtEmailId.getText().toString().isEmpty()) {
            if (!mEtEmailId.getText().toString().matches(emailPattern)) {
                mTILEmail.setErrorEnabled(true);
                mTILEmail.setError("Please enter valid email id!");
            } else {
                mTILEmail.setErrorEnabled(false);
            }
        } else {
            mTILEmail.setErrorEnabled(false);
        }

        // Only the length is checked: exactly 10 characters after trimming, of any kind.
        if (mEtContactNumber.getText().toString().trim().length() != 10) {
            mTILMobileNumber.setErrorEnabled(true);
            mTILMobileNumber.setError("Please enter valid mobile number!");
        } else {
            mTILMobileNumber.setErrorEnabled(false);
        }


        // Recomputes the same conditions that set the errors above, so this returns true exactly
        // when no field error was enabled.
        return !(mEtPassword.getText().toString().trim().equals("") || mEtContactNumber.getText().toString().trim().equals("") ||
                mEtContactNumber.getText().toString().trim().length() != 10 || mEtName.getText().toString().trim().equals("") ||
                (!mEtEmailId.getText().toString().isEmpty() && !mEtEmailId.getText().toString().matches(emailPattern)));
    }


    @Override
    public void navigateToTargetActivity() {
        // Opens MainActivity with IS_FIRST_VISIT set to true through the host's launcher, then
        // finishes the host so Back does not return to sign-up.
        if (getActivity() != null && getActivity() instanceof INavigator) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra(AppConstants.IS_FIRST_VISIT, true);
            ((INavigator) getActivity()).launchActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void setViewForEmailIdAlreadyExist() {
        // Clears the contact number and password but keeps the name and email.
        Toast.makeText(getActivity(), "Please retry, something went wrong!", Toast.LENGTH_LONG).show();
        mEtContactNumber.setText("");
        mEtPassword.setText("");
    }


    /**
     * Hands the fragment to the host's INavigator; does nothing if the host is not one.
     */
    private void navigateToDesiredFragment(BaseFragment fragment) {
        if (getActivity() != null && getActivity() instanceof INavigator) {
            ((INavigator) getActivity()).launchFragment(fragment);
        }
    }

    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }
}
