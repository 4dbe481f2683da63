package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IMainScreenPresenter;

/**
 * Asks the module for the IMainScreenPresenter stored in mReferralOperationsPresenter on every
 * get. It caches nothing between calls.
 */
public final class PresentationModule_ProvidesReferralOperationsPresenterFactory implements Factory<IMainScreenPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesReferralOperationsPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IMainScreenPresenter get() {
    return providesReferralOperationsPresenter(module);
  }

  public static PresentationModule_ProvidesReferralOperationsPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesReferralOperationsPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with this message if no MainScreenPresenter was registered in
   * PresentationModule first.
   */
  public static IMainScreenPresenter providesReferralOperationsPresenter(
      PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesReferralOperationsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
