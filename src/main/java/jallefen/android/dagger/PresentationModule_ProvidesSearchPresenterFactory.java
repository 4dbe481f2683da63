/*
 * Dagger factory reading ISearchPresenter from PresentationModule's static slot, with a null check
 * on each read.
 */
package jallefen.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jallefen.android.presenter.interfaces.ISearchPresenter;

public final class PresentationModule_ProvidesSearchPresenterFactory implements Factory<ISearchPresenter> {
  private final PresentationModule module;

  public PresentationModule_ProvidesSearchPresenterFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ISearchPresenter get() {
    return providesSearchPresenter(module);
  }

  /**
   * The module passed in can only come from PresentationModule.getInstance, since its constructor
   * is private.
   */
  public static PresentationModule_ProvidesSearchPresenterFactory create(PresentationModule module) {
    return new PresentationModule_ProvidesSearchPresenterFactory(module);
  }

  public static ISearchPresenter providesSearchPresenter(PresentationModule instance) {
    // Throws NullPointerException when getInstance(ISearchPresenter) has not stored a presenter.
    return Preconditions.checkNotNull(instance.providesSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
