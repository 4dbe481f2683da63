/*
 * Implements AppComponent by routing each inject call to a private helper. The helper asks the
 * matching PresentationModule provider for a presenter and stores it in the target's mPresenter
 * field. The component holds one module instance, supplied through Builder, and caches nothing.
 * Every inject asks the module again, so whether screens share a presenter depends only on what
 * the provider returns. A component must be built with builder().presentationModule(...).build()
 * before any injection, and build fails if the module was never set.
 */
package jallefen.android.dagger;

import dagger.internal.Preconditions;

import jallefen.android.ui.activities.AccountStatementActivity;
import jallefen.android.ui.activities.AccountStatementActivity_MembersInjector;
import jallefen.android.ui.activities.FinalizeBiddingActivity;
import jallefen.android.ui.activities.FinalizeBiddingActivity_MembersInjector;
import jallefen.android.ui.activities.GameSelectionActivity;
import jallefen.android.ui.activities.GameSelectionActivity_MembersInjector;
import jallefen.android.ui.activities.MainActivity;
import jallefen.android.ui.activities.MainActivity_MembersInjector;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.fragments.EditProfileFragment_MembersInjector;
import jallefen.android.ui.fragments.GameRateFragment;
import jallefen.android.ui.fragments.GameRateFragment_MembersInjector;
import jallefen.android.ui.fragments.LoginFragment;
import jallefen.android.ui.fragments.LoginFragment_MembersInjector;
import jallefen.android.ui.fragments.MyWalletFragment;
import jallefen.android.ui.fragments.MyWalletFragment_MembersInjector;
import jallefen.android.ui.fragments.OTPVerificationActivity;
import jallefen.android.ui.fragments.OTPVerificationActivity_MembersInjector;
import jallefen.android.ui.fragments.ProfileDetailsFragment;
import jallefen.android.ui.fragments.ProfileDetailsFragment_MembersInjector;
import jallefen.android.ui.fragments.SignUpFragment;
import jallefen.android.ui.fragments.SignUpFragment_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Set once at construction and read by every injector below; the component never replaces it.
     */
    private final PresentationModule presentationModule;

    /**
     * Private, so the only way to create a component is Builder.build, which checks the module
     * first.
     */
    private DaggerAppComponent(PresentationModule presentationModuleParam) {
        this.presentationModule = presentationModuleParam;
    }

    /**
     * Returns a new Builder with no module set; presentationModule must be called before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LoginFragment mFragment) {
        // Each public inject hands off to a private helper and ignores its return value, because
        // the helper changes the passed instance in place.
        injectLoginFragment(mFragment);
    }

    @Override
    public void inject(SignUpFragment mFragment) {
        injectSignUpFragment(mFragment);
    }

    @Override
    public void inject(MainActivity mActivity) {
        injectMainActivity(mActivity);
    }

    @Override
    public void inject(ProfileDetailsFragment mFragment) {
        injectProfileDetailsFragment(mFragment);
    }

    @Override
    public void inject(MyWalletFragment mFragment) {
        injectMyWalletFragment(mFragment);
    }

    @Override
    public void inject(EditProfileFragment mFragment) {
        injectEditProfileFragment(mFragment);
    }

    @Override
    public void inject(OTPVerificationActivity mActivity) {
        injectOTPVerificationActivity(mActivity);
    }

    @Override
    public void inject(FinalizeBiddingActivity mActivity) {
        injectFinalizeBiddingActivity(mActivity);
    }

    @Override
    public void inject(AccountStatementActivity mActivity) {
        injectAccountStatementActivity(mActivity);
    }

    @Override
    public void inject(GameRateFragment mFragment) {
        injectGameRateFragment(mFragment);
    }

    @Override
    public void inject(GameSelectionActivity mActivity) {
        injectGameSelectionActivity(mActivity);
    }

    /**
     * Asks the provider afresh on every call, so injecting the same fragment twice overwrites
     * mPresenter with whatever the provider returns the second time.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesLoginPresenterFactory.providesLoginPresenter(this.presentationModule));
        return instance;
    }

    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
        SignUpFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesSignUpPresenterFactory.providesSignUpPresenter(this.presentationModule));
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesMainScreenPresenterFactory.providesMainScreenPresenter(this.presentationModule));
        return instance;
    }

    /**
     * Screen and provider names differ from here on: ProfileDetailsFragment gets the MyProfileView
     * presenter, MyWalletFragment the WalletDetails one and EditProfileFragment the UserDetails
     * one.
     */
    private ProfileDetailsFragment injectProfileDetailsFragment(ProfileDetailsFragment instance) {
        ProfileDetailsFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesMyProfileViewPresenterFactory.providesMyProfileViewPresenter(this.presentationModule));
        return instance;
    }

    private MyWalletFragment injectMyWalletFragment(MyWalletFragment instance) {
        MyWalletFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesWalletDetailsPresenterFactory.providesWalletDetailsPresenter(this.presentationModule));
        return instance;
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
        EditProfileFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesUserDetailsPresenterFactory.providesUserDetailsPresenter(this.presentationModule));
        return instance;
    }

    private OTPVerificationActivity injectOTPVerificationActivity(OTPVerificationActivity instance) {
        OTPVerificationActivity_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesOTPVerificationPresenterFactory.providesOTPVerificationPresenter(this.presentationModule));
        return instance;
    }

    /**
     * FinalizeBiddingActivity is wired to the BiddingView provider, and AccountStatementActivity,
     * below, to the AccountView provider.
     */
    private FinalizeBiddingActivity injectFinalizeBiddingActivity(FinalizeBiddingActivity instance) {
        FinalizeBiddingActivity_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesBiddingViewPresenterFactory.providesBiddingViewPresenter(this.presentationModule));
        return instance;
    }

    private AccountStatementActivity injectAccountStatementActivity(AccountStatementActivity instance) {
        AccountStatementActivity_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesAccountViewPresenterFactory.providesAccountViewPresenter(this.presentationModule));
        return instance;
    }

    private GameRateFragment injectGameRateFragment(GameRateFragment instance) {
        GameRateFragment_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesGameRatePresenterFactory.providesGameRatePresenter(this.presentationModule));
        return instance;
    }

    /**
     * Adding a screen takes a new inject in AppComponent, a provider in PresentationModule and a
     * helper of this shape here.
     */
    private GameSelectionActivity injectGameSelectionActivity(GameSelectionActivity instance) {
        GameSelectionActivity_MembersInjector.injectMPresenter(instance, PresentationModule_ProvidesGameSelectionPresenterFactory.providesGameSelectionPresenter(this.presentationModule));
        return instance;
    }

    /**
     * Holds the one required module until build. Its field stays null until presentationModule is
     * called.
     */
    public static final class Builder {
        private PresentationModule presentationModule;
        private Builder() {
        }
        public Builder presentationModule(PresentationModule presentationModule) {
            // A null module is rejected here with NullPointerException, before build is reached.
            this.presentationModule = Preconditions.checkNotNull(presentationModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when presentationModule was never called, so a built
            // component never holds a null module.
            Preconditions.checkBuilderRequirement(this.presentationModule, PresentationModule.class);
            // Calling build again returns another component that shares the same module instance.
            return new DaggerAppComponent(presentationModule);
        }
    }
}
