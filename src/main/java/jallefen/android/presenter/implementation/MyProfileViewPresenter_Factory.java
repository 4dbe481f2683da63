/*
 * Supplies MyProfileViewPresenter instances to Dagger: get takes a fresh IProfileDetailsView from
 * the stored provider on each call and passes it to newInstance, so each presenter is bound to
 * whatever view the provider yields at that moment.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IProfileDetailsView;

public final class MyProfileViewPresenter_Factory implements Factory<MyProfileViewPresenter> {
  private final Provider<IProfileDetailsView> mainViewProvider;

  public MyProfileViewPresenter_Factory(Provider<IProfileDetailsView> mainViewProvider) {
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public MyProfileViewPresenter get() {
    return newInstance(mainViewProvider.get());
  }

  public static MyProfileViewPresenter_Factory create(
      Provider<IProfileDetailsView> mainViewProvider) {
    return new MyProfileViewPresenter_Factory(mainViewProvider);
  }

  /**
   * Builds the presenter from a ready view without going through the provider; get delegates here.
   */
  public static MyProfileViewPresenter newInstance(IProfileDetailsView mainView) {
    return new MyProfileViewPresenter(mainView);
  }
}
