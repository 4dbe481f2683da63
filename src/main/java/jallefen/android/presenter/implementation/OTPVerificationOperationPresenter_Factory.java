/*
 * Hands Dagger OTPVerificationOperationPresenter instances: each get reads a view from the stored
 * provider and builds a new presenter through newInstance, which can also be called directly with
 * a ready view.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IOTPAuthenticationView;

public final class OTPVerificationOperationPresenter_Factory implements Factory<OTPVerificationOperationPresenter> {
  private final Provider<IOTPAuthenticationView> loginViewProvider;

  public OTPVerificationOperationPresenter_Factory(
      Provider<IOTPAuthenticationView> loginViewProvider) {
    this.loginViewProvider = loginViewProvider;
  }

  @Override
  public OTPVerificationOperationPresenter get() {
    // The presenter returned here still needs initViewModel before making requests, since
    // construction does not create its view model.
    return newInstance(loginViewProvider.get());
  }

  public static OTPVerificationOperationPresenter_Factory create(
      Provider<IOTPAuthenticationView> loginViewProvider) {
    return new OTPVerificationOperationPresenter_Factory(loginViewProvider);
  }

  public static OTPVerificationOperationPresenter newInstance(IOTPAuthenticationView loginView) {
    return new OTPVerificationOperationPresenter(loginView);
  }
}
