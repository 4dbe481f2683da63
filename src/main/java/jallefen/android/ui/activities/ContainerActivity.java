/*
 * Hosts one fragment at a time in container_layout. onCreate reads a fragment name from the intent
 * extras, maps it through a fixed switch to a new fragment and shows it without a back stack
 * entry, so Back from it leaves the activity. launchFragment later swaps fragments and records
 * back stack entries. launchActivity(Class) finishes this activity before starting the next one.
 * Debuggable builds also log and toast the app signature hashes.
 */
package jallefen.android.ui.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;

import jallefen.android.AppSignatureHelper;
import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.interfaces.INavigator;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.fragments.BaseFragment;
import jallefen.android.ui.fragments.ContactUsFragment;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.fragments.GameRateFragment;
import jallefen.android.ui.fragments.HowToPlayFragment;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.ui.fragments.MyWalletFragment;
import jallefen.android.ui.fragments.PrivacyPolicyFragment;
import jallefen.android.ui.fragments.SignUpFragment;

public class ContainerActivity extends BaseActivity implements INavigator {

    /**
     * Both are reassigned on each navigation, because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity_layout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        // Lets the layout draw under the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            String fragmentName = data.getString(AppConstants.FRAGMENT_TO_NAVIGATE);
            if (fragmentName != null) {
                mFragmentManager = getSupportFragmentManager();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                // A name the switch does not know yields null, and the container is then left
                // empty.
                Fragment fragment = getFragmentToNavigate(fragmentName);
                if (fragment != null) {
                    Serializable fragmentData = data.getSerializable(AppConstants.FRAGMENT_DATA);
                    if (fragmentData != null) {
                        // The whole extras bundle becomes the arguments, not just the
                        // FRAGMENT_DATA value. For example, extras naming EditProfileFragment with
                        // a data object give that fragment both keys. Without FRAGMENT_DATA, the
                        // fragment gets no arguments.
                        fragment.setArguments(data);
                    }
                    mFragmentTransaction.replace(R.id.container_layout, fragment).commit();
                }
            }
        }

        // The signature hashes are a developer aid, computed and shown only in a debuggable build.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppSignatureHelper appSignatureHelper= new AppSignatureHelper(this);
            ArrayList<String> signatures=appSignatureHelper.getAppSignatures();
            for(String signature:signatures)
                {
                    Log.d("AppSignature",signature);
                    // Shows one short toast per signature, and each signature is also logged under
                    // the AppSignature tag.
                    Toast.makeText(this,signature,Toast.LENGTH_SHORT).show();
                }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as Back, popping a launched fragment or closing the activity.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void launchFragment(BaseFragment fragment) {
        // A null fragment is ignored. Otherwise the back stack entry is named after the fragment
        // class, so Back returns to the fragment it replaced.
        if (fragment != null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.container_layout, fragment, "");
            mFragmentTransaction.addToBackStack(fragment.getClass().getName());
            mFragmentTransaction.commit();
        }
    }

    @Override
    public void launchActivity(Class activityClassType) {
        // finish comes first, so this activity leaves the stack and Back from the new activity
        // does not return here.
        finish();
        Intent intent= new Intent(this,activityClassType);
        startActivity(intent);
    }

    @Override
    public void launchActivity(Intent intent) {
        // This overload keeps the activity open and ignores a null intent.
        if(intent!=null){
            startActivity(intent);
        }
    }

    private Fragment getFragmentToNavigate(String fragmentName) {
        // The String switch matches exact, case-sensitive names; onCreate filters out null first,
        // because switching on a null String throws NullPointerException.
        switch (fragmentName) {
            case "SignUpFragment":
                return new SignUpFragment();
            case "GameRateFragment":
                return new GameRateFragment();
            case "HowToPlayFragment":
                return new HowToPlayFragment();
            case "LoginFragment":
                return new LoginFragment();
            case "MyWalletFragment":
                return new MyWalletFragment();
            case "PrivacyPolicyFragment":
                return new PrivacyPolicyFragment();
            case "ContactUsFragment":
                return new ContactUsFragment();
            case "EditProfileFragment":
                return new EditProfileFragment();
        }

        return null;
    }

    @Override
    public IPresenter getPresenter() {
        // There is no presenter, so BaseActivity.retryNetworkCall is a no-op here.
        return null;
    }
}
