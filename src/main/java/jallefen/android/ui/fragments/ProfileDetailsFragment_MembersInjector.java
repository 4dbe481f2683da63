/*
 * Sets ProfileDetailsFragment's package-visible mPresenter field from a Provider, as a dagger
 * MembersInjector. injectMembers asks the provider for an instance on every call and passes it to
 * the static injectMPresenter, which a component can also call on its own.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IMyProfileViewPresenter;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  private final Provider<IMyProfileViewPresenter> mPresenterProvider;

  public ProfileDetailsFragment_MembersInjector(Provider<IMyProfileViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileDetailsFragment> create(Provider<IMyProfileViewPresenter> mPresenterProvider) {
    return new ProfileDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    // get runs on each injection, so the provider's binding decides whether instances are shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProfileDetailsFragment instance,
      IMyProfileViewPresenter mPresenter) {
    // Direct field assignment, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
