/*
 * Backs a spinner of exam categories: the closed spinner shows the selected category's name in a
 * bold text view, and the drop-down list shows each category with an icon and a title. Both views
 * come from layout resources passed to the constructor and are reused when Android hands back a
 * convertView.
 */
package jallefen.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import jallefen.android.R;
import jallefen.android.models.responsemodels.ExamCategoryModel;
import jallefen.android.ui.customViews.AppFontBoldTextView;

public class ExamCategorySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

  private LayoutInflater mLayoutInflater;
  private List<ExamCategoryModel> mDataList;
  /**
   * Layout ids for drop-down rows and for the closed view; the text layout's root must be an
   * AppFontBoldTextView because getView casts it.
   */
  private int mDropDownResource, mTextResource;

  public ExamCategorySpinnerAdapter(Context context, int dropDownResource, int textResource,
      List<ExamCategoryModel> categoryModels) {
    super();
    mDataList = categoryModels;
    mDropDownResource = dropDownResource;
    mTextResource = textResource;
    mLayoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return mDataList.size();
  }

  @Override
  public ExamCategoryModel getItem(int position) {
    return mDataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Positions double as ids, so an item's id changes if the list order changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ExamCategoryModel obj = getItem(position);
    AppFontBoldTextView spinnerViewHolder;
    if(convertView == null){
      // The whole inflated view is the text view, so no holder is needed for the closed spinner.
      spinnerViewHolder = (AppFontBoldTextView) mLayoutInflater.inflate(mTextResource, parent,false);
    }
    else{
      spinnerViewHolder = (AppFontBoldTextView) convertView;
    }
    if (null != obj) {
      spinnerViewHolder.setText(obj.getExamName().getName());
    }
    return spinnerViewHolder;

  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return rowview(convertView, position, parent);
  }

  /**
   * Holds a drop-down row's title and icon views in the row's tag, so recycled rows skip
   * findViewById.
   */
  private class viewHolder {
    TextView txtTitle;
    ImageView imageView;
  }

  private View rowview(View convertView, int position, ViewGroup parent) {
    viewHolder holder;
    ExamCategoryModel obj = getItem(position);

    if (convertView == null) {
      holder = new viewHolder();

      convertView = mLayoutInflater.inflate(mDropDownResource, parent, false);

      holder.txtTitle = convertView.findViewById(R.id.title);
      holder.imageView = convertView.findViewById(R.id.icon);

      convertView.setTag(holder);
    } else {
      holder = (viewHolder) convertView.getTag();
    }
    // getDrawable supplies a drawable resource id for the icon.
    holder.imageView.setImageResource(obj.getDrawable());
    holder.txtTitle.setText(obj.getExamName().getName());

    return convertView;
  }
}
