/*
 * Shows account statement entries in a vertical RecyclerView that grows as batches arrive.
 * onCreate injects a presenter wrapped around a new AccountViewPresenter for this activity, binds
 * this view and requests the first details. Results come back through updateAccountView, which
 * appends and shows the list, or through setViewWhenEmptyList, which swaps in the no-data label.
 * When a scroll ends at the bottom edge, the activity asks the presenter for more.
 */
package jallefen.android.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.interfaces.IOnItemClickListener;
import jallefen.android.models.responsemodels.UserAccountEntryModel;
import jallefen.android.presenter.implementation.AccountViewPresenter;
import jallefen.android.presenter.interfaces.IAccountViewPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.adapter.AccountStatementItemAdapter;
import jallefen.android.ui.customViews.AppFontBoldTextView;
import jallefen.android.ui.viewinterfaces.IAccountStatementView;

public class AccountStatementActivity extends BaseActivity implements IOnItemClickListener,
        View.OnClickListener, IAccountStatementView {

    /**
     * Package-private rather than private so that AccountStatementActivity_MembersInjector, in the
     * same package, can assign it directly.
     */
    @Inject
    IAccountViewPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private AccountStatementItemAdapter mAccountStatementItemAdapter;
    /**
     * This is the same instance handed to the adapter in initView; updateAccountView appends to it
     * and then notifies the adapter.
     */
    private List<UserAccountEntryModel> mDataList;
    private AppFontBoldTextView mTVNoDataFound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mPresenter, so it must run before initViewModel and getAccountDetails
        // use it below.
        DaggerAppComponent.builder().presentationModule(
                PresentationModule.getInstance
                        (new AccountViewPresenter(this))).build().inject(this);
        // This replaces the base layout set in super.onCreate, so this screen's views come from
        // activity_account_statement and not from setView.
        setContentView(R.layout.activity_account_statement);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        initView();
        mPresenter.initViewModel(this);
        mPresenter.getAccountDetails();
    }

    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onItemClickListener(View view) {

    }

    private void initView() {
        mTVNoDataFound = findViewById(R.id.no_items_found);
        mRecyclerView = findViewById(R.id.rv_main);
        mDataList = new ArrayList<>();
        mAccountStatementItemAdapter = new AccountStatementItemAdapter(mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAccountStatementItemAdapter);
        findViewById(R.id.back_button).setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load more once the list has stopped at its bottom
                if (!recyclerView.canScrollVertically(1)
                && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false at the bottom edge, and requiring
                    // SCROLL_STATE_IDLE sends one request per stop rather than one per scroll
                    // event.
                    mPresenter.onListScrolledToEnd();
                }
            }
        });
    }

    @Override
    public void updateAccountView(List<UserAccountEntryModel> dataList) {
        mTVNoDataFound.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Appends rather than replaces: a batch of 20 followed by a batch of 10 leaves 30 rows,
        // newest last.
        mDataList.addAll(dataList);
        mAccountStatementItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewWhenEmptyList() {
        // Only visibility changes here; rows already in mDataList stay and come back if
        // updateAccountView runs later.
        mTVNoDataFound.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // back_button is the only id handled; any other click does nothing.
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
        }
    }
}
