/*
 * Dagger members injector that sets AccountStatementActivity.mPresenter from a Provider of
 * IAccountViewPresenter, either through injectMembers or through the static injectMPresenter.
 */
package jallefen.android.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IAccountViewPresenter;

@SuppressWarnings("all")
public final class AccountStatementActivity_MembersInjector implements MembersInjector<AccountStatementActivity> {
  private final Provider<IAccountViewPresenter> mPresenterProvider;

  public AccountStatementActivity_MembersInjector(Provider<IAccountViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountStatementActivity> create(
      Provider<IAccountViewPresenter> mPresenterProvider) {
    return new AccountStatementActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountStatementActivity instance) {
    // Calls get() once per injection; whether each activity gets a new presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AccountStatementActivity instance,
      IAccountViewPresenter mPresenter) {
    // A direct field write, which is why mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
