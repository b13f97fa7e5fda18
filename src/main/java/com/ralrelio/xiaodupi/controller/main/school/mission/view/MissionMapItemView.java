/*
 * Draws one block of the mission map: a background image, mirrored on every other block, with 31
 * people markers placed along a fixed path, one per day. bindMapInfo asks MapInfo for each day's
 * people, creates a PeopleBaseItemView for each point and places it through
 * MissionMapActivity.placePeopleView. It returns the marker that holds the current user, if any.
 * The constructor also sets the static MissionMapActivity.screenWidth once, and
 * MissionMapStartView shares that value.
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
import com.ralrelio.xiaodupi.model.mission.MapPeople;

import java.util.List;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ImageSizeUtil;

public class MissionMapItemView extends RelativeLayout {
	@BindView(R.id.bg)
	ImageView bg;

	public int index;
	public MapInfo mapInfo;
	/**
	 * 31 days per block, equal to the number of entries in pathPoints.
	 */
	public static int daysPerBlock = 31;
	/**
	 * Marker positions in pixels on a 1242-wide image. bindMapInfo divides both x and y by 1242
	 * before placing them.
	 */
	public static int[][] pathPoints = new int[][]{
			new int[]{620, 2064},    //1
			new int[]{942, 1939},
			new int[]{1032, 1642},
			new int[]{1041, 1298},
			new int[]{762, 1442},
			new int[]{496, 1523},
			new int[]{615, 1802},
			new int[]{449, 1949},
			new int[]{187, 1847},
			new int[]{249, 1648},
			new int[]{169, 1471},
			new int[]{242, 1272},  //12
			new int[]{108, 1040},
			new int[]{403, 1041},
			new int[]{499, 1218},
			new int[]{783, 1218},
			new int[]{786, 1055},
			new int[]{1036, 1054},
			new int[]{1035, 777},
			new int[]{1035, 547},    //20
			new int[]{792, 717},
			new int[]{598, 800},
			new int[]{297, 828},
			new int[]{124, 704},      //24
			new int[]{380, 595},
			new int[]{251, 417},
			new int[]{170, 90},       //27
			new int[]{533, 297},
			new int[]{849, 358},
			new int[]{849, 179},
			new int[]{641, 103},      //31
	};

	public MissionMapItemView(Context context) {
		this(context, null, 0);
	}

	public MissionMapItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.view_mission_item, this, true);
		ButterKnife.bind(this);

		// Only the first view built sets the shared width: the start image's width, raised to the
		// device screen width if that is larger.
		if (MissionMapActivity.screenWidth == 0) {
			int[] bgSize = ImageSizeUtil.getResourceImageSize(getContext(), R.drawable.mission_map_start);
			MissionMapActivity.screenWidth = bgSize[0];

			int width = DeviceUtils.getScreenWidth();
			if (width > MissionMapActivity.screenWidth) {
				MissionMapActivity.screenWidth = width;
			}
		}
	}

	public final PeopleBaseItemView bindMapInfo(final MapInfo mapInfo, int index) {
		this.mapInfo = mapInfo;
		this.index = index;
		bg.setBackgroundResource(R.drawable.mission_map_dream_bg);

		boolean isReverse = false;
		// Even indexes are mirrored: index 0 and index 2 flip the background horizontally, index 1
		// does not.
		if ((index + 1) % 2 == 1) {
			isReverse = true;
			bg.setScaleX(-1);
		}

		// Block index 1 starts at day 6 and index 2 at day 37, each block 31 days after the last;
		// index 0 starts at day -25.
		int day = (index - 1) * 31 + 6;
		PeopleBaseItemView selfItemView = null;
		for (int pos[] : pathPoints) {
			List<MapPeople> peoples = mapInfo.getOneDayPeople(day, getContext());
			PeopleBaseItemView itemView = PeopleBaseItemView.createItem(peoples.size(), getContext());
			if (!isReverse) {
				MissionMapActivity.placePeopleView(pos[0] / 1242f, pos[1] / 1242f, this, itemView);
			} else {
				// On mirrored blocks x is measured from the right edge, so a point at 620 lands at
				// 622/1242.
				MissionMapActivity.placePeopleView((1242f - pos[0]) / 1242f, pos[1] / 1242f, this, itemView);
			}
			itemView.bindPeople(peoples, day);
			day++;
			// If more than one marker holds the user, the last one wins; with none the method
			// returns null.
			if (MapInfo.getSelf(peoples) != null) {
				selfItemView = itemView;
			}
		}

		return selfItemView;
	}
}
