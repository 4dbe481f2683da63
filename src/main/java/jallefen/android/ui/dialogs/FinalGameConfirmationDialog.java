/*
 * Dialog that lists bids in a RecyclerView and forwards the submit click. The list and the
 * listener are stored at construction, but they are wired to views only in onCreate, which runs
 * when the dialog is first shown.
 */
package jallefen.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.BidDetails;
import jallefen.android.ui.adapter.BidPointsItemAdapter;

/**
 * Lists the bids for a last check before they are sent. The rows have no delete button; the
 * submit button's click goes to the given listener.
 */
public class FinalGameConfirmationDialog extends Dialog {

    private View.OnClickListener mOnClickListener;
    /**
     * Held by reference, so changes the caller makes to the list before show appear in the dialog.
     */
    private List<BidDetails> mBidDetailsList;

    public FinalGameConfirmationDialog(Context context, View.OnClickListener onClickListener, List<BidDetails> bidDetailsList) {
        super(context);
        mOnClickListener = onClickListener;
        mBidDetailsList = bidDetailsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_final_confirmation_layout);
        RecyclerView rvBidList = findViewById(R.id.rv_bid_list);
        rvBidList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBidList.setAdapter(new BidPointsItemAdapter(mBidDetailsList, null, false));
        // The caller's listener receives the submit button itself as the clicked View; the dialog
        // does not dismiss itself.
        findViewById(R.id.btn_submit_bidding).setOnClickListener(mOnClickListener);
    }
}
