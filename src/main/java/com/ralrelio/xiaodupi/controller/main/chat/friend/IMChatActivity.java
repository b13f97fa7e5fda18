/*
 * Keeps one list of messages, oldest first, and MessageAdapter rebuilds all rows from it,
 * including time lines and notices, on every change. History pages are put in front and arriving
 * messages at the end. Updates, recalls and deletions replace or remove the entries that indexOf
 * finds, matching by server id or else by local id, so one message is not listed twice. Everything
 * the user sends goes through send, which wraps the content in a DPMessage for this target and
 * passes it to ImMessageSender. Mention state (mentionType, mentionUids) builds up from the
 * pickers and avatar long presses, and the next plain text message consumes it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.AssociationShareMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.BirthdayMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CheckInMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommonEventMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameSoulAcceptMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameSoulApplyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GifMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ReceiveRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ScripMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialEventTaskMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialTestMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.XDPImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.controller.im.utils.HistoryMessageFetcher;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationMentionMemberActivity;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketReceiveDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ChatAtTipView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ChatNewFriendApplyView;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.ReceiveRedPacketDetailActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.*;
import com.ralrelio.xiaodupi.controller.main.chat.view.Social.ChatSocialEventView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Social.ChatSocialLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Social.ChatSocialRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Social.ChatSocialTestView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Whisper.ChatWhisperTextLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Whisper.ChatWhisperTextRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.associaiton.ChatAssociationShareLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.associaiton.ChatAssociationShareRightView;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShowHpView;
import com.ralrelio.xiaodupi.model.association.GetAssociationCheckInMessage;
import com.ralrelio.xiaodupi.model.association.GetAssociationDetail;
import com.ralrelio.xiaodupi.model.chat.ChatNotice;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.IMConversationTarget;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.UserReceiveInfo;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.model.event.im.ExitChatActivityEvent;
import com.ralrelio.xiaodupi.model.event.im.GetChatRedPacketInfoEvent;
import com.ralrelio.xiaodupi.model.event.im.JumpToRedPacketDetailEvent;
import com.ralrelio.xiaodupi.model.event.im.LongClickAvatarEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.SendMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.model.event.im.WhisperDeleteMessageEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.ChatKeyboardController;
import unnamed.ChatMessageUtil;
import unnamed.CustomEmotionConfig;
import unnamed.DateFormatter;
import unnamed.EmotionPickListener;
import unnamed.ImClient;
import unnamed.ImCallbacks;
import unnamed.ImMessageSender;
import unnamed.JsonConverter;
import unnamed.KeyboardHelper;
import unnamed.MentionSpan;
import unnamed.StringUtils;
import unnamed.MethodTimeAspect;
import unnamed.OpenChatTask;
import unnamed.R;
import unnamed.RequestManager;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;

/**
 * The chat screen of one conversation: a friend (conversation type 0), a discussion group (1) or an
 * association (2), from the extras "convType" and "targetId". It shows the stored messages, newest
 * at the bottom, and pages older ones in from the store and the server at the top; incoming and own
 * messages arrive as NewMessageEvent, send-state changes as MessageUpdateEvent, recalls as
 * MessageRecallEvent. The keyboard (ChatKeyboardController over a KeyboardLayout) sends text,
 * whispers, emoticons, voice and red packets; the list is resized as the keyboard and its panels
 * open and close (ChatInputExpandListener, ChatSoftKeyboardListener, ChatPanelHeightListener,
 * ChatStickyScrollDistanceListener). onCreate runs through MethodTimeAspect (OpenChatTask calls
 * openChat, which holds its body).
 */
