/*
 * Wallet screen fragment that shows a formatted balance and a list of cash-back entries supplied
 * by an injected IWalletDetailsPresenter. onCreateView injects the presenter, binds the views with
 * an empty list, then asks for wallet details. The presenter answers through updateWalletDetails,
 * which refills that same list, toggles the no-data label and notifies the adapter. The back icon
 * hands off to the host activity's back handling.
 */
package jallefen.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.CashBackModel;
import jallefen.android.models.responsemodels.WalletModel;
import jallefen.android.presenter.implementation.WalletDetailsPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.presenter.interfaces.IWalletDetailsPresenter;
import jallefen.android.ui.adapter.WalletItemListAdapter;
import jallefen.android.ui.viewinterfaces.IWalletView;

public class MyWalletFragment extends BaseFragment implements IWalletView, View.OnClickListener {

    private WalletItemListAdapter mWalletListAdapter;
    /**
     * This is the same list object given to the adapter in initView; updates clear and refill it
     * in place rather than assigning a new list.
     */
    private List<CashBackModel> mDataList;
    private TextView mTvNoData;
    private TextView mTvWalletBalance;
    @Inject
    IWalletDetailsPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initViewModel and getWalletDetails, because both use
        // mPresenter.
        DaggerAppComponent.builder().presentationModule
                (PresentationModule.getInstance(new WalletDetailsPresenter(this))).build().inject(this);
        View view = inflater.inflate(R.layout.my_wallet_fragment_layout, container, false);
        initView(view);
        mPresenter.initViewModel(this);
        mPresenter.getWalletDetails();

        return view;
    }

    /**
     * <p> this method initializes view defined in layout file.</p>
     */
    private void initView(View view) {
        mTvNoData = view.findViewById(R.id.tv_no_data_found);
        mTvWalletBalance = view.findViewById(R.id.tv_wallet_balance);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_transaction);
        mDataList = new ArrayList<>();
        mWalletListAdapter = new WalletItemListAdapter(mDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mWalletListAdapter);
        mWalletListAdapter.notifyDataSetChanged();
        // Turns off the list's own nested scrolling so that scrolling is left to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void updateWalletDetails(WalletModel walletModel) {
        // A null model changes nothing, so the previous balance and entries stay on screen.
        if (walletModel != null) {
            refreshView(walletModel);
            mDataList.clear();
            mDataList.addAll(walletModel.getCashBackData());
            // For example, three cash-back entries hide the no-data label, while zero entries show
            // it.
            if (mDataList.size() > 0) {
                mTvNoData.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.VISIBLE);
            }
            mWalletListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * update the view with attributes of walletModel.
     */
    private void refreshView(WalletModel walletModel) {
        // The balance is formatted through the item_price_formatter string resource.
        mTvWalletBalance.setText(String.format(getResources().getString(R.string.item_price_formatter), walletModel.getWalletAmount()));
    }
}
