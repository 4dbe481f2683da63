/*
 * Dagger factory for IWalletDetailsPresenter, returning the module's stored presenter only when it
 * is non-null.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IWalletDetailsPresenter;

public final class PresentationModule_ProvidesWalletDetailsPresenterFactory implements Factory<IWalletDetailsPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesWalletDetailsPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IWalletDetailsPresenter get() {
    // Reads the module on each call; nothing is cached in the factory.
    return providesWalletDetailsPresenter(module);
  }

  public static PresentationModule_ProvidesWalletDetailsPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesWalletDetailsPresenterFactory(module);
  }

  public static IWalletDetailsPresenter providesWalletDetailsPresenter(PresentationModule instance) {
    // Throws NullPointerException if getInstance(WalletDetailsPresenter) was never called with a
    // non-null presenter.
    return Preconditions.checkNotNull(instance.providesWalletDetailsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
