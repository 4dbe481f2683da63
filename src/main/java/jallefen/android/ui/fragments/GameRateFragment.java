/*
 * Shows the game rate list: onCreateView builds a Dagger component around a new GameRatePresenter,
 * injects mPresenter, gives it this view and asks it for the rates. Results come back through
 * updateGameRateDetails, which turns up to seven entries into numbered bold text rows in the
 * container layout.
 */
package jallefen.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.GameRateDetails;
import jallefen.android.presenter.implementation.GameRatePresenter;
import jallefen.android.presenter.interfaces.IGameRatePresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.customViews.AppFontBoldTextView;
import jallefen.android.ui.viewinterfaces.IGameRateDetailsView;

public class GameRateFragment extends BaseFragment implements View.OnClickListener, IGameRateDetailsView {

    private LinearLayout mLLContainerLayout;

    @Inject
    IGameRatePresenter mPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DaggerAppComponent.builder().presentationModule(PresentationModule.getInstance(new GameRatePresenter(this))).build().inject(this);
        View view = inflater.inflate(R.layout.game_rate_layout, container, false);
        // init must run before the presenter request so mLLContainerLayout is set if the rates are
        // delivered before this method returns.
        init(view);
        mPresenter.initViewModel(this);
        mPresenter.getGameRateDetails();
        return view;
    }

    private void init(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        mLLContainerLayout = view.findViewById(R.id.ll_container_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    @Override
    public void updateGameRateDetails(List<GameRateDetails> gameRateDetailsList) {
        // num counts rows added and only advances for them, so entries past the seventh are
        // skipped: a list of ten yields rows numbered 1 to 7.
        int num = 1;
        for (GameRateDetails gameRateDetails: gameRateDetailsList) {
            if (num < 8) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppFontBoldTextView textView = new AppFontBoldTextView(getActivity());
                // Text size 22 is in scaled pixels, the default unit of setTextSize; the 20 top
                // margin below is in raw pixels.
                textView.setTextSize(22);
                textView.setText(getString(R.string.game_rate_formatter, String.valueOf(num), gameRateDetails.getName(), gameRateDetails.getRate()));
                params.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params);
                // Rows are appended to whatever the container already holds.
                mLLContainerLayout.addView(textView);
                num++;
            }
        }
    }

    @Override
    public IPresenter getPresenter() {
        // No presenter is exposed, so BaseFragment.retryNetworkCall does nothing on this screen.
        return null;
    }
}
