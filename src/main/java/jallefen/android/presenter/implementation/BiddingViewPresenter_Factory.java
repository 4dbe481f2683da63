/*
 * Builds BiddingViewPresenter instances for Dagger: get() takes a view from the provider on every
 * call and passes it to newInstance, which calls the constructor, while create() only wraps the
 * provider.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IBidView;

@SuppressWarnings("unchecked")
public final class BiddingViewPresenter_Factory implements Factory<BiddingViewPresenter> {

    private final Provider<IBidView> mainViewProvider;

    public BiddingViewPresenter_Factory(Provider<IBidView> mainViewProvider) {
        this.mainViewProvider = mainViewProvider;
    }

    @Override
    public BiddingViewPresenter get() {
        return newInstance(mainViewProvider.get());
    }

    public static BiddingViewPresenter_Factory create(Provider<IBidView> mainViewProvider) {
        return new BiddingViewPresenter_Factory(mainViewProvider);
    }

    public static BiddingViewPresenter newInstance(IBidView mainView) {
        return new BiddingViewPresenter(mainView);
    }
}
