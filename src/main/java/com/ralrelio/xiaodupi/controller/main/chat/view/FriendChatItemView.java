/*
 * Swipeable row in the conversation list that keeps its conversation as a DPConversation in the
 * view's tag. The swipe menu offers pin toggling and delete. Pinning writes the new top status to
 * Realm through ConversationManager and posts a ConversationTopStatusChangeEvent. Delete clears
 * the unread count and posts a DeleteConversationEvent. A tap on the row is wrapped as an AspectJ
 * join point and handed to FastClickAspect before startChat opens IMChatActivity.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.event.im.ConversationTopStatusChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.ConversationManager;
import unnamed.SetConversationTopTransaction;
import de.greenrobot.event.EventBus;
import unnamed.FastClickAspect;
import unnamed.FriendChatItemTask;
import unnamed.ImClient;
import unnamed.SingleClick;
import io.realm.Realm;

public class FriendChatItemView extends RelativeLayout {
    /**
     * Closed after each menu action so the row slides back to its resting position.
     */
    @BindView(2131494890)
    SwipeMenuLayout rootLayout;
    @BindView(2131494904)
    public RoundedAvatarView roundHead;
    @BindView(2131493231)
    public TextView chartCount;
    @BindView(R.id.chart_time)
    public TextView chartTime;
    @BindView(2131493545)
    public XdpAutoTextView friendName;
    @BindView(2131493548)
    public XdpAutoTextView friendWord;
    @BindView(2131494648)
    public XDPTextView relationNameTV;
    @BindView(2131493897)
    public ImageView genderLogo;
    @BindView(R.id.chat_fail_img)
    public ImageView chatFailIV;
    @BindView(2131494045)
    public ImageView ivStick;
    @BindView(2131495011)
    public ScaleButton setTopBtn;
    @BindView(2131493235)
    public ImageView ivNotDisturb;
    @BindView(2131494006)
    public ImageView ivRelationship;

    public FriendChatItemView(Context context) {
        this(context, null);
    }

    private FriendChatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendChatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.friend_chat_item_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A top status of 1 means pinned, so each press flips it: status 0 gives top = true, and
     * status 1 gives top = false. The button background is swapped to match the new state before
     * the write.
     */
    @OnClick(2131495011)
    void onSetTop() {
        // The tag must hold a DPConversation set by whoever binds the row; a null tag skips
        // everything except closing the menu.
        DPConversation chat = (DPConversation) getTag();
        if (chat != null) {
            if (chat.getTopStatus() != 1) {
                setTopBtn.setBackgroundResource(R.drawable.lt_btn_quxiaozhiding);
            } else {
                setTopBtn.setBackgroundResource(R.drawable.lt_btn_zhiding);
            }

            ImClient instance = ImClient.InstanceHolder.instance;
            int type = chat.getConvType();
            String targetId = chat.getTargetId();
            // Read before the transaction, so it reflects the status being replaced; any status
            // other than 1 leads to pinning.
            boolean top = chat.getTopStatus() != 1;
            ConversationManager conversationManager = ConversationManager.forUid(instance.userId);
            String uid = conversationManager.uid;
            // With no uid the Realm write is skipped, but the change event below is still posted.
            if (!TextUtils.isEmpty(uid)) {
                String conversationId = Conversation.generateId(uid, type, targetId);
                // executeTransaction runs synchronously on the calling thread, so closing the
                // Realm right after it is done with the write.
                Realm realm = ConversationManager.getRealm();
                realm.executeTransaction(new SetConversationTopTransaction(conversationManager, conversationId, top));
                realm.close();
            }

            ConversationTopStatusChangeEvent event = new ConversationTopStatusChangeEvent(targetId, top);
            EventBus.getDefault().post(event);
        }
        rootLayout.smoothClose();
    }

    @OnClick(2131493395)
    void onDelete() {
        DPConversation chat = (DPConversation) getTag();
        if (chat != null) {
            // Only the unread count is cleared in this method; the conversation record itself is
            // not touched here.
            ImClient.InstanceHolder.instance.clearUnreadCount(chat.getConvType(), chat.getTargetId());

            DeleteConversationEvent deleteConversationEvent = new DeleteConversationEvent(chat.getTargetId());
            EventBus.getDefault().post(deleteConversationEvent);
        }
        rootLayout.smoothClose();
    }

    /**
     * Static description of the clickItem join point, built once in the static block and reused
     * for every click.
     */
    private static final JoinPoint.StaticPart clickItemJoinPoint;

    static {
        Factory factory = new Factory("FriendChatItemView.java", FriendChatItemView.class);
        // In AspectJ's Factory, the trailing argument of makeSJP is the source line recorded for
        // the join point.
        clickItemJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "clickItem", "com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView", "", "",
                "", "void"), 259);
    }

    // the click is routed through the single-click advice, which runs startChat
    @SingleClick
    @OnClick(2131494892)
    void clickItem() {
        try {
            FriendChatItemView thiz = FriendChatItemView.this;
            // The view is passed as both this and target, as for an instance method execution join
            // point.
            JoinPoint proceedingJoinPoint = Factory.makeJP(clickItemJoinPoint, thiz, thiz);
            FastClickAspect.getInstance();
            Object[] closureArgs = new Object[]{thiz, proceedingJoinPoint};
            // Whether and when startChat runs is decided by the aspect, which receives the view
            // and join point through FriendChatItemTask.
            FastClickAspect.aroundSingleClick(new FriendChatItemTask(closureArgs).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the view. The tag must be a non-null DPConversation,
     * or getConvType throws NullPointerException. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * IMChatActivity already on top of the stack instead of starting a second one.
     */
    public static final void startChat(FriendChatItemView thiz) {
        DPConversation chat = (DPConversation) thiz.getTag();
        Intent intent = new Intent(thiz.getContext(), IMChatActivity.class);
        intent.putExtra("convType", chat.getConvType());
        intent.putExtra("targetId", chat.getTargetId());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        thiz.getContext().startActivity(intent);
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without a throws clause, since T
     * is erased and nothing is converted. The RuntimeException return type lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
