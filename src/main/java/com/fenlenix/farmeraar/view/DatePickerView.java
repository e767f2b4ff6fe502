/*
 * Reads the picker's date as zero-padded yyyy-MM-dd. It adds 1 to the month because DatePicker
 * months run 0 to 11, so month 0 gives "01".
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Locale;

/** A date picker whose choice reads as "yyyy-MM-dd". */
public class DatePickerView extends DatePicker {
    public DatePickerView(Context context) {
        super(context);
    }

    public String getData() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDayOfMonth());
    }
}
