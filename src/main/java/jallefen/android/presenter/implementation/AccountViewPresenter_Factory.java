/*
 * Builds AccountViewPresenter instances for Dagger from a Provider of the statement view: get()
 * asks the provider for a view on every call and passes it to newInstance, which calls the
 * constructor, while create() only wraps the provider.
 */
package jallefen.android.presenter.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jallefen.android.ui.viewinterfaces.IAccountStatementView;

@SuppressWarnings("unchecked")
public final class AccountViewPresenter_Factory implements Factory<AccountViewPresenter> {

    private final Provider<IAccountStatementView> mainViewProvider;

    public AccountViewPresenter_Factory(Provider<IAccountStatementView> mainViewProvider) {
        this.mainViewProvider = mainViewProvider;
    }

    @Override
    public AccountViewPresenter get() {
        return newInstance(mainViewProvider.get());
    }

    public static AccountViewPresenter_Factory create(Provider<IAccountStatementView> mainViewProvider) {
        return new AccountViewPresenter_Factory(mainViewProvider);
    }

    public static AccountViewPresenter newInstance(IAccountStatementView mainView) {
        return new AccountViewPresenter(mainView);
    }
}
