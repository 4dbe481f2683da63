/*
 * Supplies UpdateProfileDetailsPresenter instances to Dagger; each get takes a view from the
 * provider and builds a presenter whose constructor binds the view model, so that view must be a
 * Fragment.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IEditProfileDetailsView;

public final class UpdateProfileDetailsPresenter_Factory implements Factory<UpdateProfileDetailsPresenter> {
  private final Provider<IEditProfileDetailsView> mainViewProvider;

  public UpdateProfileDetailsPresenter_Factory(Provider<IEditProfileDetailsView> mainViewProvider) {
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public UpdateProfileDetailsPresenter get() {
    return newInstance(mainViewProvider.get());
  }

  public static UpdateProfileDetailsPresenter_Factory create(
      Provider<IEditProfileDetailsView> mainViewProvider) {
    return new UpdateProfileDetailsPresenter_Factory(mainViewProvider);
  }

  public static UpdateProfileDetailsPresenter newInstance(IEditProfileDetailsView mainView) {
    return new UpdateProfileDetailsPresenter(mainView);
  }
}
