/*
 * Holds the start section of the map. It inflates the start layout, binds its background image,
 * and on first use sets the shared MissionMapActivity.screenWidth the same way MissionMapItemView
 * does. startPoints and firstItemView are public for other code to read. getFirstItemView returns
 * the field as it stands, which is null until something assigns it.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.school.mission.MissionMapActivity;
import com.ralrelio.xiaodupi.model.mission.MapInfo;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ImageSizeUtil;

public class MissionMapStartView extends RelativeLayout {
	@BindView(R.id.mission_start_bg)
	ImageView startBg;

	public MapInfo mapInfo;
	public static int[][] startPoints = new int[][] {
			new int[]{961, 490},
			new int[]{629, 504},
			new int[]{242, 501},
			new int[]{505, 371},
			new int[]{756, 173},
	};
	public PeopleBaseItemView firstItemView;

	public MissionMapStartView(Context context) {
		this(context, null, 0);
	}

	public MissionMapStartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(getContext()).inflate(R.layout.view_mission_start, this, true);
		ButterKnife.bind(this);

		// Checking for 0 means whichever map view is built first decides the width for all later
		// ones.
		if (MissionMapActivity.screenWidth == 0) {
			int[] bgSize = ImageSizeUtil.getResourceImageSize(getContext(), R.drawable.mission_map_start);
			MissionMapActivity.screenWidth = bgSize[0];

			int width = DeviceUtils.getScreenWidth();
			if (width > MissionMapActivity.screenWidth) {
				MissionMapActivity.screenWidth = width;
			}
		}
	}

	public PeopleBaseItemView getFirstItemView() {
		return firstItemView;
	}
}
