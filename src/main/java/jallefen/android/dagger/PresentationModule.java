/*
 * Holds one presenter per screen type in static fields and hands them to Dagger through @Provides
 * methods. Callers register a presenter by passing it to the matching getInstance overload, which
 * fills that type's field only while it is still null and then returns the single, lazily created
 * module. The @Provides methods read the same static fields, so a presenter must be registered
 * before the component built from this module resolves it. An empty slot yields null, which the
 * generated factories reject with a NullPointerException. The first presenter registered for a
 * type stays, since no method here clears or replaces it.
 */
package jallefen.android.dagger;

import dagger.Module;
import dagger.Provides;

import jallefen.android.presenter.implementation.AccountViewPresenter;
import jallefen.android.presenter.implementation.BiddingViewPresenter;
import jallefen.android.presenter.implementation.GameRatePresenter;
import jallefen.android.presenter.implementation.GameSelectionPresenter;
import jallefen.android.presenter.implementation.MainScreenPresenter;
import jallefen.android.presenter.implementation.OTPVerificationOperationPresenter;
import jallefen.android.presenter.implementation.UpdateProfileDetailsPresenter;
import jallefen.android.presenter.implementation.WalletDetailsPresenter;
import jallefen.android.presenter.interfaces.IAccountViewPresenter;
import jallefen.android.presenter.interfaces.IBiddingViewPresenter;
import jallefen.android.presenter.interfaces.IGameRatePresenter;
import jallefen.android.presenter.interfaces.IGameSelectionPresenter;
import jallefen.android.presenter.interfaces.ILoginPresenter;
import jallefen.android.presenter.interfaces.IMainScreenPresenter;
import jallefen.android.presenter.interfaces.IMyProfileViewPresenter;
import jallefen.android.presenter.interfaces.IOTPVerificationPresenter;
import jallefen.android.presenter.interfaces.ISearchPresenter;
import jallefen.android.presenter.interfaces.ISignupPresenter;
import jallefen.android.presenter.interfaces.IUpdateProfileDetailsPresenter;
import jallefen.android.presenter.interfaces.IWalletDetailsPresenter;

/**
 * Because the constructor is private, Dagger cannot create this module itself, so the component
 * must be given the object returned by getInstance.
 */
@Module
public class PresentationModule {
    private PresentationModule() {
    }
    /**
     * Null until the first call to any getInstance overload, then the same object for every later
     * call.
     */
    private static PresentationModule mInstance;
    private static ILoginPresenter mLoginPresenter;
    private static ISignupPresenter mSignupPresenter;
    private static IMyProfileViewPresenter mMyProfileViewPresenter;
    private static ISearchPresenter mSearchPresenter;
    private static IWalletDetailsPresenter mWalletDetailsPresenter;
    private static IUpdateProfileDetailsPresenter mUpdateProfileDetailsPresenter;
    private static IMainScreenPresenter mMainScreenPresenter;
    private static IOTPVerificationPresenter mOtpVerificationPresenter;
    private static IBiddingViewPresenter mBiddingViewPresenter;
    private static IAccountViewPresenter mAccountViewPresenter;
    private static IGameRatePresenter  mGameRatePresenter;
    private static IGameSelectionPresenter mGameSelectionPresenter;
    /**
     * Every overload below ends by calling this, so registering a presenter also creates the
     * module if it does not exist yet.
     */
    public static PresentationModule getInstance(){
        if(mInstance == null) {
            mInstance = new PresentationModule();
        }
        return mInstance;
    }

