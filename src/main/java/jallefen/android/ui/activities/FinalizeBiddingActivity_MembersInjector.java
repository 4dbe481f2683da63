/*
 * Injects FinalizeBiddingActivity for Dagger by taking an IBiddingViewPresenter from its provider
 * and assigning it to the activity's mPresenter field. The field is package-private, so this class
 * in the same package can write to it directly. A new provider value is fetched on each
 * injectMembers call.
 */
package jallefen.android.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jallefen.android.presenter.interfaces.IBiddingViewPresenter;

public final class FinalizeBiddingActivity_MembersInjector implements MembersInjector<FinalizeBiddingActivity> {
  private final Provider<IBiddingViewPresenter> mPresenterProvider;

  public FinalizeBiddingActivity_MembersInjector(Provider<IBiddingViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinalizeBiddingActivity> create(
      Provider<IBiddingViewPresenter> mPresenterProvider) {
    return new FinalizeBiddingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinalizeBiddingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FinalizeBiddingActivity instance,
      IBiddingViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
