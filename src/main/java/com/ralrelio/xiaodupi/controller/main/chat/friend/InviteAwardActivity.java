/*
 * Shows a paged list of invite reward tiers, each with a target friend count, rewards, progress
 * and a claim button, plus three buttons that share an invite link. The list controller requests
 * one endpoint, and parseModel stores the user's current invite count on the activity before
 * returning the tiers. Every row reads that shared count to draw its progress and pick its button
 * state. Claiming a tier posts to a second endpoint, marks the matching tier finished in the
 * controller's items by id, shows the reward dialog and redraws the list. The invite code text
 * shows the current user's id.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.RequestManager;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendNoDataView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteAwardItemView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteAwardProgressSizeRunnable;
import com.ralrelio.xiaodupi.controller.main.mine.view.CommonExplainDialog;
import com.ralrelio.xiaodupi.model.photo.InviteAward;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.AwardDialogs;
import unnamed.FriendInviteShare;

import unnamed.InviteAwardListModel;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.TableNetworkActivity;
import unnamed.UserManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 好友邀请奖励
 */
public class InviteAwardActivity extends TableNetworkActivity {

    @BindView(R.id.title_img)
    ImageView title;
    @BindView(R.id.no_data_view)
    FriendNoDataView noDataView;
    @BindView(R.id.tv_my_invite_code)
    XDPTextView tvMyInviteCode;

