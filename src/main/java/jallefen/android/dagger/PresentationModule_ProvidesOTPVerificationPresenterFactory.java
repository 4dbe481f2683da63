/*
 * Supplies IOTPVerificationPresenter from PresentationModule, whose slot is filled by
 * getInstance(OTPVerificationOperationPresenter), and refuses to hand out null.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IOTPVerificationPresenter;

public final class PresentationModule_ProvidesOTPVerificationPresenterFactory implements Factory<IOTPVerificationPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesOTPVerificationPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IOTPVerificationPresenter get() {
    // Delegates to the static method so the null check runs on every lookup.
    return providesOTPVerificationPresenter(module);
  }

  public static PresentationModule_ProvidesOTPVerificationPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesOTPVerificationPresenterFactory(module);
  }

  public static IOTPVerificationPresenter providesOTPVerificationPresenter(
      PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesOTPVerificationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
