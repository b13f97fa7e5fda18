/*
 * Drives three wheels that pick a year, month and day, in solar or lunar form. setDate builds the
 * year list and indexes and loads the year's month and day tables from DateFormatter into dateMap.
 * It then calls updateMonths, which calls updateDays, which calls notifyChanged, and each wheel's
 * listener re-enters that chain from its own level down. The bound fields and isLunar must be set
 * before setDate, and getDateString turns the indexes back into a year-month-day string.
 */
package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.view.datepicker.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LunarDatePicker {
    public int maxDay;
    public int maxDayCount;
    public int maxMonth;
    public int maxYear;
    public int minDay;
    public int minMonth;
    public int minYear;
    public int leapMonth;
    public int leapDayCount;
    public int leapYear;
    /**
     * Wheel position of the current month in the first lunar year, whose month list is cut from
     * the front; monthIndex there stays an index into the full list.
     */
    private int leapOffset = 0;
    String selectedYear;
    String selectedMonth;
    String selectedDay;
    public OnDateChangedListener listener;
    /**
     * Holds a "month" list and a "day" list of per-month day lists for the shown year, both
     * indexed by full-year month position.
     */
    HashMap<String, Object> dateMap;
    List<String> monthItems = new ArrayList();
    List<String> dayItems = new ArrayList();
    private int mode;
    private float wheelTextSize = 5.0f;
    private List<String> yearItems = new ArrayList();
    public boolean isLunar;
    int yearIndex = 0;
    int monthIndex = 0;
    private WheelView yearWheel;
    private WheelView monthWheel;
    int dayIndex = 0;
    private WheelView dayWheel;

    public interface OnDateChangedListener {
        void onDateChanged(String str);
    }

    public static final class TextSizeMode {
        public static final int DEFAULT_SIZE = 1;
        private static final int[] sizeValues = new int[]{DEFAULT_SIZE};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return sizeValues.clone();
        }

        protected TextSizeMode() {
        }
    }

    /**
     * contentView must contain the three wheel ids; the listeners read picker state at the moment
     * a selection happens.
     */
    public LunarDatePicker(View contentView, int mode) {
        this.mode = mode;
        this.yearWheel = (WheelView) contentView.findViewById(R.id.year_lunar);
        this.monthWheel = (WheelView) contentView.findViewById(R.id.month_lunar);
        this.dayWheel = (WheelView) contentView.findViewById(R.id.day_lunar);
        this.yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                // lunar year items carry a two-character suffix that is cut off here
                LunarDatePicker.this.selectedYear = LunarDatePicker.this.isLunar ? LunarDatePicker.this.yearItems.get(index).substring(0, LunarDatePicker.this.yearItems.get(index).length() - 2) : LunarDatePicker.this.yearItems.get(index);
                LunarDatePicker.this.yearIndex = index;
                // yearIndex is already updated here, so updateMonths and isLunarFirstYear see the
                // newly chosen year.
                if (LunarDatePicker.this.isLunar) {
                    LunarDatePicker.this.dateMap = DateFormatter.getLunarDateMap(LunarDatePicker.this.isLunar ? LunarDatePicker.this.yearItems.get(index).substring(0, LunarDatePicker.this.yearItems.get(index).length() - 2) : LunarDatePicker.this.yearItems.get(index));
                } else {
                    LunarDatePicker.this.dateMap = DateFormatter.getSolarDateMap(LunarDatePicker.this.isLunar ? LunarDatePicker.this.yearItems.get(index).substring(0, LunarDatePicker.this.yearItems.get(index).length() - 2) : LunarDatePicker.this.yearItems.get(index));
                }
                LunarDatePicker.this.updateMonths();
            }
        });
        this.monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                // In the first lunar year a month pick is ignored, so monthIndex keeps the
                // full-list value that updateMonths set.
                if (!LunarDatePicker.this.isLunarFirstYear()) {
                    LunarDatePicker.this.selectedMonth = LunarDatePicker.this.monthItems.get(index);
                    LunarDatePicker.this.monthIndex = index;
                    LunarDatePicker.this.updateDays();
                }
            }
        });
        this.dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                // A day change needs no rebuild; it only records the index and reports the date.
                LunarDatePicker.this.selectedDay = LunarDatePicker.this.dayItems.get(index);
                LunarDatePicker.this.dayIndex = index;
                LunarDatePicker.this.notifyChanged();
            }
        });
    }

    public final void setDate(int year, int month, int day) {
        this.yearItems.clear();
        this.monthItems.clear();
        this.dayItems.clear();
        // Lunar lists start one year before minYear and tag each year with
        // DateFormatter.getZodiacName; the loop runs through the value of maxMonth. With minYear
        // 1950 in lunar mode, index 0 is 1949, so elsewhere year = minYear - 1 + index.
        for (int i = this.isLunar ? this.minYear - 1 : this.minYear; i <= this.maxMonth; i++) {
            List list = this.yearItems;
            StringBuilder append = new StringBuilder().append(i);
            String str = this.isLunar ? DateFormatter.getZodiacName(i) : "";
            list.add(append.append(str).toString());
        }
        if (this.isLunar) {
            HashMap<String, Object> map = DateFormatter.getLunarPositions(String.valueOf(year), month - 1, day - 1);
            this.yearIndex = ((Integer) map.get("yearPosition")).intValue();
            this.monthIndex = ((Integer) map.get("monthPosition")).intValue();
            this.dayIndex = ((Integer) map.get("dayPosition")).intValue();
        } else {
            // Solar indexes are plain offsets: minYear 1900 and the date 1990-3-15 give indexes
            // 90, 2 and 14.
            this.yearIndex = year - this.minYear;
            this.monthIndex = month - 1;
            this.dayIndex = day - 1;
        }
        if (this.isLunar) {
            // Turns the lunar index back into a year; for example, index 41 with minYear 1950
            // gives 1990.
            year = (this.minYear + this.yearIndex) - 1;
        }
        this.dateMap = this.isLunar ? DateFormatter.getLunarDateMap(year + "年") : DateFormatter.getSolarDateMap(year + "年");
        StringWheelAdapter adapter = new StringWheelAdapter();
        adapter.setItems(this.yearItems);
        this.yearWheel.setAdapter(adapter);
        this.yearWheel.setLabel("");
        this.yearWheel.setCurrentItem(this.yearIndex);
        updateMonths();
        this.selectedYear = this.yearItems.get(this.yearIndex);
        // In the first lunar year the trimmed list is read at leapOffset, the position the month
        // wheel shows.
        this.selectedMonth = this.monthItems.get(isLunarFirstYear() ? this.leapOffset : this.monthIndex);
        this.selectedDay = this.dayItems.get(this.dayIndex);
        float textSize = this.wheelTextSize;
        // DEFAULT_SIZE (1) scales 5.0 to 20.0; any other mode keeps 5.0.
        switch (this.mode) {
            case TextSizeMode.DEFAULT_SIZE:
                textSize *= 4.0f;
                break;
            default:
                break;
        }
        this.dayWheel.setTextSize(textSize);
        this.monthWheel.setTextSize(textSize);
        this.yearWheel.setTextSize(textSize);
    }

    final void updateMonths() {
        // data keeps the full month list for the index math below, while subMonthData becomes the
        // list the wheel shows.
        List data = (List) this.dateMap.get("month");
        List subMonthData = (List) this.dateMap.get("month");
        List monthList = new ArrayList();
        // The first lunar year keeps the months from minDay to the end, so 12 months with minDay 5
        // leave months 5 to 12. The bound year instead keeps the first leapMonth (lunar) or maxDay
        // (solar) months; it is matched when leapYear or maxMonth equals the shown year.
        if (isLunarFirstYear()) {
            for (int i = subMonthData.size(); i >= this.minDay; i--) {
                monthList.add(subMonthData.get(i - 1));
            }
            Collections.reverse(monthList);
            subMonthData = monthList;
        } else if ((!this.isLunar || this.leapYear == (this.minYear - 1) + this.yearIndex) && (this.isLunar || this.maxMonth == this.minYear + this.yearIndex)) {
            // in the last year only the months up to the upper bound are offered
            for (int i = 0; i < (this.isLunar ? this.leapMonth : this.maxDay); i++) {
                monthList.add(subMonthData.get(i));
            }
            subMonthData = monthList;
        }
        this.monthItems = subMonthData;
        StringWheelAdapter adapter = new StringWheelAdapter();
        adapter.setItems(this.monthItems);
        this.monthWheel.setAdapter(adapter);
        // The first lunar year selects its last month. Otherwise the old index is clamped, so 11
        // against a six-month list becomes 5.
        this.monthIndex = isLunarFirstYear() ? data.size() - 1 : this.monthIndex >= this.monthItems.size() ? this.monthItems.size() - 1 : this.monthIndex;
        if (isLunarFirstYear()) {
            // Maps the full-list index onto the trimmed list: 11 - (12 - 8) = 7, the last of eight
            // entries.
            this.leapOffset = this.monthIndex - (data.size() - this.monthItems.size());
        }
        this.monthWheel.setCurrentItem(isLunarFirstYear() ? this.leapOffset : this.monthIndex);
        updateDays();
    }

    final void updateDays() {
        // The day table is indexed by full-list month, which is why monthIndex must not follow the
        // trimmed list.
        List items = (List) ((List) this.dateMap.get("day")).get(this.monthIndex);
        List daysList = new ArrayList();
        // In the bound year's bound month (leapMonth or maxDay, counted from 1), only the first
        // leapDayCount or maxDayCount days are offered.
        if ((this.isLunar && this.leapYear == (this.minYear - 1) + this.yearIndex && this.leapMonth == this.monthIndex + 1) || (!this.isLunar && this.maxMonth == this.minYear + this.yearIndex && this.maxDay == this.monthIndex + 1)) {
            for (int i = 0; i < (this.isLunar ? this.leapDayCount : this.maxDayCount); i++) {
                daysList.add(items.get(i));
            }
            items = daysList;
        }
        this.dayItems = items;
        StringWheelAdapter adapter = new StringWheelAdapter();
        adapter.setItems(this.dayItems);
        this.dayWheel.setAdapter(adapter);
        // Keeps the day in range, so index 30 in a 29-day list becomes 28.
        this.dayIndex = this.dayIndex >= this.dayItems.size() ? this.dayItems.size() - 1 : this.dayIndex;
        this.dayWheel.setCurrentItem(this.dayIndex);
        // Every rebuild reports the date, so each year or month change reaches the listener.
        notifyChanged();
    }

    final boolean isLunarFirstYear() {
        // Index 0 in lunar mode is the extra year before minYear.
        return this.isLunar && this.yearIndex == 0;
    }

    public final String getDateString() {
        int year;
        int month;
        int day;
        if (this.isLunar) {
            // Lunar indexes go through DateFormatter.getSolarPositions with the lunar year string
            // and zero-based month and day. The returned year position less one is taken as an
            // offset from minYear.
            HashMap<String, Object> map = DateFormatter.getSolarPositions(String.valueOf((this.yearIndex - 1) + this.minYear), this.monthIndex, this.dayIndex);
            year = ((Integer) map.get("yearPosition")).intValue() - 1;
            month = ((Integer) map.get("monthPosition")).intValue();
            day = ((Integer) map.get("dayPosition")).intValue();
        } else {
            year = this.yearIndex;
            month = this.monthIndex;
            day = this.dayIndex;
        }
        StringBuffer sb = new StringBuffer();
        StringBuffer stringBuffer = sb;
        // No zero padding: offset 90, month 2 and day 14 with minYear 1900 give "1990-3-15".
        stringBuffer.append(year + this.minYear).append("-").append(month + 1).append("-").append(day + 1);
        return sb.toString();
    }

    public final void notifyChanged() {
        if (this.listener != null) {
            this.listener.onDateChanged(getDateString());
        }
    }

    public final void setLunar(boolean isLunar) {
        // The date is read before isLunar changes, since getDateString reads indexes by the
        // current mode; setDate then rebuilds every wheel in the new mode.
        String[] dateArr = getDateString().trim().split("-");
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]);
        int day = Integer.parseInt(dateArr[2]);
        this.isLunar = isLunar;
        setDate(year, month, day);
    }
}
