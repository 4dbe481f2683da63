/*
 * Dagger factory for GameSelectionPresenter; the provider field keeps its signUpViewProvider name
 * but supplies the IGameSelectionView. Each get call draws a view from the provider and constructs
 * a fresh presenter through newInstance, and create wraps a provider in a new factory.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IGameSelectionView;

public final class GameSelectionPresenter_Factory implements Factory<GameSelectionPresenter> {
  private final Provider<IGameSelectionView> signUpViewProvider;

  public GameSelectionPresenter_Factory(Provider<IGameSelectionView> signUpViewProvider) {
    this.signUpViewProvider = signUpViewProvider;
  }

  @Override
  public GameSelectionPresenter get() {
    return newInstance(signUpViewProvider.get());
  }

  public static GameSelectionPresenter_Factory create(
      Provider<IGameSelectionView> signUpViewProvider) {
    return new GameSelectionPresenter_Factory(signUpViewProvider);
  }

  public static GameSelectionPresenter newInstance(IGameSelectionView gameSelectionView) {
    return new GameSelectionPresenter(gameSelectionView);
  }
}
