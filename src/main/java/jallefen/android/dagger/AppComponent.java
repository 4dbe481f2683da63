/*
 * Declares the Dagger component that fills the presenter field of each listed screen from
 * PresentationModule. Dagger chooses the inject overload by the argument's static type, so a
 * subclass passed in gets only the fields of the declared type. A new screen needs its own
 * overload here and a matching provider in the module.
 */
package jallefen.android.dagger;

import dagger.Component;

import jallefen.android.ui.activities.AccountStatementActivity;
import jallefen.android.ui.activities.FinalizeBiddingActivity;
import jallefen.android.ui.activities.GameSelectionActivity;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.fragments.GameRateFragment;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.ui.fragments.MyWalletFragment;
import jallefen.android.ui.fragments.OTPVerificationActivity;
import jallefen.android.ui.fragments.ProfileDetailsFragment;
import jallefen.android.ui.fragments.SignUpFragment;

@Component(modules = PresentationModule.class)
public interface AppComponent {
    void inject(LoginFragment mFragment);

    void inject(SignUpFragment mFragment);

    void inject(MainActivity mActivity);

    void inject(ProfileDetailsFragment mFragment);

    void inject(MyWalletFragment mFragment);

    void inject(EditProfileFragment mFragment);

    void inject(OTPVerificationActivity mActivity);

    void inject(FinalizeBiddingActivity mActivity);

    void inject(AccountStatementActivity mActivity);

    void inject(GameRateFragment mFragment);

    void inject(GameSelectionActivity mActivity);
}
