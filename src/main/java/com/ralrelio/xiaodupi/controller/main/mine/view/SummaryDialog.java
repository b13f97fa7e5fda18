/*
 * Shows a summary dialog with a today/history toggle, a list of summary rows between a credit
 * header and a footer, and a share flow that captures the list as an image. Callers assign
 * todaySummary (and, if needed, the listeners, task mode and tip text) before the view is created,
 * because onViewCreated reads it at once. Switching tabs either asks requestListener for data or
 * redraws the list. Answers arrive as SummaryDataChanged events and are stored in the slot of
 * whichever tab is selected at that moment. summaryType, the two summaries and shareBitmap are the
 * state shared by the adapter, the share flow and dismissal.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import unnamed.R;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.FieldGuideActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.event.NeedUpdateUi;
import com.ralrelio.xiaodupi.model.event.SummaryDataChanged;
import com.ralrelio.xiaodupi.model.event.SummaryDismissEvent;
import com.ralrelio.xiaodupi.model.mine.NewSummary;
import com.ralrelio.xiaodupi.model.mine.SummaryDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseDialogFragment;
import unnamed.BadgeManager;
import unnamed.BitmapUtils;
import unnamed.SoundPlayer;
import unnamed.UserManager;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.SummaryFooterView;
import unnamed.ImageSizeUtil;
import de.greenrobot.event.EventBus;

/**
 * 总结弹窗
 */
public class SummaryDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, ShareListener {
    @BindView(R.id.rg_today_and_history)
    RadioGroup radioGroup;
    @BindView(R.id.root)
    public RelativeLayout rootView;
    @BindView(R.id.close_btn)
    ScaleButton closeBtn;
    @BindView(R.id.share_btn)
    ScaleButton shareBtn;
    @BindView(R.id.content_list)
    ListView contentListView;
    @BindView(R.id.daily_task_tips)
    public TextView taskTips;
    @BindView(R.id.suit_badge_img)
    ImageView suitBadgeImg;
    @BindView(R.id.mine_suit_btn)
    ScaleButton mineSuitBtn;
    @BindView(R.id.rb_today)
    RadioButton rbToday; //今日记录
    @BindView(R.id.rb_history)
    RadioButton rbHistory; //以往记录

    private SummaryAdapter adapter;

    //listview 头部视图
    SummaryHeaderView headerView;
    //listview 脚部视图
    SummaryFooterView footerView;

    public String taskTipText;
    //是否通过日常任务进入
    public boolean isTaskMode = false;
    /**
     * Set once a share target is picked in task mode; while it stays false, closing in task mode
     * also posts NeedUpdateUi.
     */
    private boolean hasShared = false;

    /**
     * Must be non-null by onViewCreated, which reads its points, credit score and credit URL
     * without a check.
     */
    public NewSummary todaySummary; //当日总结
    private NewSummary historySummary; //历史总结

    /**
     * Replaced by a new capture on every share, and recycled both when a share ends and when the
     * dialog is dismissed.
     */
    private Bitmap shareBitmap; //分享的图片

    //type: 1-今日 2-历史
    private int summaryType = 1;

    private PackageManager packageManager;

    /**
     * Called when the dialog closes in task mode, whether by the close button, the back key or a
     * LevelEvent.
     */
    public interface OnCloseListener {
        void onClosed();
    }

    public OnCloseListener closeListener;

    /**
     * Asked to load a summary when the selected tab has none: an empty map asks for today, and a
     * map with type=all asks for history. This dialog picks up the results from SummaryDataChanged
     * events.
     */
    public interface OnRequestListener {
        void onRequestData(Map params);
    }

    public OnRequestListener requestListener;

    public int defaultType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so both onEventMainThread handlers are live for
        // the fragment's whole life.
        EventBus.getDefault().register(this);

