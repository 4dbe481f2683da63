/*
 * Shows games as rows with a name and an icon, tagging each row with its item and attaching the
 * caller's click listener to the whole row so the listener can read the clicked game from the
 * view's tag.
 */
package jallefen.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.GameDetails;

public class GameItemAdapter extends RecyclerView.Adapter<GameItemAdapter.MyViewHolder> {

  private List<GameDetails> mCategoryList;
  /**
   * Set from the parent when holders are created; binding only runs on created holders, so it is
   * set before it is used to load icons.
   */
  private Context mContext;
  private View.OnClickListener mOnClickListener;

  class MyViewHolder extends RecyclerView.ViewHolder {

    View mContentView;
    TextView examName;
    ImageView mIvExamImage;

    MyViewHolder(View view) {
      super(view);
      mContentView = view;
      examName = view.findViewById(R.id.tv_exam_name);
      mIvExamImage = view.findViewById(R.id.iv_exam_image);
    }
  }

  public GameItemAdapter(List<GameDetails> resultsList, View.OnClickListener onClickListener) {
    mCategoryList = resultsList;
    mOnClickListener = onClickListener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.exam_item_adapter_layout, parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(GameItemAdapter.MyViewHolder holder, int position) {
    GameDetails categoryItem = mCategoryList.get(position);
    holder.mContentView.setTag(categoryItem);
    if (!TextUtils.isEmpty(categoryItem.getName())) {
      holder.examName.setText(categoryItem.getName().trim());
    }
    // getIcon is used as a drawable resource id, resolved through the captured context.
    holder.mIvExamImage.setImageDrawable(mContext.getResources().getDrawable(categoryItem.getIcon()));
    // Every row shares the same listener; the tag set above is what tells the rows apart.
    holder.mContentView.setOnClickListener(mOnClickListener);
  }

  @Override
  public int getItemCount() {
    return mCategoryList.size();
  }
}
