/*
 * Dagger factory that supplies IAccountViewPresenter by calling the module's
 * providesAccountViewPresenter and refusing a null result.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IAccountViewPresenter;

/**
 * Holds the module given at construction; every get call reads the module's current field again
 * rather than caching it.
 */
public final class PresentationModule_ProvidesAccountViewPresenterFactory implements Factory<IAccountViewPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesAccountViewPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IAccountViewPresenter get() {
    return providesAccountViewPresenter(module);
  }

  public static PresentationModule_ProvidesAccountViewPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesAccountViewPresenterFactory(module);
  }

  public static IAccountViewPresenter providesAccountViewPresenter(PresentationModule instance) {
    // Throws NullPointerException with this message when no account view presenter was registered
    // in PresentationModule before the lookup.
    return Preconditions.checkNotNull(instance.providesAccountViewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
