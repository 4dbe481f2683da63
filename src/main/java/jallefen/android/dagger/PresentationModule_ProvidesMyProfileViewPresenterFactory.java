/*
 * Turns PresentationModule.providesMyProfileViewPresenter into a Dagger
 * Factory<IMyProfileViewPresenter> with a non-null guarantee.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IMyProfileViewPresenter;

public final class PresentationModule_ProvidesMyProfileViewPresenterFactory implements Factory<IMyProfileViewPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesMyProfileViewPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IMyProfileViewPresenter get() {
    // Calls the module every time, so repeated get calls return whatever the profile slot holds at
    // that moment, the same object once it is set.
    return providesMyProfileViewPresenter(module);
  }

  public static PresentationModule_ProvidesMyProfileViewPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesMyProfileViewPresenterFactory(module);
  }

  public static IMyProfileViewPresenter providesMyProfileViewPresenter(PresentationModule instance) {
    // Null here throws NullPointerException, so the profile presenter must be registered first.
    return Preconditions.checkNotNull(instance.providesMyProfileViewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
