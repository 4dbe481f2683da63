/*
 * Lists games with name, open and close times, four result-number fields and a blinking play
 * button. Row backgrounds cycle through four gradients driven by a counter field that counts down
 * on each bind, so the colours follow the order in which rows are bound rather than their
 * positions. setDataList swaps in a new list and restarts the cycle; the caller must still notify
 * the adapter before the rows refresh.
 */
package jallefen.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.GameDetailsModel;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.MyViewHolder> {

  private List<GameDetailsModel> mGameDetailsModelList;
  private Context mContext;
  private View.OnClickListener mOnClickListener;
  /**
   * The "#" pattern prints whole numbers with no decimals or grouping, for example 123.0 becomes
   * "123".
   */
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#");
  /**
   * One fade animation is shared by every play button: alpha goes from 0 to 1 over 600 ms after a
   * 20 ms offset, then reverses, repeating forever.
   */
  private Animation mAnimation;
  /**
   * Next background slot, counting from 3 down to 0; it starts at 0 until setDataList sets it to
   * 3.
   */
  private int counter;

  class MyViewHolder extends RecyclerView.ViewHolder {

    View mContentView;
    Button mBtnPlayNow;
    LinearLayout mContainerItem;
    TextView mGameName;
    TextView mGameCloseTime;
    TextView mGameOpenTime;
    TextView mFirstThreeGameNumber;
    TextView mFirstMiddleGameNumber;
    TextView mSecondMiddleGameNumber;
    TextView mLastThreeGameNumber;

    MyViewHolder(View view) {
      super(view);
      mContentView = view;
      mBtnPlayNow = mContentView.findViewById(R.id.btn_play_now);
      mContainerItem = view.findViewById(R.id.container_layout);
      mGameName = mContentView.findViewById(R.id.tv_game_name);
      mFirstThreeGameNumber = mContentView.findViewById(R.id.tv_first_three_numbers);
      mFirstMiddleGameNumber = mContentView.findViewById(R.id.tv_first_middle_numbers);
      mSecondMiddleGameNumber = mContentView.findViewById(R.id.tv_second_middle_numbers);
      mLastThreeGameNumber = mContentView.findViewById(R.id.tv_last_three_numbers);
      mGameOpenTime = mContentView.findViewById(R.id.tv_open_time);
      mGameCloseTime = mContentView.findViewById(R.id.tv_close_time);
    }
  }

  public GameListAdapter(List<GameDetailsModel> resultsList, View.OnClickListener onClickListener,
      LinearLayout bgContainer) {
    mGameDetailsModelList = resultsList;
    mOnClickListener = onClickListener;
    mAnimation = new AlphaAnimation(0.0f, 1.0f);
    mAnimation.setDuration(600);
    mAnimation.setStartOffset(20);
    mAnimation.setRepeatMode(Animation.REVERSE);
    mAnimation.setRepeatCount(Animation.INFINITE);
  }

  /**
   * A null list is ignored, and the current data and counter stay as they were. The previous list
   * object is cleared before the field is replaced, so any other holder of that list sees it
   * emptied.
   */
  public void setDataList(List<GameDetailsModel> resultsList){
    if(resultsList != null){
      counter = 3;
      mGameDetailsModelList.clear();
      mGameDetailsModelList = resultsList;
    }
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.new_feed_item_layout, parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(GameListAdapter.MyViewHolder holder, int position) {
    GameDetailsModel categoryItem = mGameDetailsModelList.get(position);
    holder.mContentView.setTag(categoryItem);
    holder.mGameCloseTime.setText(categoryItem.getCloseTime());
    holder.mGameOpenTime.setText(categoryItem.getOpenTime());
    holder.mGameName.setText(categoryItem.getName());

    holder.mBtnPlayNow.setTag(categoryItem);
    // Visibility is set on every bind because a recycled row may carry the other state.
    holder.mBtnPlayNow.setVisibility(
        categoryItem.shouldDisplayPlayButton() ? View.VISIBLE : View.GONE);
    holder.mBtnPlayNow.setOnClickListener(mOnClickListener);
    holder.mBtnPlayNow.startAnimation(mAnimation);

    // Starting from 3, successive binds use the four, two, three and one gradients, and then
    // counter is back at 3, so the pattern repeats every four binds. Scrolling back rebinds rows
    // and moves the cycle on again.
    if (counter == 0) {
      holder.mContainerItem.setBackground(holder.mContainerItem.getContext().getResources()
          .getDrawable(R.drawable.subcription_item_one_gradient));
      counter = 3;
    } else if (counter == 1) {
      holder.mContainerItem.setBackground(holder.mContainerItem.getContext().getResources()
          .getDrawable(R.drawable.subcription_item_three_gradient));
      counter--;
    } else if (counter == 2) {
      holder.mContainerItem.setBackground(holder.mContainerItem.getContext().getResources()
          .getDrawable(R.drawable.subcription_item_two_gradient));
      counter--;
    } else if (counter == 3) {
      holder.mContainerItem.setBackground(holder.mContainerItem.getContext().getResources()
          .getDrawable(R.drawable.subcription_item_four_gradient));
      counter--;
    }

    holder.mFirstThreeGameNumber.setText(getFormattedNumberValue(categoryItem.getFirst3(), true));
    holder.mFirstMiddleGameNumber.setText(getFormattedNumberValue(categoryItem.getMid1(), false));
    holder.mSecondMiddleGameNumber.setText(getFormattedNumberValue(categoryItem.getMid2(), false));
    holder.mLastThreeGameNumber.setText(getFormattedNumberValue(categoryItem.getLast3(), true));
  }

  @Override
  public int getItemCount() {
    return mGameDetailsModelList.size();
  }

  /**
   * Null, or any value whose text contains "*", gives a placeholder: "***" for the three-digit
   * fields and "*" for the middle ones. Any other value must be a Number, since
   * DecimalFormat.format rejects other objects.
   */
  private String getFormattedNumberValue(Object gameNumber, boolean isThreeDigitAvailable) {
    String defaultValue = "*";
    if (null == gameNumber || String.valueOf(gameNumber).contains("*")) {
      if (isThreeDigitAvailable) {
        defaultValue = "***";
      }
      return defaultValue;
    } else {
      return DECIMAL_FORMAT.format(gameNumber);
    }
  }
}
