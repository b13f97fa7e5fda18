/*
 * Shows one convene, either the user's own or, when a convene id is passed in, someone else's, as
 * a three-column grid of members under a header view, paged by a server search cursor. onCreate
 * builds the adapter first and then requests the convene info; that response fills conveneInfo and
 * pages, and every later handler reads them. The texts the response sets on the option button
 * decide what a tap on it does: join, promote or create. The start button creates a new convene on
 * the server and shares it, then redraws the screen from the new data. The activity is registered
 * on EventBus.getDefault() between onCreate and onDestroy, so a phone-bind event can mark
 * conveneInfo as bound.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.association.view.AssociationConveneEmptyView;
import com.ralrelio.xiaodupi.model.association.AssociationCommonModel;
import com.ralrelio.xiaodupi.controller.main.chat.association.view.AssociationHeaderView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.association.AssociationType;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.association.ConveneMember;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoInsertEvent;
import com.ralrelio.xiaodupi.view.dialog.CommonTwoBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AssociationMorePopup;
import unnamed.AssociationRelatives;
import unnamed.AutoSizeActivity;
import unnamed.RequestManager.DataCallback;
import unnamed.AssociationCommonAdapter;
import unnamed.ConversationShareHelper;
import unnamed.JsonConverter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import unnamed.MoreItemClickListener;
import unnamed.PhoneBindEvent;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ShareActionListener;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 类描述：打开一个次元
 */

public class AssociationConveneActivity extends AutoSizeActivity {

