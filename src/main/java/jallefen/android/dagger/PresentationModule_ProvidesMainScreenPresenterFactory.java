/*
 * Dagger factory for the main screen presenter. Both get and the static
 * providesMainScreenPresenter call the module's providesMainScreenPresenter and null-check the
 * result.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IMainScreenPresenter;

/**
 * Asks the module for the IMainScreenPresenter stored in mMainScreenPresenter on every
 * get. It caches nothing between calls.
 */
public final class PresentationModule_ProvidesMainScreenPresenterFactory implements Factory<IMainScreenPresenter> {
  /**
   * The module every get reads from; it is fixed at construction.
   */
  private final PresentationModule module;

  public PresentationModule_ProvidesMainScreenPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IMainScreenPresenter get() {
    return providesMainScreenPresenter(module);
  }

  /**
   * Static alternative to the constructor with the same effect: each call builds a new factory
   * around the given module.
   */
  public static PresentationModule_ProvidesMainScreenPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesMainScreenPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with this message if no MainScreenPresenter was registered in
   * PresentationModule first.
   */
  public static IMainScreenPresenter providesMainScreenPresenter(
      PresentationModule instance) {
    // checkNotNull returns its argument unchanged when it is not null.
    return Preconditions.checkNotNull(instance.providesMainScreenPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
