/*
 * Dagger factory for MainScreenPresenter. get takes an IMainView from the provider and builds a
 * new presenter, whose constructor already resolves its view models; token registration still
 * waits for initViewModel.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IMainView;

public final class MainScreenPresenter_Factory implements Factory<MainScreenPresenter> {
  private final Provider<IMainView> mainViewProvider;

  public MainScreenPresenter_Factory(Provider<IMainView> mainViewProvider) {
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public MainScreenPresenter get() {
    return newInstance(mainViewProvider.get());
  }

  public static MainScreenPresenter_Factory create(Provider<IMainView> mainViewProvider) {
    return new MainScreenPresenter_Factory(mainViewProvider);
  }

  public static MainScreenPresenter newInstance(IMainView mainView) {
    return new MainScreenPresenter(mainView);
  }
}
