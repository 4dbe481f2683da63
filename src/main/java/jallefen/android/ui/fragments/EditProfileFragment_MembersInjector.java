/*
 * Sets the @Inject presenter field of an EditProfileFragment, taking a fresh value from the
 * Provider on each injectMembers call; the static injectMPresenter writes the field directly and
 * can be used without an injector instance.
 */
package jallefen.android.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IUpdateProfileDetailsPresenter;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<IUpdateProfileDetailsPresenter> mPresenterProvider;

  public EditProfileFragment_MembersInjector(
      Provider<IUpdateProfileDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<IUpdateProfileDetailsPresenter> mPresenterProvider) {
    return new EditProfileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      EditProfileFragment instance, IUpdateProfileDetailsPresenter mPresenter) {
    // Writes the package-private field directly, which is why this class shares the fragment's
    // package.
    instance.mPresenter = mPresenter;
  }
}
