/*
 * Assigns a GameRateFragment's @Inject presenter field from a Provider, taking a new value on each
 * injectMembers call.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IGameRatePresenter;

public final class GameRateFragment_MembersInjector implements MembersInjector<GameRateFragment> {
  /**
   * Keeps the Provider rather than a value so each injection asks it again.
   */
  private final Provider<IGameRatePresenter> mPresenterProvider;

  public GameRateFragment_MembersInjector(Provider<IGameRatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameRateFragment> create(
      Provider<IGameRatePresenter> mPresenterProvider) {
    return new GameRateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameRateFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GameRateFragment instance, IGameRatePresenter mPresenter) {
    // Direct field write, possible because the fragment's field is package-private and this class
    // is in the same package.
    instance.mPresenter = mPresenter;
  }
}
