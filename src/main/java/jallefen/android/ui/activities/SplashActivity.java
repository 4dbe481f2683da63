/*
 * Shows a splash image fading in over 2 s. After 3 s it finishes and opens the dashboard when a
 * user is logged in, or else the container activity set to the login fragment.
 */
package jallefen.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.utils.AppUtils;

public class SplashActivity extends BaseActivity {

	/**
	 * Holds the pending navigation so onDestroy can remove it.
	 */
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		ImageView imageIcon = findViewById(R.id.iv_splash_image);
		YoYo.with(Techniques.FadeIn).duration(2000).playOn(imageIcon);
		// The 3000 ms delay outlasts the 2000 ms fade, so the image is fully shown before the
		// screen changes.
		mHandler.postDelayed(SplashActivity.this::navigateTo, 3000);
	}

	@Override
	protected void onDestroy() {
		// Leaving before the 3 s are up cancels the navigation.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void navigateTo() {
		Intent intent = new Intent();
		if (!AppUtils.isUserLoggedIn(this)) {
			intent.putExtra(AppConstants.FRAGMENT_TO_NAVIGATE, LoginFragment.class.getSimpleName());
			intent.setClass(SplashActivity.this, ContainerActivity.class);
		} else {
			intent.setClass(SplashActivity.this, MainActivity.class);
		}
		// Finishing removes the splash from the back stack, so pressing back on the next screen
		// does not show it again.
		this.finish();
		startActivity(intent);
	}

	@Override
	public IPresenter getPresenter() {
		// No presenter backs this screen.
		return null;
	}
}
