// Stand-in for the wheel picker library (cn.qqtheme.framework, not served): the same choices
// offered in a plain dialog; the pick is reported to the listener when confirmed.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Calendar;
import java.util.Locale;

/** A year-month-day choice within a range; parts are reported as text, month and day with two digits. */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private String title;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * This stub ignores the padding, because it shows a platform date dialog; the library's picker
     * pads its own layout with it.
     */
    public void setTopPadding(int padding) {
    }




    public void setTitleText(String title) {
        this.title = title;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return two(month);
    }

    public String getSelectedDay() {
        return two(day);
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
            year = y;
            month = m + 1;
            day = d;
            if (pickListener != null) {
                pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        }, year, month - 1, day);
        dialog.getDatePicker().setMinDate(millis(startYear, startMonth, startDay));
        dialog.getDatePicker().setMaxDate(millis(endYear, endMonth, endDay));
        dialog.getDatePicker().setOnDateChangedListener((view, y, m, d) -> {
            int oldYear = year, oldMonth = month;
            year = y;
            month = m + 1;
            day = d;
            if (wheelListener == null) {
                return;
            }
            if (y != oldYear) {
                wheelListener.onYearWheeled(y - startYear, getSelectedYear());
            } else if (m + 1 != oldMonth) {
                wheelListener.onMonthWheeled(m, getSelectedMonth());
            } else {
                wheelListener.onDayWheeled(d - 1, getSelectedDay());
            }
        });
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    private static long millis(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
