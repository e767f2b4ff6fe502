/*
 * Shows a pull-to-refresh list of achievement entries built from two hard-coded AchievementBean
 * items. onCreateView inflates the layout, then init fills mList, binds an inner BaseAdapter that
 * shares that same list, and wires the click and refresh handlers. Rows are recycled through a
 * ViewHolder. Their images are loaded by Glide from drawable resource ids with a rounding
 * transform.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.E_ProjectInfoActivity;
import com.fenlenix.farmeraar.bean.AchievementBean;
import com.fenlenix.farmeraar.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class AchievementListFragment extends Fragment {

    private PullToRefreshListView mListView;
    /**
     * Created with the fragment and handed to the adapter by reference, so later edits to it
     * appear after the adapter is notified.
     */
    private List<AchievementBean> mList = new ArrayList<>();
    private AchievementListAdapter madapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_list, container, false);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.lv_list);

        // Must run after mListView is assigned, because init sets the adapter and listeners on it.
        init();

        return mView;
    }

    private void init() {

        // The data is filled before the adapter is created, so the first layout pass already sees
        // both entries.
        initData();

        madapter = new AchievementListAdapter(getActivity(), mList);
        mListView.setAdapter(madapter);

        //item的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only position 1 opens E_ProjectInfoActivity; any other position does nothing.
                if (i == 1) {
                    startActivity(new Intent(getActivity(), E_ProjectInfoActivity.class));
                }
            }
        });

        // 刷新事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
                // Refresh reloads nothing: it waits 1000 ms on the view's message queue and then
                // ends the refresh indicator.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    private void initData() {
        // mList outlives the view, so clearing first keeps a repeated onCreateView for the same
        // fragment instance from appending duplicate entries.
        mList.clear();

        AchievementBean bean = new AchievementBean();
        bean.setIvid(R.drawable.chenguo1);
        bean.setTitle("“高纬度地区免供暖农用温室”建造技术");
        bean.setDesc("为了解决高寒地区农用温室难以正常生产的长期难题，攻克了温...");
        bean.setTime("2016.10.27");

        AchievementBean bean2 = new AchievementBean();
        bean2.setIvid(R.drawable.mogu);
        bean2.setTitle("河北省特色食用菌系列新品种选育及配套栽培技术");
        bean2.setDesc("针对河北省三大特色（滑菇、金针菇、微型平菇）食用菌没有适合出菇期向高温期延伸、产区向边远地区发展的品种和栽培技术问题，基于“品种性状、菌种纯度、菌袋发菌质量”缺一即导致低产、“菇体品相”不优即导致低效的食用菌生产特殊性，农科院农大师大联合开展这3大菇类的品种选育、提高扩繁的菌种纯度、免除菌袋菌丝杂菌害虫危害、改善菇体商品性4方面研究。");
        bean2.setTime("2016.10.15");

        mList.add(bean);mList.add(bean2);
    }

    /**
     * Inner adapter; its own mList field hides the fragment's field but refers to the same list
     * passed in from init.
     */
    class AchievementListAdapter extends BaseAdapter {

        private Context mContext;
        private List<AchievementBean> mList;

        AchievementListAdapter(Context context, List<AchievementBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an id stays tied to an entry only while the list
            // order is unchanged.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AchievementBean bean = mList.get(i);
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_achievement, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Glide loads a drawable resource id here. DiskCacheStrategy.ALL caches both the
            // source and the transformed result. GlideRoundTransform is built with the argument 7.
            Glide.with(mContext)
                    .load(bean.getIvid())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.pic_default_all)
                    .transform(new GlideRoundTransform(mContext, 7))
                    .into(viewHolder.ivChengguo);

            viewHolder.tvTitleChengguo.setText(bean.getTitle());
            viewHolder.tvDescChengguo.setText(bean.getDesc());
            viewHolder.tvTimeChengguo.setText(bean.getTime());

            return view;
        }

        /**
         * Holds the four row views found once per inflated row; the fields are final because a
         * holder belongs to one view for its whole life.
         */
        class ViewHolder {

            private final ImageView ivChengguo;
            private final TextView tvTitleChengguo, tvDescChengguo, tvTimeChengguo;

            ViewHolder(View convertView) {
                ivChengguo = (ImageView) convertView.findViewById(R.id.iv_chengguo);
                tvTitleChengguo = (TextView) convertView.findViewById(R.id.tv_title_chengguo);
                tvDescChengguo = (TextView) convertView.findViewById(R.id.tv_desc_chengguo);
                tvTimeChengguo = (TextView) convertView.findViewById(R.id.tv_time_chengguo);
            }
        }
    }
}
