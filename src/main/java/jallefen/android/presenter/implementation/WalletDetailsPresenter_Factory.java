/*
 * Supplies WalletDetailsPresenter instances to Dagger; each get pulls a view from the provider and
 * builds a presenter that binds its view model at once, so the view must be a Fragment.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IWalletView;

public final class WalletDetailsPresenter_Factory implements Factory<WalletDetailsPresenter> {
  private final Provider<IWalletView> mainViewProvider;

  public WalletDetailsPresenter_Factory(Provider<IWalletView> mainViewProvider) {
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public WalletDetailsPresenter get() {
    return newInstance(mainViewProvider.get());
  }

  public static WalletDetailsPresenter_Factory create(Provider<IWalletView> mainViewProvider) {
    return new WalletDetailsPresenter_Factory(mainViewProvider);
  }

  public static WalletDetailsPresenter newInstance(IWalletView mainView) {
    return new WalletDetailsPresenter(mainView);
  }
}
