/*
 * Supplies SignUpOperationPresenter instances to Dagger; each get pulls a view from the provider
 * and constructs a presenter that binds its view model right away, so the provided view must be a
 * Fragment.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.ISignUpView;

public final class SignUpOperationPresenter_Factory implements Factory<SignUpOperationPresenter> {
  private final Provider<ISignUpView> signUpViewProvider;

  public SignUpOperationPresenter_Factory(Provider<ISignUpView> signUpViewProvider) {
    this.signUpViewProvider = signUpViewProvider;
  }

  @Override
  public SignUpOperationPresenter get() {
    return newInstance(signUpViewProvider.get());
  }

  public static SignUpOperationPresenter_Factory create(
      Provider<ISignUpView> signUpViewProvider) {
    return new SignUpOperationPresenter_Factory(signUpViewProvider);
  }

  public static SignUpOperationPresenter newInstance(ISignUpView signUpView) {
    return new SignUpOperationPresenter(signUpView);
  }
}
