/*
 * Reward screen with daily, achievement and profession tabs, each a fragment placed in fl_content
 * and tracked by tag. onCreate picks the starting tab from the intent and from pending badges,
 * shows it through showInitialTab, and only then starts listening to the radio group. After that,
 * onCheckedChanged switches tabs by hiding currentFragment and adding or showing the chosen
 * fragment. Fragments are hidden rather than replaced, so each keeps its state while another tab
 * is shown. The profession tab and its salary badge appear only when the per-user
 * forbidden_occupation preference is false.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.xiaodupi.controller.main.school.RewardAchieveFragmentNew;

import java.util.HashMap;
import java.util.Map;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import de.greenrobot.event.EventBus;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class RewardActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener
{
	/**
	 * InjectViews
	 */
	@BindView(R.id.title_img)
	ImageView ivTitle;
	@BindView(R.id.fl_content)
	FrameLayout flContent;
	@BindView(R.id.rg_tab)
	RadioGroup rgTab;
	@BindView(R.id.rb_daily)
	RadioButton rbDaily;
	@BindView(R.id.rb_achieve)
	RadioButton rbAchieve;
	@BindView(R.id.rb_profession)
	RadioButton rbProfession;
	@BindView(R.id.rl_profession_badge)
	RelativeLayout rlProfessionBadge;

	private FragmentManager fragmentManager;
	private Fragment currentFragment;
	private Unbinder unbinder;
	/**
	 * Maps each badge type to the image view that shows it; getBadgeImgMap returns this same
	 * instance, so callers see the entries put in during onCreate.
	 */
	private Map<BadgeManager.BadgeType, Integer> badgeImgMap = new HashMap<>();

	@Override
	protected Map<BadgeManager.BadgeType, Integer> getBadgeImgMap()
	{
		return badgeImgMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_reward);
		super.onCreate(savedInstanceState);
		EventBus.getDefault()
				.register(this);
		unbinder = ButterKnife.bind(this);
		// The key joins a fixed prefix with the current user's id, so the setting is per user and
		// defaults to false; getUser must return a user here.
		boolean isForbidden = PreferenceUtils.get(this, "forbidden_occupation" + UserManager.INSTANCE.getUser(this).userId, Boolean.valueOf(false))
				.booleanValue();
		badgeImgMap.put(BadgeManager.BadgeType.DAILY_AWARD, R.id.daily_badge_img);
		badgeImgMap.put(BadgeManager.BadgeType.ACHIEVEMENT_AWARD, R.id.achieve_badge_img);
		if (isForbidden)
		{
			rbProfession.setVisibility(View.GONE);
		}
		else
		{
			badgeImgMap.put(BadgeManager.BadgeType.OCCUPATION_SALARY, R.id.profession_badge_img);
			rlProfessionBadge.setVisibility(View.VISIBLE);
			rbProfession.setVisibility(View.VISIBLE);
		}

		ivTitle.setBackgroundResource(R.drawable.reward_title);
		fragmentManager = getSupportFragmentManager();
		// Tab codes are 1 for daily, 2 for achievement and 3 for profession; a missing extra means
		// 1.
		int type = this.getIntent()
				.getIntExtra("JumpRewardParameter", 1);
		// Unless the profession tab was requested, pending achievement badges override the
		// request: type 1 with a nonzero ACHIEVEMENT_AWARD count opens the achievement tab.
		if (type != 3)
		{
			BadgeManager.load();
			if (BadgeManager.getCount(BadgeManager.BadgeType.ACHIEVEMENT_AWARD) != 0)
			{
				type = 2;
			}
		}

		// The checked tab gets the white background and the others yellow, as in onCheckedChanged;
		// any other type leaves no tab checked and no fragment added.
		switch (type)
		{
			case 1:
				rbDaily.setChecked(true);
				rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_white);
				rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_yellow);
				rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_yellow);
				currentFragment = showInitialTab(new RewardDailyFragmentNew(), "daily");
				break;
			case 2:
				rbAchieve.setChecked(true);
				rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_yellow);
				rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_white);
				rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_yellow);
				currentFragment = showInitialTab(new RewardAchieveFragmentNew(), "achieve");
				break;
			case 3:
				rbProfession.setChecked(true);
				rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_yellow);
				rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_yellow);
				rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_white);
				currentFragment = showInitialTab(new RewardProfessionFragment(), "profession");
				break;
			default:
				break;
		}

		// Set after the initial setChecked, so choosing the starting tab does not also run
		// onCheckedChanged's switching.
		rgTab.setOnCheckedChangeListener(this);
	}

	/**
	 * Shows the fragment with the given tag, reusing a restored one if present, and hides the
	 * other restored tabs.
	 */
	private Fragment showInitialTab(Fragment created, String tag)
	{
		// After the activity is recreated, the manager may already hold tab fragments under these
		// tags; reusing the one with this tag avoids adding a second copy.
		Fragment restored = fragmentManager.findFragmentByTag(tag);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Every other restored tab is hidden, so only the chosen one is visible in fl_content.
		for (String other : new String[] { "daily", "achieve", "profession" })
		{
			Fragment f = fragmentManager.findFragmentByTag(other);
			if (f != null && f != restored)
			{
				ft.hide(f);
			}
		}
		if (restored == null)
		{
			ft.add(R.id.fl_content, created, tag);
		}
		else
		{
			ft.show(restored);
		}
		ft.commit();
		// The caller stores the result as currentFragment, so it must be the fragment actually
		// shown.
		return restored == null ? created : restored;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault()
				.unregister(this);
		// The unbinder is null only if onCreate ended before bind ran.
		if (unbinder != null)
		{
			unbinder.unbind();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Each branch follows one pattern: recolor the tabs, look the fragment up by tag, add it
		// on the first visit or show the existing one, hide currentFragment in the same
		// transaction, then record the new fragment as current.
		if (checkedId == R.id.rb_daily)
		{
			rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_white);
			rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_yellow);
			rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_yellow);
			// The cast relies on the daily tag only ever holding a RewardDailyFragmentNew, which
			// is true of every add in this class.
			RewardDailyFragmentNew rdf = (RewardDailyFragmentNew) fragmentManager.findFragmentByTag("daily");
			if (rdf == null)
			{
				rdf = new RewardDailyFragmentNew();
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.add(R.id.fl_content, rdf, "daily")
						.commit();
			}
			else
			{
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.show(rdf)
						.commit();
			}

			currentFragment = rdf;
		}
		else if (checkedId == R.id.rb_achieve)
		{
			rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_yellow);
			rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_white);
			rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_yellow);
			RewardAchieveFragmentNew rda = (RewardAchieveFragmentNew) fragmentManager.findFragmentByTag("achieve");
			if (rda == null)
			{
				rda = new RewardAchieveFragmentNew();
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.add(R.id.fl_content, rda, "achieve")
						.commit();
			}
			else
			{
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.show(rda)
						.commit();
			}

			currentFragment = rda;
		}
		else if (checkedId == R.id.rb_profession)
		{
			rbDaily.setBackgroundResource(R.drawable.reward_daily_tab_yellow);
			rbAchieve.setBackgroundResource(R.drawable.reward_achieve_tab_yellow);
			rbProfession.setBackgroundResource(R.drawable.reward_profession_tab_white);
			RewardProfessionFragment rdp = (RewardProfessionFragment) fragmentManager.findFragmentByTag("profession");
			if (rdp == null)
			{
				rdp = new RewardProfessionFragment();
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.add(R.id.fl_content, rdp, "profession")
						.commit();
			}
			else
			{
				fragmentManager.beginTransaction()
						.hide(currentFragment)
						.show(rdp)
						.commit();
			}

			currentFragment = rdp;
		}
	}
}
