/*
 * ButterKnife-style binder that looks up each view by id in source, checks its type, stores it in
 * the matching MissionMapActivity field and routes clicks on do_mission_btn to doMission. unbind
 * clears every field and the click listener, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.CustomScrollView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class MissionMapActivity_ViewBinding implements Unbinder {
    private MissionMapActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View doMissionBtnView;

    public MissionMapActivity_ViewBinding(final MissionMapActivity target, View source) {
        this.target = target;

        View view;
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", LinearLayout.class);
        target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_img, "field 'limitLayout'", RelativeLayout.class);
        target.mapCountDownLayout = Utils.findRequiredViewAsType(source, R.id.map_count_down_layout, "field 'mapCountDownLayout'", RelativeLayout.class);
        target.mapCountDown = Utils.findRequiredViewAsType(source, R.id.map_countdown, "field 'mapCountDown'", TimerTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        // Found once and reused for both the field cast and the listener, so a missing view fails
        // with a message naming the field and the method.
        view = Utils.findRequiredView(source, R.id.do_mission_btn, "field 'missionBtn' and method 'doMission'");
        target.missionBtn = Utils.castView(view, R.id.do_mission_btn, "field 'missionBtn'", ScaleButton.class);
        doMissionBtnView = view;
        // The debouncing listener drops a click that comes right after another, so doMission is
        // not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doMission();
            }
        });
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MissionMapActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapLayout = null;
        target.limitLayout = null;
        target.mapCountDownLayout = null;
        target.mapCountDown = null;
        target.scrollView = null;
        target.missionBtn = null;
        target.emptyImg = null;
        target.rootView = null;

        // Removing the listener releases its reference to the activity held by the still-living
        // view.
        doMissionBtnView.setOnClickListener(null);
        doMissionBtnView = null;
    }
}
