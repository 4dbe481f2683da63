/*
 * Sets SignUpFragment's package-visible mPresenter field from a Provider, as a dagger
 * MembersInjector. injectMembers fetches a presenter on every call and passes it to the static
 * injectMPresenter, which can also be called on its own.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.ISignupPresenter;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<ISignupPresenter> mPresenterProvider;

  public SignUpFragment_MembersInjector(Provider<ISignupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<ISignupPresenter> mPresenterProvider) {
    return new SignUpFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Takes a fresh provider result on each injection; the binding decides whether instances are
    // reused.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignUpFragment instance, ISignupPresenter mPresenter) {
    // Direct assignment needs mPresenter to stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
