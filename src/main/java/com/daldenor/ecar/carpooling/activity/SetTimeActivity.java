/*
 * Lets the user pick a departure day and time and hands the choice back to the caller. The day
 * pager, the two TimeChooser columns and the text line all read and write the shared hour, minute
 * and day strings. initData normalises the incoming extras and picks a page, onPageSelected moves
 * the hour into the new half day, refreshViews pushes the state into the choosers, and confirm
 * turns it into a timestamp.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TimeChooser;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import java.text.ParseException;

/**
 * 设置出发时间. Extras in: "H", "M" (two digits) and "D" ("今天" or "明天"). The pager pages through
 * today's and tomorrow's mornings and afternoons; the left column picks the hour of that half day,
 * the right column the minute in steps of 5. Confirm returns result code 5 with "H", "M", "D" and
 * "T", the departure in seconds.
 */
public class SetTimeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Even indexes are mornings and odd ones afternoons; 0 and 1 are today, 2 and 3 tomorrow.
     * initData, refreshViews and onPageSelected all compute from this order.
     */
    private static final String[] PAGES = {"今天 上午", "今天 下午", "明天 上午", "明天 下午"};

    /**
     * Kept as two-digit strings: hour 00 to 23, always inside the current page's half day, and
     * minute a multiple of 5 from 00 to 55.
     */
    String hour;
    String minute;
    /**
     * Only the tomorrow label is tested for, so any other value is treated as today.
     */
    private String day;

    private TextView timeText;
    private TimeChooser hourChooser;
    private TimeChooser minuteChooser;
    private ViewPager dayPager;
    private View leftButton;
    private View rightButton;
    private View confirmButton;
    private View cancelButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_time;
    }

    @Override
    protected void findView() {
        timeText = (TextView) findViewById(R.id.settime_text);
        hourChooser = (TimeChooser) findViewById(R.id.timechooser_hours);
        minuteChooser = (TimeChooser) findViewById(R.id.timechooser_mins);
        dayPager = (ViewPager) findViewById(R.id.pager_time);
        leftButton = findViewById(R.id.settime_left);
        rightButton = findViewById(R.id.settime_right);
        confirmButton = findViewById(R.id.settime_confirm);
        cancelButton = findViewById(R.id.settime_cancel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        hour = getIntent().getStringExtra("H");
        minute = getIntent().getStringExtra("M");
        day = getIntent().getStringExtra("D");
        // With no hour or minute passed in, the current hour at minute 00 is preselected; a
        // missing day alone falls back to today.
        if (hour == null || minute == null) {
            hour = DateUtil.formatHour(ParameterStore.getCurrentTime(this));
            minute = "00";
        }
        if (day == null) {
            day = "今天";
        }
        // Minutes come in steps of 5, so an odd stored minute is rounded down.
        minute = pad(Integer.parseInt(minute) / 5 * 5);
        hour = pad(Integer.parseInt(hour));

        hourChooser.setOnLeft(true);
        minuteChooser.setOnLeft(false);
        // Twelve fixed rows from "00" to "55"; row i is minute i*5, which refreshViews relies on
        // when it selects minute / 5.
        String[] minutes = new String[12];
        for (int i = 0; i < 12; i++) {
            minutes[i] = pad(i * 5);
        }
        minuteChooser.setDisplayString(minutes);
        hourChooser.setOnTimeChooserListener(new HourPickerListener(this));
        minuteChooser.setOnTimeChooserListener(new MinutePickerListener(this));

        dayPager.setAdapter(new DayPagerAdapter());
        // Picks the page from day and half day, e.g. tomorrow at 15 gives 2 + 1 = page 3. The page
        // listener is registered only afterwards, so this does not run onPageSelected and
        // refreshViews is called directly instead.
        dayPager.setCurrentItem((day.equals("明天") ? 2 : 0) + (Integer.parseInt(hour) >= 12 ? 1 : 0));
        dayPager.setOnPageChangeListener(this);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        refreshViews();
        updateTimeText();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The choosers map raw touch positions to rows, so they need their place on screen.
        if (hasFocus) {
            int[] xy = new int[2];
            hourChooser.getLocationOnScreen(xy);
            hourChooser.setOnScreenXY(xy);
            xy = new int[2];
            minuteChooser.getLocationOnScreen(xy);
            minuteChooser.setOnScreenXY(xy);
        }
    }

    /**
     * Zero-pads to two digits: 5 gives "05", 35 gives "35".
     */
    private static String pad(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    void updateTimeText() {
        timeText.setText(day + " " + hour + ":" + minute);
    }

    /**
     * Shows the hours of the current half day and selects the chosen hour and minute.
     */
    void refreshViews() {
        int page = dayPager.getCurrentItem();
        int firstHour = (page % 2) * 12;
        String[] hours = new String[12];
        for (int i = 0; i < 12; i++) {
            hours[i] = pad(firstHour + i);
        }
        hourChooser.setDisplayString(hours);
        // The row is the hour's offset in the half day, e.g. 15 on an afternoon page is row 3; it
        // stays within 0..11 only because hour is kept in the page's half.
        hourChooser.setSelectedElement(Integer.parseInt(hour) - firstHour);
        minuteChooser.setSelectedElement(Integer.parseInt(minute) / 5);
        // The arrows are disabled on the first and last page, so onClick never steps the pager
        // outside 0..3.
        leftButton.setEnabled(page > 0);
        rightButton.setEnabled(page < PAGES.length - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            dayPager.setCurrentItem(dayPager.getCurrentItem() - 1);
        } else if (v == rightButton) {
            dayPager.setCurrentItem(dayPager.getCurrentItem() + 1);
        } else if (v == confirmButton) {
            confirm();
        } else if (v == cancelButton) {
            finish();
        }
    }

    /**
     * A time of today that has already passed is refused.
     */
    private void confirm() {
        // now is used in seconds: a day is added as 24*60*60, and the parsed time is divided by
        // 1000 before it is compared with now.
        long now = ParameterStore.getCurrentTime(this);
        long departure;
        try {
            // Formats the date of now, or of now plus one day, appends the chosen "HH-mm" and
            // parses it back with the matching pattern; tomorrow with 08 and 35 becomes that date
            // followed by " 08-35".
            departure = DateUtil.parseTimestamp(
                    DateUtil.formatDate(day.equals("明天") ? now + 24 * 60 * 60 : now)
                            + " " + hour + "-" + minute, "yyyy-MM-dd HH-mm") / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间格式错误");
            return;
        }
        // A departure equal to now is refused too, so only a strictly later time is returned.
        if (departure <= now) {
            showToast("出发时间已过，请重新选择");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("H", hour);
        intent.putExtra("M", minute);
        intent.putExtra("D", day);
        intent.putExtra("T", departure);
        setResult(5, intent);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // The hour remap below also works backwards: 20 on a morning page gives 20 % 12 + 0 = 08.
        day = position < 2 ? "今天" : "明天";
        // The hour keeps its place in the half day: 08 becomes 20 in the afternoon.
        hour = pad(Integer.parseInt(hour) % 12 + (position % 2) * 12);
        refreshViews();
        updateTimeText();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class DayPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is one inflated TextView with its label; the view is returned as its own
            // key, which is why isViewFromObject compares by identity and destroyItem can cast the
            // key back to a View.
            TextView page = (TextView) LayoutInflater.from(SetTimeActivity.this).inflate(R.layout.item_set_time_page, container, false);
            page.setText(PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
