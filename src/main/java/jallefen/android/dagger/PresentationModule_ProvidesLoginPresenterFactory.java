/*
 * Dagger factory for ILoginPresenter: get delegates to the static method, which calls
 * providesLoginPresenter on the module and checks the result.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.ILoginPresenter;

public final class PresentationModule_ProvidesLoginPresenterFactory implements Factory<ILoginPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesLoginPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ILoginPresenter get() {
    return providesLoginPresenter(module);
  }

  public static PresentationModule_ProvidesLoginPresenterFactory create(PresentationModule module) {
    return new PresentationModule_ProvidesLoginPresenterFactory(module);
  }

  /**
   * Requires a login presenter registered via getInstance(ILoginPresenter) beforehand; otherwise
   * throws NullPointerException instead of returning null.
   */
  public static ILoginPresenter providesLoginPresenter(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