    /**
     * Read from the launching intent's "inviteShareUrl" extra, so it is null when the extra is
     * absent; it is handed unchanged to all three share actions.
     */
    private String shareUrl;
    /**
     * Written by parseModel on each response and read by every row in getView; it stays 0 until
     * the first response is parsed.
     */
    private int inviteCount;
    /**
     * Null until createAdapter runs, which is why onResume checks it; the claim callback reaches
     * the tier list through this field.
     */
    InviteAwardListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUrl = getIntent().getStringExtra("inviteShareUrl");
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        rightButton.setBackgroundResource(R.drawable.lt_btn_shuoming);
        title.setBackgroundResource(R.drawable.lt_image_haoyoujiangli);
        // The user id from UserManager is shown as the invite code.
        tvMyInviteCode.setText("我的站外邀请码：" + UserManager.INSTANCE.getUser(this).userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null){
            adapter.createAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right title button is handled here; every click is first passed to the base
        // class through super.
        if (v.getId() == R.id.right_btn){
            CommonExplainDialog dialog = new CommonExplainDialog();
            dialog.imageDrawable = getResources().getDrawable(R.drawable.lt_image_jianglishuoming);
            dialog.show(getSupportFragmentManager(), "InviteAwardDialog");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_invite_award;
    }

    @Override
    protected final PagedListController createAdapter() {
        // Keeps the controller in a field so onResume and the claim callback reach the same
        // instance the base activity uses.
        adapter = new InviteAwardListAdapter(this, this);
        return adapter;
    }

    @OnClick(R.id.btn_message_invite)
    void clickMessageInvite(){
        FriendInviteShare.getInstance().openInvitePage(this,shareUrl);
    }

    @OnClick(R.id.btn_wechat_invite)
    void clickWechatInvite(){
        FriendInviteShare.getInstance().shareToWechat(this, shareUrl);
    }

    @OnClick(R.id.btn_qq_invite)
    void clickQQInvite(){
        FriendInviteShare.getInstance().shareToQq(this,shareUrl);
    }

    /**
     * Not static, because rows read the activity's inviteCount and this controller toggles the
     * activity's noDataView.
     */
    public final class InviteAwardListAdapter extends PagedListController<InviteAward>{

        @Override
        protected final void addItem(InviteAward model) {
            // Each parsed tier is appended as it is, with no filtering or de-duplication.
            InviteAward details = model;
            items.add(details);
        }

        final class AwardItemAdapter extends PagedListController<InviteAward>.ItemListAdapter{

            @Override
            public final int getViewTypeCount() {
                // With one view type, every recycled view passed to getView was built there as an
                // InviteAwardItemView, so the cast below holds.
                return 1;
            }

            @Override
            public final int getItemViewType(final int position) {
                return 0;
            }

            @Override
            public final View getView(final int position, final View item, final ViewGroup parent) {
                View view = item;
                final InviteAward award = items.get(position);

                // A new row is made only when there is no view to reuse; a reused row gets every
                // field, image, span and listener overwritten below, so nothing from its old
                // position carries over.
                if (view == null) {
                    view = new InviteAwardItemView(getBaseContext());
                }

                InviteAwardItemView inviteAwardItemView = (InviteAwardItemView)view;
                inviteAwardItemView.score = inviteCount;
                inviteAwardItemView.award = award;
                // Cycles through four decoration images by row: position 5 uses index 1, so
                // houseImages needs at least four entries.
                inviteAwardItemView.decorateIv.setBackgroundResource(inviteAwardItemView.houseImages[position % 4]);
                String currentShow = "邀请 "+ award.getScore() + " 位站外好友";
                // The pattern matches one digit at a time, so each digit gets its own red span.
                // With score 12 the text is "邀请 12 位站外好友" and spans cover indices 3-4 and 4-5,
                // which together color the whole number.
                Pattern pattern = Pattern.compile("[0-9]");
                Matcher matcher = pattern.matcher(currentShow);
                SpannableString spannableString = new SpannableString(currentShow);
                while (matcher.find()) {
                    MatchResult result = matcher.toMatchResult();
                    spannableString.setSpan(new ForegroundColorSpan(inviteAwardItemView.getResources().getColor(R.color.barrage_text_red_new))
                            , result.start(), result.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inviteAwardItemView.inviteFriendAmountTv.setText(spannableString);
                inviteAwardItemView.dupiSugarAmountTv.setText("x"+award.getAward());
                inviteAwardItemView.magicStoneAmountTv.setText("x"+award.getDrawTicket());
                // Shows progress as count/target, for example 3/5; the count is not capped, so 7/5
                // can appear.
                inviteAwardItemView.progressTv.setText(inviteCount + "/" + award.getScore());
                // Order matters: a claimed tier shows as claimed even when the count meets the
                // target. With target 5, a finished tier gets the disabled claimed button, count 3
                // gets the disabled not-reached button, and count 5 or more gets the enabled claim
                // button.
                if (award.isFinish()){
                    inviteAwardItemView.getBtn.setEnabled(false);
                    inviteAwardItemView.getBtn.setBackgroundResource(R.drawable.lt_btn_yilingqu);
                }else if (inviteCount < award.getScore()){
                    inviteAwardItemView.getBtn.setEnabled(false);
                    inviteAwardItemView.getBtn.setBackgroundResource(R.drawable.lt_btn_weidacheng);
                }else {
                    inviteAwardItemView.getBtn.setEnabled(true);
                    inviteAwardItemView.getBtn.setBackgroundResource(R.drawable.lt_btn_lingqu);
                }
                float score = award.getScore();
                // Queued on the progress view instead of run now, so the runnable executes after
                // this bind returns; it receives the count and the target as a float.
                inviteAwardItemView.progressRl.post(new InviteAwardProgressSizeRunnable(inviteAwardItemView,inviteCount,score));
                // Set on every bind because rows are recycled; the callback uses the award it
                // receives, not the one captured above.
                inviteAwardItemView.setInviteAwardItemListener(new InviteAwardItemView.InviteAwardItemListener() {
                    @Override
                    public void onAwardClick(final InviteAward award) {
                        Map<String, String> args = new HashMap<>();
                        // The tier id is sent as channel_id.
                        args.put("channel_id", String.valueOf(award.getId()));
                        InviteAwardActivity.this.postHTTPData("xdpAchievement/getAchievementAward", args, null, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                // Marks only the first item whose id matches as finished, so the
                                // next redraw shows that tier's claimed button.
                                for (InviteAward item : InviteAwardActivity.this.adapter.items){
                                    if (item.getId() == award.getId()) {
                                        item.setFinish(true);
                                        break;
                                    }
                                }
                                AwardDialogs.showAwardDialog(InviteAwardActivity.this,(JSONObject)data,-100,false);
                                // Redraws the list after the flag change so the claimed state
                                // appears.
                                InviteAwardActivity.this.adapter.notifyDataChanged();
                            }
                        });
                    }
                });

                return view;
            }
        }

        @Override
        protected final void onItemsChanged(List list) {
            super.onItemsChanged(list);
            // An empty result shows the no-data view in place of the list; any items hide it
            // again.
            if (items.size() == 0){
                noDataView.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void bindViews(ViewGroup contentView) {
            super.bindViews(contentView);
        }

        @Override
        protected final PagedListController<InviteAward>.ItemListAdapter createAdapter() {
            return new AwardItemAdapter();
        }

        @Override
        protected final List<InviteAward> parseModel(final ModelData data) {
            // The cast relies on buildRequest naming InviteAwardListModel as the response model.
            InviteAwardListModel awardListModel = (InviteAwardListModel)data;
            // Stored before the items reach the adapter, so rows drawn from this page use this
            // response's count.
            inviteCount = (awardListModel).inviteCount;
            return awardListModel.inviteAwards;
        }

        @Override
        protected final XDPModelMethod buildRequest(final Map map) {
            // Requests the tier list with whatever arguments the base controller passes in map.
            return new XDPModelMethod("xdpAchievement/getUserInviteList", map, JSONObject.class, InviteAwardListModel.class);
        }

        public InviteAwardListAdapter(final Activity activity, final RequestManager.HttpApi parent) {
            // The PullToRefreshBase.Mode.DISABLED argument's meaning is defined in PullToRefreshBase.Mode.
            super(activity, parent, PullToRefreshBase.Mode.DISABLED);
            hasLoaded = true;
        }
    }
}
