/*
 * Lets the user build a list of bids for one game and submit them while the screen keeps a running
 * wallet balance. onCreate builds a BiddingViewPresenter around this activity and injects it
 * through a Dagger component. initView then reads the user and game from the intent extras, wires
 * the views and calls setViewForGame to show the layout for the game category. Text watchers check
 * typed numbers against the presenter's suggestion adapter. Clicks add or remove bids in
 * mBidDetailsList, which the RecyclerView adapter and the confirmation dialog also use. Submission
 * goes to the presenter, which reports back through the IBidView callbacks.
 */
package jallefen.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.constants.GameCategory;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.interfaces.IOnItemClickListener;
import jallefen.android.models.responsemodels.BidDetails;
import jallefen.android.models.responsemodels.GameDetails;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.implementation.BiddingViewPresenter;
import jallefen.android.presenter.interfaces.IBiddingViewPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.adapter.BidPointsItemAdapter;
import jallefen.android.ui.dialogs.FinalGameConfirmationDialog;
import jallefen.android.ui.viewinterfaces.IBidView;

public class FinalizeBiddingActivity extends BaseActivity implements IOnItemClickListener, View.OnClickListener, IBidView {
    private AutoCompleteTextView mEtBidNumber;
    private AutoCompleteTextView mEtSecondBidNumber;
    private EditText mEtBidPoints;
    private Button mAddHalfSangamBid, mAddBid;
    private BidPointsItemAdapter mBidPointsItemAdapter;
    /**
     * The same list instance is handed to the RecyclerView adapter and the confirmation dialog, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    private List<BidDetails> mBidDetailsList;
    /**
     * Local running balance: it starts from the user's wallet, drops by each added bid's points
     * and rises again when a bid is deleted. Example: with 100, adding a 20-point bid leaves 80,
     * and deleting it restores 100.
     */
    private int mWalletAmount;
    private ImageView mIvValidation, mIvSecondBidValidation;
    private RelativeLayout mRLSangamLayout;
    private LinearLayout mLLHalfSangamLayout;
    @Inject
    IBiddingViewPresenter mPresenter;
    private TextView mTvWalletAmount;
    private FinalGameConfirmationDialog mFinalGameConfirmationDialog;
    private GameDetails mGameDetailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built with this view and passed into the module, so the injected
        // mPresenter is wired to this activity.
        BiddingViewPresenter mBiddingViewPresenter = new BiddingViewPresenter(this);

        // Injection must run before initView, because initView and its watchers call mPresenter.
        DaggerAppComponent.builder()
                .presentationModule(PresentationModule.getInstance(mBiddingViewPresenter))
                .build().inject(this);

