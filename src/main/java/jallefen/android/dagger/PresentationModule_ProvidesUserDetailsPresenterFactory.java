/*
 * Supplies IUpdateProfileDetailsPresenter through the module method providesUserDetailsPresenter;
 * the factory carries that method's name, not the interface's.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IUpdateProfileDetailsPresenter;

public final class PresentationModule_ProvidesUserDetailsPresenterFactory implements Factory<IUpdateProfileDetailsPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesUserDetailsPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IUpdateProfileDetailsPresenter get() {
    // Goes through the static method so get and direct callers share the same null check.
    return providesUserDetailsPresenter(module);
  }

  public static PresentationModule_ProvidesUserDetailsPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesUserDetailsPresenterFactory(module);
  }

  public static IUpdateProfileDetailsPresenter providesUserDetailsPresenter(
      PresentationModule instance) {
    // Throws NullPointerException unless getInstance(UpdateProfileDetailsPresenter) stored a
    // non-null presenter before this lookup.
    return Preconditions.checkNotNull(instance.providesUserDetailsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