    public static PresentationModule getInstance(ILoginPresenter LoginPresenter) {
        // First registration wins: a second login presenter is dropped without error. Passing null
        // leaves the slot empty, so a later call can still fill it.
        if(mLoginPresenter == null) {
            mLoginPresenter = LoginPresenter;
        }
        return getInstance();
    }
    public static PresentationModule getInstance(ISignupPresenter SignupPresenter) {
        if(mSignupPresenter == null) {
            mSignupPresenter = SignupPresenter;
        }
        return getInstance();
    }
    public static PresentationModule getInstance(IMyProfileViewPresenter MyProfileViewPresenter){
        if(mMyProfileViewPresenter == null){
            mMyProfileViewPresenter = MyProfileViewPresenter;
        }
        return getInstance();
    }
    public static PresentationModule getInstance(ISearchPresenter SearchPresenter){
        if(mSearchPresenter == null){
            mSearchPresenter = SearchPresenter;
        }
        return getInstance();
    }
    /**
     * Takes the concrete WalletDetailsPresenter class, so the argument must be of that class or a
     * subclass.
     */
    public static PresentationModule getInstance(WalletDetailsPresenter WalletDetailsPresenter){
        if(mWalletDetailsPresenter == null){
            mWalletDetailsPresenter = WalletDetailsPresenter;
        }
        return getInstance();
    }
    public static PresentationModule getInstance(UpdateProfileDetailsPresenter UpdateProfileDetailsPresenter){
        if(mUpdateProfileDetailsPresenter == null){
            mUpdateProfileDetailsPresenter = UpdateProfileDetailsPresenter;
        }
        return getInstance();
    }
    /**
     * Fills the field that providesMainScreenPresenter returns as the
     * IMainScreenPresenter.
     */
    public static PresentationModule getInstance(MainScreenPresenter MainScreenPresenter){
        if(mMainScreenPresenter == null){
            mMainScreenPresenter = MainScreenPresenter;
        }
        return getInstance();
    }
    /**
     * The OTPVerificationOperationPresenter stored here is what providesOTPVerificationPresenter
     * later returns as IOTPVerificationPresenter.
     */
    public static PresentationModule getInstance(OTPVerificationOperationPresenter OtpVerificationPresenter){
        if(mOtpVerificationPresenter == null){
            mOtpVerificationPresenter = OtpVerificationPresenter;
        }
        return getInstance();
    }
    public static PresentationModule getInstance(BiddingViewPresenter BiddingViewPresenter){
        if( mBiddingViewPresenter == null){
            mBiddingViewPresenter = BiddingViewPresenter;
        }
        return getInstance();
    }
    /**
     * As with every overload, a presenter passed after the account slot is set is ignored and the
     * existing one keeps being provided.
     */
    public static PresentationModule getInstance(AccountViewPresenter AccountViewPresenter){
        if( mAccountViewPresenter == null){
            mAccountViewPresenter = AccountViewPresenter;
        }
        return getInstance();
    }

    public static PresentationModule getInstance(GameRatePresenter GameRatePresenter){
        if( mGameRatePresenter == null){
            mGameRatePresenter = GameRatePresenter;
        }
        return getInstance();
    }

    public static PresentationModule getInstance(GameSelectionPresenter GameSelectionPresenter){
        if( mGameSelectionPresenter == null){
            mGameSelectionPresenter = GameSelectionPresenter;
        }
        return getInstance();
    }



    /**
     * Returns the stored presenter or null; the generated factory turns null into a
     * NullPointerException when Dagger resolves ILoginPresenter.
     */
    @Provides
    public ILoginPresenter providesLoginPresenter(){

        return mLoginPresenter;
    }

    @Provides
    public ISignupPresenter providesSignUpPresenter(){
        return mSignupPresenter;
    }

    @Provides
    public IMyProfileViewPresenter providesMyProfileViewPresenter(){
        return mMyProfileViewPresenter;
    }

    @Provides
    public ISearchPresenter providesSearchPresenter(){
        return mSearchPresenter;
    }

    @Provides
    public IWalletDetailsPresenter providesWalletDetailsPresenter(){
        return mWalletDetailsPresenter;
    }
    /**
     * Read by PresentationModule_ProvidesUserDetailsPresenterFactory for
     * IUpdateProfileDetailsPresenter; the field behind it is filled by
     * getInstance(UpdateProfileDetailsPresenter).
     */
    @Provides
    public IUpdateProfileDetailsPresenter providesUserDetailsPresenter(){
        return mUpdateProfileDetailsPresenter;
    }

    @Provides
    public IMainScreenPresenter providesMainScreenPresenter(){
        return mMainScreenPresenter;
    }
    @Provides

    public IOTPVerificationPresenter providesOTPVerificationPresenter(){
        return mOtpVerificationPresenter;
    }
    @Provides
    public IBiddingViewPresenter providesBiddingViewPresenter(){
        return mBiddingViewPresenter;
    }
    @Provides
    public IAccountViewPresenter providesAccountViewPresenter(){
        return mAccountViewPresenter;
    }

    @Provides
    public IGameRatePresenter providesGameRatePresenter(){
        return mGameRatePresenter;
    }

    /**
     * Like the other providers, this reads the static field each time, so the value seen depends
     * on registration order, not on when the module was created.
     */
    @Provides
    public IGameSelectionPresenter providesGameSelectionPresenter(){
        return mGameSelectionPresenter;
    }
}