    /**
     * View fields bound by ButterKnife from the layout; onCreate uses recycleView right after
     * super.onCreate, so the binding must be complete by the time that call returns.
     */
    @BindView(R.id.title_iv)
    ImageView titleIV;
    @BindView(R.id.iv_envelope_background)
    ImageView ivEnvelopeBottom;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_option)
    ScaleButton btnOption;
    @BindView(R.id.tv_create_association_tip)
    TextView tvCreateAssociationTip;
    @BindView(R.id.btn_start_convene)
    ScaleButton btnStartConvene;
    @BindView(R.id.tv_start_convene_tip)
    TextView tvStartConveneTip;
    /**
     * Read from the "extraConveneID" extra; when empty or absent the own-convene endpoint is used,
     * and the right button's visibility also depends on it.
     */
    String conveneId;
    private SimpleLoadMoreView loadMoreView;
    AssociationHeaderView headerView;
    AssociationConveneEmptyView emptyView;
    private AssociationMorePopup optionPopup; // 更多的弹窗
    /**
     * Paging cursor from the latest member response; load more only runs while it is non-null and
     * not finished, and each new page is written back into conveneInfo's members.
     */
    ConveneMember.PagesBean pages;
    /**
     * Set after the first successful info response so that the header, buttons and title image are
     * set up only once.
     */
    boolean infoLoaded;
    /**
     * Null until the first info response arrives; the newConvene response later replaces it as a
     * whole, and most click handlers read it.
     */
    ConveneInfo conveneInfo;
    AssociationCommonAdapter adapter;

    /**
     * The extra is only put when the id is non-empty, so null and "" both open the caller's own
     * convene.
     */
    public static void start(Context context, String conveneId) {
        Intent intent = new Intent(context, AssociationConveneActivity.class);
        if (!TextUtils.isEmpty(conveneId)) {
            intent.putExtra("extraConveneID", conveneId);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes onEvent(PhoneBindEvent) receive events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        conveneId = getIntent().getStringExtra("extraConveneID");
        // Three spans per row; the span lookup below gives user items one span each and every
        // other item a full row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AssociationCommonAdapter(this);
        headerView = new AssociationHeaderView(this);
        adapter.addHeaderView(headerView);
        View footerView = new View(this);
        // A blank footer as wide as the screen with a height in fixed proportion to it, e.g. a
        // width of 1080 px gives (int)(0.41423357 × 1080) = 447 px.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(this),
                (int) (0.41423357f * ScreenUtils.getScreenWidth(this))));
        adapter.addFooterView(footerView);
        loadMoreView = new SimpleLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        emptyView = new AssociationConveneEmptyView(this);
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does nothing before the first info response has set conveneInfo and pages, or
                // after the server has reported the last page.
                if (conveneInfo != null && pages != null && !pages.isFinish()) {
                    Map<String, Object> params = new HashMap<>();
                    // The previous response's search id is the cursor; a limit of 18 fills six
                    // full rows of the three-column grid.
                    params.put("search_id", pages.getSearchId());
                    params.put("convene_id", conveneInfo.getConveneId());
                    params.put("limit", 18);
                    postHTTPData("xdpAssociation/getMoreConveneMembers", params, null, false, true, new DataCallback() {
                        @Override
                        public void onData(Object result) {
                            try {
                                // The members object inside the response is parsed into a
                                // ConveneMember; a JSONException is only printed, and pages is
                                // left as it was.
                                JSONObject datas = ((JSONObject) result).getJSONObject("members");
                                ConveneMember member = JsonConverter.Holder.INSTANCE.fromJson(datas.toString(), ConveneMember.class);
                                adapter.addData(member.getDataList());
                                adapter.notifyDataSetChanged();
                                // The new cursor replaces the old one: a finished page turns load
                                // more off, otherwise loadMoreComplete lets the next scroll to the
                                // end trigger another request.
                                pages = member.getPages();
                                if (pages.isFinish()) {
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                // Keeps the cursor stored in conveneInfo in step with the
                                // activity's own pages field.
                                conveneInfo.getMembers().setPages(pages);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, recycleView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each data item is cast to AssociationCommonModel; AssociationTypeUser items take
                // one of the three spans, so three users share a row, and any other type fills the
                // row.
                AssociationType itemViewType = ((AssociationCommonModel) adapter.getData().get(position)).getType();
                switch (itemViewType) {
                    case AssociationTypeUser:
                        return 1;
                    default:
                        return 3;
                }
            }
        });

        // With the empty view enabled and the list cleared by setNewData(null), the empty view
        // shows until the info response adds data.
        adapter.isUseEmpty(true);

        adapter.setNewData(null);
        recycleView.setAdapter(adapter);
        drawEnvelopeBackground();
        // conveneInfo is still null at this point in onCreate, so the info request is always sent
        // here.
        if (conveneInfo == null || !conveneInfo.isFinish()) {
            Map<String, Object> params = new HashMap<>();
            String url = "xdpAssociation/getConveneInfo";
            // With a convene id the other-convene endpoint is called with that id; without one the
            // own-convene endpoint is called without an id.
            if (!TextUtils.isEmpty(conveneId)) {
                params.put("convene_id", conveneId);
                url = "xdpAssociation/getOtherConveneInfo";
            }
            params.put("limit", 18);
            postHTTPData(url, params, null, true, true, new DataCallback() {
                @Override
                public void onData(Object result) {
                    // The whole response is parsed into ConveneInfo; later lines cast the same
                    // result to JSONObject for initExtra.
                    conveneInfo = JsonConverter.Holder.INSTANCE.fromJson(result.toString(), ConveneInfo.class);
                    // A convene that has already ended only shows a toast and closes the activity;
                    // nothing else on screen is set up.
                    if (conveneInfo.isConveneFinish()) {
                        ToastUtils.INSTANCE.showToast("该召集结束啦～次元已建立～");
                        finish();
                    } else {
                        conveneInfo.initExtra(AssociationConveneActivity.this, (JSONObject) result);
                        adapter.addData(conveneInfo.getDataList());
                        adapter.notifyDataSetChanged();
                        // Only the first load sets up the header and buttons; later data only
                        // appends to the list.
                        if (!infoLoaded) {
                            headerView.setConveneInfo(conveneInfo);
                            tvCreateAssociationTip.setVisibility(View.GONE);
                            // The right button is hidden only when this is not an active convene
                            // and no id was passed, i.e. the user's own page without a convene;
                            // the option button mirrors it, and the start button with its tip does
                            // the opposite.
                            rightButton.setVisibility(!conveneInfo.isConvene() && TextUtils.isEmpty(conveneId) ? View.INVISIBLE : View.VISIBLE);
                            btnOption.setVisibility(rightButton.getVisibility());
                            btnOption.setEnabled(true);
                            btnStartConvene.setVisibility(rightButton.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                            tvStartConveneTip.setVisibility(btnStartConvene.getVisibility());
                            // For the owner the option text depends on the member count, e.g. with
                            // a minimum of 5, three members give "宣传" and five give "创建次元".
                            if (conveneInfo.isOwn()) {
                                if (conveneInfo.getMemberNum() < conveneInfo.getMinMemberNumRequired()) {
                                    btnOption.setText("宣传");
                                } else {
                                    btnOption.setText("创建次元");
                                }
                                // The tip with the required member count appears only when the
                                // option button itself is visible.
                                if (btnOption.getVisibility() == View.VISIBLE) {
                                    tvCreateAssociationTip.setText("满" + conveneInfo.getMinMemberNumRequired() + "人可创建次元");
                                    tvCreateAssociationTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Visitors see "宣传" if already a member, otherwise "加入";
                                // onClickOptionButton switches on exactly these texts.
                                btnOption.setText(conveneInfo.isMember() ? "宣传" : "加入");
                            }
                            if (conveneInfo.isConvene()) {
                                titleIV.setBackground(getResources().getDrawable(R.drawable.img_biaoti_ciyuanzhaojizhong));
                            } else {
                                titleIV.setBackground(getResources().getDrawable(R.drawable.img_biaoti_ciyuan));
                            }
                        }

                        // isFinish refers to the member list being complete, which is separate
                        // from isConveneFinish above; when the list is complete and empty, the
                        // placeholder picture depends on whether the user owns the convene.
                        if (conveneInfo.isFinish()) {
                            if (adapter.getData().size() == 0) {
                                emptyView.ivEmpty.setImageResource(conveneInfo.isOwn() ? R.drawable.img_zhanwei_kuaizhaojihaoyou : R.drawable.img_zhanwei_jiaruwodeciyuan);
                            }
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // If the response has no members object, pages stays null and load more
                        // never sends a request.
                        if (conveneInfo.getMembers() != null) {
                            pages = conveneInfo.getMembers().getPages();
                        }
                        infoLoaded = true;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from EventBus.getDefault(), matching the registration in onCreate; onEvent
        // below is only reached while registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_association_convene;
    }

    /**
     * Builds the envelope background by tiling one drawable down a bitmap that is the screen width
     * minus 50dp wide and the screen height minus 200dp tall; createBitmap throws if either size
     * is not positive.
     */
    private void drawEnvelopeBackground() {
        int envelopeWith = (int) (ScreenUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.adjust_50dp));
        int envelopeHeight = (int) (ScreenUtils.getScreenHeight(this) - getResources().getDimension(R.dimen.adjust_200dp));
        int[] envelopeSize = {envelopeWith, envelopeHeight};
        Bitmap bitmap = Bitmap.createBitmap(envelopeSize[0], envelopeSize[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_shetuan_xinzhi2);
        Rect bgSrc;
        RectF bottomDst;
        float itemHeight;
        // Each tile is scaled to the full bitmap width, keeping its aspect ratio, e.g. width 900
        // and a 300×100 tile give a scale of 3 and tiles at y = 0, 300, 600… until y reaches the
        // height, where the canvas clips the last tile; since drawY is an int, the compound +=
        // truncates fractional tile heights at each step.
        for (int drawY = 0; drawY < envelopeSize[1]; drawY += itemHeight) {
            float magnifyIndex = (float) (bitmap.getWidth()) / bm.getWidth();//放大或者缩小比例
            itemHeight = magnifyIndex * bm.getHeight();//自适应高度
            bgSrc = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            bottomDst = new RectF(0, drawY, bitmap.getWidth(), drawY + itemHeight);
            canvas.drawBitmap(bm, bgSrc, bottomDst, paint);
        }

        ivEnvelopeBottom.setBackground(new BitmapDrawable(bitmap));
    }

    /**
     * Needs conveneInfo to be loaded, because the option list reads isOwn. The popup and its
     * selection listener are created once; the option buttons are rebuilt on every tap.
     */
    @OnClick(R.id.right_btn)
    protected void onClickRightBtn() {
        if (optionPopup == null) {
            optionPopup = new AssociationMorePopup(this);
            optionPopup.itemClickListener = new AssociationMorePopup.OnItemSelectedListener() {
                @Override
                public void onSelected(String title) {
                    // Dispatch is by the button's title text, so these cases must match the option
                    // strings built below exactly.
                    switch (title) {
                        case "次元说明":
                            // Opens the fixed description page through UrlRouter.
                            UrlRouter.openUrl(AssociationConveneActivity.this, "https://www.kidsapp.example/act/activity/artical?id=1017", null);
                            break;
                        case "宣传次元":
                            shareConvene();
                            break;
                        // Asks for confirmation with the owner's display name in the tips; the
                        // confirm action is handled by QuitConveneConfirmListener.
                        case "取消加入": {
                            final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(AssociationConveneActivity.this);
                            dialog.show();
                            dialog.setTips(getString(R.string.association_quit_convene_tips, conveneInfo.getUserInfo().getDisplayName()));
                            dialog.setButtonBackgrounds(R.drawable.dpb_btn_quxiao, R.drawable.dpb_btn_queren);
                            dialog.setConfirmListener(new QuitConveneConfirmListener(AssociationConveneActivity.this, dialog));
                        }
                        break;
                    }
                }
            };
        }
        // Owner: promote and description; member: promote and quit; any other visitor: promote
        // only.
        String[] options;
        if (!conveneInfo.isOwn()) {
            if (conveneInfo.isMember()) {
                options = new String[]{"宣传次元", "取消加入"};
            } else {
                options = new String[]{"宣传次元"};
            }
        } else {
            options = new String[]{"宣传次元", "次元说明"};
        }
        // 重建弹窗里的选项按钮，保留最后一个子视图
        AssociationMorePopup popup = optionPopup;
        // Removes every child except the last, and new buttons are inserted before it, so that
        // last child always stays at the end, e.g. three children (two old buttons plus the last)
        // leave one.
        popup.rootLayout.removeViews(0, popup.rootLayout.getChildCount() - 1);
        for (int index = 0; index < options.length; index++) {
            String option = options[index];
            // A lone option gets a 15dp top margin instead of 10dp.
            boolean single = options.length == 1;
            ScaleButton button = new ScaleButton(popup.context);
            int buttonWidth = (int) popup.context.getResources().getDimension(R.dimen.accurate_80dp);
            int buttonHeight = (int) popup.context.getResources().getDimension(R.dimen.accurate_30dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            params.leftMargin = (int) popup.context.getResources().getDimension(R.dimen.accurate_6dp);
            params.rightMargin = (int) popup.context.getResources().getDimension(R.dimen.accurate_6dp);
            params.topMargin = (int) popup.context.getResources()
                    .getDimension(single ? R.dimen.accurate_15dp : R.dimen.accurate_10dp);
            popup.rootLayout.addView(button, popup.rootLayout.getChildCount() - 1, params);
            // The tag carries the option text, which is the title that MoreItemClickListener works
            // with.
            button.setTag(option);
            button.setBackgroundResource(R.drawable.shape_rect_circle_more_option2);
            button.setText(option);
            button.setTextColor(Color.parseColor("#A3E1FF"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            button.setOnClickListener(new MoreItemClickListener(popup));
        }
        // Centres the popup under the right button, e.g. a 120 px button and a 200 px popup give
        // an x offset of 60 − 100 = −40.
        int xOffset = rightButton.getWidth() / 2 - optionPopup.contentView.getMeasuredWidth() / 2;
        optionPopup.showAsDropDown(rightButton, xOffset, 0);
    }

    @OnClick(R.id.btn_start_convene)
    protected void onClickStartConvene() {
        // The phone-binding screen opens only when info is loaded and the phone is not bound; with
        // conveneInfo still null the share dialog opens directly.
        if (conveneInfo != null && !conveneInfo.isBindPhone()) {
            ARouter.getInstance().build("/moduleLogin/phoneBindActivity").navigation();
        } else {
            List<ShareType> shareTypes = new ArrayList<>();
            shareTypes.add(ShareType.QQ);
            shareTypes.add(ShareType.QQ_ZONE);
            shareTypes.add(ShareType.WECHAT);
            shareTypes.add(ShareType.WECHAT_GROUP);
            shareTypes.add(ShareType.WEIBO);
            shareTypes.add(ShareType.PHOTO);
            shareTypes.add(ShareType.CHAT);
            ShareManager.getInstance().showShareDialog(this, shareTypes, new ShareActionListener() {
                @Override
                public void onShareItemClick(final ShareType type) {
                    // Picking any share target first creates a new convene on the server with no
                    // parameters; the share happens in the response.
                    Map<String, Object> params = new HashMap<>();
                    postHTTPData("xdpAssociation/newConvene", params, JSONObject.class, true, true, new DataCallback() {
                        @Override
                        public void onData(Object data) {
                            // Dismisses the share dialog, found by its fragment tag "share",
                            // before acting on the new convene.
                            Fragment shareFragment = getSupportFragmentManager().findFragmentByTag("share");
                            if (shareFragment instanceof DialogFragment) {
                                ((DialogFragment) shareFragment).dismiss();
                            }
                            // The parsed convene is completed locally: the current user as owner,
                            // the convene flag set and a single member.
                            conveneInfo = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), ConveneInfo.class);
                            conveneInfo.setUserInfo(UserManager.INSTANCE.getUser(AssociationConveneActivity.this));
                            conveneInfo.setConvene(true);
                            conveneInfo.setMemberNum(1);
                            String shareLink = "XiaoDuPi://AssociationConvene?id=" + conveneInfo.getConveneId();
                            String shareContent = "我们00后的小世界，想知道就快进来吧~";
                            // A photo share opens PhotoPublishActivity with the convene, a chat
                            // share goes through ConversationShareHelper, and every other target
                            // shares the convene's share URL directly.
                            if (type == ShareType.PHOTO) {
                                Intent intent = new Intent(AssociationConveneActivity.this, PhotoPublishActivity.class);
                                intent.putExtra("extraPhotoAssociationConveneInfo", conveneInfo);
                                startActivity(intent);
                            } else if (type == ShareType.CHAT) {
                                ConversationShareHelper.shareConvene(AssociationConveneActivity.this, conveneInfo);
                            } else {
                                String url = conveneInfo.getShareUrl();
                                ShareManager.getInstance().shareToPlatform(AssociationConveneActivity.this, "小肚皮APP", shareContent, "", R.drawable.share_photo_icon, url, type, "photo_share_click_detail", "");
                            }
                            // After 100 ms the list is replaced with the new convene's data and
                            // the screen is redrawn as on the first load.
                            headerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setNewData(conveneInfo.getDataList());
                                    headerView.setConveneInfo(conveneInfo);
                                    tvCreateAssociationTip.setVisibility(View.GONE);
                                    // Because setConvene(true) was applied, the right and option
                                    // buttons become visible and the start button is hidden; with
                                    // one member the owner sees "宣传" unless the minimum is 1 or
                                    // less.
                                    rightButton.setVisibility(!conveneInfo.isConvene() && TextUtils.isEmpty(conveneId) ? View.INVISIBLE : View.VISIBLE);
                                    btnOption.setVisibility(rightButton.getVisibility());
                                    btnOption.setEnabled(true);
                                    btnStartConvene.setVisibility(rightButton.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                                    tvStartConveneTip.setVisibility(btnStartConvene.getVisibility());
                                    if (conveneInfo.isOwn()) {
                                        if (conveneInfo.getMemberNum() < conveneInfo.getMinMemberNumRequired()) {
                                            btnOption.setText("宣传");
                                        } else {
                                            btnOption.setText("创建次元");
                                        }
                                        if (btnOption.getVisibility() == View.VISIBLE) {
                                            tvCreateAssociationTip.setText("满" + conveneInfo.getMinMemberNumRequired() + "人可创建次元");
                                            tvCreateAssociationTip.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        btnOption.setText(conveneInfo.isMember() ? "宣传" : "加入");
                                    }
                                    if (conveneInfo.isConvene()) {
                                        titleIV.setBackground(getResources().getDrawable(R.drawable.img_biaoti_ciyuanzhaojizhong));
                                    } else {
                                        titleIV.setBackground(getResources().getDrawable(R.drawable.img_biaoti_ciyuan));
                                    }
                                    if (adapter.getData().size() == 0) {
                                        emptyView.ivEmpty.setImageResource(conveneInfo.isOwn() ? R.drawable.img_zhanwei_kuaizhaojihaoyou : R.drawable.img_zhanwei_jiaruwodeciyuan);
                                    }
                                    // Posts an event with the new convene for other listeners on
                                    // EventBus.getDefault().
                                    EventBus.getDefault().post(new ChatListHeaderAssociationInfoInsertEvent(conveneInfo));
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /** After joining or leaving: the option button offers 加入 again, or 宣传 to a member. */
    final void refreshOptionButton() {
        // Only visitors' text changes here; the owner's text depends on the member count and is
        // set when info loads.
        if (!conveneInfo.isOwn()) {
            btnOption.setText(conveneInfo.isMember() ? "宣传" : "加入");
        }
    }

    /** After the own row left the list: an emptied list shows the empty picture. */
    final void refreshEmptyView() {
        // Only an empty list changes the picture; the owner and visitors get different
        // placeholders.
        if (adapter.getData().size() == 0) {
            emptyView.ivEmpty.setImageResource(conveneInfo.isOwn() ? R.drawable.img_zhanwei_kuaizhaojihaoyou : R.drawable.img_zhanwei_jiaruwodeciyuan);
        }
    }

    @OnClick(R.id.btn_option)
    protected void onClickOptionButton() {
        // The current button text is the state: the texts set when info loads decide which action
        // runs, and unknown text does nothing.
        String title = btnOption.textView.getText().toString();
        switch (title) {
            case "加入":
                GetRelativeAssociations relativeAssociations = AssociationRelatives.INSTANCE.relativeAssociations;
                // The user's own join limit is checked before the convene's capacity, e.g.
                // memberNum 20 with maxMemberNum 20 shows the capacity toast; the limit check is
                // skipped when relative associations are not loaded.
                if (relativeAssociations != null && relativeAssociations.isReachMaxJoinNum()) {
                    ToastUtils.INSTANCE.showToast("你的次元数量已达上限咯");
                } else if (conveneInfo.getMemberNum() >= conveneInfo.getMaxMemberNum()) {
                    ToastUtils.INSTANCE.showToast("次元人数已达上限");
                } else {
                    final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
                    dialog.show();
                    dialog.setTips("确定加入" + conveneInfo.getUserInfo().getDisplayName() + "的次元吗？你一共可同时存在于" + AssociationRelatives.getMaxAboutCount() + "个次元喔～");
                    dialog.setButtonBackgrounds(R.drawable.dpb_btn_quxiao, R.drawable.dpb_btn_queren);
                    // Joining happens only through the confirm listener; this method itself does
                    // not change membership.
                    dialog.setConfirmListener(new JoinConveneConfirmListener(this, dialog));
                }
                break;
            case "宣传":
                shareConvene();
                break;
            case "创建次元":
                // The create screen receives the convene id and its gold cost as extras.
                Intent intent = new Intent(this, CreateAssociationActivity.class);
                intent.putExtra("extraConveneID", conveneInfo.getConveneId());
                intent.putExtra("extraConveneGoldCost", conveneInfo.getGoldCost());
                startActivity(intent);
                break;
        }
    }

    /**
     * Offers the same seven share targets as the start button, but for the existing convene's
     * share URL and without creating a new convene.
     */
    private void shareConvene() {
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.PHOTO);
        shareTypes.add(ShareType.CHAT);
        ShareManager.getInstance().shareWithOptions(this, "我们的次元缺你不可～快来加入吧！", "小肚皮App·超好玩的00后小窝", "", R.drawable.icon_rect, conveneInfo.getShareUrl(), null, null, shareTypes, false, "photo_share_click_detail", true, "", ShareStyle.DEFAULT);
        String shareLink = "XiaoDuPi://AssociationConvene?id=" + conveneInfo.getConveneId();
        // The listener set here only acts on the photo and chat targets, the same way as
        // onClickStartConvene does.
        ShareManager.getInstance().setShareListener(new ShareListener() {

            @Override
            public void onShareTypeClicked(ShareType type) {
                if (type == ShareType.PHOTO) {
                    Intent intent = new Intent(AssociationConveneActivity.this, PhotoPublishActivity.class);
                    intent.putExtra("extraPhotoAssociationConveneInfo", conveneInfo);
                    startActivity(intent);
                } else if (type == ShareType.CHAT) {
                    ConversationShareHelper.shareConvene(AssociationConveneActivity.this, conveneInfo);
                }
            }

            @Override
            public void onShareEnd(ShareType type) {

            }
        });
    }

    /**
     * Marks the loaded convene as phone-bound, so the next start tap opens the share dialog;
     * before info has loaded the event has no effect.
     */
    public void onEvent(PhoneBindEvent event) {
        if (conveneInfo != null) {
            conveneInfo.setBindPhone(true);
        }
    }
}
