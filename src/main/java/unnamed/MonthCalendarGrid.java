/*
 * Lays out one month of a sign-in calendar as an array of day labels. The constructor reads year
 * and month from the LevelMonthSignIn and works out the month length and the weekday of its first
 * day in a MonthModel. It copies both into public fields, sizes dayLabels to whole weeks and fills
 * it in fillDays. signIn must be non-null, since the constructor reads it at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.GridLayout;

import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;

import java.util.Calendar;

public final class MonthCalendarGrid {

    public Context context;
    public String[] dayLabels;
    public int selectedDay;
    public GridLayout dayGrid;
    public OnDateSelectedListener dateListener;
    public Resources resources;
    public Drawable todayBackground;
    public int signedDays;
    public int daysInMonth = 0;
    public int firstDayOffset = 0;
    public LevelMonthSignIn signIn;
    private MonthModel dayModel = null;
    private String yearString;
    private String monthString;
    private String monthText = "";
    private String yearText = "";

    public MonthCalendarGrid(Context context, Resources resources, int signedDays, LevelMonthSignIn signIn) {
        this.context = context;
        this.signIn = signIn;
        this.dayModel = new MonthModel();
        this.resources = resources;
        this.yearString = String.valueOf(signIn.currentYear);
        this.monthString = String.valueOf(signIn.currentMonth);
        this.signedDays = signedDays;

        int year = Integer.parseInt(this.yearString);
        int month = Integer.parseInt(this.monthString);
        // A year divisible by 100 is a leap year only if it is also divisible by 400; any other
        // year is a leap year when divisible by 4.
        boolean isLeapYear = year % 100 == 0 ? year % 400 == 0 : year % 4 == 0;
        MonthModel monthModel = this.dayModel;
        // A month outside 1 to 12 matches no case, so daysInMonth stays 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                monthModel.daysInMonth = 31;
                break;
            case 2:
                if (isLeapYear) {
                    monthModel.daysInMonth = 29;
                    break;
                } else {
                    monthModel.daysInMonth = 28;
                    break;
                }
            case 4:
            case 6:
            case 9:
            case 11:
                monthModel.daysInMonth = 30;
                break;
        }
        this.daysInMonth = this.dayModel.daysInMonth;
        MonthModel offsetModel = this.dayModel;
        Calendar instance = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1.
        instance.set(year, month - 1, 1);
        // weekday of the first day, 0 for Sunday
        offsetModel.firstDayOffset = instance.get(Calendar.DAY_OF_WEEK) - 1;
        this.firstDayOffset = this.dayModel.firstDayOffset;
        // whole weeks covering the leading blank cells and every day of the month
        this.dayLabels = new String[(int) (Math.ceil((this.daysInMonth + this.firstDayOffset - 7) / 7.0) + 1.0) * 7];
        fillDays(year, month);
    }

    private void fillDays(int year, int month) {
        for (int index = 0; index < this.dayLabels.length; index++) {
            // Cells past daysInMonth + firstDayOffset stay null. Cells before the first day get
            // labels of 0 or below: with offset 5, index 0 is labelled -4 and index 5 is labelled
            // 1.
            if (index < this.daysInMonth + this.firstDayOffset) {
                this.dayLabels[index] = String.valueOf((index - this.firstDayOffset) + 1);
                this.yearText = String.valueOf(year);
                this.monthText = String.valueOf(month);
            }
        }
        String joined = "";
        for (String label : this.dayLabels) {
            joined = joined + label + ":";
        }
    }

    /** Length and first-weekday offset of the month being laid out. */
    static final class MonthModel {
        int daysInMonth;
        int firstDayOffset;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int first, int second);
    }
}
