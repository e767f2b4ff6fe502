/*
 * Builds one four-column GridView per pager page from a list of pages, each page a list of
 * StarPeopleBean. instantiateItem creates the grid with its own inner adapter over that page, adds
 * it to the container and returns it as the page key. isViewFromObject matches on that same
 * object, and destroyItem removes it.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.StarPeopleBean;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.List;

/** One page per group of (up to eight) users who liked a question, each a grid of avatars and names. */
public class StarPeoplePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The outer list holds the pages and each inner list the people on one page. Both are kept by
     * reference.
     */
    private final List<List<StarPeopleBean>> pages;

    public StarPeoplePagerAdapter(Context context, List<List<StarPeopleBean>> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new grid is created every time the pager asks for a page; nothing is cached between
        // calls.
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        final List<StarPeopleBean> people = pages.get(position);
        // The anonymous adapter reads the page's list directly, so changes to that inner list show
        // only after the grid refreshes.
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return people.size();
            }

            @Override
            public Object getItem(int i) {
                return people.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_star_people, parent, false);
                }
                StarPeopleBean bean = people.get(i);
                ((TextView) convertView.findViewById(R.id.txt_star_name)).setText(bean.getName());
                ImageView head = convertView.findViewById(R.id.img_star_head);
                // Both branches set the image, so recycled cells drop the previous avatar.
                if (!TextUtils.isEmpty(bean.getAccountPic())) {
                    ImageUtil.loadAccountPic(context, head, bean.getAccountPic());
                } else {
                    head.setImageResource(R.drawable.yibanyonghu_tx_icon);
                }
                return convertView;
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the grid created in instantiateItem, so it is cast and removed directly.
        container.removeView((View) object);
    }
}
