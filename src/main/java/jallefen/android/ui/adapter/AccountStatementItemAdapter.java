/*
 * Shows account ledger entries in a RecyclerView, one row each with date, particulars, points and
 * balance. The constructor keeps the caller's list as is, so changes to it appear only after the
 * adapter is notified. Each bind tags the row with its entry and fills every text field, with a
 * dash standing in for empty values.
 */
package jallefen.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jallefen.android.R;
import jallefen.android.models.responsemodels.UserAccountEntryModel;

public class AccountStatementItemAdapter extends RecyclerView.Adapter<AccountStatementItemAdapter.MyViewHolder> {

  private List<UserAccountEntryModel> mCategoryList;

  class MyViewHolder extends RecyclerView.ViewHolder {

    View mContentView;
    TextView points;
    TextView time;
    TextView particular;
    TextView balance;

    MyViewHolder(View view) {
      super(view);
      mContentView = view;
      points = view.findViewById(R.id.tv_points);
      time = view.findViewById(R.id.tv_time);
      particular = view.findViewById(R.id.tv_particular);
      balance = view.findViewById(R.id.tv_balance);
    }

  }

  public AccountStatementItemAdapter(List<UserAccountEntryModel> resultsList) {
    mCategoryList = resultsList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.acount_statement_item_adapter_layout, parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(AccountStatementItemAdapter.MyViewHolder holder, int position) {
    UserAccountEntryModel categoryItem = mCategoryList.get(position);
    // The entry is stored as the row's tag, so code that holds only the view can get its model
    // back.
    holder.mContentView.setTag(categoryItem);

    // A non-empty date is rewritten from year-month-day to day-month-two-digit-year, and if
    // parsing fails the raw text is shown untrimmed. DateFormat.parse(String) stops where the
    // pattern ends, so trailing text such as a time part is ignored rather than failing.
    if (!TextUtils.isEmpty(categoryItem.getDate())) {
      String originalInput = categoryItem.getDate();
      try {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = inputFormat.parse(categoryItem.getDate());
        if (null != date) {
          originalInput = outputFormat.format(date);
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
      holder.time.setText(originalInput);

    } else {
      // The date is empty on this branch, so this always shows the dash.
      holder.time.setText(getFormattedString(categoryItem.getDate()));
    }
    holder.balance.setText(getFormattedString(String.valueOf(categoryItem.getBalance())));
    holder.particular.setText(getFormattedString(categoryItem.getParticulars()));
    holder.points.setText(getFormattedString(String.valueOf(categoryItem.getPoints())));
  }

  /**
   * Null or empty input gives a dash and anything else is trimmed; a value of only spaces becomes
   * an empty string, not a dash.
   */
  private String getFormattedString(String content) {
    if (TextUtils.isEmpty(content)) {
      return "-";
    } else {
      return content.trim();
    }
  }

  @Override
  public int getItemCount() {
    return mCategoryList.size();
  }
}