public class IMChatActivity extends BaseActivity implements ChatKeyboardController.ChatInputListener, EmotionPickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Each loadHistory asks for up to this many messages older than the oldest one shown.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Request code of the member picker opened by openAtMenu. onActivityResult tells it apart from
     * 100 and 101, which it handles as picked photos and a camera photo.
     */
    static final int REQUEST_MENTION = 1;

    /** Voice rows: the id of the message being played, and whether the next unread one follows. */
    public static boolean autoPlayNext = true;
    /**
     * These four fields are static, so one value is shared by every open chat screen and every row
     * view rather than kept per activity.
     */
    public static String playingVoiceMsgId = "";
    /** Emoticon rows: the id of the message whose voice is playing, and whether it ended. */
    public static String PlayEmotionVoiceMsgId = "";
    public static boolean emotionVoiceFinished = true;

    /**
     * Static join point for the execution of onCreate, built once in the static block below; each
     * onCreate call makes its own join point from it.
     */
    private static final JoinPoint.StaticPart ON_CREATE;

    static {
        Factory factory = new Factory("IMChatActivity.java", IMChatActivity.class);
        // The signature arguments are the modifiers "1" (public), the method name, the declaring
        // type, the parameter type and name, no declared exceptions, and the return type void.
        ON_CREATE = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate",
                "com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 0);
    }

    RelativeLayout rlContainer;
    View viewBg;
    View viewThemeBg;
    View viewInputDecorateTop;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView chatRv;
    VipNameView friendName;
    RelativeLayout gengduoRL;
    FrameLayout frameLayout;
    ChatMessageCountNoticeView messageCountNoticeView;
    ImageView ivGamePlaying;
    View networkErrorStateView;
    ShowHpView showGiftView;
    RelativeLayout rlFriendName;
    ImageView ivRelationLevelSign;
    ChatNewFriendApplyView viewNewFriendApply;
    ChatAtTipView viewAtTip;
    ImageView ivTitleBg;

    /** The conversation: its type, target id and target (friend, discussion or association). */
    public IMConversationTarget conversation;
    public DPFriend currentUser;
    public GetAssociationDetail associationDetail;
    public GetAssociationCheckInMessage checkInMessage;

    /**
     * Whether the more menu (gengduoRL) is open. gotoHomepage and reportUser hide the menu and
     * reset this flag together.
     */
    boolean moreMenuShown;
    NewKeyboardView inputController;
    KeyboardLayout keyboardHelper;
    ChatKeyboardController keyboardController;
    /**
     * True only while this activity is registered as the input's global layout listener; onDestroy
     * removes the listener only in that case.
     */
    boolean layoutListening;
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;
    /** All messages shown, oldest first; the adapter's rows are built from them. */
    final List<DPMessage> messages = new ArrayList<>();
    /**
     * Set from each page's isFinish and by onEmpty; it is true once no older messages remain.
     */
    boolean historyFinished;
    boolean needLoadHistory = true;
    /**
     * Whether the newest row is in view. It starts true, and NewMessageEvent handling and
     * updateChatLayout use it to decide whether to follow new content.
     */
    boolean atBottom = true;
    /** How far the list is pulled; message actions wait while it is pulled. */
    float scrollOffset;
    /** Messages that came in while the list was not at the bottom. */
    int unseenCount;
    /** The mention of the text being typed: -1 none, 0 everyone, 1 the uids picked. */
    int mentionType = -1;
    /**
     * Uids mentioned in the text being typed, in the order picked, with duplicates kept. sendText
     * copies them into the next TextMessage and then clears them.
     */
    final List<Long> mentionUids = new ArrayList<>();
    /**
     * Created in create before the first loadHistory, which needs it.
     */
    private HistoryMessageFetcher historyFetcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds this call's join point, with this activity as both this and target and
        // savedInstanceState as the argument.
        JoinPoint joinPoint = Factory.makeJP(ON_CREATE, this, this, savedInstanceState);
        try {
            MethodTimeAspect.logMethodTime(new OpenChatTask(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The body of onCreate (run by the aspect). */
    public static void openChat(IMChatActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Static so the closure can call it with the activity passed in; it only forwards to
        // create.
        activity.create(savedInstanceState);
    }

    private void create(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so BaseActivity's onCreate already runs
        // with this layout in place, and ButterKnife.bind afterwards finds the views of
        // activity_im_chat.
        setContentView(R.layout.activity_im_chat);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // From here on the onEventMainThread methods receive events; onDestroy unregisters the
        // activity.
        EventBus.getDefault().register(this);
        // KeyboardHelper attaches the keyboard layout to this activity; that KeyboardLayout and
        // its NewKeyboardView are kept as keyboardHelper and inputController.
        KeyboardHelper keyboard = new KeyboardHelper();
        keyboard.attach(this);
        keyboardHelper = keyboard.keyboardLayout;
        inputController = keyboardHelper.getKeyboard();
        // The options are set on the FuncState and take effect in apply, which runs before
        // inputController.lazyInit.
        KeyboardLayout.FuncState funcState = keyboardHelper.createFuncState();
        funcState.chatFunc = true;
        funcState.showSpeech = true;
        funcState.funcConfig = new CustomEmotionConfig();
        funcState.apply();
        inputController.lazyInit();

        // The signed-in user wrapped as a DPFriend. Its uid is compared with senders of arriving
        // messages and passed to isShowRightBtn and SendRedPacketMessage.
        currentUser = new DPFriend(UserManager.INSTANCE.getUser(this));
        // A missing convType extra falls back to 0, a friend chat; a missing targetId gives null.
        conversation = new IMConversationTarget(getIntent().getIntExtra("convType", 0), getIntent().getStringExtra("targetId"));
        keyboardController = new ChatKeyboardController(this, keyboardHelper);
        keyboardHelper.setKeyboardListener(new ChatInputExpandListener(this));
        keyboardHelper.setOnSoftListener(new ChatSoftKeyboardListener(this));
        keyboardHelper.setOnFuncLayoutPoplistener(new ChatPanelHeightListener(this));
        keyboardHelper.setOnScrollDistanceListener(new ChatStickyScrollDistanceListener(this));
        keyboardHelper.setOnPickListener(this);

        friendName.setNameWithGender(conversation.getVipLevel(), conversation.getConvTitle(), conversation.getGender());
        friendName.setOnClickListener(new ChatTitleClickListener(this));
        View moreButton = findViewById(R.id.right_btn);
        // The more button shows only when isShowRightBtn allows it for this user. An association's
        // button opens its info page, and any other type's button toggles the more menu.
        moreButton.setVisibility(conversation.isShowRightBtn(currentUser.getUid()) ? View.VISIBLE : View.GONE);
        moreButton.setOnClickListener(conversation.getConvType() == 2 ? new OpenAssociationInfoClickListener(this) : new ChatMoreMenuToggleClickListener(this));
        // The more menu and the unseen-message notice start hidden; the notice appears only when a
        // message arrives while the list is scrolled up.
        gengduoRL.setVisibility(View.GONE);
        messageCountNoticeView.setOnClickEvent(this);
        messageCountNoticeView.setVisibility(View.GONE);

        // The adapter and scroll listener are set before loadHistory, because its callback
        // refreshes the adapter and scrolls chatRv.
        layoutManager = new LinearLayoutManager(this);
        chatRv.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this);
        chatRv.setAdapter(adapter);
        chatRv.addOnScrollListener(new ChatListScrollListener(this));
        historyFetcher = new HistoryMessageFetcher(this);
        loadHistory();

        // Only associations load their detail and check-in message; both requests share the same
        // params map holding association_id.
        if (conversation.getConvType() == 2) {
            Map<String, Object> params = new HashMap<>();
            params.put("association_id", conversation.getTargetId());
            postHTTPData("xdpAssociation/getAssociationDetail", params, null, false, false, new ChatAssociationDetailCallback(this, conversation.getTargetId()));
            postHTTPData("xdpAssociation/getAssociationCheckInMessage", params, null, false, false, new ChatAssociationCheckInMessageCallback(this));
        }
        // Posted to chatRv so the voice-record check runs from the UI thread's queue after the
        // current setup has finished.
        chatRv.post(new ChatVoiceRecordCheckRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // What came in while the chat was open is read: ImClient's deleteConversation resets the
        // unread count and mention flag (ConversationDeleteTask; its clearUnreadCount deletes the
        // conversation and its messages), and the chat list clears its row on ExitChatActivityEvent.
        ImClient.InstanceHolder.instance.deleteConversation(conversation.getConvType(), conversation.getTargetId());
        // The draft still in the input and the exit time are sent along with the conversation's
        // type and id; the text is read here, before keyboardController.release.
        EventBus.getDefault().post(new ExitChatActivityEvent(conversation.getConvType(), conversation.getTargetId(),
                inputController.getEtChat().getText().toString(), DateFormatter.currentTimeMillis()));
        keyboardController.release();
        if (layoutListening) {
            inputController.getEtChat().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Loads the page of messages older than the oldest shown: from the store, filled up from the
     * server when the store runs short. The first page scrolls to the newest message.
     */
    final void loadHistory() {
        // The first page is the one loaded into an empty list and passes null as anchor and id;
        // later pages pass the oldest shown message and its id.
        final boolean firstPage = messages.isEmpty();
        DPMessage oldest = firstPage ? null : messages.get(0);
        historyFetcher.getHistoryMessage(conversation.getConvType(), conversation.getTargetId(), oldest,
                oldest == null ? null : oldest.getId(), PAGE_SIZE, false, new ImCallbacks.MessageLoadCallback() {
                    @Override
                    public void onMessagesLoaded(List<DPMessage> loaded, boolean loadSuccess, boolean isFinish) {
                        // Set on every page, whether or not it loaded successfully, from the
                        // fetcher's isFinish.
                        historyFinished = isFinish;
                        // Messages already in the list are dropped so none is shown twice, for
                        // example ones that arrived as NewMessageEvent during the load.
                        List<DPMessage> older = new ArrayList<>();
                        for (DPMessage message : loaded) {
                            if (indexOf(message) < 0) {
                                older.add(message);
                            }
                        }
                        // The page is inserted at the front in the order given, so the fetcher's
                        // list must be oldest first for messages to stay ordered.
                        messages.addAll(0, older);
                        adapter.refresh();
                        // The first page jumps to the newest row. Later pages put the newest of
                        // the just-added messages at the top with offset 0, so the row the user
                        // was reading sits just below it. If every loaded message was a duplicate,
                        // positionOf(null) yields 0 and the list goes to the top.
                        if (firstPage) {
                            chatRv.scrollToPosition(adapter.getItemCount() - 1);
                        } else {
                            layoutManager.scrollToPositionWithOffset(adapter.positionOf(older.isEmpty() ? null : older.get(older.size() - 1)), 0);
                        }
                        // Only the newly added messages are marked, so duplicates are not reported
                        // again.
                        markRead(older);
                    }

                    @Override
                    public void onEmpty() {
                        // Leaves messages and the adapter as they are; it only sets
                        // historyFinished.
                        historyFinished = true;
                    }
                });
    }

    private void markRead(List<DPMessage> shown) {
        // Only others' unread messages with a server id qualify: own, already-read and id-less
        // messages are skipped, and no call is made when none remain.
        List<String> ids = new ArrayList<>();
        for (DPMessage message : shown) {
            if (!message.isSelfSend() && !message.isRead() && !TextUtils.isEmpty(message.getId())) {
                ids.add(message.getId());
            }
        }
        if (!ids.isEmpty()) {
            ImClient.InstanceHolder.instance.markMessagesRead(ids);
        }
    }

    /**
     * Scans messages from the oldest. Server ids are compared when both messages have one;
     * otherwise local ids are, and a local id of 0 never matches. Example: a message sent here is
     * listed with no server id and local id 7. Its update carries the server id, but because the
     * listed copy's id is empty, local ids 7 and 7 are compared and the index is found. Two
     * messages with neither id never match. Returns -1 when absent.
     */
    int indexOf(DPMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            DPMessage shown = messages.get(i);
            if (!TextUtils.isEmpty(shown.getId()) && !TextUtils.isEmpty(message.getId())
                    ? TextUtils.equals(shown.getId(), message.getId())
                    : shown.getMsgLocalId() != 0 && shown.getMsgLocalId() == message.getMsgLocalId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True only for a non-null message with the same conversation type and target id; events meant
     * for other chats are dropped with it.
     */
    private boolean isOfThisChat(DPMessage message) {
        return message != null && message.getConvType() == conversation.getConvType()
                && TextUtils.equals(message.getConvTargetId(), conversation.getTargetId());
    }

    public void onEventMainThread(NewMessageEvent event) {
        // a command (a whisper's deletion, a recall) acts on other messages and shows no row, as in the conversation list
        if (!isOfThisChat(event.message) || indexOf(event.message) >= 0
                || event.message.getMsgContent() instanceof CommandMessage) {
            return;
        }
        // a message that arrives carries no user; the rows read its sender as history's do
        if (event.message.getUser() == null) {
            // The sender uid is turned into a string to compare it with currentUser's uid. Own
            // messages get currentUser, and others get the DPFriendCache entry for that uid.
            String sender = String.valueOf(event.message.getSenderUid());
            event.message.setUser(sender.equals(currentUser.getUid()) ? currentUser
                    : DPFriendCache.getInstance().getUserInfoMap(currentUser.getUid(), Collections.singleton(sender)).get(sender));
        }
        // Appended at the end because messages are oldest first, and marked read at once because
        // this chat is open.
        messages.add(event.message);
        adapter.refresh();
        markRead(Collections.singletonList(event.message));
        // Own messages always scroll to the newest row; others do so only while atBottom.
        // Otherwise the count grows: three arrivals while reading older messages show 3 on the
        // notice until the bottom is reached.
        if (atBottom || event.message.isSelfSend()) {
            chatRv.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            unseenCount++;
            messageCountNoticeView.setData(unseenCount);
            messageCountNoticeView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(MessageUpdateEvent event) {
        // Only a message already listed is replaced, so its row shows the new state; an update for
        // a message not in the list is ignored rather than added.
        int index = event.message == null ? -1 : indexOf(event.message);
        if (index >= 0) {
            messages.set(index, event.message);
            adapter.refresh();
        }
    }

    public void onEventMainThread(MessageRecallEvent event) {
        // The recalled message replaces the listed one; if its status is 1, getItemViewType turns
        // its row into the recall row.
        int index = event.getMessage() == null ? -1 : indexOf(event.getMessage());
        if (index >= 0) {
            messages.set(index, event.getMessage());
            adapter.refresh();
        }
    }

    /** A whisper that burnt or expired leaves the list, as it left the store. */
    public void onEventMainThread(WhisperDeleteMessageEvent event) {
        // Runs backwards so a removal does not skip the next entry. Every entry with the id is
        // removed, and each removal is followed by a refresh.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(messages.get(i).getId(), event.getMessageId())) {
                messages.remove(i);
                adapter.refresh();
            }
        }
    }

    /** A game started or ended in the group sends its message through this screen. */
    public void onEventMainThread(SendMessageEvent event) {
        // Only the content is reused; send wraps it in a new DPMessage for this chat and the
        // current user.
        if (isOfThisChat(event.message)) {
            send(event.message.getMsgContent());
        }
    }

    /** A long press on a member's avatar mentions them in the input, as a picked mention does. */
    public void onEventMainThread(LongClickAvatarEvent event) {
        // Once everyone is mentioned (MENTIONED_TYPE_ALL), the type stays that way; otherwise the
        // event's type replaces it.
        mentionType = mentionType == MentionedInfo.MentionedType.MENTIONED_TYPE_ALL ? mentionType : event.getType();
        Editable input = inputController.getEtChat().getText();
        // Names and uids are paired by index, so getUids must be at least as long as getNames, and
        // each uid must be numeric for Long.valueOf.
        for (int i = 0; i < event.getNames().size(); i++) {
            mentionUids.add(Long.valueOf(event.getUids().get(i)));
            // Each name is inserted at the cursor, which is read again for every name. The span
            // covers "@", the name and one more character, the mention end mark: "Ann" inserted at
            // 5 gives a span from 5 to 10, end excluded.
            int start = inputController.getEtChat().getSelectionStart();
            input.insert(start, "@" + event.getNames().get(i) + StringUtils.MENTION_END);
            input.setSpan(new MentionSpan(), start, start + event.getNames().get(i).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A tap on a packet that can be opened: its state from the server, then the dialog that opens
     * it (xdpFriend/receiveChatRedPacket) or leads to its detail.
     */
    public void onEventMainThread(final GetChatRedPacketInfoEvent event) {
        // Only the packet id is sent; the response decides what state the dialog shows.
        Map<String, Object> params = new HashMap<>();
        params.put("red_packet_id", event.getPacketId());
        postHTTPData("xdpFriend/getChatRedPacketInfo", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object object) {
                JSONObject data = (JSONObject) object;
                final RedPacketReceiveDialog dialog = new RedPacketReceiveDialog();
                // receive_info falls back to "{}" when missing, so an empty UserReceiveInfo is
                // built; red_packet_info has no such fallback.
                dialog.redPacketInfo = JsonConverter.Holder.INSTANCE.fromJson(data.optString("red_packet_info"), RedPacketInfo.class);
                dialog.receiveInfo = JsonConverter.Holder.INSTANCE.fromJson(data.optString("receive_info", "{}"), UserReceiveInfo.class);
                // Each flag is true only when its field reads as 1; any other value means false.
                dialog.isReceived = IModel.optInt(data, "is_receive") == 1;
                dialog.isFinished = IModel.optInt(data, "is_finish") == 1;
                dialog.isExpired = IModel.optInt(data, "is_expire") == 1;
                // The listener captures the dialog and the event. A detail tap dismisses the
                // dialog and then opens the detail screen. A refresh keeps the dialog open and
                // posts UpdateRedPacketStateEvent for this packet id.
                dialog.listener = new RedPacketReceiveDialog.Listener() {
                    @Override
                    public void onClose() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDetail(String packetId) {
                        dialog.dismiss();
                        openRedPacketDetail(packetId);
                    }

                    @Override
                    public void onRefresh() {
                        EventBus.getDefault().post(new UpdateRedPacketStateEvent(event.getPacketId()));
                    }
                };
                dialog.show(getSupportFragmentManager(), "RedPacketReceiveDialog");
            }
        });
    }

    /** A tap on one's own packet in a private chat opens its detail. */
    public void onEventMainThread(JumpToRedPacketDetailEvent event) {
        openRedPacketDetail(String.valueOf(event.getPacketId()));
    }

    /**
     * The packet id goes as a string, together with the conversation type, so the detail screen
     * knows the kind of chat.
     */
    final void openRedPacketDetail(String packetId) {
        Intent intent = new Intent(this, ReceiveRedPacketDetailActivity.class);
        intent.putExtra("redPacketId", packetId);
        intent.putExtra("conversationType", conversation.getConvType());
        startActivity(intent);
    }

    /** Tells the list where it is and hides the unseen-message notice once the bottom is reached. */
    final void updateMessageCountNotice() {
        // Away from the bottom this does nothing, so the notice keeps its count until the list
        // reaches the end.
        if (atBottom) {
            unseenCount = 0;
            messageCountNoticeView.setVisibility(View.GONE);
        }
    }

    public void onMessageCountNoticeClick() {
        chatRv.scrollToPosition(adapter.getItemCount() - 1);
        // atBottom is set here instead of waiting for the scroll listener, so
        // updateMessageCountNotice clears the count and hides the notice at once.
        atBottom = true;
        updateMessageCountNotice();
    }

    /** After a row's message was deleted from its popup. */
    final void onMessageOperated(int position, DPMessage message) {
        // Found in messages rather than by adapter position, because rows also hold time lines and
        // notices, so positions differ from message indexes.
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            adapter.refresh();
        }
    }

    /** A tap on a failed message's mark sends it again. */
    final void resendMessage(DPMessage message) {
        // The same DPMessage is sent again and keeps its local id, so a later update for it still
        // matches the listed row in indexOf.
        ImMessageSender.create(this).sendMessage(message);
    }

    final void updateChatLayout() {
        // Follows new content only while at the bottom, so someone reading older messages keeps
        // their place when the input or panels change size.
        if (atBottom) {
            chatRv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The input grew or shrank a line: the list keeps its end above the input. */
    public final void onInputSizeChanged() {
        // Setting the unchanged layout params again makes the list lay itself out anew for the new
        // input height before the scroll.
        ViewGroup.LayoutParams layoutParams = chatRv.getLayoutParams();
        chatRv.setLayoutParams(layoutParams);
        updateChatLayout();
    }

    @Override
    public void onGlobalLayout() {
        updateChatLayout();
    }

    /**
     * The mention tip is hidden and the list jumps to the newest row.
     */
    void clickAtTipView() {
        viewAtTip.hideTip();
        chatRv.scrollToPosition(adapter.getItemCount() - 1);
    }

    void clickChatTitle() {
        conversation.clickConversationTitle(this);
    }

    void gotoHomepage() {
        // The menu is hidden and its flag reset before leaving, so both agree when the user comes
        // back.
        gengduoRL.setVisibility(View.GONE);
        moreMenuShown = false;
        UserNavigator.openUserProfile(this, conversation.getTargetId(), true);
    }

    void reportUser() {
        gengduoRL.setVisibility(View.GONE);
        moreMenuShown = false;
        conversation.reportUser(this);
    }

    void clickBackBtn() {
        finish();
    }

    private void send(MessageContent content) {
        // Every outgoing message is built here for this chat's target and type, and currentUser is
        // set as its user, just as arriving own messages get in NewMessageEvent handling.
        DPMessage message = DPMessage.obtain(conversation.getTargetId(), conversation.getConvType(), content);
        message.setUser(currentUser);
        ImMessageSender.create(this).sendMessage(message);
    }

    /** Picks whom to mention: a member of the association, else of the group. */
    @Override
    public void openAtMenu() {
        // Associations open their member picker with extraAssociationId; every other type opens
        // the friend list with discussionId. Both report back with REQUEST_MENTION.
        Intent intent = new Intent(this, conversation.getConvType() == 2 ? AssociationMentionMemberActivity.class : AtFriendListActivity.class);
        intent.putExtra(conversation.getConvType() == 2 ? "extraAssociationId" : "discussionId", conversation.getTargetId());
        startActivityForResult(intent, REQUEST_MENTION);
    }

    /**
     * The picked mention replaces the typed "@": "@name" and the mention end mark, as one
     * MentionSpan; the next text message carries the mentioned uids (or everyone).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 needs data carrying PHOTO_PATH_LIST; code 101 reads the photo path from
        // keyboardController.photoUri, which must already hold the camera's picture.
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            // The pictures picked (100) or the one the camera took (101), each as an image message.
            List<String> paths = requestCode == 100 ? data.getStringArrayListExtra("PHOTO_PATH_LIST")
                    : Collections.singletonList(keyboardController.photoUri.getPath());
            for (String path : paths) {
                ImageMessage image = ImageMessage.obtain(path);
                // Only picked photos can be sent full size, and only when the picker set
                // isSelectOriginPic; camera photos never are.
                image.setFull(requestCode == 100 && data.getBooleanExtra("isSelectOriginPic", false));
                send(image);
            }
            // Returning here keeps photo results out of the mention handling below.
            return;
        }
        if (requestCode != REQUEST_MENTION || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        // A mentionType extra comes from a member picker. With extraUidList, its uids are kept and
        // extraNicknameList gives the names in the same order; without it, everyone is mentioned
        // under the single name 全体成员. A plain AtFriendNickName inserts a name but changes neither
        // mentionType nor mentionUids.
        if (data.hasExtra("mentionType")) {
            int picked = data.getIntExtra("mentionType", MentionedInfo.MentionedType.MENTIONED_TYPE_USERS);
            // The same rule as for a long press: once everyone is mentioned, it stays so.
            mentionType = mentionType == MentionedInfo.MentionedType.MENTIONED_TYPE_ALL ? mentionType : picked;
            if (data.getStringArrayListExtra("extraUidList") != null) {
                for (String uid : data.getStringArrayListExtra("extraUidList")) {
                    mentionUids.add(Long.valueOf(uid));
                }
                names.addAll(data.getStringArrayListExtra("extraNicknameList"));
            } else {
                names.add("全体成员");
            }
        } else if (data.getStringExtra("AtFriendNickName") != null) {
            names.add(data.getStringExtra("AtFriendNickName"));
        }
        Editable input = inputController.getEtChat().getText();
        int at = inputController.getEtChat().getSelectionStart();
        // The "@" typed to open the picker is removed, but only when it sits right before the
        // cursor.
        if (at > 0 && input.charAt(at - 1) == '@') {
            input.delete(at - 1, at);
        }
        // Each name gets the same span as on a long press, starting from the cursor read again for
        // every name.
        for (String name : names) {
            int start = inputController.getEtChat().getSelectionStart();
            input.insert(start, "@" + name + StringUtils.MENTION_END);
            input.setSpan(new MentionSpan(), start, start + name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void sendText(String text) {
        // Whitespace-only text is neither sent nor cleared from the input.
        if (!TextUtils.isEmpty(text.trim())) {
            // Without a mention (-1), a plain text message is sent; otherwise it carries the type
            // and a copy of the uids, copied so the clear below does not empty the sent list. The
            // mention state is then reset, so it applies to one message only.
            send(mentionType < 0 ? TextMessage.obtain(text) : TextMessage.obtain(text, MentionedInfo.obtain(mentionType, new ArrayList<>(mentionUids))));
            mentionType = -1;
            mentionUids.clear();
            inputController.getEtChat().setText("");
        }
    }

    @Override
    public void sendSecretText(String text) {
        // Whispers carry no mention and leave the mention state in place for the next plain text.
        if (!TextUtils.isEmpty(text.trim())) {
            send(WhisperTextMessage.obtain(text));
            inputController.getEtChat().setText("");
        }
    }

    @Override
    public void sendVoice(String path, int duration) {
        send(VoiceMessage.obtain(path, duration));
    }

    @Override
    public void sendCustomEmoticon(CustomEmoticonEntity entity) {
        send(CustomEmotionMessage.obtain(entity));
    }

    @Override
    public void sendEmoticon(String fileName, String content, String host, String path, String voiceUrl, String duration) {
        send(GifMessage.obtain(fileName, content, host, path, 0, 0, voiceUrl, duration));
    }

    @Override
    public void sendRedPacket(String packetId, String content) {
        // packetId must be numeric; a currentUser with no uid sends 0 as the sender uid.
        send(SendRedPacketMessage.obtain(Long.valueOf(packetId), currentUser.getUid() == null ? 0 : Long.valueOf(currentUser.getUid()), content));
    }

    @Override
    public void onEmotionPicked(PickEmotionNotifyEvent event) {
        // The picked emotion and its action type are handed to keyboardController.insertEmoticon.
        keyboardController.insertEmoticon(event.getObject(), event.getActionType());
    }

    /**
     * The rows of the chat: a time line (Date), a notice (ChatNotice) or a message, whose view is
     * picked by its content and side. Each row view gets the conversation's target and its item.
     */
    public static final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        /**
         * View types are 0 time, 1 notice, 2 recalled, 4 and 5 unknown content incoming and own
         * (TYPE_UNKNOWN + 1 and + 2), 7 illegal content (TYPE_UNKNOWN + 4), 8 arrived scrip, and
         * the pairs in SIDED from 10 on; 3, 6 and 9 are never returned.
         */
        static final int TYPE_TIME = 0;
        static final int TYPE_NOTICE = 1;
        static final int TYPE_RECALLED = 2;
        static final int TYPE_UNKNOWN = 3;
        static final int TYPE_SCRIP_ARRIVED = 8;
        final IMChatActivity activity;
        /**
         * Rows built from activity.messages, in display order: Date, ChatNotice or DPMessage
         * objects.
         */
        final List<Object> items = new ArrayList<>();
        /** Row view classes by view type from 10 on, in pairs: even incoming, odd own. */
        static final List<Class> SIDED = new ArrayList<>();
        /**
         * Maps a content class to its incoming view type; the own view type is one more.
         */
        static final Map<Class, Integer> SIDED_CONTENT = new HashMap<>();

        static {
            // Pair n, counting from 1, gets types 10 + 2(n-1) and the next: TextMessage 10 and 11,
            // ImageMessage 12 and 13, and SocialEventTaskMessage, the 27th, 62 and 63. Reordering
            // these lines renumbers the types.
            pair(TextMessage.class, ChatTextLeftView.class, ChatTextRightView.class);
            pair(ImageMessage.class, ChatImageLeftView.class, ChatImageRightView.class);
            pair(VoiceMessage.class, ChatVoiceLeftView.class, ChatVoiceRightView.class);
            pair(GameMessage.class, ChatGameLeftView.class, ChatGameRightView.class);
            pair(GameSoulApplyMessage.class, GameSoulLeftView.class, GameSoulRightView.class);
            pair(GameSoulAcceptMessage.class, GameSoulLeftView.class, GameSoulRightView.class);
            pair(LinkMessage.class, ChatLinkLeftView.class, ChatLinkRightView.class);
            pair(XDPImageMessage.class, XDPImageLeftView.class, XDPImageRightView.class);
            pair(SocialMessage.class, ChatSocialLeftView.class, ChatSocialRightView.class);
            pair(GiftMessage.class, GiftLeftView.class, GiftRightView.class);
            pair(ScripMessage.class, ChatScripLeftView.class, ChatScripRightView.class);
            pair(WhisperTextMessage.class, ChatWhisperTextLeftView.class, ChatWhisperTextRightView.class);
            pair(RecommendFriendMessage.class, ChatRecommendFriendLeftView.class, ChatRecommendFriendRightView.class);
            pair(PhotoShareMessage.class, PhotoShareLeftView.class, PhotoShareRightView.class);
            pair(WarmUpQuestionMessage.class, WarmUpQuestionLeftView.class, WarmUpQuestionRightView.class);
            pair(SendRedPacketMessage.class, RedPacketLeftView.class, RedPacketRightView.class);
            pair(MessageBoardMessage.class, MessageBoardLeftView.class, MessageBoardRightView.class);
            pair(AssociationShareMessage.class, ChatAssociationShareLeftView.class, ChatAssociationShareRightView.class);
            pair(GifMessage.class, ChatEmotionBaseView.class, ChatEmotionBaseView.class);
            pair(CustomEmotionMessage.class, ChatEmotionBaseView.class, ChatEmotionBaseView.class);
            pair(BirthdayMessage.class, BirthdayView.class, BirthdayView.class);
            pair(CommonEventMessage.class, ChatCommonEventView.class, ChatCommonEventView.class);
            pair(CheckInMessage.class, ChatCheckInView.class, ChatCheckInView.class);
            pair(DiscussionNotifyMessage.class, ChatDiscussionNotifyView.class, ChatDiscussionNotifyView.class);
            pair(ReceiveRedPacketMessage.class, ChatReceiveRedPacketView.class, ChatReceiveRedPacketView.class);
            pair(SocialTestMessage.class, ChatSocialTestView.class, ChatSocialTestView.class);
            pair(SocialEventTaskMessage.class, ChatSocialEventView.class, ChatSocialEventView.class);
        }

        private static void pair(Class content, Class left, Class right) {
            // The type is taken before adding, so each content class gets an even number. Both
            // views are added even when they are the same class, which keeps the pairing; pairing
            // a content class twice would keep the later type.
            SIDED_CONTENT.put(content, 10 + SIDED.size());
            SIDED.add(left);
            SIDED.add(right);
        }

        MessageAdapter(IMChatActivity activity) {
            this.activity = activity;
        }

        /** Rebuilds the rows from the activity's messages. */
        final void refresh() {
            // Rows are rebuilt from scratch and the whole list is redrawn on every change, so the
            // activity never edits items directly.
            items.clear();
            items.addAll(ChatMessageUtil.buildMessageItems(activity.messages, null));
            notifyDataSetChanged();
        }

        final int positionOf(DPMessage message) {
            // A message not among the rows, or null, gives position 0.
            int position = items.indexOf(message);
            return position < 0 ? 0 : position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof Date) {
                return TYPE_TIME;
            }
            if (item instanceof ChatNotice) {
                return TYPE_NOTICE;
            }
            DPMessage message = (DPMessage) item;
            // The checks run in order: status 1 gives the recall row whatever the content, illegal
            // content comes next, and an arrived ScripMessage gets its own row ahead of the
            // ScripMessage pair.
            if (message.getStatus() == 1) {
                return TYPE_RECALLED;
            }
            MessageContent content = message.getMsgContent();
            if (content != null && content.isIllegal()) {
                return TYPE_UNKNOWN + 4;
            }
            if (content instanceof ScripMessage && ScripMessage.SCRIP_TYPE_ARRIVED.equals(((ScripMessage) content).getScripType())) {
                return TYPE_SCRIP_ARRIVED;
            }
            // The lookup uses the exact runtime class, so a content subclass without its own pair,
            // or null content, falls to the unknown rows by side.
            Integer type = content == null ? null : SIDED_CONTENT.get(content.getClass());
            if (type == null) {
                return message.isSelfSend() ? TYPE_UNKNOWN + 2 : TYPE_UNKNOWN + 1;
            }
            // Own messages take the odd type of their pair.
            return type + (message.isSelfSend() ? 1 : 0);
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view;
            // Time lines and notices share ChatTimeView.
            switch (viewType) {
                case TYPE_TIME:
                case TYPE_NOTICE:
                    view = new ChatTimeView(context);
                    break;
                case TYPE_RECALLED:
                    view = new ChatWithDrawView(context);
                    break;
                case TYPE_UNKNOWN + 1:
                    view = new ChatUnknownTextLeftView(context);
                    break;
                case TYPE_UNKNOWN + 2:
                    view = new ChatUnknownTextRightView(context);
                    break;
                case TYPE_UNKNOWN + 4:
                    view = new ChatIllegalView(context);
                    break;
                case TYPE_SCRIP_ARRIVED:
                    view = new ChatScripArrivedView(context);
                    break;
                default:
                    try {
                        // Every view class in SIDED needs a public constructor taking one Context;
                        // otherwise creating the row fails with an IllegalStateException.
                        view = (View) SIDED.get(viewType - 10).getConstructor(Context.class).newInstance(context);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
            }
            // Rows fill the width and wrap their content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            Object item = items.get(position);
            View view = holder.itemView;
            // The recall case is chosen by the view class made for type 2, because the item itself
            // is a DPMessage like any other.
            if (item instanceof Date) {
                ((ChatTimeView) view).timeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format((Date) item));
            } else if (item instanceof ChatNotice) {
                ((ChatTimeView) view).timeText.setText(((ChatNotice) item).getNotice());
            } else if (view instanceof ChatWithDrawView) {
                // Own recalls get a fixed text; others put the sender's nickname in front, or
                // nothing when the message has no user.
                DPMessage message = (DPMessage) item;
                ((ChatWithDrawView) view).timeText.setText(message.isSelfSend() ? "你撤回了一条消息"
                        : (message.getUser() == null ? "" : message.getUser().getNickname()) + "撤回了一条消息");
            } else {
                DPMessage message = (DPMessage) item;
                ChatBaseView chatView = (ChatBaseView) view;
                // Message rows get the conversation's target before their data, on every bind.
                chatView.setConversation(activity.conversation.getTarget());
                if (chatView instanceof ChatMessageBaseView) {
                    ChatMessageBaseView messageView = (ChatMessageBaseView) chatView;
                    // The listeners are made anew on each bind, so a reused view acts on the
                    // message it now shows; only ChatMessageBaseView rows get them.
                    messageView.setOperateListener(new ChatMessageOperateListener(this, holder, message));
                    messageView.failImg.setOnClickListener(new ResendFailedMessageClickListener(this, message));
                }
                chatView.setData(message);
            }
        }

        /**
         * A plain holder; the row view itself carries all state and is reached through itemView.
         */
        public static final class MessageViewHolder extends RecyclerView.ViewHolder {
            MessageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
