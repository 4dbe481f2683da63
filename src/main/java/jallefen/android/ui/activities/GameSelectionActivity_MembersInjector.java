/*
 * Fills GameSelectionActivity's presenter field from a Provider. create wraps the provider,
 * injectMembers takes one presenter from it on each call, and injectMPresenter assigns it straight
 * to the activity's package-visible field.
 */
package jallefen.android.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IGameSelectionPresenter;

public final class GameSelectionActivity_MembersInjector implements MembersInjector<GameSelectionActivity> {
  private final Provider<IGameSelectionPresenter> mPresenterProvider;

  public GameSelectionActivity_MembersInjector(Provider<IGameSelectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameSelectionActivity> create(Provider<IGameSelectionPresenter> mPresenterProvider) {
    return new GameSelectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameSelectionActivity instance) {
    // Each injection asks the provider again; whether that returns a shared presenter depends on
    // the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GameSelectionActivity instance, IGameSelectionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
