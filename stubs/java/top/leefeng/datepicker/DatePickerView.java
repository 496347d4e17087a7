package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stand-in for leefeng's DatePickerView (the datepicker library is not served by any registry):
 * year, month and day wheels side by side, kept inside the range given to setDate. The month and
 * day wheels narrow to the range's first and last month and day, and the day wheel to the
 * month's length. Until setDate is called the range is 1970-1-1 to today with today selected.
 */
public class DatePickerView extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /** {year, month 1-12, day} */
    private int[] start;
    private int[] end;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);

        Calendar today = Calendar.getInstance();
        int[] now = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        setDate(new int[]{1970, 1, 1}, now, now);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Dates as "yyyy-M-d" or "yyyy-MM-dd". A selected date outside start..end is moved to the
     * nearer end.
     */
    public void setDate(String startDate, String endDate, String selectedDate) {
        setDate(parse(startDate), parse(endDate), parse(selectedDate));
    }

    private static int[] parse(String date) {
        String[] parts = date.trim().split("-");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim())};
    }

    private static int order(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    private void setDate(int[] startDate, int[] endDate, int[] selected) {
        start = startDate;
        end = endDate;
        if (order(selected) < order(start)) {
            selected = start;
        } else if (order(selected) > order(end)) {
            selected = end;
        }
        setRange(yearPicker, start[0], end[0]);
        yearPicker.setValue(selected[0]);
        updateRanges();
        monthPicker.setValue(Math.max(monthPicker.getMinValue(), Math.min(monthPicker.getMaxValue(), selected[1])));
        updateRanges();
        dayPicker.setValue(Math.max(dayPicker.getMinValue(), Math.min(dayPicker.getMaxValue(), selected[2])));
    }

    /** Narrows the month and day wheels to what the range allows for the chosen year and month. */
    private void updateRanges() {
        int year = yearPicker.getValue();
        setRange(monthPicker, year == start[0] ? start[1] : 1, year == end[0] ? end[1] : 12);
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, year == start[0] && month == start[1] ? start[2] : 1,
                year == end[0] && month == end[1] ? Math.min(end[2], days) : days);
    }

    /** The picker keeps its value inside the new bounds; the minimum never passes the maximum. */
    private static void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    /** The selected date as "yyyy-M-d", e.g. "2019-3-5". */
    public String getDateString() {
        return yearPicker.getValue() + "-" + monthPicker.getValue() + "-" + dayPicker.getValue();
    }

    /** Milliseconds of the selected day's local midnight. */
    public long getDateLong() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar.getTimeInMillis();
    }
}
