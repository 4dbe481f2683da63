/*
 * Loads the user's account statement page by page and hands each page to the view.
 * getAccountDetails fetches the first page and keeps it in mResponseModel only when it has rows;
 * onListScrolledToEnd follows that saved response's next-page URL and replaces it with each
 * non-empty page, so the cursor advances only on success. Both requests send the stored access
 * token and deliver through LiveData observed with the view as lifecycle owner.
 */
package jallefen.android.presenter.implementation;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.models.responsemodels.AccountDetailsResponseModel;
import jallefen.android.presenter.interfaces.IAccountViewPresenter;
import jallefen.android.ui.viewinterfaces.IAccountStatementView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.AccountViewModel;

public class AccountViewPresenter extends BasePresenter implements IAccountViewPresenter {

    /**
     * The view must also be a FragmentActivity, a LifecycleOwner and a Context, since it is cast
     * to each.
     */
    private IAccountStatementView mMainView;
    private AccountViewModel mViewModel;
    /**
     * Last non-empty page received; it supplies the next-page URL and stays null until a first
     * page with rows arrives.
     */
    private AccountDetailsResponseModel mResponseModel;

    @Inject
    public AccountViewPresenter(IAccountStatementView view) {
        super.setView(view);
        initViewModel(view);
    }

    @Override
    public void initViewModel(IView view) {
        mMainView = (IAccountStatementView) view;
        mViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(AccountViewModel.class);
    }

    @Override
    public void getAccountDetails() {
        mViewModel.getAccountStatement(AppUtils.getUserAccessToken(getContext()))
                .observe((LifecycleOwner) mMainView, new Observer<AccountDetailsResponseModel>() {
                    @Override
                    public void onChanged(AccountDetailsResponseModel responseModel) {
                        // Status is compared as text, case-insensitively, against "200"; a null
                        // response or status falls to the error branch.
                        if (responseModel != null && responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("200")) {
                            // An empty first page leaves mResponseModel unset, so scrolling to the
                            // end requests nothing more.
                            if (responseModel.getBody().getUser().getData().isEmpty()) {
                                mMainView.setViewWhenEmptyList();
                            } else {
                                mResponseModel = responseModel;
                                mMainView.updateAccountView(responseModel.getBody().getUser().getData());
                            }
                        } else {
                            mMainView.setViewWhenEmptyList();
                            Toast.makeText((Context) mMainView, "Something went wrong, Please retry!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onListScrolledToEnd() {
        // Stops when no page is saved yet or the last page gave no next URL, which ends paging.
        if (mResponseModel == null || mResponseModel.getBody() == null || mResponseModel.getBody().getUser() == null ||
                mResponseModel.getBody().getUser().getNextPageUrl() == null) {
            return;
        }
        mViewModel.getNextAccountStatement(mResponseModel.getBody().getUser().getNextPageUrl(),
                AppUtils.getUserAccessToken(getContext()))
                .observe((LifecycleOwner) mMainView, responseModel -> {
                    // Failed or empty pages are dropped silently and leave the saved response as
                    // it was, so a later scroll asks for the same URL again.
                    if (responseModel != null && responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("200")) {
                        if (!responseModel.getBody().getUser().getData().isEmpty()) {
                            mResponseModel = responseModel;
                            mMainView.updateAccountView(responseModel.getBody().getUser().getData());
                        }
                    }
                });
    }
}
