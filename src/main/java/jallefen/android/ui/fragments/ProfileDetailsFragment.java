/*
 * Shows the signed-in user's profile and wallet balance, and routes side-menu choices to other
 * screens, a withdraw dialog, the store page or logout. onCreateView builds a Dagger component
 * around a new MyProfileViewPresenter that holds this fragment as its view, injects mPresenter and
 * hands the view to it. onViewCreated then finds the text views, and each onResume asks the
 * presenter to refresh. The presenter answers through updateProfileDetails, which caches the model
 * used by the edit-profile intent and the withdraw check, and through the withdraw success and
 * failure callbacks. The WithdrawDialog is given this fragment, and onClick handles its submit
 * button id.
 */
package jallefen.android.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.implementation.MyProfileViewPresenter;
import jallefen.android.presenter.interfaces.IMyProfileViewPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.activities.AccountStatementActivity;
import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.dialogs.WithdrawDialog;
import jallefen.android.ui.viewinterfaces.IProfileDetailsView;
import jallefen.android.utils.AppUtils;

public class ProfileDetailsFragment extends BaseFragment implements IProfileDetailsView, View.OnClickListener {
    @Inject
    IMyProfileViewPresenter mPresenter;

    /**
     * Smallest balance that must remain after a withdrawal; onClick compares it with the parsed
     * wallet string.
     */
    private static final int MINIMUM_WALLET_AMOUNT = 500;

    private TextView mTvUserMobileNumber, mTvUserName, mTvUserWalletBalance, mTvUserEmailId;
    private WithdrawDialog mWithdrawDialog;
    /**
     * Last non-null model from updateProfileDetails. While it is null, edit profile sends a null
     * extra and every withdrawal is refused.
     */
    private UserDetailsModel mUserDetailsModel;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new component is built on each call. inject must run before initViewModel, which uses
        // mPresenter.
        DaggerAppComponent.builder()
                .presentationModule(PresentationModule.getInstance(new MyProfileViewPresenter(this)))
                .build()
                .inject(this);
        mPresenter.initViewModel(this);
        return inflater.inflate(R.layout.my_profile_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The insets listener API exists from API 20. Returning the insets untouched replaces the
        // view's own inset handling, so the menu does not pad itself for the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            navigationView.setOnApplyWindowInsetsListener((v, insets) -> insets);
        }
        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mTvUserEmailId = view.findViewById(R.id.tv_email_id);
        mTvUserMobileNumber = view.findViewById(R.id.tv_mobile_no);
        mTvUserWalletBalance = view.findViewById(R.id.tv_user_balance_points);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    /**
     * Every branch unchecks the item and the lambda returns false, so no menu item stays marked as
     * selected.
     */
    private NavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        item.setChecked(false);
        switch (item.getItemId()) {
            case R.id.edit_profile:
                // Registers the edit screen's simple class name with the presenter before the
                // screen is started.
                mPresenter.setShouldRefreshView(EditProfileFragment.class.getSimpleName());

                Intent intent = new Intent(getContext(), ContainerActivity.class);
                Bundle bundle = new Bundle();
                // The cached model goes as a Serializable extra, together with the target
                // fragment's simple class name under the same key the other ContainerActivity
                // launches here use.
                bundle.putSerializable(AppConstants.FRAGMENT_DATA, mUserDetailsModel);
                bundle.putString(AppConstants.FRAGMENT_TO_NAVIGATE, EditProfileFragment.class.getSimpleName());
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.account:
                if (getActivity() != null) {
                    startActivity(new Intent(getContext(), AccountStatementActivity.class));

                }
                break;

            case R.id.withdraw:
                // A new dialog is made on each tap, and the field keeps the latest one so the
                // withdraw callbacks can dismiss it. requireNonNull throws if the fragment has no
                // context.
                mWithdrawDialog = new WithdrawDialog(Objects.requireNonNull(getContext()), this);
                mWithdrawDialog.show();

                break;

            case R.id.game_rate:
                Intent intentGameRate = new Intent(getContext(), ContainerActivity.class);
                intentGameRate.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, GameRateFragment.class.getSimpleName());
                startActivity(intentGameRate);
                break;

