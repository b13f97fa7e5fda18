/*
 * Shows a list of health notices for the current user, each row telling who raised or lowered the
 * user's points. HealthNoticeList loads pages from the "xdpInfo/newGetUserWishHealthPointList"
 * endpoint and parses each JSON item into a HealthNotice. It passes the raw response to a header
 * view, and HealthNoticeAdapter draws one row per item. Opening the screen and each load clear the
 * HEALTH_NOTICE badge. The right button opens an explanation dialog, which also opens on its own
 * the first time a new user visits.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.mine.view.CommonExplainDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.HealthNoticeHeadView;
import com.ralrelio.xiaodupi.model.mine.HealthNotice;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BadgeManager;
import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.ListPageLoader;
import unnamed.PreferenceUtils;
import unnamed.ProfileNavigator;
import unnamed.RequestManager;
import unnamed.TableActivity;
import unnamed.UserManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class HealthNoticeActivity extends TableActivity<HealthNotice> {
    /**
     * Built in initViews and added to the list as a header; onDataLoaded hands it each loaded
     * response, so it must exist before data arrives.
     */
    private HealthNoticeHeadView headView;

    @Override
    protected ListPageLoader createAdapter() {
        return new HealthNoticeList(HealthNoticeActivity.this, HealthNoticeActivity.this);
    }

    /**
     * Loads the notices without pull-to-refresh, since the mode is DISABLED; clicking a row opens
     * the profile of the user who sent it.
     */
    final class HealthNoticeList extends ListPageLoader<HealthNotice> {
        public HealthNoticeList(Activity activity, RequestManager.HttpApi listener) {
            super(activity, listener, PullToRefreshBase.Mode.DISABLED);

            // The value set here lasts only until initViews replaces it with 2, after
            // super.initViews has run.
            loadMode = 0;
        }

        @Override
        protected ItemAdapter createAdapter() {
            return new HealthNoticeAdapter();
        }

        @Override
        protected void showEmpty() {
            // The placeholder image is shown only when both views exist; otherwise an empty result
            // shows nothing.
            if (noDataImage != null && listView != null) {
                noDataImage.setVisibility(View.VISIBLE);
                noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.jk_item_zhanweitu));
            }
        }

        @Override
        public void initViews(ViewGroup contentView) {
            super.initViews(contentView);
            loadMode = 2;

            // Reserves a taller blank header on tablets (100) than on phones (70) above the other
            // list content.
            addEmptyHeader(DeviceUtils.isTablet(HealthNoticeActivity.this) ? 100 : 70);

            contentView.setBackgroundResource(R.drawable.yf_image_beijing);

            rightButton.setBackgroundResource(R.drawable.jl_icon_wenhao);

            headView = new HealthNoticeHeadView(activityRef.get());
            listView.addHeaderView(headView);
            listView.setOnItemClickListener(this);

            // These first-visit flags are kept per user, so each account clears the badge once
            // when it first opens this screen; markDoneForUser must follow, or it would run on
            // every visit.
            if (PreferenceUtils.isFirstForUser(HealthNoticeActivity.this, UserManager.INSTANCE.getUser(HealthNoticeActivity.this).userId, "healthRedTips")) {
                Set<BadgeManager.BadgeType> types = new HashSet<>();
                types.add(BadgeManager.BadgeType.HEALTH_NOTICE);

                // Sets the HEALTH_NOTICE count to 0 and then refreshes only that badge type.
                BadgeManager.load();
                BadgeManager.setBadge(BadgeManager.BadgeType.HEALTH_NOTICE, 0);
                BadgeManager.load();
                BadgeManager.refresh(types);

                PreferenceUtils.markDoneForUser(HealthNoticeActivity.this, UserManager.INSTANCE.getUser(HealthNoticeActivity.this).userId, "healthRedTips");
            }

            // Only new users get the explanation dialog automatically, and only on their first
            // visit, tracked by the "healthShowNotice" flag.
            if (UserManager.INSTANCE.getUser(HealthNoticeActivity.this).isNew) {
                if (PreferenceUtils.isFirstForUser(HealthNoticeActivity.this, UserManager.INSTANCE.getUser(HealthNoticeActivity.this).userId, "healthShowNotice")) {
                    clickRightBtn();

                    PreferenceUtils.markDoneForUser(HealthNoticeActivity.this, UserManager.INSTANCE.getUser(HealthNoticeActivity.this).userId, "healthShowNotice");
                }
            }
        }

        @Override
        protected void onDataLoaded(Object data) {
            // The base class handles the loaded data first, then the header gets the whole
            // response.
            super.onDataLoaded(data);

            Set<BadgeManager.BadgeType> types = new HashSet<>();
            types.add(BadgeManager.BadgeType.HEALTH_NOTICE);

            headView.setData(data);
            BadgeManager.load();
            BadgeManager.setBadge(BadgeManager.BadgeType.HEALTH_NOTICE, 0);
            BadgeManager.load();
            BadgeManager.refresh(types);
            // Stores the load time in whole seconds as an int, so 12,345 ms becomes 12.
            int now = (int) (System.currentTimeMillis() / 1000);
            PreferenceUtils.put(getApplicationContext(), "ClickHealthNotice", now);
        }

        @Override
        protected void parseItem(JSONObject jsonObject, String key) {
            items.add(new HealthNotice(jsonObject));
        }

        @Override
        protected void onListItemClick(AdapterView<?> parent, View view, int position, int id) {
            // getItemAtPosition counts the list's header views, so the position is used as given;
            // the opened profile belongs to the notice's sender, fromUid.
            super.onListItemClick(parent, view, position, id);

            HealthNotice healthNotice = (HealthNotice) listView.getItemAtPosition(position);
            ProfileNavigator.openUserProfile(activityRef.get(), healthNotice.fromUid, false);
        }

        @Override
        protected String getUrl() {
            return "xdpInfo/newGetUserWishHealthPointList";
        }

        @Override
        protected Map<String, Object> buildParams(long page) {
            return super.buildParams(page);
        }

        final class HealthNoticeAdapter extends ItemAdapter {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                HealthNoticeViewHolder holder;
                // Here the position indexes items directly, because the list wraps this adapter
                // and leaves out its header views.
                HealthNotice healthNotice = HealthNoticeList.this.items.get(position);
                // Each row's child views are looked up only once, when the row is inflated;
                // recycled rows get them back from the tag.
                if (null == convertView) {
                    holder = new HealthNoticeViewHolder();
                    convertView = View.inflate(HealthNoticeActivity.this, R.layout.list_item_health_notice, null);
                    holder.avatarView = (RoundedAvatarView) convertView.findViewById(R.id.rounded_user_head);
                    holder.nameView = (VipNameView) convertView.findViewById(R.id.tv_user_name);
                    holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(holder);
                } else {
                    holder = (HealthNoticeViewHolder) convertView.getTag();
                }
                holder.avatarView.loadAvatar(healthNotice.avatarBorder, healthNotice.avatarUrl, "");
                // The text and colors depend on type: "wish_reduce" sets a red content color and
                // "wish_add" a dark gray one, both with a blue name color.
                if (healthNotice.type.equals("wish_reduce")) {
                    holder.contentText.setText("\u624c\u9e1f  \u820c\u4e5a");
                    holder.nameView.setTextColor(Color.rgb(57, 127, 210));
                    holder.contentText.setTextColor(Color.rgb(249, 89, 91));
                } else if (healthNotice.type.equals("wish_add")) {
                    holder.contentText.setText("\u8def\u8fc7\u7ed9\u4f60\u4e00\u5431\uff01\n");
                    holder.nameView.setTextColor(Color.rgb(57, 127, 210));
                    holder.contentText.setTextColor(Color.rgb(75, 75, 75));
                }
                // A saved remark for fromUid replaces the nickname. An empty or null gender maps
                // to 0; otherwise it is parsed with Integer.valueOf, so it must hold a decimal
                // number.
                holder.nameView.setNameWithGender(healthNotice.vipLevel,
                        ContactNameUtils.getRemarkOrDefault(healthNotice.fromUid, healthNotice.nickName),
                        TextUtils.isEmpty(healthNotice.gender) ? 0 : Integer.valueOf(healthNotice.gender)
                );

                holder.timeText.setText(DateFormatter.formatTime(healthNotice.time));
                return convertView;
            }
        }
    }

    /**
     * Holds a row's child views in the row's tag, so getView does not search for them again.
     */
    static final class HealthNoticeViewHolder {
        RoundedAvatarView avatarView;
        VipNameView nameView;
        TextView contentText;
        TextView timeText;
    }

    /**
     * Runs when the right button is tapped, and also from initViews on a new user's first visit.
     */
    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        CommonExplainDialog dialog = new CommonExplainDialog();
        dialog.imageDrawable = getResources().getDrawable(R.drawable.tl_image_jiankangshuoming);

        // The dialog is added as a fragment under the "commonExplainDialog" tag through a new
        // transaction.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(dialog, "commonExplainDialog");
        // Once the transaction is committed, the analytics service is looked up by its route path
        // and records the tap as "mine_health_explain_click".
        beginTransaction.commit();
        ((IModuleShareAnalyticService) ARouter.getInstance()
                .build("/moduleShare/AnalyticService").navigation())
                .trackEvent("mine_health_explain_click");
    }
}