        setContentView(R.layout.activity_finalize_game_selection);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mPresenter.initViewModel(this);
        initView();
    }

    @Override
    public IPresenter getPresenter() {
        return mPresenter;
    }

    private void initView() {
        // Without extras there is no user or game to bid on, so the screen closes right away.
        if (getIntent() == null || getIntent().getExtras() == null) {
            Toast.makeText(this, "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        UserDetailsModel userDetails = (UserDetailsModel) getIntent().getExtras().getSerializable(AppConstants.USER_DETAILS_MODEL);
        mGameDetailsModel = (GameDetails) getIntent().getExtras().getSerializable(AppConstants.GAME_DETAILS_MODEL);

        TextView mTvGameName = findViewById(R.id.tv_game_name);
        if (mGameDetailsModel != null && mGameDetailsModel.getGameDetailsModel() != null) {
            // Ids below 8 use the open formatter and all others the close formatter. For example,
            // id 3 reads as an open game and id 9 as a close game.
            mTvGameName.setText(mGameDetailsModel.getId() < 8 ?
                    getString(R.string.open_game_formatter,
                            mGameDetailsModel.getGameDetailsModel().getName(), mGameDetailsModel.getName()) :
                    getString(R.string.close_game_formatter,
                            mGameDetailsModel.getGameDetailsModel().getName(), mGameDetailsModel.getName()));
        }
        mTvWalletAmount = findViewById(R.id.tv_wallet_balance);
        // If the user details are missing or the amount is blank, the balance stays at 0.
        // Otherwise the text is trimmed before parsing, so " 250 " gives 250.
        if (userDetails != null && !TextUtils.isEmpty(userDetails.getWalletAmount()))
            mWalletAmount = Integer.parseInt(userDetails.getWalletAmount().trim());
        mTvWalletAmount.setText(String.valueOf(mWalletAmount));
        TextView mTvDate = findViewById(R.id.tv_date);
        mTvDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        mRLSangamLayout = findViewById(R.id.sangam_bid_layout);
        mLLHalfSangamLayout = findViewById(R.id.half_sangam_game_layout);
        mIvValidation = findViewById(R.id.iv_validation);
        mIvSecondBidValidation = findViewById(R.id.iv_validation_two);
        mEtBidNumber = findViewById(R.id.et_bid_number);
        mEtBidNumber.setAdapter(mPresenter.getAutoSuggestionList(mGameDetailsModel.getGameCategory()));
        // A threshold of 1 shows suggestions after the first typed character.
        mEtBidNumber.setThreshold(1);

        mEtSecondBidNumber = findViewById(R.id.et_bid_number_two);

        mEtBidPoints = findViewById(R.id.et_bid_points);
        RecyclerView rvBids = findViewById(R.id.rv_bids);

        mBidDetailsList = new ArrayList<>();

        mBidPointsItemAdapter = new BidPointsItemAdapter(mBidDetailsList, this, true);
        rvBids.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvBids.setAdapter(mBidPointsItemAdapter);
        mAddBid = findViewById(R.id.btn_add_bid);
        mAddHalfSangamBid = findViewById(R.id.btn_add_sangam_bid);
        mAddHalfSangamBid.setOnClickListener(this);
        findViewById(R.id.btn_flip_bid).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mAddBid.setOnClickListener(this);
        mEtBidNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, including the clearing done after a bid is added, hides the
                // icon and turns both add buttons back on.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvValidation.setVisibility(View.INVISIBLE);

                    mAddBid.setAlpha(1);
                    mAddBid.setClickable(true);

                    mAddHalfSangamBid.setAlpha(1);
                    mAddHalfSangamBid.setClickable(true);

                } else {
                    mIvValidation.setVisibility(View.VISIBLE);
                    boolean isValid = isEnteredValueValid(mEtBidNumber, s.toString());
                    mIvValidation.setImageResource(isValid ? R.drawable.tick : R.drawable.cross);
                    // A second number that is filled in must be valid too.
                    isValid = isValid && (TextUtils.isEmpty(mEtSecondBidNumber.getText())
                            || isEnteredValueValid(mEtSecondBidNumber, mEtSecondBidNumber.getText().toString()));

                    // Invalid input dims the two add buttons to half opacity and stops them from
                    // taking clicks until a valid number is entered.
                    mAddBid.setAlpha(isValid ? 1 : 0.5f);
                    mAddBid.setClickable(isValid);

                    mAddHalfSangamBid.setAlpha(isValid ? 1 : 0.5f);
                    mAddHalfSangamBid.setClickable(isValid);

                }
            }

        });

        mEtSecondBidNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Emptying the second field only hides its icon and leaves the buttons as the
                    // last check set them.
                    mIvSecondBidValidation.setVisibility(View.INVISIBLE);
                } else {
                    // This watcher sets the same two buttons as the first one, so a filled-in
                    // first number must be valid too.
                    mIvSecondBidValidation.setVisibility(View.VISIBLE);
                    boolean isValid = isEnteredValueValid(mEtSecondBidNumber, s.toString());
                    mIvSecondBidValidation.setImageResource(isValid ? R.drawable.tick : R.drawable.cross);
                    isValid = isValid && (TextUtils.isEmpty(mEtBidNumber.getText())
                            || isEnteredValueValid(mEtBidNumber, mEtBidNumber.getText().toString()));
                    mAddBid.setAlpha(isValid ? 1 : 0.5f);
                    mAddBid.setClickable(isValid);

                    mAddHalfSangamBid.setAlpha(isValid ? 1 : 0.5f);
                    mAddHalfSangamBid.setClickable(isValid);
                }
            }
        });

        setViewForGame();
    }


    private void setViewForGame() {
        if (mGameDetailsModel != null) {
            // Half sangam shows both sangam layouts and hides the plain add button, so bids are
            // only added through btn_add_sangam_bid. Full sangam hides the half-sangam layout but
            // keeps btn_add_bid. Every other category hides both layouts. For both sangam kinds,
            // the presenter configures the two number fields.
            if (mGameDetailsModel.getGameCategory() == GameCategory.OPEN_HALF_SANGAM) {
                mRLSangamLayout.setVisibility(View.VISIBLE);
                mLLHalfSangamLayout.setVisibility(View.VISIBLE);
                mAddBid.setVisibility(View.GONE);
                mPresenter.setViewForHalfSangam(mEtBidNumber, mEtSecondBidNumber);
            } else if (mGameDetailsModel.getGameCategory() == GameCategory.OPEN_FULL_SANGAM) {
                mRLSangamLayout.setVisibility(View.VISIBLE);
                mLLHalfSangamLayout.setVisibility(View.GONE);
                mPresenter.setViewForFullSangam(mEtBidNumber, mEtSecondBidNumber);
            } else {
                mLLHalfSangamLayout.setVisibility(View.GONE);
                mRLSangamLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bid:
                // A bid is rejected when the number or points are empty or the points exceed the
                // balance. For example, with a balance of 50, a 60-point bid only shows the toast.
                if (TextUtils.isEmpty(mEtBidNumber.getText()) || TextUtils.isEmpty(mEtBidPoints.getText())
                        || mWalletAmount < Integer.parseInt(mEtBidPoints.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter valid bidding details!", Toast.LENGTH_SHORT).show();
                } else if (mGameDetailsModel.getGameCategory() != GameCategory.OPEN_FULL_SANGAM) {
                    // Non-full-sangam games store the trimmed first number as the bid number.
                    addBidAndRefreshView(mEtBidNumber.getText().toString().trim(), mEtBidPoints.getText().toString());
                } else if (mGameDetailsModel.getGameCategory() == GameCategory.OPEN_FULL_SANGAM
                        && !TextUtils.isEmpty(mEtSecondBidNumber.getText())) {
                    // A full sangam bid needs the second number as well, and the presenter
                    // combines the two fields into one bid number.
                    String bidNumber = mPresenter.getFullSangamBidNumber(mEtBidNumber, mEtSecondBidNumber);
                    addBidAndRefreshView(bidNumber, mEtBidPoints.getText().toString());
                } else {
                    Toast.makeText(this, "Please enter valid bidding details!", Toast.LENGTH_SHORT).show();

                }
                // Focus goes back to the first field whether or not the bid was added.
                mEtBidNumber.requestFocus();
                break;

            case R.id.btn_add_sangam_bid:
                // Unlike btn_add_bid, this path requires all three fields before the presenter
                // builds the half-sangam bid number.
                if (TextUtils.isEmpty(mEtBidNumber.getText())
                        || TextUtils.isEmpty(mEtSecondBidNumber.getText())
                        || TextUtils.isEmpty(mEtBidPoints.getText())
                        || mWalletAmount < Integer.parseInt(mEtBidPoints.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter valid bidding details!", Toast.LENGTH_SHORT).show();
                } else {
                    String bidNumber = mPresenter.getHalfSangamBidNumber(mEtBidNumber, mEtSecondBidNumber);
                    addBidAndRefreshView(bidNumber, mEtBidPoints.getText().toString());
                }
                mEtBidNumber.requestFocus();
                break;

            case R.id.btn_flip_bid:
                mPresenter.onGameSwitched(mEtBidNumber, mEtSecondBidNumber);
                break;

            case R.id.btn_submit:
                // With no bids in the list, a tap on submit does nothing. Otherwise the dialog is
                // kept in a field so the submission callbacks can dismiss it.
                if (!mBidDetailsList.isEmpty()) {
                    mFinalGameConfirmationDialog = new FinalGameConfirmationDialog(this, this, mBidDetailsList);
                    mFinalGameConfirmationDialog.show();
                }
                break;

            case R.id.iv_delete:
                if (v.getTag() != null) {
                    // The clicked view's tag carries the row's BidDetails. Its points are credited
                    // back before the entry is removed from the shared list.
                    BidDetails model = (BidDetails) v.getTag();
                    mWalletAmount += Integer.parseInt(model.getPoints().trim());
                    mTvWalletAmount.setText(String.valueOf(mWalletAmount));
                    mBidDetailsList.remove(model);
                    mBidPointsItemAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.btn_submit_bidding:
                // The list and game are handed to the presenter, whose result arrives through
                // updateViewOnBidSubmissionSuccessful or updateViewOnBidSubmissionFailed.
                mPresenter.requestBid(mBidDetailsList, mGameDetailsModel);
                break;
        }

    }

    /**
     * Adds a bid only if its number is not already in the list and its points pass the minimum. It
     * then debits the balance and clears all inputs. Setting the fields to empty fires the
     * watchers' empty branches, which re-enable the buttons.
     */
    private void addBidAndRefreshView(String bidNumber, String bidPoint) {
        if (isValidBid(bidNumber) && isValidBidPoint(bidPoint)) {
            mBidDetailsList.add(new BidDetails(bidNumber, mEtBidPoints.getText().toString().trim()));
            mBidPointsItemAdapter.notifyDataSetChanged();
            mWalletAmount -= Integer.parseInt(mEtBidPoints.getText().toString().trim());
            mTvWalletAmount.setText(String.valueOf(mWalletAmount));
            mEtBidNumber.setText("");
            mEtSecondBidNumber.setText("");
            mEtBidPoints.setText("");

            mIvValidation.setVisibility(View.INVISIBLE);
            mIvSecondBidValidation.setVisibility(View.INVISIBLE);

        } else {
            // On failure only the first field is cleared. The duplicate toast appears only for a
            // repeated number, since isValidBidPoint shows its own toast.
            mEtBidNumber.setText("");
            if (!isValidBid(bidNumber))
                Toast.makeText(this, "You already added bid for this number!", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isValidBidPoint(String bidPoint) {
        boolean isValidBidPoint = true;
        // Points below 5 are rejected with a toast. For example, "3" fails and "5" passes.
        if (Integer.parseInt(bidPoint.trim()) < 5) {
            Toast.makeText(this, "Minimum Bid points should be 10!", Toast.LENGTH_SHORT).show();
            isValidBidPoint = false;
        }
        return !(Integer.parseInt(bidPoint.trim()) < 5) && isValidBidPoint;
    }


    private boolean isValidBid(String bid) {
        boolean isValid = true;
        for (BidDetails details : mBidDetailsList) {
            // The comparison ignores case, so a number already in the list counts as a duplicate
            // whatever its letter case.
            if (details.getBidNumber().equalsIgnoreCase(bid)) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void updateViewOnBidSubmissionSuccessful() {
        // The dialog is dismissed only if it is still showing, and the field is then cleared so a
        // later callback skips it.
        if (mFinalGameConfirmationDialog != null && mFinalGameConfirmationDialog.isShowing()) {
            mFinalGameConfirmationDialog.dismiss();
            mFinalGameConfirmationDialog = null;
        }
        mBidDetailsList.clear();
        mBidPointsItemAdapter.notifyDataSetChanged();
        Toast.makeText(this, "Your bid is submitted successfully!", Toast.LENGTH_SHORT).show();
        // This screen closes and MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing MainActivity in the task is brought forward and activities above it are
        // cleared.
        finish();
        Intent bidActivityIntent = new Intent(FinalizeBiddingActivity.this, MainActivity.class);
        bidActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(bidActivityIntent);
    }

    @Override
    public void updateViewOnBidSubmissionFailed() {
        // The bid list is left as it is, so the user can submit again after the error toast.
        if (mFinalGameConfirmationDialog != null && mFinalGameConfirmationDialog.isShowing()) {
            mFinalGameConfirmationDialog.dismiss();
            mFinalGameConfirmationDialog = null;
        }
        Toast.makeText(this, "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setViewOnGameTimeLapsed() {
        Toast.makeText(this, "This game is no longer valid!", Toast.LENGTH_SHORT).show();
        // Once the game's time has passed, the screen leaves for MainActivity in the same way as
        // after a successful submission.
        finish();
        Intent bidActivityIntent = new Intent(FinalizeBiddingActivity.this, MainActivity.class);
        bidActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(bidActivityIntent);
    }

    /**
     * A value is valid only when it matches an adapter suggestion, ignoring case. When the field's
     * adapter has no items, the presenter's suggestion list for the current category is checked
     * instead.
     */
    private boolean isEnteredValueValid(AutoCompleteTextView textView, String enteredValue) {
        ListAdapter adapter = textView.getAdapter();
        if (adapter.getCount() == 0)
            adapter = mPresenter.getAutoSuggestionList(mGameDetailsModel.getGameCategory());
        for (int counter = 0; counter < adapter.getCount(); counter++) {
            String suggestion = String.valueOf(adapter.getItem(counter));
            if (suggestion.equalsIgnoreCase(enteredValue))
                return true;
        }
        return false;
    }
}
