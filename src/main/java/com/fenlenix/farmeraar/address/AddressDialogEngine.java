/*
 * Drives one ListView and a row of four tab labels through the levels province, city, county and
 * town. load(level) sets up the tabs and asks the data source for that level's entries.
 * choose(position) records the tapped entry, then either loads the next level or reports the names
 * and code through save. The shared names list backs the ArrayAdapter, while beans holds the
 * current level's CityInfoBean rows. Towns are reached only when the full listener is set, or when
 * a city has no counties.
 */
package com.fenlenix.farmeraar.address;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cascading region picker: province, city, county (and town for the full listener). The fixed
 * entries given first (e.g. "全国", "我的") end the choice at once with their own code.
 */
public class AddressDialogEngine {

    public interface OnSaveItemClickListener {
        void onSaveItemClick(String province, String city, String county, String code);
    }

    public interface OnSaveItemClickListenerFull {
        void onSaveItemClickFull(String province, String city, String district, String town, String code);
    }

    private final Context context;
    private final AddressDataInterface data;
    /**
     * Shown above the provinces; picking one reports its name and code at once and skips every
     * other level.
     */
    private final List<CityInfoBean> fixed;
    private final View view;
    private final TextView[] tabs;
    private final ArrayAdapter<String> adapter;
    private final List<String> names = new ArrayList<>();
    /**
     * Holds the beans of the last CityInfoBean load. A names-only load leaves it as it was, so at
     * town level it still holds the counties.
     */
    private List<CityInfoBean> beans = new ArrayList<>();
    /**
     * 0 province, 1 city, 2 county, 3 town. It is set at the start of load, before the data
     * arrives.
     */
    private int level;
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * The code of the last region picked, reported with the final choice.
     */
    private String code = "";
    private OnSaveItemClickListener listener;
    private OnSaveItemClickListenerFull listenerFull;

    public AddressDialogEngine(Context context, AddressDataInterface data, List<CityInfoBean> fixed) {
        this.context = context;
        this.data = data;
        this.fixed = fixed == null ? new ArrayList<CityInfoBean>() : fixed;
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabs = new TextView[]{view.findViewById(R.id.textViewProvince), view.findViewById(R.id.textViewCity),
                view.findViewById(R.id.textViewCounty), view.findViewById(R.id.textViewStreet)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only tabs for levels already passed respond. Tapping one reloads that level,
                    // and picks below it are overwritten as the user chooses again.
                    if (tab < level) {
                        load(tab);
                    }
                }
            });
        }
        ListView listView = view.findViewById(R.id.listView);
        // The adapter is bound to the names list itself, so clearing and refilling that list and
        // then notifying updates the rows.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(position);
            }
        });
        // The first load runs inside the constructor, before any listener is set; that is enough,
        // since a listener is needed only at the final choice.
        load(0);
    }

    public View getView() {
        return view;
    }

    public void setOnSaveItemClickListener(OnSaveItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnSaveItemClickListenerFull(OnSaveItemClickListenerFull listener) {
        this.listenerFull = listener;
    }

    private void choose(int position) {
        // At province level the first fixed.size() rows are the fixed entries.
        if (level == 0 && position < fixed.size()) {
            CityInfoBean bean = fixed.get(position);
            save(bean.getName(), "", "", "", bean.getCode());
            return;
        }
        // Removes the fixed-entry offset: with 2 fixed entries, row 5 at province level is beans
        // index 3. Other levels have no offset.
        int at = level == 0 ? position - fixed.size() : position;
        String name = names.get(position);
        switch (level) {
            case 0:
                province = name;
                code = beans.get(at).getCode();
                load(1);
                break;
            case 1:
                city = name;
                code = beans.get(at).getCode();
                load(2);
                break;
            case 2:
                // A town listed in place of counties (see load) ends the choice with the city's code.
                if (beans.isEmpty()) {
                    // code still holds the city's code, because no county was picked.
                    save(province, city, "", name, code);
                    break;
                }
                county = name;
                code = beans.get(at).getCode();
                // Without the full listener, the choice ends at county.
                if (listenerFull != null) {
                    load(3);
                } else {
                    save(province, city, county, "", code);
                }
                break;
            default:
                // Towns arrive as names only, so the county's code stays the reported code.
                save(province, city, county, name, code);
                break;
        }
    }

    private void save(String p, String c, String d, String t, String code) {
        // The result goes to one listener only, the full one first. With neither listener set, the
        // choice is not reported.
        if (listenerFull != null) {
            listenerFull.onSaveItemClickFull(p, c, d, t, code);
        } else if (listener != null) {
            listener.onSaveItemClick(p, c, d, code);
        }
    }

    private void load(final int to) {
        // level changes before the data arrives, so choose reads the new level. With the
        // synchronous AddressDao, the rows are already filled when load returns.
        level = to;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i <= to ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == to ? Color.RED : Color.DKGRAY);
        }
        // Tabs for passed levels show the chosen names; the current tab and the town tab show the
        // placeholder text.
        tabs[0].setText(to > 0 ? province : "请选择");
        tabs[1].setText(to > 1 ? city : "请选择");
        tabs[2].setText(to > 2 ? county : "请选择");
        tabs[3].setText("请选择");
        final AddressDataInterface.AddressDataListener<CityInfoBean> beansArrived = new AddressDataInterface.AddressDataListener<CityInfoBean>() {
            @Override
            public void onDataArrived(List<CityInfoBean> dataList) {
                beans = dataList;
                names.clear();
                // Fixed entries are put first only at province level, which matches the offset in
                // choose.
                if (to == 0) {
                    for (CityInfoBean b : fixed) {
                        names.add(b.getName());
                    }
                }
                for (CityInfoBean b : dataList) {
                    names.add(b.getName());
                }
                adapter.notifyDataSetChanged();
            }
        };
        final AddressDataInterface.AddressDataListener<String> namesArrived = new AddressDataInterface.AddressDataListener<String>() {
            @Override
            public void onDataArrived(List<String> dataList) {
                names.clear();
                names.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        };
        switch (to) {
            case 0:
                data.getProvincesDataList(beansArrived);
                break;
            case 1:
                data.getCitiesDataList(beansArrived, province);
                break;
            case 2:
                // Counties go through beansArrived first. An empty result clears beans, and choose
                // then treats the rows at level 2 as towns.
                data.getCountyDataList(new AddressDataInterface.AddressDataListener<CityInfoBean>() {
                    @Override
                    public void onDataArrived(List<CityInfoBean> dataList) {
                        beansArrived.onDataArrived(dataList);
                        // A city without counties holds its towns directly: they are listed here.
                        if (dataList.isEmpty()) {
                            // The towns fill names while beans stays empty.
                            data.getSpecialCountyList(namesArrived, city);
                        }
                    }
                }, province, city);
                break;
            default:
                // Towns are looked up by the chosen county's code.
                data.getTownDataList(namesArrived, code);
                break;
        }
    }
}
