/*
 * Supplies the grid of hot-search plant names, one text cell per entry in the list given to the
 * constructor. Each cell's view is inflated once and then reused through a holder.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.NJHomeMineHotSearchBean;

import java.util.List;

/**
 * 问答界面 热门搜索列表 适配器
 */


public class NJHomeOtherGVHotSearchAdapter extends BaseAdapter {

  /**
   * May be null; getCount then returns 0, so no cell is built.
   */
  private List<NJHomeMineHotSearchBean> mListSearch;
  protected Context context;

  /**
   * 构造函数
   *
   * @param data 热搜数据
   */
  public NJHomeOtherGVHotSearchAdapter(List<NJHomeMineHotSearchBean> data, Context context) {
    this.mListSearch = data;
    this.context = context;
  }

  @Override
  public int getCount() {
    if(mListSearch != null) {
      return mListSearch.size();
    }
    return 0;
  }

  @Override
  public Object getItem(int position) {
    // Indexes the list directly and throws if it is null.
    return mListSearch.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  //缓存列表项中用到的组件
  class ViewHolder {
    TextView  plant;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (null == convertView) {
      holder = new ViewHolder();
      // Inflated without a parent, so the grid applies its own layout parameters to the cell.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_hotsearch_gridview, null, false);
      holder.plant = (TextView) convertView.findViewById(R.id.tv_hot_search_plant);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    String plant = mListSearch.get(position).getPlant();
    // Empty names clear any text left in a recycled view.
    if(!TextUtils.isEmpty(plant)) {
      holder.plant.setText(plant);
    } else {
      holder.plant.setText("");
    }

    return convertView;
  }
}
