/*
 * Supplies IBiddingViewPresenter to Dagger from PresentationModule, checking that the module
 * actually holds one.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IBiddingViewPresenter;

public final class PresentationModule_ProvidesBiddingViewPresenterFactory implements Factory<IBiddingViewPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesBiddingViewPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IBiddingViewPresenter get() {
    // No caching here: each get goes back to the module, so it sees a bidding presenter registered
    // after this factory was built.
    return providesBiddingViewPresenter(module);
  }

  public static PresentationModule_ProvidesBiddingViewPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesBiddingViewPresenterFactory(module);
  }

  public static IBiddingViewPresenter providesBiddingViewPresenter(PresentationModule instance) {
    // A null from the module, meaning getInstance(BiddingViewPresenter) was never called with a
    // non-null value, ends in NullPointerException.
    return Preconditions.checkNotNull(instance.providesBiddingViewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
