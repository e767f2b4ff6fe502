/*
 * Lets the user choose a search period either as a custom date range or as one of three preset
 * spans, and reports the choice through SaveSearchDaysListener. The first and last fields each
 * open a DatePickerView dialog, and the listener fires with both dates once both have been chosen.
 * The preset fields highlight themselves and report a day count with empty dates. The listener
 * must be set through setSaveSearchDaysListener before such a click arrives.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.DialogHelper;
import com.fenlenix.farmeraar.view.DatePickerView;

public class SearchTimeFragment extends Fragment implements View.OnClickListener {
    private TextView first, last;
    private TextView week, month, day;
    private View view;
    private DatePickerView datePickerView;
    /**
     * Receiver of every selection; it must be non-null before a preset is clicked or a date range
     * is completed.
     */
    public SaveSearchDaysListener saveSearchDaysListener;
    /**
     * Last chosen start and end dates; empty until picked, and a preset choice leaves them as they
     * are.
     */
    public String leftdata = "",
            rightdata = "";
    private String currentData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchtime, null, false);
        initview(view);
        // clear runs after initview so the three preset views exist, and it starts them all
        // unselected.
        clear();
        setListener();
        return view;
    }

    private void setListener() {
        first.setOnClickListener(this);
        last.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
        day.setOnClickListener(this);
    }

    private void initview(View view) {
        first = (TextView) view.findViewById(R.id.first);
        last = (TextView) view.findViewById(R.id.last);
        week = (TextView) view.findViewById(R.id.week);
        month = (TextView) view.findViewById(R.id.month);
        day = (TextView) view.findViewById(R.id.day);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.first) {
            // A new picker is built on each click, so the dialog never shows a previous picker's
            // state.
            datePickerView = new DatePickerView(getContext());
            DialogHelper.getSelectDialog(getContext(), datePickerView, "确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    leftdata = datePickerView.getData();
                    first.setText(leftdata);
                    // Reports only once the end date is set too. Example: picking the start first
                    // sends nothing; picking the end afterwards calls setData(start, end, "").
                    if (!TextUtils.isEmpty(rightdata)) {
                        saveSearchDaysListener.setData(leftdata, rightdata, "");
                    }
                }
            }).show();
        } else if (id == R.id.last) {
            datePickerView = new DatePickerView(getContext());
            DialogHelper.getSelectDialog(getContext(), datePickerView, "确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    rightdata = datePickerView.getData();
                    last.setText(rightdata);
                    // Mirror of the start-date case: the range is reported only if a start date
                    // was already picked.
                    if (!TextUtils.isEmpty(leftdata)) {
                        saveSearchDaysListener.setData(leftdata, rightdata, "");
                    }
                }
            }).show();
        } else if (id == R.id.week) {

            //设置选中状态
            clear();
            setSelector(week);
            // Presets pass the day count as text with both dates empty: week sends 7, month 30 and
            // day 3.
            saveSearchDaysListener.setData("", "", "7");
        } else if (id == R.id.month) {

            //设置选中状态
            clear();
            setSelector(month);

            saveSearchDaysListener.setData("", "", "30");
        } else if (id == R.id.day) {

            //设置选中状态
            clear();
            setSelector(day);
            saveSearchDaysListener.setData("", "", "3");
        }


    }

    public void setSaveSearchDaysListener(SaveSearchDaysListener daysListener) {
        saveSearchDaysListener = daysListener;
    }

    public interface SaveSearchDaysListener {
        void setData(String left, String right, String days);
    }

    /**
     * Resets all three preset views to the unselected background and tag_color text; the two date
     * fields are not touched.
     */
    public void clear() {
        week.setBackgroundResource(R.drawable.new_item_labe_bg);
        day.setBackgroundResource(R.drawable.new_item_labe_bg);
        month.setBackgroundResource(R.drawable.new_item_labe_bg);

        week.setTextColor(week.getResources().getColor(R.color.tag_color));
        day.setTextColor(day.getResources().getColor(R.color.tag_color));
        month.setTextColor(month.getResources().getColor(R.color.tag_color));
    }

    /**
     * Marks one preset as selected; callers run clear first, so only one preset stays highlighted.
     */
    public void setSelector(TextView textView) {

        textView.setTextColor(textView.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.green_bg);
    }


}
