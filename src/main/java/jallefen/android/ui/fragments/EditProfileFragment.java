/*
 * Screen for editing a user's profile and payment details, fed a UserDetailsModel through the
 * fragment arguments. It builds its own Dagger component around a new
 * UpdateProfileDetailsPresenter, then hands the presenter this view, the starting model, and every
 * later keystroke as field text tagged with a TextChangeType. The presenter decides when the
 * update button is enabled through setUpdateButtonView and performs the update when it is tapped.
 * If no model arrives, the host activity is closed instead of showing an empty form.
 */
package jallefen.android.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.constants.TextChangeType;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.implementation.UpdateProfileDetailsPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.presenter.interfaces.IUpdateProfileDetailsPresenter;
import jallefen.android.ui.viewinterfaces.IEditProfileDetailsView;

/**
 * Acts as both the presenter's view and the click listener for the update and back buttons.
 */
public class EditProfileFragment extends BaseFragment implements IEditProfileDetailsView, View.OnClickListener {

    /**
     * Filled by the inject call in onCreateView; it is null before that, so nothing here may touch
     * it earlier.
     */
    @Inject
    IUpdateProfileDetailsPresenter mPresenter;

    private Button mUpdateButton;

    /**
     * One input per profile field; each is filled from the model and reports its edits to the
     * presenter under its own TextChangeType.
     */
    private EditText mEtName;
    private EditText mEtEmailId;
    private EditText mEtMobileNo;
    private EditText mEtPhonePe;
    private EditText mEtGooglePay;
    private EditText mEtPaytm;
    private EditText mEtBankName;
    private EditText mEtBranchName;
    private EditText mEtAccNo;
    private EditText mEtIfsc;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The module is handed a presenter bound to this fragment, and inject then assigns
        // mPresenter, so this must run before onViewCreated uses it.
        DaggerAppComponent.builder().presentationModule(PresentationModule.getInstance(new UpdateProfileDetailsPresenter(this))).build().inject(this);
        return inflater.inflate(R.layout.edit_profile_details_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks are needed: arguments may be absent, or present without a FRAGMENT_DATA
        // entry; either way the activity is finished.
        if (getArguments() != null && getArguments().getSerializable(AppConstants.FRAGMENT_DATA) != null){
            UserDetailsModel userDetailsModel = (UserDetailsModel) getArguments().getSerializable(AppConstants.FRAGMENT_DATA);
            // The presenter gets its view and starting model before the fields are filled, because
            // each setText in updateProfileDetails fires a text watcher that calls
            // mPresenter.onTextChanged.
            mPresenter.initViewModel(this);
            mPresenter.initializeViewState(userDetailsModel);
            // initView must precede updateProfileDetails, which writes into the EditText fields it
            // looks up.
            initView(view);
            updateProfileDetails(userDetailsModel);
        }
        else {
            getActivity().finish();
        }
    }

    private void initView(View view) {
        mUpdateButton = view.findViewById(R.id.btn_update_profile);
        mUpdateButton.setOnClickListener(this);
        // Starts disabled; only a later setUpdateButtonView call turns it on.
        mUpdateButton.setEnabled(false);
        view.findViewById(R.id.back_button).setOnClickListener(this);

        mEtName = view.findViewById(R.id.et_name);
        mEtEmailId = view.findViewById(R.id.et_email_id);
        mEtMobileNo = view.findViewById(R.id.et_mobile_no);
        mEtPhonePe = view.findViewById(R.id.et_phonepe);
        mEtGooglePay = view.findViewById(R.id.et_googlepay);
        mEtPaytm = view.findViewById(R.id.et_paytm);
        mEtBankName = view.findViewById(R.id.et_bankname);
        mEtBranchName = view.findViewById(R.id.et_branchname);
        mEtAccNo = view.findViewById(R.id.et_acc_no);
        mEtIfsc = view.findViewById(R.id.et_ifsc);

        // Each watcher forwards the whole current text, not the changed range, on every change,
        // including the programmatic setText calls in updateProfileDetails; the before and after
        // callbacks are left empty.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.NAME);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.MOBILE_NO);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtEmailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.EMAIL_ID);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // PhonePe, Google Pay and Paytm each report under their own type, so the presenter can
        // tell the three payment-app handles apart.
        mEtPhonePe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.PHONEPE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtGooglePay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.GOOGLEPAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPaytm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.PAYTM);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Bank name, branch, account number and IFSC follow the same pattern, mirroring the four
        // values read from getUserBankAccountDetailsModel in updateProfileDetails.
        mEtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.BANK_NAME);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtBranchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.BRANCH_NAME);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAccNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.ACCOUNT_NUMBER);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtIfsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged(s.toString(), TextChangeType.IFSC_CODE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the update and back buttons are given this listener; any other id matches no case
        // and nothing happens.
        switch (v.getId()) {
            case R.id.btn_update_profile:
                // No field values are passed here; the presenter has only the starting model and
                // what reached it through onTextChanged from this fragment.
                mPresenter.updateProfileDetails();
                break;

            case R.id.back_button:
                // getActivity() is null once the fragment is detached, so the back press is
                // skipped then.
                if (getActivity() != null){
                    getActivity().onBackPressed();
                }
        }
    }

    @Override
    public IPresenter getPresenter() {
        // Returning the real presenter lets BaseFragment.retryNetworkCall reach it.
        return mPresenter;
    }

    @Override
    public void setUpdateButtonView(boolean isEnabled) {
        // Assumes initView has run; mUpdateButton is null before that.
        mUpdateButton.setEnabled(isEnabled);
    }

    @Override
    public void updateProfileDetails(UserDetailsModel userDetailsModel) {
        // A null model leaves every field as it is; otherwise all ten are overwritten, and each
        // write notifies the presenter through its watcher.
        if (userDetailsModel != null) {
            mEtName.setText(userDetailsModel.getName());
            mEtEmailId.setText(userDetailsModel.getEmail());
            mEtMobileNo.setText(userDetailsModel.getMobileNo());
            // The payment and bank values all come from the nested account-details model.
            mEtPhonePe.setText(userDetailsModel.getUserBankAccountDetailsModel().getPhonePe());
            mEtGooglePay.setText(userDetailsModel.getUserBankAccountDetailsModel().getGooglepay());
            mEtPaytm.setText(userDetailsModel.getUserBankAccountDetailsModel().getPaytm());
            mEtBankName.setText(userDetailsModel.getUserBankAccountDetailsModel().getBankName());
            mEtBranchName.setText(userDetailsModel.getUserBankAccountDetailsModel().getBranchName());
            mEtAccNo.setText(userDetailsModel.getUserBankAccountDetailsModel().getAccountNo());
            mEtIfsc.setText(userDetailsModel.getUserBankAccountDetailsModel().getIfscCode());
        }
    }
}
