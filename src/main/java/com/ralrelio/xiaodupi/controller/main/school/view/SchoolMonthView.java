/*
 * Renders one month of a sign-in calendar into a GridLayout of reusable day cells. updateMonth
 * builds a fresh MonthCalendarGrid from the month data and resizes the grid to one cell per day
 * label. It then resets every cell and styles the cells inside the month range: the current
 * signed-day cell, reward icons and counts from signGolds, and check marks for the days in list.
 * The grid object reports taps back through onDateSelected, which passes them on to an optional
 * SignLightListener. The default day text colour and size are captured once from the first cell
 * and reused on every later call.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelSignGold;

import java.util.Iterator;

import unnamed.R;
import unnamed.ImageUtils;
import unnamed.MonthCalendarGrid;
import unnamed.ScreenUtils;

public class SchoolMonthView extends RelativeLayout implements MonthCalendarGrid.OnDateSelectedListener {
    /**
     * Always renders with index 0; callers that need another index must call updateMonth directly.
     */
    public void setMonthData(LevelMonthSignIn monthData){
        this.updateMonth(0, monthData);
    }

    /**
     * Receives the two ints that onDateSelected gets, passed on unchanged.
     */
    public interface SignLightListener {
        void showSignLight(int clickedX, int clickedY);
    }

    /**
     * Returns the grid object from the latest updateMonth call, or null before the first call.
     */
    public MonthCalendarGrid getAdapter(){
        return this.adapter;
    }

    @BindView(R.id.month_title)
    TextView monthTitle;
    @BindView(R.id.month_grid_layout)
    public GridLayout gridLayout;
    /**
     * Replaced by a new instance on every updateMonth call.
     */
    public MonthCalendarGrid adapter;
    /**
     * Optional; onDateSelected does nothing while it is null.
     */
    public SignLightListener signLightListener;
    // Day number colour and size as the cells first had them, restored when cells are reused.
    private ColorStateList defaultDayColors;
    private float defaultDaySize;

    public SchoolMonthView(Context context) {
        this(context, null);
    }

    public SchoolMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so root is this view and the bound fields are
     * its children. The title is visible unless the XML sets title_visible to false; with no
     * attributes at all, the layout's own visibility is kept.
     */
    public SchoolMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.school_month_view,this,true);
        ButterKnife.bind(this, root);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SchoolMonthView);
            boolean isTitleVisible = ta.getBoolean(R.styleable.SchoolMonthView_title_visible, true);
            ta.recycle();

            if (isTitleVisible) {
                monthTitle.setVisibility(View.VISIBLE);
            } else {
                monthTitle.setVisibility(View.GONE);
            }
        }
    }

    public final void updateMonth(int index, LevelMonthSignIn signIn) {
        // A hidden title is not updated, so it keeps whatever text it had.
        if (this.monthTitle.getVisibility() == View.VISIBLE) {
            this.monthTitle.setText(signIn.monthTitle);
        }

        this.adapter = new MonthCalendarGrid(this.getContext(), this.getResources(), index, signIn);
        // Registering this view lets the grid's date callbacks reach onDateSelected.
        this.adapter.dateListener = this;
        MonthCalendarGrid calendar = this.adapter;
        GridLayout grid = this.gridLayout;
        calendar.dayGrid = grid;
        // Cells are reused across calls, so the existing child count decides whether to add or
        // remove cells.
        int gridNum = grid.getChildCount();
        // Grow or shrink the grid so it holds one cell per day label
        if (calendar.dayLabels.length != gridNum) {
            int count;
            if (calendar.dayLabels.length > gridNum) {
                count = calendar.dayLabels.length - gridNum;

                for(int i = 0; i < count; ++i) {
                    SignCalendarItemView itemView = new SignCalendarItemView(calendar.context);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    // Seven columns share 90% of the screen width, e.g. 1080 px * 0.9 / 7 =
                    // 138.86, truncated to 138 px.
                    params.width = (int)(ScreenUtils.getScreenWidth(calendar.context) * 0.9F / 7.0F);
                    // Only the width is fixed; each cell's height follows its content.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(params);

                    calendar.dayGrid.addView(itemView);

                }
            } else {
                // Removes children from the end until only count remain. For example, 42 cells and
                // 35 labels remove indices 41 down to 35, which is seven views.
                count = calendar.dayLabels.length;

                for(int index2 = gridNum; count < index2; --index2) {
                    grid.removeView(grid.getChildAt(index2 - 1));
                }

                // Asks for a new layout pass after the children are removed.
                grid.requestLayout();
            }
        }

        for(int i = 0; i < calendar.dayLabels.length; ++i) {
            // Every child is cast to SignCalendarItemView, so the grid must hold nothing else.
            SignCalendarItemView view = (SignCalendarItemView) grid.getChildAt(i);
            // Captured from the first cell on the first call only, while it still has its inflated
            // style, and later reapplied to every cell.
            if (this.defaultDayColors == null) {
                this.defaultDayColors = view.tvDayNumber.getTextColors();
                this.defaultDaySize = view.tvDayNumber.getTextSize();
            }
            // Each reused cell is reset here so nothing from the previous month's styling carries
            // over before the new styling is applied.
            view.tvDayNumber.setTextColor(this.defaultDayColors);
            view.tvDayNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultDaySize);
            view.goldImg.setAlpha(1.0F);
            view.goldText.setAlpha(1.0F);
            view.goldImg.setVisibility(View.INVISIBLE);
            view.goldText.setVisibility(View.GONE);
            view.checkedImg.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            String dayText = calendar.dayLabels[i];

            // Only positions from firstDayOffset up to firstDayOffset + daysInMonth - 1 are shown.
            // For example, offset 3 and 30 days show cells 3 to 32 and keep the rest GONE.
            if (i < calendar.firstDayOffset + calendar.daysInMonth && i >= calendar.firstDayOffset) {
                view.setVisibility(View.VISIBLE);
                view.tvDayNumber.setText(dayText);
                // Fetched again for every cell, so one cell's special background never carries
                // over to the next.
                calendar.todayBackground = calendar.resources.getDrawable( R.drawable.qd_btn_riqikuang);

                // Picks the cell signedDays - 1 positions past the offset: with signedDays 5 and
                // offset 3 that is cell 7. The cell's number is replaced by a fixed label at
                // 12dip, and it gets the highlighted background.
                if (calendar.signedDays > 0 && i == calendar.signedDays + calendar.firstDayOffset - 1) {
                    calendar.selectedDay = i;
                    calendar.todayBackground = calendar.context.getResources().getDrawable( R.drawable.qd_btn_jinrikuang);
                    view.tvDayNumber.setText("今日");
                    view.tvDayNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                }

                if (calendar.signIn.signGolds.size() > 0) {
                    Iterator<?> golds = calendar.signIn.signGolds.iterator();

                    while(golds.hasNext()) {
                        LevelSignGold gold = (LevelSignGold)golds.next();

                        // Parses the label as a decimal integer, so a non-numeric label would
                        // throw NumberFormatException. When several rewards share a date, the last
                        // one in the list sets the icon and text.
                        if (Integer.valueOf(calendar.dayLabels[i]).equals(gold.showDate)) {
                            view.goldImg.setVisibility(View.VISIBLE);
                            view.goldText.setVisibility(View.VISIBLE);
                            // Consumable and homepage gift awards fall through to the gift image check
                            awardShown: {
                                switch(gold.awardType) {
                                    case GOLD:
                                        view.goldImg.setImageResource( R.drawable.task_doing_gold);
                                        view.goldText.setText("x" + gold.award);
                                        break awardShown;
                                    case CONSUMABLE:
                                        // For CONSUMABLE, a present signGift below loads over the
                                        // prop image and count set here.
                                        if (gold.signPropAward != null) {
                                            ImageUtils.with(view.goldImg.getContext()).load(gold.signPropAward.imageSmall).into(view.goldImg);
                                            view.goldText.setText("x" + gold.num);
                                        }
                                        break;
                                    case HOMEPAGEGIFT:
                                        break;
                                    case DRAWTICKET:
                                        ImageUtils.with(view.goldImg.getContext()).load(gold.url).into(view.goldImg);
                                        view.goldText.setText("x" + gold.award);
                                        break awardShown;
                                    default:
                                        break awardShown;
                                }

                                if (gold.signGift != null) {
                                    ImageUtils.with(view.goldImg.getContext()).load(gold.signGift.smallImage).into(view.goldImg);
                                    view.goldText.setText("x" + gold.signGift.num);
                                }
                            }
                        }
                    }
                }

                // Runs after the reward step, so a signed day dims the reward to 0.3 alpha and its
                // signed background replaces any background chosen above, including the one for
                // the current signed-day cell.
                if (calendar.signIn.list.size() > 0) {
                    Iterator<?> days = calendar.signIn.list.iterator();

                    while(days.hasNext()) {
                        Integer signDay = (Integer)days.next();

                        if (Integer.valueOf(calendar.dayLabels[i]).equals(signDay)) {
                            view.checkedImg.setImageResource( R.drawable.qd_image_xuanze);
                            view.tvDayNumber.setTextColor(Color.parseColor("#88cbf2"));
                            view.tvDayNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                            view.goldImg.setAlpha(0.3F);
                            view.goldText.setAlpha(0.3F);
                            calendar.todayBackground = calendar.resources.getDrawable( R.drawable.qd_btn_riqikuang_yixuan);
                            view.checkedImg.setVisibility(View.VISIBLE);
                            if (signDay == calendar.signedDays) {
                                view.tvDayNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                            }
                        }
                    }
                }

                // Applies whichever background the steps above left last.
                view.rlContent.setBackgroundDrawable(calendar.todayBackground);
            }
        }

    }

    @Override
    public final void onDateSelected(int year, int month) {
        if (this.signLightListener != null) {
            this.signLightListener.showSignLight(year, month);
        }

    }
}
