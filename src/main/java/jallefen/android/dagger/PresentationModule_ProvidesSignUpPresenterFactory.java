/*
 * Provides ISignupPresenter to Dagger by calling providesSignUpPresenter on PresentationModule and
 * checking the result is not null.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.ISignupPresenter;

public final class PresentationModule_ProvidesSignUpPresenterFactory implements Factory<ISignupPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesSignUpPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ISignupPresenter get() {
    // Each call reads the module again, so a sign-up presenter registered later is seen by later
    // calls.
    return providesSignUpPresenter(module);
  }

  public static PresentationModule_ProvidesSignUpPresenterFactory create(PresentationModule module) {
    return new PresentationModule_ProvidesSignUpPresenterFactory(module);
  }

  public static ISignupPresenter providesSignUpPresenter(PresentationModule instance) {
    // An unregistered sign-up slot makes this throw NullPointerException rather than inject null.
    return Preconditions.checkNotNull(instance.providesSignUpPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
