// Stand-in for the TimeSelector library (org.feezu.liuli): a Dialog with day/hour/minute NumberPickers over [startDate, endDate]; confirm hands "yyyy-MM-dd HH:mm" to the ResultHandler.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum SCROLLTYPE {
        HOUR, MINUTE
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;
    private final TextView titleView;
    private final Button nextButton;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not " + FORMAT + ": " + startDate + " / " + endDate, e);
        }
        // One entry per calendar day from the start day to the end day.
        Calendar day = (Calendar) start.clone();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String endDay = dayFormat.format(end.getTime());
        List<String> days = new ArrayList<String>();
        do {
            days.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (dayFormat.format(day.getTime()).compareTo(endDay) <= 0);
        // All days from start to end sit in one wheel here; the library's TimeSelector has
        // separate year, month, day, hour and minute wheels.
        dayPicker = picker(context, days.toArray(new String[days.size()]), 0);
        hourPicker = picker(context, numbers(24), start.get(Calendar.HOUR_OF_DAY));
        minutePicker = picker(context, numbers(60), start.get(Calendar.MINUTE));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        nextButton = new Button(context);
        nextButton.setText("确定");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(dayPicker);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(pickers);
        root.addView(nextButton);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private static NumberPicker picker(Context context, String[] values, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static String[] numbers(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format(Locale.CHINA, "%02d", i);
        }
        return values;
    }

    /** The picked time, kept inside [start, end], goes to the handler and the dialog closes. */
    private void confirm() {
        Calendar picked = (Calendar) start.clone();
        picked.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        picked.set(Calendar.MINUTE, minutePicker.getValue());
        // Every day offers hours 00–23 and minutes 00–59, so an out-of-range time is pulled back
        // only at confirm. For example, with start at 09:30, picking day 0 at 08:00 gives 09:30.
        // The library instead narrows the hour and minute wheels on the first and last day.
        if (picked.before(start)) {
            picked = start;
        } else if (picked.after(end)) {
            picked = end;
        }
        dialog.dismiss();
        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNextBtTip(String tip) {
        nextButton.setText(tip);
    }

    public void setIsLoop(boolean loop) {
        dayPicker.setWrapSelectorWheel(loop);
        hourPicker.setWrapSelectorWheel(loop);
        minutePicker.setWrapSelectorWheel(loop);
    }

    /** The given units stay at the start time's value. */
    public void disScrollUnit(SCROLLTYPE... types) {
        for (SCROLLTYPE type : types) {
            (type == SCROLLTYPE.HOUR ? hourPicker : minutePicker).setEnabled(false);
        }
    }

    public void show() {
        if (start.after(end)) {
            Log.w("TimeSelector", "start time is after end time, nothing to select");
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
