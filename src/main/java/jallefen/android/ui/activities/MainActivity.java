/*
 * Runs the dashboard screen: an injected presenter fetches game, app-version and dashboard data,
 * then calls back through the view interface to fill the game list, the admin contact and the
 * drawer profile. onCreate injects the presenter before anything uses it, builds the views and
 * starts the first requests. onResume fetches the dashboard again each time the screen returns.
 * The onClick switch also covers btn_play_now, btn_submit_withdraw and btn_update, which initView
 * does not register; this activity is handed to the game list adapter and to both dialogs. Until
 * the first dashboard response, the call and WhatsApp actions do nothing, withdrawals are refused
 * and play sends null user details.
 */
package jallefen.android.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.Serializable;
import java.util.Collections;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.implementation.MainScreenPresenter;
import jallefen.android.presenter.interfaces.IMainScreenPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.adapter.GameListAdapter;
import jallefen.android.ui.dialogs.UpdateAppDialog;
import jallefen.android.ui.dialogs.WithdrawDialog;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.fragments.GameRateFragment;
import jallefen.android.ui.fragments.HowToPlayFragment;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.ui.viewinterfaces.IMainView;
import jallefen.android.utils.AppUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, IMainView {

	/**
	 * Least balance that must remain after a withdrawal, compared against the wallet amount parsed
	 * as an int.
	 */
	private static final int MINIMUM_WALLET_AMOUNT = 500;
	private LinearLayout mLLDetailInfoLayout;
	private RelativeLayout mRLSummaryInfoLayout;
	private ImageView mIvCollapseView;
	private TextView mTvAdminInfo;
	private TextView mTvUserWalletBalance;
	private TextView mTvAdminNumber;
	/**
	 * Admin phone number from the latest dashboard response; while it is empty, the call and
	 * WhatsApp actions do nothing.
	 */
	private String mAdminNumber;
	/**
	 * Set by the first back press and cleared 3 s later; a second press while it is true leaves
	 * the screen.
	 */
	private Boolean exit = false;
	private DrawerLayout mDrawerLayout;
	private TextView mTvUserName;
	private TextView mTvUserEmailId;
	private TextView mTvUserMobileNumber;
	private GameListAdapter mGameListAdapter;
	private WithdrawDialog mWithdrawDialog;
	private UpdateAppDialog mUpdateAppDialog;
	@Inject
	IMainScreenPresenter mPresenter;
	/**
	 * User details from the latest dashboard response, null until the first one; sent to the game
	 * screen and the profile editor, and read by the withdraw check.
	 */
	private UserDetailsModel mUserDetailsModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the component with a presenter bound to this view and fills mPresenter. It must
		// run before the presenter calls below and before any listener can reach the field.
		DaggerAppComponent.builder().presentationModule(PresentationModule.getInstance(new MainScreenPresenter(this))).build().inject(this);
		setView(R.layout.dash_board_activity_container);
		initView();
		// Hides the status bar and lets the layout draw behind it. LAYOUT_STABLE keeps the insets
		// fixed as the bars show and hide.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
		// The view model is bound before the game and version requests, whose results come back
		// through the IMainView callbacks.
		mPresenter.initViewModel(this);
		mPresenter.getGameDetails();
		mPresenter.getAppVersionDetails();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so data changed on other screens shows up when the user returns
		// here.
		mPresenter.getDashboardDetails();
		mPresenter.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPresenter.onPause();
	}

	private void initView() {
		mDrawerLayout = findViewById(R.id.drawer_layout);
		// The two strings are the toggle's open and close descriptions; syncState matches its icon
		// to the drawer's current state.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, R.string.app_name, R.string.app_name);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();
		mTvAdminInfo = findViewById(R.id.tv_admin_info);
		mTvAdminNumber = findViewById(R.id.tv_admin_contact_number);
		mLLDetailInfoLayout = findViewById(R.id.admin_info_container);
		mRLSummaryInfoLayout = findViewById(R.id.admin_summary_container);
		mIvCollapseView = findViewById(R.id.iv_collapse_admin_details);
		mTvUserWalletBalance = findViewById(R.id.tv_user_balance_points);
		mRLSummaryInfoLayout.setOnClickListener(this);
		mIvCollapseView.setOnClickListener(this);
		mTvAdminNumber = findViewById(R.id.tv_admin_contact_number);
		findViewById(R.id.iv_refresh_view).setOnClickListener(this);
		findViewById(R.id.iv_call_icon).setOnClickListener(this);
		findViewById(R.id.iv_whatsapp_logo).setOnClickListener(this);
		findViewById(R.id.menu_icon).setOnClickListener(this);
		mTvAdminNumber.setOnClickListener(this);
		RecyclerView mRVGameList = findViewById(R.id.dynamic_content_container);
		// Starts empty, and updateView swaps in the games from each dashboard response. This
		// activity is passed to the adapter, and onClick reads a game model from the btn_play_now
		// tag.
		mGameListAdapter = new GameListAdapter(Collections.emptyList(), this, null);
		mRVGameList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		mRVGameList.setAdapter(mGameListAdapter);
		NavigationView navigationView = findViewById(R.id.navigation_view);
		navigationView.setNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		// The drawer header at index 0 holds the name, email and phone views that
		// updateProfileDetails fills.
		View headerView = navigationView.getHeaderView(0);
		mTvUserName = headerView.findViewById(R.id.tv_user_name);
		mTvUserEmailId = headerView.findViewById(R.id.tv_email_id);
		mTvUserMobileNumber = headerView.findViewById(R.id.tv_mobile_no);
	}

	@Override
	public void retryNetworkCall(View view) {
		// The same presenter call also runs after a successful withdrawal, to reload the data.
		mPresenter.retryNetworkCall();
	}

	@Override
	public void onBackPressed() {
		// Second press within the 3 s window: finish this activity and send the task to the
		// background.
		if (exit) {
			this.finish();
			moveTaskToBack(true);
		} else {
			Toast.makeText(this, "Press Back again to exit.",
					Toast.LENGTH_SHORT).show();
			exit = true;
			// Clears the flag after 3000 ms, so two presses further apart than that each only show
			// the toast.
			new Handler().postDelayed(() -> exit = false, 3 * 1000);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The summary and detail admin panels are swapped so that only one of them is visible
			// at a time.
			case R.id.admin_summary_container:
				mRLSummaryInfoLayout.setVisibility(View.GONE);
				mLLDetailInfoLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_collapse_admin_details:
				mRLSummaryInfoLayout.setVisibility(View.VISIBLE);
				mLLDetailInfoLayout.setVisibility(View.GONE);
				break;
			case R.id.iv_whatsapp_logo:
				openWhatsapp();
				break;
			case R.id.iv_call_icon:
				openCallApp();
				break;
			case R.id.iv_refresh_view:
				mPresenter.getDashboardDetails();
				break;
			case R.id.menu_icon:
				mDrawerLayout.openDrawer(Gravity.START);
				break;
			case R.id.btn_play_now:
				Bundle bundle = new Bundle();
				// The play button's tag is the game model. It goes to GameSelectionActivity
				// together with the user details, which are null before the first dashboard
				// response.
				bundle.putSerializable(AppConstants.GAME_DETAILS_MODEL, (Serializable) v.getTag());
				bundle.putSerializable(AppConstants.USER_DETAILS_MODEL, mUserDetailsModel);
				Intent intent = new Intent(this, GameSelectionActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.btn_submit_withdraw:
				// The tag holds the entered amount. A null tag does nothing and shows no toast.
				if (v.getTag() != null) {
					int withDrawAmount = Integer.parseInt((String) v.getTag());
					// The tag and the wallet amount must both be integer strings. Example: a
					// wallet of 1200 allows a withdrawal of 700, leaving 500, but rejects 701,
					// leaving 499. Without user details yet, it is refused.
					if (mUserDetailsModel != null && !TextUtils.isEmpty(mUserDetailsModel.getWalletAmount()) && (Integer.parseInt(mUserDetailsModel.getWalletAmount().trim()) - withDrawAmount >= MINIMUM_WALLET_AMOUNT)) {
						mPresenter.requestWithdraw(withDrawAmount);
					} else {
						Toast.makeText(this, "Minimum wallet balance should be 500", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			case R.id.btn_update:
				try {
					// Tries the store app through the market scheme and falls back to the web
					// store page when no activity handles that scheme.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jallefen.android")));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=jallefen.android")));
				}
				break;
		}
	}

	@Override
	public void updateViewOnWithdrawSuccessful() {
		// The toast shows only if the dialog was still open, but the data is reloaded either way
		// so the new balance appears.
		if (mWithdrawDialog != null && mWithdrawDialog.isShowing()) {
			mWithdrawDialog.dismiss();
			Toast.makeText(this, "Withdraw request successfully submitted, Please contact Admin!", Toast.LENGTH_SHORT).show();
		}
		mPresenter.retryNetworkCall();
	}

	@Override
	public void updateViewOnWithdrawFailed() {
		// Unlike the success path, nothing is reloaded here.
		if (mWithdrawDialog != null && mWithdrawDialog.isShowing()) {
			mWithdrawDialog.dismiss();
			Toast.makeText(this, "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void setViewToUpdateApp() {
		// A new dialog is made on each call. Its btn_update click is handled in onClick.
		mUpdateAppDialog = new UpdateAppDialog(this, this);
		mUpdateAppDialog.show();
	}

	@Override
	public IPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public void onDashboardDataFetched(DashboardDataResponseModel responseModel) {
		// A null response leaves the screen as it was.
		if (responseModel != null) {
			updateView(responseModel);
			updateProfileDetails(responseModel.getUserDetails());
		}
	}

	private void updateView(DashboardDataResponseModel responseModel) {
		// Stores the admin number used by the call and WhatsApp actions, and replaces the whole
		// game list.
		mAdminNumber = responseModel.getAdminDetails().getMobileNo();
		mTvAdminInfo.setText(getResources().getString(R.string.admin_info_formatter));
		mTvAdminNumber.setText(mAdminNumber);
		mGameListAdapter.setDataList(responseModel.getGameDetailsList());
		mGameListAdapter.notifyDataSetChanged();
		// Overwrites the field even with null. updateProfileDetails, called right after, keeps the
		// previous value when given null.
		mUserDetailsModel = responseModel.getUserDetails();
	}

	/**
	 * Fills the drawer header and the wallet balance; a null model changes nothing.
	 */
	public void updateProfileDetails(UserDetailsModel mUserDetailsModel) {
		if (mUserDetailsModel != null) {
			this.mUserDetailsModel = mUserDetailsModel;
			mTvUserEmailId.setText(mUserDetailsModel.getEmail());
			mTvUserMobileNumber.setText(mUserDetailsModel.getMobileNo());
			mTvUserName.setText(mUserDetailsModel.getName());
			mTvUserWalletBalance.setText(mUserDetailsModel.getWalletAmount());
		}
	}

	private void openWhatsapp() {
		if (!TextUtils.isEmpty(mAdminNumber)) {
			// Puts "+91 " before the stored number, so 98765 gives the path send?phone=+91 98765.
			String adminNumberUrl = "https://api.whatsapp.com/send?phone=" + String.format("+91 %s", mAdminNumber);
			try {
				// getPackageInfo throws NameNotFoundException when the WhatsApp package is absent.
				// In that case nothing opens and only a stack trace is logged.
				getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(adminNumberUrl));
				startActivity(intent);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void openCallApp() {
		if (!TextUtils.isEmpty(mAdminNumber)) {
			// ACTION_DIAL only fills the dialer with the trimmed number and the user still places
			// the call, so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + mAdminNumber.trim()));
			startActivity(intent);
		}
	}

	/**
	 * Every branch except default closes the drawer after starting its target. Returning false
	 * keeps the item from being shown as selected.
	 */
	private NavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
		item.setChecked(false);
		switch (item.getItemId()) {
			case R.id.account:
				startActivity(new Intent(MainActivity.this, AccountStatementActivity.class));
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.game_rate:
				// The fragment to show is named by its simple class name under
				// FRAGMENT_TO_NAVIGATE.
				Intent gameRateActivity = new Intent(MainActivity.this, ContainerActivity.class);
				gameRateActivity.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, GameRateFragment.class.getSimpleName());
				startActivity(gameRateActivity);
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.edit_profile:
				// Flags the presenter before leaving for the profile editor; the current user
				// details go along under FRAGMENT_DATA.
				mPresenter.setShouldRefreshView();
				Intent profileActivity = new Intent(MainActivity.this, ContainerActivity.class);
				Bundle data = new Bundle();
				data.putSerializable(AppConstants.FRAGMENT_DATA, mUserDetailsModel);
				data.putString(AppConstants.FRAGMENT_TO_NAVIGATE, EditProfileFragment.class.getSimpleName());
				profileActivity.putExtras(data);
				startActivity(profileActivity);
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.how_to_play:
				Intent howToPlayActivity = new Intent(MainActivity.this, ContainerActivity.class);
				howToPlayActivity.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, HowToPlayFragment.class.getSimpleName());
				startActivity(howToPlayActivity);
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.withdraw:
				// A new dialog is made each time, and the field keeps it so the withdraw result
				// callbacks can dismiss it.
				mWithdrawDialog = new WithdrawDialog(this, this);
				mWithdrawDialog.show();
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.logout:
				// Clears the stored user info, opens the login fragment and finishes this
				// activity, so back does not return to the dashboard.
				AppUtils.clearUserInfo(MainActivity.this);
				Intent loginIntent = new Intent(MainActivity.this, ContainerActivity.class);
				loginIntent.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, LoginFragment.class.getSimpleName());
				startActivity(loginIntent);
				MainActivity.this.finish();
				mDrawerLayout.closeDrawer(Gravity.START);
				break;
			case R.id.rate_us:
				final String appPackageName = "jallefen.android";
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				mDrawerLayout.closeDrawer(Gravity.START);
				break;

			default:
				// Reached for any menu id not listed above.
				Toast.makeText(MainActivity.this, "Somethings Wrong", Toast.LENGTH_SHORT).show();
				break;
		}
		return false;
	};
}
