/*
 * Bridges Dagger's Factory interface to PresentationModule.providesGameRatePresenter, adding a
 * null check on the returned IGameRatePresenter.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IGameRatePresenter;

public final class PresentationModule_ProvidesGameRatePresenterFactory implements Factory<IGameRatePresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesGameRatePresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IGameRatePresenter get() {
    return providesGameRatePresenter(module);
  }

  /**
   * Builds a factory around the given module; the static method below does the same lookup without
   * needing a factory object.
   */
  public static PresentationModule_ProvidesGameRatePresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesGameRatePresenterFactory(module);
  }

  public static IGameRatePresenter providesGameRatePresenter(PresentationModule instance) {
    // Fails with NullPointerException if no GameRatePresenter has been passed to getInstance yet.
    return Preconditions.checkNotNull(instance.providesGameRatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