        adapter = new SummaryAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);

        // Acts only on ACTION_UP, so one press runs the close callbacks once rather than on both
        // key down and key up. Returning false leaves the dialog's default back behaviour in
        // place.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isTaskMode && closeListener != null) {
                        closeListener.onClosed(); //关闭监听器
                        if(!hasShared) {
                            EventBus.getDefault().post(new NeedUpdateUi()); //广播事件
                        }
                    }
                }
                return false;
            }
        });

        packageManager = getContext().getPackageManager();

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.level_new_summary_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is added before setAdapter, as older ListView versions require. It is always
        // filled from todaySummary, whichever tab is selected.
        headerView = new SummaryHeaderView(getContext());
        contentListView.addHeaderView(headerView);
        int dupiPoint = todaySummary.dupiPoint;
        int scoreCredit = todaySummary.scoreCreditXdp;
        headerView.creditUrl = todaySummary.urlCredit;
        headerView.tvPPValue.setText(String.valueOf(dupiPoint));
        // Each 20-point step of the credit score lights one more star. A score of 45 passes the
        // >0, >20 and >40 checks and gives three stars; 0 lights none; anything above 80 lights
        // all five.
        if (scoreCredit > 0) {
            headerView.ivStar1.setSelected(true);
        }
        if (scoreCredit > 20) {
            headerView.ivStar2.setSelected(true);
        }
        if (scoreCredit > 40) {
            headerView.ivStar3.setSelected(true);
        }
        if (scoreCredit > 60) {
            headerView.ivStar4.setSelected(true);
        }
        if (scoreCredit > 80) {
            headerView.ivStar5.setSelected(true);
        }

        footerView = new SummaryFooterView(getContext());
        contentListView.addFooterView(footerView);
        contentListView.setAdapter(adapter);

        // Attaches the tab listener and refreshes the list for the current tab.
        getPageName();

        // In task mode the tip is shown only when both the view and the text exist. Sharing then
        // starts by itself 300 ms later, after this method has attached the adapter.
        if (isTaskMode) {
            if (taskTips != null && !TextUtils.isEmpty(taskTipText)) {
                taskTips.setVisibility(View.VISIBLE);
                taskTips.setText("任务提示:" + taskTipText);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareSummary();
                }
            }, 300);
        }
    }

    /**
     * In task mode, closes the dialog on any LevelEvent, including the one onShareTypeClicked
     * posts, but only when a closeListener is set.
     */
    public void onEventMainThread(LevelEvent event) {
        if (isTaskMode) {
            if(closeListener != null) {
                closeListener.onClosed();
                dismiss();
            }
        }
    }

    /**
     * Re-attaches the tab listener and redraws the list when the current tab has data. It then
     * updates the outfit button and its badge: the button is hidden for gender 1, and the badge
     * shows only for gender 0 with a positive CLOTH_THEME_AWARD_COUNT.
     */
    private void getPageName() {
        radioGroup.setOnCheckedChangeListener(this);

        if (currentSummary() != null) {
            adapter.notifyDataSetChanged();
        }

        //装扮更新
        mineSuitBtn.setVisibility(UserManager.INSTANCE.getUser(getContext()).gender == 1 ? View.GONE : View.VISIBLE);
        BadgeManager.getInstance();
        int clothAwardCount = BadgeManager.getBadgeCount(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT);
        suitBadgeImg.setVisibility(clothAwardCount > 0 && UserManager.INSTANCE.getUser(getContext()).gender == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * summaryType is set first, so currentSummary and the adapter follow the new tab. A missing
     * summary is requested only when requestListener exists; otherwise getPageName redraws if data
     * is present.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_today) {
            summaryType = 1;
            if (requestListener != null && todaySummary == null) {
                Map params = new HashMap();
                requestListener.onRequestData(params);
            } else {
                getPageName();
            }
        } else if (checkedId == R.id.rb_history) {
            summaryType = 2;
            if (requestListener != null && historySummary == null) {
                Map params = new HashMap();
                // type=all is the only difference between the history request and the today
                // request.
                params.put("type", "all");
                requestListener.onRequestData(params);
            } else {
                getPageName();
            }
        }
    }

    @OnClick(R.id.share_btn)
    void share() {
        shareSummary();
    }

    @OnClick(R.id.mine_suit_btn)
    void clickSuit() {
        Intent intent = new Intent(getContext(), FieldGuideActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Captures the list into shareBitmap and plays the shutter sound. It picks the analytics event
     * name by tab (empty when summaryType is neither 1 nor 2) and opens the share sheet with six
     * targets. This dialog is registered as share listener so it hears which target is picked.
     */
    private void shareSummary() {
        shareBitmap = ImageSizeUtil.captureListView(contentListView);

        adapter.notifyDataSetChanged();

        SoundPlayer.getInstance().playSound(getContext(), R.raw.take_picture);

        String shareEvent = "";
        if (summaryType == 1) {
            shareEvent = "summary_share_click_today";
        } else if (summaryType == 2) {
            shareEvent = "summary_share_click_history";
        }
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.PHOTO);
        ShareManager.getInstance().setShareListener(this);
        ShareManager.getInstance().share(getActivity(), null, "我们00后的小世界，想知道就快进来吧~",
                "", R.drawable.icon_rect, null, null,
                shareBitmap, shareTypes, true, shareEvent);

    }

    @OnClick(R.id.close_btn)
    void closeDialog() {
        // Runs the same task-mode callbacks as the back key, then dismisses explicitly, since no
        // default handling follows a click.
        if (isTaskMode && closeListener != null) {
            closeListener.onClosed(); //关闭监听器
            if(!hasShared) {
                EventBus.getDefault().post(new NeedUpdateUi()); //广播事件
            }
        }
        dismiss();
    }

    /**
     * The summary is stored under the tab selected when the event arrives, not necessarily the tab
     * that made the request.
     */
    public void onEventMainThread(SummaryDataChanged event) {
        if (summaryType == 1) {
            todaySummary = event.getSummary();
        } else if (summaryType == 2) {
            historySummary = event.getSummary();
        }

        getPageName();
    }

    /**
     * Serves the rows of currentSummary for summaryType. Both are read on every call, so changing
     * tabs only needs notifyDataSetChanged.
     */
    final class SummaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            NewSummary summary = currentSummary();
            // A null summary yields zero rows, so getView and getItem are not called before data
            // arrives.
            return summary == null ? 0 : summary.getSummaryDetailList(summaryType).size();
        }

        @Override
        public Object getItem(int position) {
            return currentSummary().getSummaryDetailList(summaryType).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // The view type decides which row class is built. Because getViewTypeCount is 2,
            // ListView only hands back a convertView of the same type, so the casts below match.
            switch (getItemViewType(position)) {
                case 0:
                    if (v == null) {
                        v = new SummaryItemView(getContext());
                    }

                    SummaryItemView summaryItem = (SummaryItemView) v;

                    SummaryDetail summaryDetail = currentSummary().getSummaryDetailList(summaryType).get(position);

                    // isRight rows show the right bubble with showStr. Left rows show either the
                    // store name with its label, or showStr when storeName is null or empty.
                    if (summaryDetail.isRight) {
                        summaryItem.rlLeftBg.setVisibility(View.GONE);
                        summaryItem.rlRightBg.setVisibility(View.VISIBLE);
                        summaryItem.rlRightBg.setBackgroundResource(summaryDetail.logoResId);
                        summaryItem.tvRightSummary.setText(summaryDetail.showStr);
                    } else {
                        summaryItem.rlRightBg.setVisibility(View.GONE);
                        summaryItem.rlLeftBg.setVisibility(View.VISIBLE);
                        summaryItem.rlLeftBg.setBackgroundResource(summaryDetail.logoResId);

                        if (summaryDetail.storeName != null && !summaryDetail.storeName.isEmpty()) {
                            summaryItem.tvLeftSummary.setVisibility(View.GONE);
                            summaryItem.tvStoreName.setVisibility(View.VISIBLE);
                            summaryItem.tvHasStore.setVisibility(View.VISIBLE);
                            summaryItem.tvStoreName.setText(summaryDetail.storeName);
                        } else {
                            summaryItem.tvLeftSummary.setVisibility(View.VISIBLE);
                            summaryItem.tvStoreName.setVisibility(View.GONE);
                            summaryItem.tvHasStore.setVisibility(View.GONE);
                            summaryItem.tvLeftSummary.setText(summaryDetail.showStr);
                        }
                    }
                    break;

                case 1:
                    if (v == null) {
                        v = new SummaryImpressionItemView(getContext());
                    }
                    SummaryImpressionItemView impressionItem = (SummaryImpressionItemView) v;
                    SummaryDetail summary = currentSummary().getSummaryDetailList(summaryType).get(position);

                    // Grid cells are rebuilt only when their count differs from the list size.
                    // With equal counts the existing XDPTextViews are reused and only their text
                    // is set. These are the same steps as SummaryImpressionItemView.setData.
                    boolean changed = impressionItem.gridLayout.getChildCount() != summary
                            .impressionList.size();
                    if (changed) {
                        impressionItem.gridLayout.removeAllViews();
                    }
                    for (int i = 0; i < summary.impressionList.size(); i++) {
                        XDPTextView textView;
                        if (changed) {
                            textView = new XDPTextView(impressionItem.getContext());
                            textView.setShouldResize(true);
                            textView.setBackgroundResource(R.drawable.summary_impression_name_bg);
                            textView.setTextSize(12);
                            textView.setTextColor(Color.parseColor("#FFAD4F"));
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(0,
                                    (int) impressionItem.getResources().getDimension(R.dimen.standard_3dp),
                                    0,
                                    (int) impressionItem.getResources().getDimension(R.dimen.standard_3dp));

                            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                            // Cell width and margins are fractions of itemWidth, which is 60% of
                            // screen width. At 1080 px, itemWidth is 648, giving 191 px cells and
                            // 12 px margins, so three cells with side margins take 645 px.
                            layoutParams.width = (int) (impressionItem.itemWidth * 0.295f);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.setMargins((int) (impressionItem.itemWidth * 0.0198f), (int) (impressionItem.itemWidth * 0.0198f),
                                    (int) (impressionItem.itemWidth * 0.0198f),
                                    0);
                            impressionItem.gridLayout.addView(textView, layoutParams);
                        } else {
                            textView = (XDPTextView) impressionItem.gridLayout.getChildAt(i);
                        }
                        textView.setText(summary.impressionList.get(i));
                    }
                    break;

                default:
                    break;
            }

            return v;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Returns 1 for a row with a non-empty impression list and 0 otherwise, which keeps
         * impression rows and text rows in separate recycling pools.
         */
        @Override
        public int getItemViewType(int position) {
            Object o = getItem(position);
            if (o instanceof SummaryDetail) {
                SummaryDetail detail = (SummaryDetail) o;
                if (detail.impressionList != null && detail.impressionList.size() > 0) {
                    return 1;
                }
            }

            return 0;
        }
    }

    /**
     * Maps summaryType to its summary: 1 is today, and any other value is history.
     */
    private NewSummary currentSummary() {
        return summaryType == 1 ? todaySummary : historySummary;
    }

    /**
     * Frees the captured image once sharing ends. It is also called directly after the PHOTO
     * target hands the image to PhotoPublishActivity.
     */
    @Override
    public void onShareEnd(ShareType groupName) {
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    @Override
    public void onShareTypeClicked(ShareType groupName) {
        // In task mode, picking any target counts as done: hasShared stops the NeedUpdateUi post
        // on close, and the posted LevelEvent also reaches this dialog's own LevelEvent handler.
        if (isTaskMode) {
            hasShared = true;
            EventBus.getDefault().post(new LevelEvent("Summary")); //广播事件
        }

        // The PHOTO target saves the capture under a name made unique by the current millisecond
        // time and passes its file URI as a one-item list to PhotoPublishActivity. Nothing happens
        // if saving returns null.
        if (groupName == ShareType.PHOTO) {
            String filename = "screenShot" + System.currentTimeMillis() + ".jpg";
            String filePath = BitmapUtils.saveBitmap(shareBitmap, getContext(), filename);

            if (filePath != null) {
                File file = new File(filePath);

                Uri imageUri = Uri.fromFile(file);
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(imageUri.toString());

                Intent intent = new Intent(getContext(), PhotoPublishActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH_LIST", paths);
                startActivity(intent);

                onShareEnd(groupName);
            }
        }
    }


    /**
     * Posts SummaryDismissEvent on dismissal by any route, stops the encouragement sound and frees
     * the capture.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new SummaryDismissEvent());

        SoundPlayer.getInstance().stopSound(R.raw.recipe_encourage);

        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }
}
