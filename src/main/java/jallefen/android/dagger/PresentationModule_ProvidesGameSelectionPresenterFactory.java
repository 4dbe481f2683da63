/*
 * Produces IGameSelectionPresenter for Dagger by asking PresentationModule for its stored instance
 * and rejecting null.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.IGameSelectionPresenter;

public final class PresentationModule_ProvidesGameSelectionPresenterFactory implements Factory<IGameSelectionPresenter> {
  /**
   * Fixed at construction; since the presenter slots are static, any PresentationModule reference
   * here reads the same value.
   */
  private final PresentationModule module;

  public PresentationModule_ProvidesGameSelectionPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public IGameSelectionPresenter get() {
    return providesGameSelectionPresenter(module);
  }

  public static PresentationModule_ProvidesGameSelectionPresenterFactory create(
      PresentationModule module) {
    return new PresentationModule_ProvidesGameSelectionPresenterFactory(module);
  }

  public static IGameSelectionPresenter providesGameSelectionPresenter(PresentationModule instance) {
    // Throws NullPointerException with the message below when the game selection slot is still
    // empty at lookup time.
    return Preconditions.checkNotNull(instance.providesGameSelectionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
