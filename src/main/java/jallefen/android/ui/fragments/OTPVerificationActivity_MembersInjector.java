/*
 * Sets OTPVerificationActivity's package-visible mPresenter field from a
 * Provider<IOTPVerificationPresenter>. injectMembers draws one value from the provider on each
 * call and passes it to the static injectMPresenter, which writes the field. The static create
 * method builds the same injector as the constructor.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IOTPVerificationPresenter;

public final class OTPVerificationActivity_MembersInjector implements MembersInjector<OTPVerificationActivity> {
  private final Provider<IOTPVerificationPresenter> mPresenterProvider;

  public OTPVerificationActivity_MembersInjector(
      Provider<IOTPVerificationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OTPVerificationActivity> create(
      Provider<IOTPVerificationPresenter> mPresenterProvider) {
    return new OTPVerificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OTPVerificationActivity instance) {
    // Each call asks the provider for a new value, so whether activities share one presenter
    // depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OTPVerificationActivity instance,
      IOTPVerificationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
