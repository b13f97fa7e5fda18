/*
 * Shows a friend-invite task screen whose layout follows the task's status from the server.
 * onCreate binds the views, registers with the EventBus and calls loadInviteTask. That method
 * posts "xdp/getUserInviteTask", parses the reply into task, picks a share channel and sets view
 * visibility for "new", "award" or "finish". The click handlers read task and shareChannel
 * afterwards. Reloads come from the countdown ending and from InviteReceiveAwardEvent, and each
 * one rebuilds the whole layout and the image pager from the new task.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.chat.InviteTask;
import com.ralrelio.xiaodupi.model.event.InviteReceiveAwardEvent;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import java.util.HashMap;

import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.FriendInviteShare;
import unnamed.RequestManager;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.LoginPlatform;
import unnamed.R;
import unnamed.ShareHandler;
import unnamed.ShareManager;

public class InviteMissionActivity extends BackActivity {
    @BindView(R.id.title_img)
    ImageView title;
    @BindView(R.id.tv_mission_invite)
    TextView missionTv;
    @BindView(R.id.rounded_view_pager_bg)
    RoundedRelativeLayout viewPagerRl;
    @BindView(R.id.view_pager)
    AutoLoopViewPager autoViewPager;
    @BindView(R.id.page_control)
    PageControl pageControl;
    @BindView(R.id.tv_mission_wait)
    TextView missionWaitTv;
    @BindView(R.id.tv_count_down)
    TimerTextView countDownTv;
    @BindView(R.id.btn_draw_mission)
    ScaleButton drawBtn;
    @BindView(R.id.iv_mission_card)
    ImageView missionCardIv;
    @BindView(R.id.iv_finish)
    ImageView finishIv;
    @BindView(R.id.btn_share_invite)
    ScaleButton shareInviteBtn;
    @BindView(R.id.tv_more_invite)
    TextView moreInviteTv;
    /**
     * Replaced on every successful load; the click handlers and ImagePagerAdapter read whichever
     * task is current.
     */
    InviteTask task;
    /**
     * Holds "qq", "WeChat" or "SMS", chosen in loadInviteTask; qqInvite and the visibility of the
     * more-invite link depend on it.
     */
    private String shareChannel;
    /**
     * Created on the first load that has an image list, then reused on later loads.
     */
    private InviteMissionActivity.ImagePagerAdapter pagerAdapter;

    public InviteMissionActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_invite_mission);
        super.onCreate(savedInstanceState);
        // Binding must come before loadInviteTask, because the request callback writes straight
        // into the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onEvent is the method that receives the events.
        EventBus.getDefault().register(this);
        this.leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        this.rightButton.setBackgroundResource(R.drawable.jl_btn_gengduojiangli);
        this.title.setBackgroundResource(R.drawable.lt_image_haoyoujiangli);
        this.loadInviteTask();
        // underline the text
        this.moreInviteTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Called from onCreate, from the countdown's onTimeFinish and from onEvent; every call redoes
     * the full screen setup, so it must be safe to run repeatedly.
     */
    final void loadInviteTask() {
        this.postHTTPData("xdp/getUserInviteTask", new HashMap(), null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The reply's string form is parsed as JSON, and the new task replaces the
                // previous one before any view is updated.
                InviteMissionActivity.this.task = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), InviteTask.class);
                InviteMissionActivity.this.missionTv.setText(InviteMissionActivity.this.task.getDescribe());
                // The share button is enabled here, once a task and a share channel exist for
                // qqInvite to use.
                InviteMissionActivity.this.shareInviteBtn.setEnabled(true);
                // The QQ handler gets this activity before its isInstalled check below.
                ShareHandler qqHandler = ShareManager.getInstance().getHandler(LoginPlatform.QQ);
                if (qqHandler != null) {
                    qqHandler.setActivity(InviteMissionActivity.this);
                }

                ShareHandler wechatHandler = ShareManager.getInstance().getHandler(LoginPlatform.WECHAT);
                // QQ wins when installed, then WeChat, and SMS is the fallback; a missing handler
                // counts as not installed.
                if (qqHandler != null && qqHandler.isInstalled()) {
                    InviteMissionActivity.this.shareChannel = "qq";
                    InviteMissionActivity.this.shareInviteBtn.setText("QQ邀请");
                } else if (wechatHandler != null && wechatHandler.isInstalled()) {
                    InviteMissionActivity.this.shareChannel = "WeChat";
                    InviteMissionActivity.this.shareInviteBtn.setText("微信邀请");
                } else {
                    InviteMissionActivity.this.shareChannel = "SMS";
                    InviteMissionActivity.this.shareInviteBtn.setText("短信邀请");
                    // The status branches below set this link's visibility again using the same
                    // SMS test.
                    InviteMissionActivity.this.moreInviteTv.setVisibility(View.GONE);
                }

                boolean isAwardTime;
                // A status other than these three matches no case, so every view keeps its
                // visibility from the layout or the previous load.
                switch (InviteMissionActivity.this.task.getStatus()) {
                    // "new": the task description and invite actions show, the draw button and
                    // countdown are hidden.
                    case "new":
                        InviteMissionActivity.this.missionTv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.missionWaitTv.setVisibility(View.GONE);
                        InviteMissionActivity.this.countDownTv.setVisibility(View.GONE);
                        InviteMissionActivity.this.missionCardIv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.drawBtn.setVisibility(View.GONE);
                        InviteMissionActivity.this.shareInviteBtn.setVisibility(View.VISIBLE);
                        if (!TextUtils.equals(InviteMissionActivity.this.shareChannel, "SMS")) {
                            InviteMissionActivity.this.moreInviteTv.setVisibility(View.VISIBLE);
                        } else {
                            InviteMissionActivity.this.moreInviteTv.setVisibility(View.GONE);
                        }

                        InviteMissionActivity.this.finishIv.setVisibility(View.GONE);
                        InviteMissionActivity.this.viewPagerRl.setVisibility(View.VISIBLE);
                        break;
                    // "award": the draw button replaces the share actions, and a completion dialog
                    // opens on every load that returns this status.
                    case "award":
                        InviteMissionActivity.this.missionTv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.drawBtn.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.missionCardIv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.shareInviteBtn.setVisibility(View.GONE);
                        InviteMissionActivity.this.moreInviteTv.setVisibility(View.GONE);
                        InviteMissionActivity.this.finishIv.setVisibility(View.GONE);
                        InviteMissionActivity.this.viewPagerRl.setVisibility(View.VISIBLE);
                        if (InviteMissionActivity.this.task != null) {
                            InviteAwardCompleteDialog dialog = new InviteAwardCompleteDialog();
                            dialog.missionTask = InviteMissionActivity.this.task;
                            dialog.show(InviteMissionActivity.this.getSupportFragmentManager(), "");
                        }
                        break;
                    // "finish": the pager is swapped for the finish image, and a countdown runs
                    // until the next task.
                    case "finish":
                        InviteMissionActivity.this.missionWaitTv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.countDownTv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.missionTv.setVisibility(View.GONE);
                        InviteMissionActivity.this.drawBtn.setVisibility(View.GONE);
                        InviteMissionActivity.this.missionCardIv.setVisibility(View.GONE);
                        InviteMissionActivity.this.shareInviteBtn.setVisibility(View.VISIBLE);
                        if (!TextUtils.equals(InviteMissionActivity.this.shareChannel, "SMS")) {
                            InviteMissionActivity.this.moreInviteTv.setVisibility(View.VISIBLE);
                        } else {
                            InviteMissionActivity.this.moreInviteTv.setVisibility(View.GONE);
                        }

                        InviteMissionActivity.this.finishIv.setVisibility(View.VISIBLE);
                        InviteMissionActivity.this.viewPagerRl.setVisibility(View.GONE);
                        ImageUtils.with(InviteMissionActivity.this).load(InviteMissionActivity.this.task.getFinishImage()).into(InviteMissionActivity.this.finishIv);
                        // split the remaining seconds into hours, minutes and seconds
                        int residueSeconds = (int)InviteMissionActivity.this.task.getNextTaskResidueTime();
                        // Under an hour (for example 125 s, 2 min < 60), hours is 0, minutes is
                        // 125 / 60 = 2 and seconds is 125 % 60 = 5. For 3725 s, 62 min is at least
                        // 60, so hours = 62 / 60 = 1, minutes = 62 % 60 = 2 and seconds = 3725 -
                        // 3600 - 120 = 5. Both formulas give the same split below an hour.
                        isAwardTime = residueSeconds / 60 < 60;
                        int residueHours = isAwardTime ? 0 : residueSeconds / 60 / 60;
                        int residueMinutes = isAwardTime ? residueSeconds / 60 : residueSeconds / 60 % 60;
                        int residueSecond = isAwardTime ? residueSeconds % 60 : residueSeconds - residueHours * 3600 - residueMinutes * 60;
                        // The leading 0 fills the first slot of the array that setTimes takes,
                        // ahead of hours, minutes and seconds.
                        int[] times = new int[]{0, residueHours, residueMinutes, residueSecond};
                        InviteMissionActivity.this.countDownTv.setTimes(times);
                        InviteMissionActivity.this.countDownTv.running = false;
                        InviteMissionActivity.this.countDownTv.setPrefixStr("");
                        InviteMissionActivity.this.countDownTv.setOnTimeReduceListener(new TimerTextView.OnTimeReduceListener() {
                            @Override
                            public void onTimeReduce() {

                            }

                            @Override
                            public void onTimeFinish() {
                                // When the countdown ends the task is fetched again, so the
                                // server's new status decides the next layout.
                                InviteMissionActivity.this.loadInviteTask();
                            }
                        });
                        InviteMissionActivity.this.countDownTv.start();
                }

                // This runs for every status, including "finish" where the pager is hidden.
                if (InviteMissionActivity.this.task != null && InviteMissionActivity.this.task.getImageList() != null) {
                    InviteMissionActivity.this.autoViewPager.setInterval(5000L);
                    InviteMissionActivity.this.autoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int position) {
                            // The looping pager's current item can exceed the list size, so the
                            // modulo maps it to a dot (size 3, item 4 gives dot 1). The size check
                            // avoids an ArithmeticException from % 0.
                            if (InviteMissionActivity.this.task.getImageList().size() > 0) {
                                InviteMissionActivity.this.pageControl.setCurrentPage(InviteMissionActivity.this.autoViewPager.getCurrentItem() % InviteMissionActivity.this.task.getImageList().size());
                            }

                        }
                    });
                    if (InviteMissionActivity.this.pagerAdapter == null) {
                        InviteMissionActivity.this.pagerAdapter = new InviteMissionActivity.ImagePagerAdapter((byte)0);
                        InviteMissionActivity.this.autoViewPager.setAdapter(InviteMissionActivity.this.pagerAdapter);
                    } else {
                        // Setting the adapter again and notifying makes the pager read the new
                        // task's image count.
                        InviteMissionActivity.this.autoViewPager.setAdapter(InviteMissionActivity.this.pagerAdapter);
                        InviteMissionActivity.this.pagerAdapter.notifyDataSetChanged();
                    }

                    // After a reload, both the pager and the dot indicator restart at the first
                    // image.
                    InviteMissionActivity.this.autoViewPager.setCurrentItem(0);
                    InviteMissionActivity.this.pageControl.setPointSize(14);
                    InviteMissionActivity.this.pageControl.setNumberOfPages(InviteMissionActivity.this.task.getImageList().size());
                    InviteMissionActivity.this.pageControl.setCurrentPage(0);
                }

            }
        });
    }

    /**
     * The base class handles the click first; the right button opens the award page only once a
     * task has loaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_btn && this.task != null) {
            Intent intent = new Intent(this, InviteAwardActivity.class);
            intent.putExtra("inviteShareUrl", this.task.getShareUrl());
            this.startActivity(intent);
        }

    }

    @OnClick({R.id.btn_draw_mission})
    void clickDraw() {
        Intent intent = new Intent(this, InviteLuckyDrawActivity.class);
        // putExtra with the task requires InviteTask to be Serializable or Parcelable.
        intent.putExtra("missionData", this.task);
        this.startActivity(intent);
        // Finishing here means Back from the draw screen does not return to this screen.
        this.finish();
    }

    @OnClick({R.id.btn_share_invite})
    void qqInvite() {
        // Sends the task's share URL through the channel chosen at load time; any other value does
        // nothing.
        switch (this.shareChannel) {
            case "qq":
                FriendInviteShare.getInstance().shareToQq(this, this.task.getShareUrl());
                break;
            case "WeChat":
                FriendInviteShare.getInstance().shareToWechat(this, this.task.getShareUrl());
                break;
            case "SMS":
                FriendInviteShare.getInstance().openInvitePage(this, this.task.getShareUrl());
        }

    }

    @OnClick({R.id.tv_more_invite})
    void moreInvite() {
        InviteMoreDialog dialog = new InviteMoreDialog();
        // The dialog needs shareUrl set before it is shown, since its click handlers read it.
        dialog.shareUrl = this.task.getShareUrl();
        dialog.show(this.getSupportFragmentManager(), "");
    }

    /**
     * The greenrobot EventBus finds this method by its onEvent name and argument type; an
     * award-received event triggers a full reload.
     */
    public void onEvent(InviteReceiveAwardEvent event) {
        this.loadInviteTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages come from whichever task is current when the pager asks, so a reload followed by
     * notifyDataSetChanged changes the count.
     */
    final class ImagePagerAdapter extends PagerAdapter {
        private ImagePagerAdapter() {
        }

        ImagePagerAdapter(byte b) {
            this();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps pages that
            // already exist rather than rebuilding them.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for each page; views are not recycled.
            ImageView imgView = new ImageView(InviteMissionActivity.this);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (InviteMissionActivity.this.task != null && InviteMissionActivity.this.task.getImageList() != null) {
                // The position is used directly as an index into the image list, with the default
                // image as a placeholder while the image loads.
                ImageRequestBuilder request = ImageUtils.with(imgView.getContext()).load(InviteMissionActivity.this.task.getImageList().get(position));
                request.placeholderRes = R.drawable.default_image;
                request.into(imgView);
            }

            container.addView(imgView);
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem casts the key back to a View.
            return imgView;
        }

        @Override
        public int getCount() {
            // No task or no image list yields an empty pager.
            return InviteMissionActivity.this.task != null && InviteMissionActivity.this.task.getImageList() != null ? InviteMissionActivity.this.task.getImageList().size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    }
}
