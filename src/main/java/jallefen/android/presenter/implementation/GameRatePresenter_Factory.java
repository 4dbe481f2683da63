/*
 * Dagger factory that builds a GameRatePresenter from a provided view. get asks the provider for a
 * view each time and constructs a new presenter with it, while create and newInstance let callers
 * build the factory or a presenter directly.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IGameRateDetailsView;

public final class GameRatePresenter_Factory implements Factory<GameRatePresenter> {
  private final Provider<IGameRateDetailsView> mainViewProvider;

  public GameRatePresenter_Factory(Provider<IGameRateDetailsView> mainViewProvider) {
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public GameRatePresenter get() {
    return newInstance(mainViewProvider.get());
  }

  public static GameRatePresenter_Factory create(Provider<IGameRateDetailsView> mainViewProvider) {
    return new GameRatePresenter_Factory(mainViewProvider);
  }

  public static GameRatePresenter newInstance(IGameRateDetailsView mainView) {
    return new GameRatePresenter(mainView);
  }
}
