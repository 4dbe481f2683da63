/*
 * Dagger factory producing LoginOperationPresenter instances. get pulls an ILoginView from the
 * provider and constructs a new presenter each call. Callers still have to invoke initViewModel on
 * the result, because the constructor does not set up the view model.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.ILoginView;

public final class LoginOperationPresenter_Factory implements Factory<LoginOperationPresenter> {
  private final Provider<ILoginView> loginViewProvider;

  public LoginOperationPresenter_Factory(Provider<ILoginView> loginViewProvider) {
    this.loginViewProvider = loginViewProvider;
  }

  @Override
  public LoginOperationPresenter get() {
    return newInstance(loginViewProvider.get());
  }

  public static LoginOperationPresenter_Factory create(Provider<ILoginView> loginViewProvider) {
    return new LoginOperationPresenter_Factory(loginViewProvider);
  }

  public static LoginOperationPresenter newInstance(ILoginView loginView) {
    return new LoginOperationPresenter(loginView);
  }
}
