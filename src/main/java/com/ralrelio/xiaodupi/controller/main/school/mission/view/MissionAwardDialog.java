/*
 * Displays a list of mission awards in a grid inside a dialog fragment and posts an event on the
 * default EventBus when its view is torn down. The award list is given at construction;
 * onCreateView attaches an adapter that reads it, and onStart sizes the grid area once from the
 * award count, shows the root layout and cancelBackPack, and refreshes the grid. Each cell is a
 * MissionAwardItemView filled from one Award.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import unnamed.R;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.mission.Award;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.DensityUtils;
import de.greenrobot.event.EventBus;

public class MissionAwardDialog extends BaseDialogFragment {

    @BindView(R.id.listview_refresh)
    GridView gridView;
    @BindView(R.id.cancel_btn)
    ScaleButton cancelBtn;
    @BindView(R.id.grid_layout)
    RelativeLayout gridLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.cancel_backpack)
    ScaleButton cancelBackPack;

    private AwardAdapter adapter;
    /**
     * Starts empty so the no-argument constructor yields a dialog with no awards rather than a
     * null list; the other constructor replaces it with the caller's list, which the adapter reads
     * directly.
     */
    private List<Award> awards = new ArrayList<>();

    /**
     * Set once onStart has sized the grid, so later starts keep that size even if the award count
     * changes.
     */
    private boolean layoutSized = false;

    public MissionAwardDialog() {
    }

    public MissionAwardDialog(List<Award> awards) {
        this.awards = awards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // gridView is used right after this call, so the super call must already have inflated and
        // bound the layout.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new AwardAdapter();
        gridView.setAdapter(adapter);
        return contentView;
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mission_award_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!layoutSized) {
            int itemHeight = DensityUtils.dipToPx(getContext(), 110.0F);
            int margin = DensityUtils.dipToPx(getContext(), 32.0F);
            int h = 0;
            // Every three awards add one row of height plus a fixed margin, capped at three rows
            // from seven awards on. For example, if 110 dp and 32 dp convert to 220 and 64 px,
            // five awards give 2 × 220 + 64 = 504 px, and an empty list still gets one row.
            if(awards.size() <= 3) {
                h = itemHeight + margin;
            } else if(awards.size() <= 6) {
                h = 2 * itemHeight + margin;
            } else {
                h = 3 * itemHeight + margin;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = h;
            gridLayout.setLayoutParams(params);
            layoutSized = true;
        }
        // Runs on every start, so the root layout and cancelBackPack are shown and the grid
        // redrawn from the current list each time.
        rootLayout.setVisibility(View.VISIBLE);
        cancelBackPack.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted whenever the view is destroyed, by any route and not only through dismiss, so
        // subscribers learn the award display has closed.
        EventBus.getDefault().post(new AwardDisplayDismissEvent());
    }

    final class AwardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return awards.size();
        }

        @Override
        public Object getItem(int position) {
            return awards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Only a null convertView creates a new cell; a recycled one is refilled by setData,
            // which replaces its image and both texts.
            if (convertView == null) {
                itemView = new MissionAwardItemView(getContext());
            }

            MissionAwardItemView view = (MissionAwardItemView) itemView;
            Award award = awards.get(position);
            view.setData(award);

            return itemView;
        }
    }
}
