/*
 * Sets MyWalletFragment's package-visible mPresenter field from a
 * Provider<IWalletDetailsPresenter>. injectMembers takes one value from the provider on each call
 * and hands it to the static injectMPresenter, which writes the field directly. create is a static
 * factory that builds the same injector as the constructor.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IWalletDetailsPresenter;

public final class MyWalletFragment_MembersInjector implements MembersInjector<MyWalletFragment> {
  private final Provider<IWalletDetailsPresenter> mPresenterProvider;

  public MyWalletFragment_MembersInjector(Provider<IWalletDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyWalletFragment> create(
      Provider<IWalletDetailsPresenter> mPresenterProvider) {
    return new MyWalletFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyWalletFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyWalletFragment instance,
      IWalletDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
