/*
 * Applies a successful sign to the sign screen when the month grid still exists. It counts the
 * sign, styles the signed day's cell, reports the cell centre to the grid's date listener and
 * refreshes the title and progress. It then posts a mission event if a day was given and shows the
 * award dialog, and the award sound plays in every case.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.model.event.SignUpdateMissionEvent;
import com.ralrelio.xiaodupi.model.sign.SignEvent;

import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.ImageSizeUtil;
import unnamed.AwardDialogs;
import de.greenrobot.event.EventBus;
import unnamed.MonthCalendarGrid;
import unnamed.R;
import unnamed.SoundPlayer;

/**
 * Callback for a successful sign request. It marks the selected day in the month grid, updates the
 * sign count and shows the award dialog.
 */
final class SchoolSignDaySignedCallback
    implements RequestManager.DataCallback
{

    final SchoolSignActivity activity;
    /**
     * Null on the sign path that marks today and posts a SignEvent. Otherwise it may carry a
     * String under "day".
     */
    final Map params;

    SchoolSignDaySignedCallback(SchoolSignActivity activity, Map params)
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onData(Object obj)
    {
        // monthView is cleared when the view binding is unbound, so the grid work is skipped once
        // the screen is gone. The sound below still plays.
        if(activity.monthView != null)
        {
            // A null params map marks this sign path. Only that path calls markTodaySigned and posts a
            // SignEvent.
            if(params == null)
            {
                SchoolSignActivity.markTodaySigned(activity);
                EventBus.getDefault().post(new SignEvent());
            }
            // checkTimes rises by one on both paths, before the title and the mission event read
            // it.
            activity.signInfo.checkTimes = activity.signInfo.checkTimes + 1;
            MonthCalendarGrid grid = activity.monthView.getAdapter();
            int i = activity.selectedDay;
            int j = grid.firstDayOffset;
            // mark the signed day's cell in the calendar grid
            SignCalendarItemView itemView = (SignCalendarItemView)grid.dayGrid.getChildAt(j + i - 1);
            itemView.goldImg.setAlpha(0.3F);
            itemView.goldText.setAlpha(0.3F);
            itemView.rlContent.setBackgroundResource(R.drawable.qd_btn_riqikuang_yixuan);
            itemView.tvDayNumber.setText(String.valueOf(i));
            if(grid.dateListener != null)
            {
                int location[] = new int[2];
                itemView.getLocationOnScreen(location);
                // x is the cell's horizontal centre on screen, so left 100 and width 60 give 130.
                int x = location[0] + itemView.getWidth() / 2;
                // The cell centre is in screen coordinates, so the status bar height is subtracted
                // to make y relative to the area below the bar.
                int y = (location[1] + itemView.getHeight() / 2) - ImageSizeUtil.getStatusBarHeight(grid.context);
                grid.dateListener.onDateSelected(x, y);
            }
            // 0 is View.VISIBLE, so the check mark appears on the signed cell.
            itemView.checkedImg.setVisibility(0);
            itemView.checkedImg.setImageResource(R.drawable.qd_image_xuanze);
            SchoolSignActivity.refreshSignTitleAndProgress(activity);
            // A mission update is posted only when params carries a "day" entry. That value is
            // cast to String.
            if(params != null && params.containsKey("day"))
                EventBus.getDefault().post(new SignUpdateMissionEvent(activity.signInfo.awards, activity.signInfo.checkTimes, (String)params.get("day")));
            // The payload is cast to JSONObject only now, after the grid work is done.
            JSONObject json = (JSONObject)obj;
            AwardDialogs.showAwardDialog(activity, json, -100, false);
        }
        SoundPlayer.getInstance().playSound(activity, R.raw.task_get_award);
    }
}
