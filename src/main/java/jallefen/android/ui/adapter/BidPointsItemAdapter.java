/*
 * Lists bid entries as rows of bid number and points, in one of two layouts picked by a flag given
 * at construction. When the flag is set, each row's delete icon is tagged with its entry and wired
 * to the caller's click listener, so the listener can read the entry from the clicked view's tag.
 */
package jallefen.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.BidDetails;

public class BidPointsItemAdapter extends RecyclerView.Adapter<BidPointsItemAdapter.MyViewHolder> {

  private List<BidDetails> mCategoryList;
  private View.OnClickListener mOnClickListener;
  private boolean mShouldDisplayDeleteButton;

  /**
   * As an inner class the holder reads the adapter's flag; deleteItem is looked up only when the
   * flag is set and stays null otherwise.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {

    View mContentView;
    TextView points;
    TextView bid;
    ImageView deleteItem;

    MyViewHolder(View view) {
      super(view);
      mContentView = view;
      points = view.findViewById(R.id.tv_points);
      bid = view.findViewById(R.id.tv_bid);
      if (mShouldDisplayDeleteButton) {
        deleteItem = view.findViewById(R.id.iv_delete);
      }
    }
  }

  public BidPointsItemAdapter(List<BidDetails> resultsList, View.OnClickListener onClickListener,
      boolean shouldDisplayDeleteButton) {
    mCategoryList = resultsList;
    mOnClickListener = onClickListener;
    mShouldDisplayDeleteButton = shouldDisplayDeleteButton;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The flag is fixed for the adapter's life, so every row uses the same layout and the view
    // type is ignored.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(mShouldDisplayDeleteButton ? R.layout.bid_point_item_adapter_layout
                : R.layout.bid_point_items_layout,
            parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(BidPointsItemAdapter.MyViewHolder holder, int position) {
    BidDetails categoryItem = mCategoryList.get(position);
    holder.mContentView.setTag(categoryItem);
    // A recycled row is cleared when its item has no value.
    if (!TextUtils.isEmpty(categoryItem.getBidNumber())) {
      holder.bid.setText(categoryItem.getBidNumber().trim());
    } else {
      holder.bid.setText("");
    }
    if (!TextUtils.isEmpty(categoryItem.getPoints())) {
      holder.points.setText(categoryItem.getPoints().trim());
    } else {
      holder.points.setText("");
    }
    // The flag check keeps this away from the null deleteItem of the layout without a delete icon;
    // with no listener the icon is left unwired.
    if (null != mOnClickListener && mShouldDisplayDeleteButton) {
      holder.deleteItem.setTag(categoryItem);
      holder.deleteItem.setOnClickListener(mOnClickListener);
    }
  }

  @Override
  public int getItemCount() {
    return mCategoryList.size();
  }
}
