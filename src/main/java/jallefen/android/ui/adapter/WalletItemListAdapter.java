/*
 * Lists wallet cashback entries, one row each with type, date, optional details and a formatted
 * amount. Binding goes through init, which hides the details line when it is empty.
 */
package jallefen.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.CashBackModel;

public class WalletItemListAdapter extends RecyclerView.Adapter<WalletItemListAdapter.ViewHolder> {

  /**
   * Captured from the parent in onCreateViewHolder and used in init to read the amount format
   * string; holders are always created before they are bound.
   */
  private Context mContext;
  private List<CashBackModel> mDataModel;

  public WalletItemListAdapter(List<CashBackModel> data) {
    mDataModel = data;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(R.layout.wallet_list_item, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    init(holder, mDataModel.get(position));
  }

  @Override public int getItemCount() {
    return mDataModel.size();
  }

  private void init(ViewHolder holder, CashBackModel cashBackModel) {
    holder.mTv_Type.setText(cashBackModel.getType());
    holder.mTv_Date.setText(cashBackModel.getJoinDate());
    // Visibility is set in both branches because a recycled row may carry the other state; GONE
    // also removes the line's space.
    if (!cashBackModel.getDetails().isEmpty()) {
      holder.mTv_Particular.setVisibility(View.VISIBLE);
      holder.mTv_Particular.setText(cashBackModel.getDetails());
    } else {
      holder.mTv_Particular.setVisibility(View.GONE);
    }
    // The amount goes through String.valueOf and is inserted into the item_price_formatter string
    // resource, so that resource must take one string argument.
    holder.mTv_Amount.setText(String.format(mContext.getString(R.string.item_price_formatter),
        String.valueOf(cashBackModel.getCashbackAmount())));
  }

  /**
   * Ids equal positions, so they do not identify an entry once the list is reordered.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIv_Wallet_Image;
    private TextView mTv_Type;
    private TextView mTv_Particular;
    private TextView mTv_Date;
    private TextView mTv_Amount;

    ViewHolder(View itemView) {
      super(itemView);
      mIv_Wallet_Image = itemView.findViewById(R.id.iv_wallet_image);
      mTv_Type = itemView.findViewById(R.id.tv_type);
      mTv_Amount = itemView.findViewById(R.id.tv_amount);
      mTv_Particular = itemView.findViewById(R.id.tv_particular);
      mTv_Date = itemView.findViewById(R.id.tv_date);
    }
  }
}
