/*
 * Base chat message view that shows the send state, handles taps and long presses on the sender
 * avatar, and opens a two-action popup menu when the message itself is long-pressed. Data arrives
 * either as a FriendChatItem through setData(FriendChatItem), which drives updateSendStatus, or as
 * a DPMessage through setData(DPMessage), which drives refreshSendStatus and the avatar. The
 * menu's left action depends on the content type (copy text, or buy or add a custom emoticon), and
 * its right action either recalls or deletes the message. An OperateListener from the host gates
 * every long press and is told after a delete. An EventBus registration tied to window attachment
 * lets a recall event close an open menu, and a static flag plus PopupHolder let other code see
 * the menu state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.model.event.im.LongClickAvatarEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatEmotionAddCallback;
import unnamed.ApiClient;
import unnamed.BjcClosure;
import unnamed.ChatMessageUtil;
import unnamed.ContactNameUtils;
import unnamed.CustomEmotionManager;
import unnamed.DensityUtil;
import unnamed.TipsDialogUtils;
import unnamed.ImClient;
import unnamed.PopupHolder;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;
import unnamed.WithdrawCallback;
import de.greenrobot.event.EventBus;

/**
 * The view passed to onLongClick is where the copy action looks for R.id.content_text, and the
 * menu is placed relative to it.
 */
public class ChatMessageBaseView extends ChatBaseView implements View.OnLongClickListener {
    /**
     * Visible only while the send status is 1.
     */
    @BindView(R.id.station_sending_progressbar)
    public ProgressBar progressBar;
    /**
     * Visible only when the send status is 2.
     */
    @BindView(R.id.station_chat_fail_img)
    public View failImg;
    @BindView(R.id.avatar) RoundedAvatarView avatarView;

    /**
     * Shared by every instance. The popup's showAtLocation override sets it to true and its
     * dismiss override sets it to false, so it reflects the last menu shown or dismissed from any
     * view of this type.
     */
    public static boolean isMenuShowing = false;

    @OnClick(R.id.avatar)
    void clickAvatar(){
        // Opens the sender's profile only when canTriggerAction allows it and the sender uid is
        // non-zero. The third argument is true only for conversation type 0.
        if (!ChatMessageUtil.canTriggerAction()) {
            return;
        }
        if (this.message != null) {
            if (this.message.getSenderUid() != 0)
                UserNavigator.openUserProfile(getContext(),"" + this.message.getSenderUid(),this.message.getConvType() == 0);
        }
    }