            case R.id.how_to_play:
                Intent intentHowToPlay = new Intent(getContext(), ContainerActivity.class);
                intentHowToPlay.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, HowToPlayFragment.class.getSimpleName());
                startActivity(intentHowToPlay);
                break;

            case R.id.rate_us:
                // Tries the market: scheme first. If no app handles it, startActivity throws
                // ActivityNotFoundException and the web store page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "studyxl.main")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "studyxl.main")));
                }
                break;

            case R.id.logout:
                // User info is cleared even when the activity is gone and no navigation follows.
                AppUtils.clearUserInfo(getContext());
                if (getActivity() != null) {
                    Intent intentLogin = new Intent(getContext(), ContainerActivity.class);
                    intentLogin.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, LoginFragment.class.getSimpleName());
                    startActivity(intentLogin);
                    // Finishing the current activity keeps Back from returning to the profile
                    // after logout.
                    getActivity().finish();
                }
                break;

            default:
                Toast.makeText(getContext(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                break;

        }
        return false;
    };

    @Override
    public void updateProfileDetails(UserDetailsModel mUserDetailsModel) {
        // A null model is ignored, leaving the previous text and the cached model in place.
        if (mUserDetailsModel != null) {
            this.mUserDetailsModel = mUserDetailsModel;
            mTvUserEmailId.setText(mUserDetailsModel.getEmail());
            mTvUserMobileNumber.setText(mUserDetailsModel.getMobileNo());
            mTvUserName.setText(mUserDetailsModel.getName());
            // The wallet amount is shown exactly as the string arrives; onClick parses the same
            // string.
            mTvUserWalletBalance.setText(mUserDetailsModel.getWalletAmount());
        }

    }

    @Override
    public void updateViewOnWithdrawSuccessful() {
        // The dialog is dismissed and the toast shown only while the dialog is still on screen; a
        // dialog already closed gets no message.
        if (mWithdrawDialog != null && mWithdrawDialog.isShowing()) {
            mWithdrawDialog.dismiss();
            Toast.makeText(getContext(), "Withdraw request successfully submitted, Please contact Admin!", Toast.LENGTH_SHORT).show();
        }
        // The host is cast to MainActivity, so it must be one. retryNetworkCall is passed null.
        if (getActivity() != null)
            ((MainActivity) getActivity()).retryNetworkCall(null);
    }

    @Override
    public void updateViewOnWithdrawFailed() {
        if (mWithdrawDialog != null && mWithdrawDialog.isShowing()) {
            mWithdrawDialog.dismiss();
            Toast.makeText(getContext(), "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setErrorView() {
        Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Exposes the injected presenter through the IPresenter type.
     */
    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // Only the withdraw submit button is handled. The amount is read from the view's tag as a
        // decimal string, and a view with no tag does nothing.
        if (R.id.btn_submit_withdraw == view.getId()) {
            if (view.getTag() != null) {
                int amount = Integer.parseInt((String) view.getTag());
                // At least 500 must remain after the withdrawal. With a wallet of "1200", 700 is
                // allowed (leaves 500) and 701 is refused (leaves 499). An empty wallet string, or no
                // profile yet, is always refused.
                if (mUserDetailsModel != null && !TextUtils.isEmpty(mUserDetailsModel.getWalletAmount()) &&
                        Integer.parseInt(mUserDetailsModel.getWalletAmount().trim()) - amount >= MINIMUM_WALLET_AMOUNT) {
                    mPresenter.requestWithdraw(amount);
                } else {
                    // The same message covers a missing profile, an empty wallet and a balance too
                    // small for the amount.
                    Toast.makeText(getContext(), "Minimum wallet balance should be 500", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
