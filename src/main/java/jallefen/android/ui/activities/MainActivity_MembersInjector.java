/*
 * Supplies MainActivity's presenter: injectMembers takes one instance from the provider on each
 * call and writes it straight into mPresenter. That field is package-visible so this same-package
 * class can set it.
 */
package jallefen.android.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IMainScreenPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IMainScreenPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<IMainScreenPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<IMainScreenPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MainActivity instance,
      IMainScreenPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
