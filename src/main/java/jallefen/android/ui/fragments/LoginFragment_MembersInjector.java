/*
 * Sets LoginFragment's package-visible mPresenter field from a Provider<ILoginPresenter>.
 * injectMembers takes one value from the provider on each call and passes it to the static
 * injectMPresenter, which does the plain field write.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.ILoginPresenter;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ILoginPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<ILoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ILoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each call asks the provider for a value, so whether fragments share one presenter depends on
    // the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginFragment instance, ILoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
