/*
 * Lets the user write a delayed note to one friend (targetId) and lists the delayed messages
 * already sent to that friend. The list controller fetches "xdpFriend/getSendDelayMessages". The
 * first message goes into headerView, and the rest fill the rows, each with a count that goes down
 * from noteCount. headerView is created in the controller's bindViews. onCreate, onDataLoaded,
 * clickSend and onBackPressed all use it, so bindViews must have run before them. Sending posts
 * the note to "xdpFriend/insertDelayMessage", then sends an IM ScripMessage carrying the returned
 * message_id into the conversation, and closes the screen. The send button's enabled state follows
 * the header's edit state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ScripMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripPublishFooterView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripPublishHeaderView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripSendItemView;
import com.ralrelio.xiaodupi.model.chat.DelayMessageInfo;
import com.ralrelio.xiaodupi.model.event.FriendDelayFinishedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DelayMessageListModel;
import unnamed.TipsDialogUtils;
import unnamed.RequestManager;
import unnamed.ImMessageSender;
import unnamed.ImMessageResendQueue;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.TableNetworkActivity;
import unnamed.ToastUtils;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ScripPublishActivity extends TableNetworkActivity implements ScripPublishHeaderView.EditStateListener {
    @BindView(R.id.btn_send)
    ScaleButton btnSend;
    /**
     * Read from the "targetId" extra. Used as friend_uid in both requests and as the address of
     * the IM message.
     */
    private String targetId;
    /**
     * Conversation type from the intent, 0 when it is missing. Used only when building the IM
     * message.
     */
    private int convType;
    /**
     * Created by ScripDelayListAdapter.bindViews, not by onCreate.
     */
    private ScripPublishHeaderView headerView;
    private ScripPublishFooterView footerView;
    /**
     * When true, the note is sent with source "task", and FriendDelayFinishedEvent is posted once
     * the server accepts it.
     */
    private boolean missionFriendDelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs tableAdapter, so it must come after super.onCreate.
        tableAdapter.listView.setBackgroundResource(R.drawable.zt_btn_zhiheanniu);
        targetId = getIntent().getStringExtra("targetId");
        convType = getIntent().getIntExtra("convType", 0);
        missionFriendDelay = getIntent().getBooleanExtra("missionFriendDelay", false);
        headerView.setOnEidtStateChangeListener(this);

        // The button starts enabled only when the intent carries prefilled note text. After that,
        // onEditStateChanged controls it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("missionFriendDelayContent"))) {
            btnSend.setEnabled(false);
        } else {
            btnSend.setEnabled(true);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scrip_publish;
    }

    @Override
    protected final PagedListController createAdapter() {
        return new ScripDelayListAdapter(this, this);
    }

    final class ScripDelayListAdapter extends PagedListController {
        private int sendCount;

        ScripDelayListAdapter(Activity context, RequestManager.HttpApi httpApi) {
            super(context, httpApi);
        }

        @Override
        public final void bindViews(ViewGroup headerView) {
            super.bindViews(headerView);

            // Fills the header with the same "missionFriendDelayContent" extra that onCreate uses
            // to set the button's first state.
            ScripPublishActivity.this.headerView = new ScripPublishHeaderView(ScripPublishActivity.this);
            ScripPublishActivity.this.headerView.setContent(getIntent().getStringExtra("missionFriendDelayContent"));
            listView.addHeaderView(ScripPublishActivity.this.headerView);

            // Overrides the listType left by super.bindViews, so it must come after that call.
            listType = 2;
            // Turns off pull-to-refresh here, because the two-argument constructor does not take a
            // mode.
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

            footerView = new ScripPublishFooterView(ScripPublishActivity.this);
            listView.addFooterView(footerView);

            loadMoreFooter.setBackGround(R.drawable.zt_item_chuandikuang1);
            // The footer is the screen width minus 10dp on each side. For example, a 1080px screen
            // with 10dp = 30px gives 1020px.
            loadMoreFooter.setRootViewWidth(ScreenUtils.getScreenWidth((Context) ScripPublishActivity.this) - (int) (2.0F * getResources().getDimension(R.dimen.standard_10dp)));
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // Adds friend_uid to the parameter map the controller passes in before the request is
            // built.
            params.put("friend_uid", targetId);
            return new XDPModelMethod("xdpFriend/getSendDelayMessages", params, JSONObject.class, DelayMessageListModel.class);
        }

        @Override
        protected final List parseModel(ModelData model) {
            DelayMessageListModel listModel = (DelayMessageListModel) model;
            return listModel.delayMessages;
        }

        @Override
        protected final void addItem(IModel item) {
            DelayMessageInfo messageInfo = (DelayMessageInfo) item;
            items.add(messageInfo);
        }

        @Override
        protected final ItemListAdapter createAdapter() {
            return new ScripSendItemAdapter();
        }

        @Override
        protected final void onDataLoaded(ModelData newData) {
            super.onDataLoaded(newData);

            // Other data types skip all the header setup below.
            if (newData instanceof DelayMessageListModel) {
                DelayMessageListModel listModel = (DelayMessageListModel) newData;
                // Total number of notes sent. Used for the header item and for numbering each row.
                sendCount = listModel.noteCount;

                // When isOpen is true, the input is editable, the close icon and tip are hidden,
                // and noteTip becomes the hint. When it is false, the tip text shows noteTip, a
                // fixed hint is shown, and the input cannot take focus or be edited.
                boolean showInput = listModel.isOpen;
                String extraTip = listModel.noteTip;

                headerView.ivClose.setVisibility(showInput ? View.GONE : View.VISIBLE);
                headerView.tvCloseTip.setVisibility(!showInput ? View.VISIBLE : View.GONE);
                headerView.tvCloseTip.setText(showInput ? "" : extraTip);
                headerView.etInput.setHint(!showInput ? "给TA写张小纸条吧" : extraTip);
                headerView.etInput.setFocusable(showInput);
                headerView.etInput.setEnabled(showInput);

                // With at least one sent note, the header shows the first item with the number
                // sendCount. The footer then switches background and the load-more footer is
                // shown.
                if (sendCount > 0) {
                    // The first loaded message always goes in the header, which is why the row
                    // adapter skips index 0.
                    DelayMessageInfo firstInfo = (DelayMessageInfo) items.get(0);
                    headerView.ivItemTop.setVisibility(View.VISIBLE);
                    headerView.ivXdp.setVisibility(View.VISIBLE);
                    headerView.viewSendItem.setVisibility(View.VISIBLE);
                    headerView.viewSendItem.showItem(sendCount, firstInfo);
                    footerView.ivContent.setBackgroundResource(R.drawable.zt_item_chuandikuang3);
                    loadMoreFooter.setVisibility(View.VISIBLE);
                }
            }
        }

        // 第一条显示在头部，其余条目从第二条开始
        final class ScripSendItemAdapter extends ItemListAdapter {

            @Override
            public final int getCount() {
                // One fewer row than items, because the first item sits in the header. max keeps
                // an empty list at 0 instead of -1. For example, 5 items give 4 rows.
                return Math.max(0, items.size() - 1);
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = new ScripSendItemView(ScripPublishActivity.this);
                }
                ScripSendItemView scripSendItemView = (ScripSendItemView) convertView;
                // Row p shows items[p + 1] with the number sendCount - p - 1. For example, with
                // sendCount 5 the header shows 5, row 0 shows 4, and row 3 shows 1.
                scripSendItemView.showItem(sendCount - position - 1, (DelayMessageInfo) items.get(position + 1));
                return convertView;
            }
        }
    }

    @Override
    public final void onEditStateChanged(boolean hasContent) {
        // Called by the header whenever its text changes between empty and non-empty.
        btnSend.setEnabled(hasContent);
    }

    @OnClick(R.id.btn_send)
    void clickSend() {
        // Duration and content come from the header, so headerView must already exist.
        Map params = new HashMap<>();
        params.put("friend_uid", targetId);
        params.put("duration", headerView.getDuration());
        params.put("content", headerView.getContent());
        // "task" when the note was started from a mission, otherwise "chat".
        params.put("source", missionFriendDelay ? "task" : "chat");
        postHTTPData(
                "xdpFriend/insertDelayMessage",
                params,
                JSONObject.class,
                true,
                false,
                new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object data) {
                        // Posted after the server has stored the note and before the IM message is
                        // sent.
                        if (missionFriendDelay) {
                            EventBus.getDefault().post(new FriendDelayFinishedEvent());
                        }
                        JSONObject json = (JSONObject) data;
                        // optString gives an empty message id if the response has no "message_id".
                        ScripMessage scripMessage = ScripMessage.obtain("mailing", json.optString("message_id"));
                        // Goes into the same conversation the screen was opened for, using the
                        // convType from the intent.
                        DPMessage delayMessage = DPMessage.obtain(targetId, convType, scripMessage);
                        DPFriend user = new DPFriend(UserManager.INSTANCE.getUser(ScripPublishActivity.this));
                        delayMessage.setUser(user);
                        ImMessageSender messageSender = ImMessageSender.create(ScripPublishActivity.this);
                        messageSender.listener = new ImMessageResendQueue.MessageQueueListener() {
                            @Override
                            public final void onSendSuccess() {
                                getApplicationContext();
                                // Both send outcomes show a toast and close the screen; only the
                                // text differs.
                                ToastUtils.INSTANCE.showToast("发送成功");
                                ScripPublishActivity.this.finish();
                            }

                            @Override
                            public final void onSendError(int errorCode, String errorContent) {
                                getApplicationContext();
                                ToastUtils.INSTANCE.showToast("发送失败！");
                                ScripPublishActivity.this.finish();
                            }

                            @Override
                            public final void onSendProgress(DPMessage message, int percent) {
                            }
                        };
                        messageSender.sendMessage(delayMessage);
                    }
                }
        );
    }

    @OnClick(R.id.right_btn)
    void clickScripReceived() {
        // Opens the received-notes screen for the same friend.
        Intent intent = new Intent(this, ScripReceivedActivity.class);
        intent.putExtra("targetId", targetId);
        startActivity(intent);
    }

    @OnClick(R.id.left_btn)
    void clickBack() {
        // Goes through onBackPressed so the left button asks the same confirmation as the system
        // back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Asks before throwing away unsent text.
        if (headerView.hasContent) {
            TipsDialogUtils.showMiddleDialog(this, "确定要放弃编辑吗∑(ﾟДﾟ)？", new TipsDialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Calls the parent directly. Calling this class's onBackPressed would check
                    // hasContent again and reopen the dialog.
                    ScripPublishActivity.super.onBackPressed();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }
}