    @OnLongClick(R.id.avatar)
    boolean longClickAvatar() {
        // Returns false, so the press is not consumed, when actions are blocked, no
        // OperateListener is set, or the listener refuses. In every other case the press is
        // consumed.
        boolean result = false;
        if (!ChatMessageUtil.canTriggerAction()) {
            return false;
        }
        if (operateListener == null) {
            return false;
        }
        if (!operateListener.canOperate()) {
            return false;
        }
        if (this.chatItem != null) {
            result = true;
        } else if (this.message != null) {
            // A missing sender, or the current user's own avatar, consumes the press without
            // posting anything.
            if (this.message.getUser() == null || TextUtils.equals(this.message.getUser().getUid(), UserManager.INSTANCE.getUserId(getContext()))) {
                return true;
            }
            // Only for conversation types 1 and 2 does it post a LongClickAvatarEvent of kind 1.
            // The event carries the single sender uid and the name ContactNameUtils finds for that
            // uid in the conversation, falling back to the sender's nickname.
            if (this.message.getConvType() == 1 ||
                    this.message.getConvType() == 2) {
                List<String> uids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                uids.add(this.message.getUser().getUid());
                names.add(ContactNameUtils.findMemberNicknameOrDefault(this.conversation,
                        this.message.getUser().getUid(), this.message.getUser().getUserInfo().getNickname()));
                EventBus.getDefault().post(new LongClickAvatarEvent(1,uids, names));
            }
            result = true;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Set only through setData(FriendChatItem). updateSendStatus reads it, so it must be non-null
     * before that call.
     */
    protected FriendChatItem chatItem;
    public void setData(FriendChatItem chatItem) {
        this.chatItem = chatItem;
        updateSendStatus();
    }

    @Override
    public void setData(DPMessage dpMessage) {
        // Send status and avatar are refreshed from this.message after the parent's setData has
        // run.
        super.setData(dpMessage);
        refreshSendStatus();
    }

    /**
     * Status 0 hides both indicators, 1 shows only the progress bar and 2 shows only the failure
     * icon. Any other value leaves both views as they were.
     */
    public void updateSendStatus() {
        switch (this.chatItem.sendStatus) {
            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                failImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                failImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                progressBar.setVisibility(View.INVISIBLE);
                failImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same status mapping as updateSendStatus, read from the message's sent status. It
     * then loads the sender's avatar when the message has a user; with no user, the avatar view
     * keeps what it last showed.
     */
    protected void refreshSendStatus() {
        switch (this.message.getSentStatus()) {
            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                failImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                failImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                progressBar.setVisibility(View.INVISIBLE);
                failImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        DPFriend user = this.message.getUser();
        if (user != null){
            UserInfo userInfo = user.getUserInfo();
            avatarView.loadAvatar(userInfo.getAvatarBorder(), userInfo.getTeenagerAvatarUrl(), "");
        }
    }

    public RoundedAvatarView getAvatarView() {
        return avatarView;
    }

    /**
     * Package-private. Both long-press handlers check it, and it is told through onOperated only
     * after a delete.
     */
    OperateListener operateListener;

    public void setOperateListener(OperateListener listener){
        this.operateListener = listener;
    }

    /**
     * Holds the last menu built by onLongClick so its click handlers and onEventMainThread can
     * dismiss it. Each long press replaces it.
     */
    private PopupWindow popupWindow;
    @Override
    public boolean onLongClick(final View view) {
        // Gated the same way as longClickAvatar. A message with no content consumes the press
        // without a menu. Otherwise a new popup is built, its actions are filled from the content
        // type and from revocability, and it is shown above the long-pressed view. Once the gates
        // pass, it returns true.
        if (!ChatMessageUtil.canTriggerAction()) {
            return false;
        }
        if (operateListener == null) {
            return false;
        }
        if (!operateListener.canOperate()) {
            return false;
        }
        if (this.message == null || this.message.getMsgContent() == null) {
            return true;
        }
        final Context context = getContext();
        View inflate = View.inflate(context, R.layout.list_item_station_popup_view, null);
        // -2 means wrap content for both sizes. The overrides keep isMenuShowing in step with
        // every show and dismiss, including the dismiss triggered by a touch outside.
        popupWindow = new PopupWindow(inflate, -2, -2, false) {
            @Override
            public final void dismiss() {
                ChatMessageBaseView.isMenuShowing = false;
                super.dismiss();
            }

            @Override
            public final void showAtLocation(View parent, int gravity, int x, int y) {
                ChatMessageBaseView.isMenuShowing = true;
                super.showAtLocation(parent, gravity, x, y);
            }
        };
        // A transparent background with outside touch enabled lets a tap outside close the menu.
        // Because it is not focusable, the window below keeps focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // Read once when the menu opens. The right action's label and branch use this snapshot,
        // while the click and the dialog check the message again, because time passes before they
        // run.
        final boolean messageRevocable = this.message.isMessageRevocable();
        final TextView left = (TextView) inflate.findViewById(R.id.tv_left);
        final View view_parting_line = inflate.findViewById(R.id.view_parting_line);
        final TextView right = (TextView) inflate.findViewById(R.id.tv_right);

        // Copy reads the text from R.id.content_text inside the long-pressed view, not from the
        // message model. When the clipboard service is missing no toast appears, but the menu
        // still closes.
        if (TextUtils.equals(message.getMsgContent().getType(), "text")) {
            left.setVisibility(View.VISIBLE);
            left.setText("复制");
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) view.findViewById(R.id.content_text);
                    String text = tv.getText().toString();
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", text);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                        ToastUtils.INSTANCE.show("文本已复制");
                    }
                    popupWindow.dismiss();
                }
            });
        } else if (TextUtils.equals(message.getMsgContent().getType(), "custom_expression")) {
            left.setVisibility(View.VISIBLE);
            // A custom expression with a non-zero store id is offered for purchase. Any other
            // custom expression is offered for adding to the user's emoticons.
            if (this.message.getMsgContent() instanceof CustomEmotionMessage
                    && ((CustomEmotionMessage)(this.message.getMsgContent())).getStoreId() != 0){
                left.setText("购买");
            } else {
                left.setText("添加到表情");
            }
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatMessageBaseView.this.message.getMsgContent() instanceof CustomEmotionMessage){
                        EmotionMessage emotionMessage = (EmotionMessage)(ChatMessageBaseView.this.message.getMsgContent());
                        // The entity copies the emoticon fields from the message, and its type is
                        // always "gif". The icon URI is the plain concatenation host + path +
                        // file; for example, host "h/", path "p/" and file "a.gif" give
                        // "h/p/a.gif".
                        CustomEmoticonEntity entity = new CustomEmoticonEntity();
                        entity.setName(emotionMessage.getName());
                        entity.setHost(emotionMessage.getHost());
                        entity.setPath(emotionMessage.getPath());
                        entity.setFileName(emotionMessage.getFile());
                        entity.setType("gif");
                        entity.setWidth(emotionMessage.getWidth());
                        entity.setHeight(emotionMessage.getHeight());
                        entity.setVoiceUrl(emotionMessage.getVoiceUrl());
                        entity.setDuration(emotionMessage.getDuration());
                        entity.setIconUri(emotionMessage.getHost() + emotionMessage.getPath() + emotionMessage.getFile());
                        entity.setLocalFilePath("");
                        entity.setId(emotionMessage.getUserEmotionId());
                        entity.setIllegalStatus(emotionMessage.getIllegalStatus());
                        CustomEmotionManager emotionManager = CustomEmotionManager.getInstance();
                        Context context = ChatMessageBaseView.this.getContext();

                        // Purchase is refused with a toast in two cases: when the store uid,
                        // compared as text, equals the current user id, and when the emoticon is
                        // already saved locally. Otherwise a confirmation dialog shows the price,
                        // and BjcClosure receives the manager, context and message.
                        if (ChatMessageBaseView.this.message.getMsgContent() instanceof CustomEmotionMessage && ((CustomEmotionMessage)(ChatMessageBaseView.this.message.getMsgContent())).getStoreId() != 0){
                            CustomEmotionMessage message = (CustomEmotionMessage)(ChatMessageBaseView.this.message.getMsgContent());
                            if (String.valueOf(message.getStoreUid()).equals(UserManager.INSTANCE.getUserId(context))) {
                                ToastUtils.INSTANCE.show("自己的表情不能买啦");
                            } else {
                                if (CustomExpression.isEmotionsExist(context, message.getHost(), message.getPath(), message.getFile())){
                                    ToastUtils.INSTANCE.show("已经买过啦");
                                } else {
                                    TipsDialogUtils.showConfirmDialog(
                                            context,
                                            "确定花费" + message.getPrice() + "肚皮糖吗？",
                                            new BjcClosure(
                                                emotionManager,
                                                context,
                                                    message)
                                    );
                                }
                            }
                        } else {
                            // Adding is refused in two cases: an emoticon already saved shows the
                            // add_before string, and when UserManager.flagged is set, an illegal
                            // status above ILLEGAL_STATUS_UNKNOW shows a toast.
                            if (CustomExpression.isEmotionsExist(context, emotionMessage.getHost(), emotionMessage.getPath(), emotionMessage.getFile())) {
                                ToastUtils.INSTANCE.show(context.getString(R.string.add_before));
                            } else {//如果没有添加表情的话
                                Context applicationContext = context.getApplicationContext();
                                if (UserManager.INSTANCE.flagged && entity.getIllegalStatus() > MessageContent.ILLEGAL_STATUS_UNKNOW){
                                    ToastUtils.INSTANCE.show("青少年模式禁止添加该表情");
                                } else {
                                    // The request fields mirror the entity. The entity goes to
                                    // ChatEmotionAddCallback with the application context, which
                                    // outlives this view.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("name", entity.getName());
                                    params.put("file", entity.getFileName());
                                    params.put("host", entity.getHost());
                                    params.put("path", entity.getPath());
                                    params.put("width", entity.getWidth());
                                    params.put("height", entity.getHeight());
                                    params.put("type", entity.getType());
                                    params.put("voice_url", entity.getVoiceUrl());
                                    params.put("duration", entity.getDuration());
                                    params.put("user_emotion_id", entity.getId());
                                    // A new ApiClient is made for each request, and its callback
                                    // field is set before post is called. The callback gets the
                                    // application context rather than this view's context.
                                    ApiClient apiClient = new ApiClient();
                                    apiClient.callback = new ChatEmotionAddCallback(emotionManager, entity, applicationContext);
                                    apiClient.post("xdpFriend/addLocalCustomExpression", params, null);
                                }
                            }
                        }
                        // This dismiss runs only when the content is a CustomEmotionMessage.
                        popupWindow.dismiss();
                    }
                }
            });
        } else {
            left.setVisibility(View.GONE);
        }

        // These six content types are never offered recall, even when the message is revocable;
        // they get delete instead.
        boolean isSpecial = false;
        switch (this.message.getMsgContent().getType()) {
            case "send_red_packet":
            case "gift":
            case "social":
            case "whisper_text":
            case "delay":
            case "game":
                isSpecial = true;
                break;
            default:
                break;
        }
        if (messageRevocable && !isSpecial) {
            right.setText("撤回");
        } else {
            right.setText("删除");
        }

        // Copied into a final local so the anonymous listener can capture it.
        final boolean isSpecialType = isSpecial;
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revocability is checked three times: in the snapshot taken at menu open, at
                // click time and again on confirm, since the message can stop being revocable
                // while the menu or dialog is open. Each failed check shows the same toast.
                if (messageRevocable && !isSpecialType){
                    if (ChatMessageBaseView.this.message.isMessageRevocable()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                ChatMessageBaseView.this.getContext(),
                                R.style.ZZAlertDialog)
                                .create();

                        alertDialog.setMessage("是否撤回这条消息？");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                if (ChatMessageBaseView.this.message.isMessageRevocable()) {
                                    // Withdrawal goes through the IM client's remote handler. If
                                    // that handler is null, confirming does nothing, and a
                                    // RemoteException is only printed. WithdrawCallback receives
                                    // the client and the message being withdrawn.
                                    ImClient imClient = ImClient.InstanceHolder.instance;
                                    DPMessage withdrawnMessage = ChatMessageBaseView.this.message;
                                    if (imClient.remoteHandler != null) {
                                        try {
                                            imClient.remoteHandler.withdrawMessage(withdrawnMessage.getId(),
                                                    new WithdrawCallback(imClient, withdrawnMessage));
                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    ToastUtils.INSTANCE.show("消息发送已超过2分钟，不能撤回");
                                }
                            }
                        });
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        ToastUtils.INSTANCE.show("消息发送已超过2分钟，不能撤回");
                    }
                } else {
                    // Delete has no confirmation. After the IM client is asked to delete, the
                    // owner is told through onOperated.
                    ImClient.InstanceHolder.instance.deleteMessage(ChatMessageBaseView.this.message);
                    if (ChatMessageBaseView.this.operateListener != null) {
                        ChatMessageBaseView.this.operateListener.onOperated();
                    }
                }
                // Runs for both branches, so the menu closes while the recall dialog stays open.
                popupWindow.dismiss();
            }
        });

        //控制分割线是否显示
        if (left.getVisibility() == View.VISIBLE && right.getVisibility() == View.VISIBLE){
            view_parting_line.setVisibility(View.VISIBLE);
        } else {
            view_parting_line.setVisibility(View.GONE);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the shared PopupHolder slot that is filled just before the menu is shown.
                PopupHolder.getInstance().popupWindow = null;
            }
        });

        // Position example: for a view whose top is at y=500 in the window, on a screen where 40dp
        // is 120px, the menu's top lands at y=380, aligned with the view's left edge.
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // Stored before showAtLocation so other code can reach the open menu through PopupHolder.
        PopupHolder.getInstance().popupWindow = popupWindow;
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtil.dp2px(context, 40.0F));

        return true;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits recall events to views in a
        // window and releases this view from the bus when it leaves.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MessageRecallEvent closes this view's last menu, whichever message was recalled. The
     * onEventMainThread name makes EventBus deliver it on the main thread.
     */
    public void onEventMainThread(MessageRecallEvent event) {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Supplied by the host. canOperate gates both long-press handlers, and onOperated follows a
     * delete.
     */
    public interface OperateListener {
        boolean canOperate();
        void onOperated();
    }

    public ChatMessageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Conversation type 1 shows the name only for messages from others. Type 2 also covers the
     * user's own messages, uses a fixed name color, and shows the sender's role name when the
     * conversation itself is type 2 and the sender has operation authority. In any other case
     * neither view is changed, so its visibility stays as last set; this includes a null user and
     * the role view under type 1.
     */
    protected final void bindVipName(VipNameView vipNameView, TextView groupRoleTextView){
        //控制显示vip昵称以及群角色
        if (message.getConvType() == 1 && message.getUser() != null && !message.isSelfSend()){
            String displayName = ContactNameUtils.getDisplayNameOrFallback(
                    conversation,
                    message.getUser().getUid(),
                    message.getUser().getNickname()
            );
            vipNameView.setNameWithGender(message.getUser().getUserInfo().getVipLevel(),displayName,message.getUser().getUserInfo().getGender());
            vipNameView.setVisibility(View.VISIBLE);
        } else if (message.getConvType() == 2 && message.getUser() != null){
            String displayName = ContactNameUtils.getDisplayNameOrFallback(
                    conversation,
                    message.getUser().getUid(),
                    message.getUser().getNickname()
            );
            vipNameView.setTextColor(Color.parseColor("#4A92E6"));
            vipNameView.setNameWithGender(message.getUser().getUserInfo().getVipLevel(), displayName,message.getUser().getUserInfo().getGender());
            vipNameView.setVisibility(View.VISIBLE);
            //判断是否显示群角色
            if (this.conversation != null) {
                DPAssociationUser associationUser = this.conversation.searchUserByUid(message.getUser().getUid());
                if (conversation.getConvType() == 2 && associationUser != null && associationUser.hasOperationAuthority()){
                    groupRoleTextView.setText(associationUser.getRoleName());
                    groupRoleTextView.setVisibility(View.VISIBLE);
                } else {
                    groupRoleTextView.setVisibility(View.GONE);
                }
            }
        }
    }
}
