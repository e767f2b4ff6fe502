/*
 * Builds its own view tree: a title, a row of tabs and a list. load(level, preId) sets
 * currentDeep, redraws the tabs and asks the data provider for that level's items; the provider's
 * callback replaces items and the list's adapter. A list tap goes to pick, which trims picked to
 * currentDeep entries and appends the item. pick then either loads the next level with the item's
 * id or, at the last level, hands a copy of picked to the listener. setDataProvider must be called
 * before any use, since it starts loading level 0 with preId 0.
 */
package com.normetix.common.view.jdselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker over levels (e.g. province, city, county): the data provider gives each level's items
 * for the item picked one level up; the tabs show what was picked (a tab goes back to its level);
 * picking at the last level hands all picks, in level order, to the listener.
 */
public class Selector {
    private final Context context;
    /**
     * The number of levels; a pick at level deep - 1 finishes the selection.
     */
    private final int deep;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView listView;
    /**
     * Entry i is the choice made at level i. After going back through a tab, this list can hold
     * more entries than currentDeep until the next pick trims it.
     */
    private final List<ISelectAble> picked = new ArrayList<>();
    /**
     * The items now listed, in list order, so a list position indexes them directly.
     */
    private List<ISelectAble> items = new ArrayList<>();
    private DataProvider dataProvider;
    private SelectedListener selectedListener;
    private int currentDeep;

    public Selector(Context context, int deep, String title) {
        this.context = context;
        this.deep = deep;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(24, 24, 24, 24);
        view.addView(titleView);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        view.addView(tabs);
        listView = new ListView(context);
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnItemClickListener((parent, v, position, id) -> pick(items.get(position)));
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        load(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public View getView() {
        return view;
    }

    private void load(int level, int preId) {
        currentDeep = level;
        showTabs();
        dataProvider.provideData(level, preId, data -> {
            // Null data is shown as an empty list, and the copy keeps the provider's list out of
            // this state.
            items = data == null ? new ArrayList<>() : new ArrayList<>(data);
            List<String> names = new ArrayList<>();
            for (ISelectAble item : items) {
                names.add(item.getName());
            }
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        });
    }

    private void pick(ISelectAble item) {
        // Example: with picks A, B, C and the user back on level 1 (currentDeep 1), B and C are
        // dropped, and the new pick X then makes A, X.
        while (picked.size() > currentDeep) {
            picked.remove(picked.size() - 1);
        }
        picked.add(item);
        // Example with deep 3: picks at levels 0 and 1 load the next level, and a pick at level 2
        // finishes.
        if (currentDeep + 1 < deep) {
            load(currentDeep + 1, item.getId());
        } else {
            // Redrawn here because no load follows to do it.
            showTabs();
            if (selectedListener != null) {
                selectedListener.onAddressSelected(new ArrayList<>(picked));
            }
        }
    }

    private void showTabs() {
        tabs.removeAllViews();
        // Only levels above the current one get a tab: on level 2, the tabs show the picks of
        // levels 0 and 1.
        for (int i = 0; i < picked.size() && i < currentDeep; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setText(picked.get(i).getName());
            tab.setPadding(24, 12, 24, 12);
            // A tab reloads its level with the id of the pick one level above, or 0 for the first
            // level, the same preId that setDataProvider uses.
            tab.setOnClickListener(v -> load(level, level == 0 ? 0 : picked.get(level - 1).getId()));
            tabs.addView(tab);
        }
    }
}
