/*
 * Loads the current user's wallet and passes it to IWalletView. The constructor already binds the
 * view model to the view as a Fragment, and initViewModel repeats that binding for a replacement
 * view. getWalletDetails does nothing while the network is unavailable, and retryNetworkCall
 * simply runs it again.
 */
package jallefen.android.presenter.implementation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.models.responsemodels.WalletModel;
import jallefen.android.presenter.interfaces.IWalletDetailsPresenter;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.ui.viewinterfaces.IWalletView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.WalletDataViewModel;

public class WalletDetailsPresenter extends BasePresenter implements IWalletDetailsPresenter {

    private WalletDataViewModel mViewModel;
    private IWalletView mMainView;

    @Inject
    public WalletDetailsPresenter(IWalletView mainView) {
        super.setView(mainView);
        this.mMainView=mainView;
        this.mViewModel= ViewModelProviders.of((Fragment) mMainView).get(WalletDataViewModel.class);
    }

    @Override
    public void retryNetworkCall() {
        getWalletDetails();
    }

    @Override
    public void initViewModel(IView view) {
        mMainView = (IWalletView) view;
        mViewModel = ViewModelProviders.of((Fragment) mMainView).get(WalletDataViewModel.class);
    }

    @Override
    public void getWalletDetails() {
        if (isNetworkAvailable()){
            // The user id is read through AppUtils from the context, and the observer lives as
            // long as the fragment's lifecycle.
            mViewModel.getWalletDetails(AppUtils.getUserId(getContext())).observe((Fragment)mMainView, new Observer<WalletModel>() {
                @Override
                public void onChanged(WalletModel walletModel) {
                    // A null model is skipped, so the view keeps whatever it last showed.
                    if (walletModel!=null){
                        mMainView.updateWalletDetails(walletModel);
                    }
                }
            });
        }
    }
}
