/*
 * Connects a chat screen's input bar (the NewKeyboardView held by a KeyboardLayout) to its host
 * activity. Typed text is watched to keep whole mentions together, open the mention menu on "@",
 * cap the length and suggest matching emoticons in a timed popup. Toolbar picks launch pickers,
 * dialogs or screens, or switch the bar into voice or secret-text mode. Presses on the voice
 * button drive a recorder through a Handler-posted start task and shared flags, and EventBus
 * events can end a recording. The host gets outgoing text, emoticons, voice and red packets
 * through ChatInputListener, and must call release when it is done so the bus registration ends.
 */
package unnamed;

import android.view.ViewGroup;
import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.model.event.AppActivityPausedEvent;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.AssociationCheckInDialog;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketSendDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendSocialActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.MyExpressionActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.RecommendToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ScripPublishActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.VoiceRecordBallDialog;
import com.ralrelio.xiaodupi.controller.main.chat.group.GroupGameActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.GroupGameStartActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatVoiceBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.IMSpeechRecognizerView;
import com.ralrelio.xiaodupi.controller.main.chat.view.RecordWaveBallView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatAssociationSentDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentDialog;
import com.ralrelio.xiaodupi.model.association.GetAssociationCheckInMessage;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.SendVoiceMessageEvent;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.EmoticonsPreviewListView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.ChatFuncLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.EmotionPickerFragment;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatKeyboardController implements View.OnClickListener, View.OnTouchListener, ToolbarPlugin.OnToolSelectedListener {
    /**
     * The host activity. It is cast to IMChatActivity or checked against it in many places, and
     * release sets it to null.
     */
    Activity activity;
    private KeyboardLayout keyboardLayout;
    NewKeyboardView keyboardView;
    /**
     * Set only by the permission callbacks in prepareVoiceInput; while it is false, a press on the
     * voice button shows a settings dialog instead of recording.
     */
    private boolean hasRecordPermission;
    private Vibrator vibrator;
    /**
     * Created on the constructing thread; it runs the record start task and the preview
     * auto-dismiss task there.
     */
    Handler handler = new Handler();
    /**
     * Non-null only when the host activity implements ChatInputListener; most send paths skip
     * their call when it is null.
     */
    private ChatInputListener chatInputListener;
    private RedPacketSendDialog redPacketDialog;
    /**
     * When true, the next prepareVoiceInput asks for the microphone permission. That call resets
     * it to false.
     */
    boolean needAudioPermissionRequest;
    PopupWindow previewPopup;
    /**
     * Output location of the last camera capture, public so the code handling request 101 can read
     * it.
     */
    public Uri photoUri;
    /**
     * Set true only at the end of RecordStartTask.run, so touch and pause handlers can tell a
     * press that never reached recording.
     */
    private boolean recordingStarted = false;
    /**
     * Replaced on each voice press with a task whose file name is that press's timestamp.
     */
    private RecordStartTask recordStartTask = new RecordStartTask("test");
    PreviewDismissTask previewDismissTask = new PreviewDismissTask();
    /**
     * True while a permitted press is on the voice button and inside the keep area; the pause
     * handler acts only when it is set.
     */
    private boolean voiceTouchActive;
    public ToolbarPlugin toolbarPlugin;
    private VoiceRecordBallDialog recordDialog;
    /**
     * Range [mentionDeleteStart, mentionDeleteEnd) is recorded in beforeTextChanged and removed in
     * afterTextChanged when pendingMentionDelete is set.
     */
    private int mentionDeleteStart;
    private int mentionDeleteEnd;
    private boolean pendingMentionDelete = false;

    /**
     * Sets the flag that makes the next prepareVoiceInput request the microphone permission again.
     * It always returns true.
     */
    static boolean requestAudioPermissionAgain(ChatKeyboardController controller) {
        controller.needAudioPermissionRequest = true;
        return true;
    }

    public ChatKeyboardController(Activity activity, KeyboardLayout keyboardLayout) {
        // Registration happens first so the onEventMainThread handlers receive events. release is
        // the only place that unregisters.
        EventBus.getDefault().register(this);
        if (activity instanceof ChatInputListener) {
            this.chatInputListener = (ChatInputListener) activity;
        }
        this.activity = activity;
        this.keyboardLayout = keyboardLayout;
        this.keyboardView = keyboardLayout.getKeyboard();
        this.keyboardView.getBtnSend().setOnClickListener(this);
        this.keyboardView.getEtChat().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Keeps the cursor from landing inside a mention
                int selectionStart = ChatKeyboardController.this.keyboardView.getEtChat().getSelectionStart();
                // Only the first span that contains the cursor matters. For a mention spanning
                // 3..8, a tap at 5 moves the cursor to 8. Because both bounds are inclusive, a tap
                // at exactly 3 also jumps to 8.
                for (MentionSpan mentionSpan : ChatKeyboardController.this.keyboardView.getEtChat().getText().getSpans(0, ChatKeyboardController.this.keyboardView.getEtChat().getText().length(), MentionSpan.class)) {
                    int spanStart = ChatKeyboardController.this.keyboardView.getEtChat().getText().getSpanStart(mentionSpan);
                    int spanEnd = ChatKeyboardController.this.keyboardView.getEtChat().getText().getSpanEnd(mentionSpan);
                    if (selectionStart >= spanStart && selectionStart <= spanEnd) {
                        ChatKeyboardController.this.keyboardView.getEtChat().setSelection(spanEnd);
                        return;
                    }
                }
            }
        });
        this.keyboardView.getEtChat().addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                String text = charSequence.toString();
                // Deleting the mention end marker removes the whole mention back to its "@"
                if (count == 1 && after == 0 && charSequence.toString().substring(start, start + 1).equals(StringUtils.MENTION_END)) {
                    // The search covers text up to and including the deleted position, so it finds
                    // the nearest "@" before the marker.
                    int lastIndexOf = text.substring(0, start + 1).lastIndexOf("@");
                    if (lastIndexOf != -1) {
                        ChatKeyboardController.this.pendingMentionDelete = true;
                        ChatKeyboardController.this.mentionDeleteStart = lastIndexOf;
                        ChatKeyboardController.this.mentionDeleteEnd = start;
                    } else {
                        ChatKeyboardController.this.pendingMentionDelete = false;
                    }
                }
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only insertions are inspected, and only an inserted text that is exactly "@"
                // opens the menu.
                if (count > 0) {
                    String substring = charSequence.toString().substring(start, start + count);
                    // In IMChatActivity the menu opens only for multi-person conversations and
                    // only while the field is focusable.
                    if ((ChatKeyboardController.this.activity instanceof IMChatActivity) && ((IMChatActivity) ChatKeyboardController.this.activity).conversation.isMultiPersonChat() && substring.equals("@") && ChatKeyboardController.this.keyboardView.getEtChat().isFocusable()) {
                        ChatKeyboardController.this.chatInputListener.openAtMenu();
                    }
                    // Other hosts reach the menu only when they are a BaseDetailActivity and
                    // supplied a listener.
                    if ((ChatKeyboardController.this.activity instanceof BaseDetailActivity) && substring.equals("@") && ChatKeyboardController.this.chatInputListener != null) {
                        ChatKeyboardController.this.chatInputListener.openAtMenu();
                    }
                }
            }

            public final void afterTextChanged(Editable editable) {
                // Keeps at most 1000 characters. Anything past index 1000 is cut, whether typed or
                // pasted.
                if (editable.toString().length() > 1000) {
                    editable.delete(1000, editable.toString().length());
                }
                if (ChatKeyboardController.this.pendingMentionDelete) {
                    // The flag is cleared before deleting because the delete changes the Editable
                    // and re-enters this watcher; clearing it first stops the range from being
                    // removed twice.
                    ChatKeyboardController.this.pendingMentionDelete = false;
                    // Continuing the example, the marker is already gone, so deleting [3,7) turns
                    // "hi @Tom" into "hi ".
                    editable.delete(ChatKeyboardController.this.mentionDeleteStart, ChatKeyboardController.this.mentionDeleteEnd);
                }
                // Suggests up to five custom emoticons whose name matches the short typed text
                String text = editable.toString();
                // Suggestions are skipped in secret mode (emoticonMode), for empty text, and when
                // the display length exceeds 6.
                if (!ChatKeyboardController.this.keyboardView.emoticonMode && !TextUtils.isEmpty(text) && StringUtils.getDisplayLength((CharSequence) text) <= 6.0f) {
                    ArrayList arrayList = new ArrayList();
                    List<EmoticonEntity> customEmotionDataList = ChatKeyboardController.this.keyboardView.getCustomEmotionDataList();
                    if (customEmotionDataList != null) {
                        for (EmoticonEntity emoticonEntity : customEmotionDataList) {
                            // The size is checked before each add, so the list never holds more
                            // than five entries.
                            if (arrayList.size() >= 5) {
                                break;
                            }
                            // Custom emoticons match on their name, others on their content. In
                            // both cases the whole field text must equal the value exactly.
                            if (emoticonEntity instanceof CustomEmoticonEntity) {
                                if (TextUtils.equals(text, ((CustomEmoticonEntity) emoticonEntity).getName())) {
                                    arrayList.add(emoticonEntity);
                                }
                            } else if (TextUtils.equals(text, emoticonEntity.getContent())) {
                                arrayList.add(emoticonEntity);
                            }
                        }
                        // The work is posted to the stick view so it runs after this edit
                        // finishes. The runnable is posted even when the list is empty.
                        ChatKeyboardController.this.keyboardView.getClStickView().post(new ShowEmoticonPreviewRunnable(ChatKeyboardController.this, arrayList));
                    }
                }
            }
        });
        // Touches on the voice button go to onTouch, which runs the press-to-record flow.
        this.keyboardView.setVoiceBtnOnTouchListener(this);
        EmoticonHelper.bindEditText(this.keyboardView.getEtChat());
        this.keyboardView.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public final void onSizeChanged() {
                if (activity instanceof IMChatActivity) {
                    ((IMChatActivity) activity).onInputSizeChanged();
                }
            }
        });
        // The flag is set just before prepareVoiceInput, so constructing the controller always
        // triggers one microphone permission request.
        this.needAudioPermissionRequest = true;
        prepareVoiceInput();
        this.keyboardView.setOnCheckPermissionListener(new NewKeyboardView.OnCheckPermissionListener() {
        });
        // Only IMChatActivity hosts get the toolbar panel and the speech view; other hosts have no
        // tool selection.
        if (activity instanceof IMChatActivity) {
            this.toolbarPlugin = new ToolbarPlugin(activity, this);
            this.toolbarPlugin.setData(((IMChatActivity) activity).conversation);
            ChatFuncLayout chatFuncLayout = this.keyboardView.getChatFuncLayout();
            // The toolbar is both stored as the panel's appsGridView and added as a full-size
            // child.
            chatFuncLayout.addView(chatFuncLayout.appsGridView = this.toolbarPlugin, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            chatFuncLayout.speechView = new IMSpeechRecognizerView(chatFuncLayout.getContext());
            chatFuncLayout.speechView.setOnUpdateUiListener(chatFuncLayout.updateUiListener);
            chatFuncLayout.addView(chatFuncLayout.speechView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // GONE, so the speech view takes no space until it is shown.
            chatFuncLayout.speechView.setVisibility(View.GONE);
        }
    }

    public final void prepareVoiceInput() {
        // Stops any voice playback and closes a leftover record dialog before permissions are
        // checked.
        VoicePlayer.getInstance().stop();
        if (this.recordDialog != null) {
            this.recordDialog.dismiss();
        }
        // The flag is cleared before the request, so repeated calls do not ask again until
        // something sets it back to true.
        if (this.needAudioPermissionRequest) {
            this.needAudioPermissionRequest = false;
            PermissionRequest.Builder permissions = PermissionRequest.builder(this.activity).permissions("android.permission.RECORD_AUDIO");
            permissions.grantedCallback = new PermissionCallback() {
                @Override
                public final void onResult(List<String> list) {
                    // A grant sets the permission flag only if the recorder reports it can record;
                    // otherwise the flag keeps its previous value.
                    if (VoiceMessageRecorder.getInstance(ChatKeyboardController.this.activity).canRecord()) {
                        ChatKeyboardController.this.hasRecordPermission = true;
                    }
                }
            };
            permissions.deniedCallback = new PermissionCallback() {
                @Override
                public final void onResult(List<String> list) {
                    ChatKeyboardController.this.hasRecordPermission = false;
                }
            };
            permissions.request();
        }
    }

    /**
     * Handles a toolbar pick by its label string. Only an IMChatActivity host gets any action.
     * Most labels launch a screen or dialog, and two of them change the input bar's mode.
     */
    @Override
    public final void onToolSelected(String str) {
        if (this.activity instanceof IMChatActivity) {
            // The photo label asks for storage permissions, then opens a multi-pick photo picker
            // limited to 3 images, with request code 100.
            if (str.equals("照片")) {
                PermissionRequest.Builder permissions = PermissionRequest.builder(this.activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                permissions.grantedCallback = new PermissionCallback() {
                    @Override
                    public final void onResult(List<String> list) {
                        Intent intent = new Intent(ChatKeyboardController.this.activity, PhotoPickerActivity.class);
                        intent.setAction("ACTION_MULTIPLE_PICK");
                        intent.putExtra("MAX_NUM", 3);
                        intent.putExtra("isSelectOriginPic", true);
                        intent.putExtra("PickEnableEmpty", false);
                        ChatKeyboardController.this.activity.startActivityForResult(intent, 100);
                    }
                };
                permissions.deniedCallback = new SettingsRedirectListener(this.activity, "读写SD卡权限被拒绝,请到权限中开启");
                permissions.request();
            } else if (str.equals("语音")) {
                // The voice label switches the bar to voice mode. It closes the soft keyboard,
                // clears and hides the text field, and shows the voice button.
                NewKeyboardView newKeyboardView = this.keyboardView;
                newKeyboardView.voiceMode = true;
                newKeyboardView.clStickView.setBackgroundColor(Color.parseColor("#fef8da"));
                newKeyboardView.btnSpeech.setVisibility(View.GONE);
                newKeyboardView.closeKeyboard();
                newKeyboardView.rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuanghuang);
                newKeyboardView.btnMultiMedia.setImageResource(R.drawable.talk_btn_tuichuqiaoqiaohua_normal);
                newKeyboardView.btnVoice.setVisibility(View.VISIBLE);
                newKeyboardView.etChat.setText("");
                // INVISIBLE, so the field keeps its layout space while the voice button is
                // shown.
                newKeyboardView.etChat.setVisibility(View.INVISIBLE);
            } else if (str.equals("拍摄")) {
                // Needs camera plus storage permissions. The capture is started with request code
                // 101.
                PermissionRequest.Builder cameraPermissions = PermissionRequest.builder(this.activity).permissions("android.permission.CAMERA").permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                cameraPermissions.grantedCallback = new PermissionCallback() {
                    @Override
                    public final void onResult(List<String> list) {
                        // A new URI is created for every capture, and the camera writes to it via
                        // the "output" extra.
                        ChatKeyboardController.this.photoUri = ImageFileUtils.createImageUri(ChatKeyboardController.this.activity);
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra("output", ChatKeyboardController.this.photoUri);
                        try {
                            // The app-hidden flag is raised before leaving for the camera and
                            // lowered again if no camera activity exists.
                            SampleApplicationLike.isAppHidden = true;
                            ChatKeyboardController.this.activity.startActivityForResult(intent, 101);
                        } catch (ActivityNotFoundException e) {
                            SampleApplicationLike.isAppHidden = false;
                            ErrorToaster.INSTANCE.show(ChatKeyboardController.this.activity.getResources().getString(R.string.error_take_picture));
                        }
                    }
                };
                cameraPermissions.deniedCallback = new SettingsRedirectListener(this.activity, "摄像头或者读写SD卡权限被拒绝,请到权限中开启");
                cameraPermissions.request();
            } else if (str.equals("礼物")) {
                // For an association target, the gift dialog is the association variant carrying
                // all members except the current user; other targets get the plain dialog.
                IConversationTarget target = ((IMChatActivity) this.activity).conversation.getTarget();
                ChatSentDialog dialog;
                if (target instanceof DPAssociation) {
                    DPAssociation association = (DPAssociation) target;
                    dialog = new ChatAssociationSentDialog();
                    ((ChatAssociationSentDialog) dialog).members = association.getMembersExcludeMine();
                } else {
                    dialog = new ChatSentDialog();
                }
                dialog.setUid(((IMChatActivity) this.activity).conversation.getTargetId());
                ChatGiftSentActivity.launch((IMChatActivity) this.activity, dialog);
            } else if (str.equals("游戏")) {
                boolean gameInProgress = false;
                // The key JSON holds uid and targetId. Its string form is the preference key for
                // the game start time, and the same string plus "gameId" is the key for the game
                // id.
                JSONObject keyJson = new JSONObject();
                try {
                    keyJson.put("uid", ((IMChatActivity) this.activity).currentUser.getUid());
                    keyJson.put("targetId", ((IMChatActivity) this.activity).conversation.getTargetId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A game started within the last 24 hours is resumed instead of starting a new one
                if (PreferenceUtils.contains(this.activity, keyJson.toString())) {
                    // Elapsed hours use integer division, so fractions are dropped. For example,
                    // 24 h 59 min gives 24 and resumes the game, while 25 h gives 25 and opens the
                    // start screen.
                    if ((System.currentTimeMillis() - PreferenceUtils.get(this.activity, keyJson.toString(), Long.valueOf(0L)).longValue()) / 3600000L <= 24L) {
                        gameInProgress = true;
                    }
                }
                if (gameInProgress) {
                    Intent intent = new Intent(this.activity, GroupGameActivity.class);
                    intent.putExtra("gameId", String.valueOf(PreferenceUtils.get(this.activity, keyJson.toString() + "gameId", Long.valueOf(0L))));
                    intent.putExtra("gameDiscussion", (DPDiscussion) ((IMChatActivity) this.activity).conversation.getTarget());
                    this.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.activity, GroupGameStartActivity.class);
                    intent.putExtra("targetId", ((IMChatActivity) this.activity).conversation.getTargetId());
                    intent.putExtra("convType", ((IMChatActivity) this.activity).conversation.getConvType());
                    this.activity.startActivity(intent);
                }
            } else if (str.equals("处关系")) {
                // The social screen, like the note screen below, receives the conversation's
                // targetId and convType.
                Intent intent = new Intent(this.activity, FriendSocialActivity.class);
                intent.putExtra("targetId", ((IMChatActivity) this.activity).conversation.getTargetId());
                intent.putExtra("convType", ((IMChatActivity) this.activity).conversation.getConvType());
                this.activity.startActivity(intent);
            } else if (str.equals("小纸条")) {
                Intent intent = new Intent(this.activity, ScripPublishActivity.class);
                intent.putExtra("targetId", ((IMChatActivity) this.activity).conversation.getTargetId());
                intent.putExtra("convType", ((IMChatActivity) this.activity).conversation.getConvType());
                this.activity.startActivity(intent);
            } else if (str.equals("推荐好友")) {
                Intent intent = new Intent(this.activity, RecommendToFriendListActivity.class);
                // The recommend screen opens only when the target is a DPFriend, which it receives
                // as an extra; otherwise nothing happens.
                if (((IMChatActivity) this.activity).conversation.getTarget() instanceof DPFriend) {
                    intent.putExtra("ExtraRecommendFriend", (DPFriend) ((IMChatActivity) this.activity).conversation.getTarget());
                    this.activity.startActivity(intent);
                }
            } else if (TextUtils.equals(str, "红包")) {
                // One red-packet dialog is created lazily and reused, so its fields are
                // overwritten on each pick.
                if (this.redPacketDialog == null) {
                    this.redPacketDialog = new RedPacketSendDialog();
                }
                RedPacketSendDialog redPacketSendDialog = this.redPacketDialog;
                int convType = ((IMChatActivity) this.activity).conversation.getConvType();
                String targetId = ((IMChatActivity) this.activity).conversation.getTargetId();
                redPacketSendDialog.chatType = convType;
                redPacketSendDialog.chatId = targetId;
                // Types 0, 1 and 2 map to private, discussion and association packets. Any other
                // value leaves whatever packetType the reused dialog already had.
                switch (convType) {
                    case 0:
                        redPacketSendDialog.packetType = "private_chat";
                        break;
                    case 1:
                        redPacketSendDialog.packetType = "discussion_chat";
                        break;
                    case 2:
                        redPacketSendDialog.packetType = "association_chat";
                        break;
                }
                // Both callbacks dismiss the dialog. A sent packet's id and content are then
                // forwarded to the listener, if there is one.
                this.redPacketDialog.listener = new RedPacketSendDialog.RedPacketSendListener() {
                    @Override
                    public final void onClose() {
                        ChatKeyboardController.this.redPacketDialog.dismiss();
                    }

                    @Override
                    public final void onRedPacketSent(String str, String str2) {
                        ChatKeyboardController.this.redPacketDialog.dismiss();
                        if (ChatKeyboardController.this.chatInputListener != null) {
                            ChatKeyboardController.this.chatInputListener.sendRedPacket(str, str2);
                        }
                    }
                };
                this.redPacketDialog.show(((IMChatActivity) this.activity).getSupportFragmentManager(), "RedPacketSendDialog");
            } else if (TextUtils.equals(str, "打卡")) {
                AssociationCheckInDialog associationCheckInDialog = new AssociationCheckInDialog();
                GetAssociationCheckInMessage checkInMessage = ((IMChatActivity) this.activity).checkInMessage;
                if (checkInMessage != null) {
                    // The check-in list is filled only when the activity has a check-in message;
                    // otherwise the dialog keeps its own default.
                    associationCheckInDialog.checkInList = Arrays.asList(checkInMessage.getCheckInMessages());
                }
                associationCheckInDialog.associationId = ((IMChatActivity) this.activity).conversation.getTargetId();
                associationCheckInDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
                    @Override
                    public final void onCallback() {
                        ChatKeyboardController.this.keyboardLayout.setSizeWatchEnabled(true);
                    }
                };
                associationCheckInDialog.show(((IMChatActivity) this.activity).getSupportFragmentManager(), "AssociationCheckDialog");
                // Size watching on the layout stays off while the dialog is open; the dismiss
                // callback above turns it back on.
                this.keyboardLayout.setSizeWatchEnabled(false);
            } else {
                AppLogger.log("没有可响应的事件！");
            }
            // This check sits after the if-else chain. The secret-text label sets emoticonMode,
            // which makes onClick send secret text and makes the watcher skip suggestions.
            if (str.equals("悄悄话")) {
                NewKeyboardView newKeyboardView = this.keyboardView;
                newKeyboardView.emoticonMode = true;
                newKeyboardView.clStickView.setBackgroundColor(Color.parseColor("#fef8da"));
                newKeyboardView.etChat.setHint("对方阅读后会自动消失");
                newKeyboardView.btnSpeech.setVisibility(View.GONE);
                newKeyboardView.rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuanghuang);
                newKeyboardView.btnFace.setImageResource(R.drawable.talk_btn_biaoqing_normal2);
                newKeyboardView.btnMultiMedia.setImageResource(R.drawable.talk_btn_tuichuqiaoqiaohua_normal);
                // The function panel is hidden and the soft keyboard is shown, so the user can
                // type the secret text at once.
                newKeyboardView.hideFuncLayout();
                KeyboardUtil.showKeyboard(newKeyboardView.etChat);
            }
        }
    }

    /**
     * Handles the send button. The text goes out as secret text when emoticonMode is on and as
     * plain text otherwise.
     */
    public final void onClick(View view) {
        if (this.chatInputListener != null) {
            if (this.keyboardView.emoticonMode) {
                this.chatInputListener.sendSecretText(this.keyboardView.getEtChat().getText().toString());
            } else {
                this.chatInputListener.sendText(this.keyboardView.getEtChat().getText().toString());
            }
        }
        // The field is cleared even when no listener received the text.
        this.keyboardView.getEtChat().setText("");
    }

    /**
     * Handles the voice button as press to record. A press starts recording, releasing in the keep
     * area sends, and moving out shows the cancel state. It returns true only for a press denied
     * by permission and false in every other case.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Starts as true meaning cancelled. Only a release inside the keep area sets it to false.
        boolean canceled = true;
        float viewY = view.getY();
        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();
        int height = view.getHeight();
        int width = view.getWidth();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without permission, a press shows the settings dialog and records nothing. Later
                // up and move events are ignored because the permission flag is still false.
                if (!this.hasRecordPermission) {
                    this.voiceTouchActive = false;
                    PermissionRequest.showDialog(this.activity, "麦克风权限已被拒绝，请到权限中开启。", new AudioPermissionSettingsClickListener(this));
                    return canceled;
                }
                VoicePlayer.getInstance().stop();
                this.keyboardView.setVoiceStatus(1);
                this.recordingStarted = false;
                // The recording file is named from the current time in milliseconds plus ".amr".
                this.recordStartTask = new RecordStartTask(new Date().getTime() + ".amr");
                // Even with zero delay the task runs on a later pass of the loop, so a quick
                // release can still remove it before recording starts.
                this.handler.postDelayed(this.recordStartTask, 0);
                this.voiceTouchActive = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (this.hasRecordPermission) {
                    this.keyboardView.setVoiceStatus(0);
                    this.voiceTouchActive = false;
                    // A recording is stopped only if the start task ran and the recorder still
                    // reports recording.
                    if (this.recordingStarted && VoiceMessageRecorder.getInstance(this.activity).recording) {
                        VoiceMessageRecorder.getInstance(this.activity).stopRecording();
                        // Releasing outside the button area cancels the recording
                        if (touchX >= 0.0f && touchX <= ((float) width) && touchY > viewY - ((float) (height * 3)) && touchY >= viewY) {
                            canceled = false;
                        }
                        if (!canceled) {
                            // Recordings shorter than 500 ms are not sent and show a too-short
                            // toast instead.
                            if (VoiceMessageRecorder.getInstance(this.activity).elapsedMs < 500) {
                                ErrorToaster.INSTANCE.show("说话时间太短啦，一直按住说话就可以发语音咯～");
                            } else {
                                sendRecordedVoice();
                            }
                        }
                        if (this.recordDialog != null) {
                            this.recordDialog.dismiss();
                        }
                    } else if (!this.recordingStarted) {
                        ErrorToaster.INSTANCE.show("时间太短啦！长按发语音噢(ﾉﾟ∀ﾟ)ﾉ");
                        this.handler.removeCallbacks(this.recordStartTask);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.hasRecordPermission && VoiceMessageRecorder.getInstance(this.activity).recording) {
                    // Inside the keep area, the normal recording status (1) and the wave animation
                    // are restored.
                    if (touchX >= 0.0f && touchX <= ((float) width) && touchY > viewY - ((float) (height * 3)) && touchY >= viewY) {
                        this.keyboardView.setVoiceStatus(1);
                        if (this.recordDialog != null) {
                            VoiceRecordBallDialog voiceRecordBallDialog = this.recordDialog;
                            if (voiceRecordBallDialog.recordWaveBallView != null) {
                                voiceRecordBallDialog.recordWaveBallView.startAnimation();
                            }
                            this.recordDialog.status = 1;
                        }
                        this.voiceTouchActive = true;
                        break;
                    }
                    // Outside the area, status 2 is shown with the cancel arrow and notice, the
                    // countdown is hidden, and the touch is marked inactive.
                    this.keyboardView.setVoiceStatus(2);
                    if (this.recordDialog != null) {
                        VoiceRecordBallDialog voiceRecordBallDialog = this.recordDialog;
                        if (voiceRecordBallDialog.recordWaveBallView != null) {
                            RecordWaveBallView recordWaveBallView = voiceRecordBallDialog.recordWaveBallView;
                            recordWaveBallView.cancelArrowIv.setVisibility(View.VISIBLE);
                            recordWaveBallView.recordNoticeIv.setBackgroundResource(R.drawable.sl_image_qsongkanquxiao);
                            recordWaveBallView.stopAnimation();
                            recordWaveBallView.recordNoticeIv.setVisibility(View.VISIBLE);
                            recordWaveBallView.countDownLL.setVisibility(View.GONE);
                        }
                        this.recordDialog.status = 2;
                    }
                    this.voiceTouchActive = false;
                }
                break;
        }
        return false;
    }

    /**
     * Sends the recorder's output file, if it exists, together with its duration in seconds. The
     * getInstance calls whose results are discarded run before each static getOutputFile call.
     */
    private void sendRecordedVoice() {
        VoiceMessageRecorder.getInstance(this.activity);
        if (VoiceMessageRecorder.getOutputFile() != null) {
            VoiceMessageRecorder.getInstance(this.activity);
            if (VoiceMessageRecorder.getOutputFile().exists()) {
                VoiceMessageRecorder.getInstance(this.activity);
                String absolutePath = VoiceMessageRecorder.getOutputFile().getAbsolutePath();
                try {
                    // The player is used only to read the duration and is released at once. If
                    // create fails it returns null, and the resulting exception is caught here,
                    // which shows the failure toast.
                    MediaPlayer player = MediaPlayer.create(this.activity, Uri.parse(absolutePath));
                    int duration = player.getDuration();
                    player.release();
                    if (this.chatInputListener != null) {
                        this.chatInputListener.sendVoice(absolutePath, ChatVoiceBaseView.msToSeconds(duration));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToaster.INSTANCE.show("语音发送失败");
                }
            }
        }
    }

    /**
     * Handles a chosen emoticon. With TYPE_SEND it either opens the expression screen, inserts
     * ascii art or sends the emoticon; with any other type it inserts the emoticon's text at the
     * cursor. A null object does nothing.
     */
    public final void insertEmoticon(Object obj, int i) {
        if (obj != null) {
            int selectionStart;
            boolean isEmpty;
            Editable text;
            if (i == EmoticonConfig.TYPE_SEND) {
                if (obj instanceof EmoticonEntity) {
                    EmoticonEntity emoticonEntity = (EmoticonEntity) obj;
                    // The custom add button is not an emoticon; it opens the expression management
                    // screen.
                    if ((obj instanceof CustomEmoticonEntity) && ((CustomEmoticonEntity) emoticonEntity).isAddBtn()) {
                        this.activity.startActivity(new Intent(this.activity, MyExpressionActivity.class));
                    } else if (!TextUtils.isEmpty(emoticonEntity.getAsciiText())) {
                        // Ascii art is inserted into the field instead of being sent, but only
                        // when a listener exists.
                        if (this.chatInputListener != null) {
                            isEmpty = TextUtils.isEmpty(this.keyboardView.getEtChat().getText());
                            selectionStart = this.keyboardView.getEtChat().getSelectionStart();
                            text = this.keyboardView.getEtChat().getText();
                            // Example: with "hi" in the field, ":)" is inserted as "\n:)\n" at the
                            // cursor; in an empty field it becomes ":)\n".
                            text.insert(selectionStart, (isEmpty ? "" : "\n") + emoticonEntity.getAsciiText() + "\n");
                        }
                    } else if ((obj instanceof CustomEmoticonEntity) && (emoticonEntity.getContent() == null || emoticonEntity.getContent().equals(""))) {
                        if (this.chatInputListener != null) {
                            this.chatInputListener.sendCustomEmoticon((CustomEmoticonEntity) obj);
                        }
                    } else if (this.chatInputListener != null) {
                        String fileName = emoticonEntity.getFileName();
                        String content = emoticonEntity.getContent();
                        String host = emoticonEntity.getHost();
                        String path = emoticonEntity.getPath();
                        // Voice URL and duration are passed only for custom emoticons; other
                        // entities send null for both.
                        String voiceUrl = obj instanceof CustomEmoticonEntity ? ((CustomEmoticonEntity) obj).getVoiceUrl() : null;
                        this.chatInputListener.sendEmoticon(fileName, content, host, path, voiceUrl, obj instanceof CustomEmoticonEntity ? ((CustomEmoticonEntity) obj).getDuration() : null);
                    }
                }
            } else {
                boolean isAsciiText;
                StringBuilder stringBuilder = new StringBuilder();
                if (obj instanceof EmoticonEntity) {
                    EmoticonEntity emoticonEntity = (EmoticonEntity) obj;
                    // Without ascii text the content is inserted as is. Ascii text gets a leading
                    // newline when the field is not empty, and no trailing one.
                    if (TextUtils.isEmpty(emoticonEntity.getAsciiText())) {
                        stringBuilder.append(emoticonEntity.getContent());
                        isAsciiText = false;
                    } else {
                        if (!TextUtils.isEmpty(this.keyboardView.getEtChat().getText().toString())) {
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append(emoticonEntity.getAsciiText());
                        isAsciiText = true;
                    }
                } else {
                    // Objects that are not an EmoticonEntity leave the builder empty, so nothing
                    // is inserted.
                    isAsciiText = false;
                }
                String insertText = stringBuilder.toString();
                if (!TextUtils.isEmpty(insertText)) {
                    SpanLock spanLock = null;
                    if (isAsciiText) {
                        // Suspended while ascii art is inserted
                        spanLock = this.keyboardView.getEtChat().find(SpanLock.class);
                        // The field's SpanLock, when it has one, is turned off only for ascii
                        // inserts.
                        if (spanLock != null) {
                            spanLock.enabled = false;
                        }
                    }
                    selectionStart = this.keyboardView.getEtChat().getSelectionStart();
                    text = this.keyboardView.getEtChat().getText();
                    text.insert(selectionStart, insertText);
                    // The lock is turned back on right after the insert, and only if it was found.
                    if (spanLock != null) {
                        spanLock.enabled = true;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the custom emoticon group when custom expressions change. The picker's adapter is
     * refreshed only if the picker fragment exists.
     */
    public final void onEventMainThread(final UpdateCustomExpressionEvent updateCustomExpressionEvent) {
        NewKeyboardView newKeyboardView = this.keyboardView;
        KeyboardItem customGroup = EmoticonDataProvider.getCustomGroup();
        // Slot 0 of emoticonGroups holds the custom group and is replaced in place.
        newKeyboardView.emoticonGroups.set(0, customGroup);
        if (newKeyboardView.emotionPickerFragment != null) {
            ArrayList arrayList = customGroup.emoticons;
            EmotionPickerFragment emotionPickerFragment = newKeyboardView.emotionPickerFragment;
            emotionPickerFragment.adapter.setNewData(arrayList);
            emotionPickerFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends a recording in response to the event, but only while recording and only when the
     * maximum duration is 60000 ms. The voice status returns to idle in every case.
     */
    public final void onEventMainThread(SendVoiceMessageEvent sendVoiceMessageEvent) {
        if (VoiceMessageRecorder.getInstance(this.activity).recording && VoiceMessageRecorder.maxDurationMs == 60000) {
            VoiceMessageRecorder.getInstance(this.activity).stopRecording();
            if (this.recordDialog != null) {
                // The dialog closes 200 ms later; the voice message is sent without waiting for
                // that.
                this.handler.postDelayed(new Runnable() {
                    public final void run() {
                        ChatKeyboardController.this.recordDialog.dismiss();
                    }
                }, 200);
            }
            sendRecordedVoice();
        }
        this.keyboardView.setVoiceStatus(0);
    }

    /**
     * When the app pauses during an active press, the press is ended as if released.
     */
    public final void onEventMainThread(AppActivityPausedEvent appActivityPausedEvent) {
        if (this.voiceTouchActive) {
            this.voiceTouchActive = false;
            this.keyboardView.setVoiceStatus(0);
            this.handler.removeCallbacks(this.recordStartTask);
            if (this.recordingStarted && VoiceMessageRecorder.getInstance(this.activity).recording) {
                VoiceMessageRecorder.getInstance(this.activity).stopRecording();
                // Unlike a release, the finger position is ignored here: any recording of at least
                // 500 ms is sent.
                if (VoiceMessageRecorder.getInstance(this.activity).elapsedMs >= 500) {
                    sendRecordedVoice();
                }
            }
            if (this.recordDialog != null) {
                this.recordDialog.dismiss();
            }
        }
    }

    /**
     * Ends the controller's life by dropping its view and activity references, cancelling the
     * preview timer and leaving the bus. Other methods dereference these fields, so none should
     * run afterwards.
     */
    public final void release() {
        this.activity = null;
        this.chatInputListener = null;
        this.keyboardView = null;
        this.handler.removeCallbacks(this.previewDismissTask);
        EventBus.getDefault().unregister(this);
    }

    // Shows a popup above the input bar with the emoticons matching the typed text
    static void showEmoticonPreview(ChatKeyboardController controller, ArrayList list) {
        // An empty list does nothing, so a non-matching edit leaves any open popup to its timer.
        if (list.size() > 0) {
            // The popup is created on first use and reused afterwards, with new data each time.
            if (controller.previewPopup == null) {
                EmoticonsPreviewListView view = new EmoticonsPreviewListView(controller.activity);
                // -2 is WRAP_CONTENT. Focusable is passed as true but turned off just below, so
                // the text field keeps its keyboard.
                controller.previewPopup = new PopupWindow(view, -2, -2, true);
                // A background drawable together with outside-touchable lets a touch outside the
                // popup close it.
                controller.previewPopup.setBackgroundDrawable(new BitmapDrawable());
                controller.previewPopup.setFocusable(false);
                controller.previewPopup.setOutsideTouchable(true);
                view.setOnImageClickListener(new EmoticonPreviewClickListener(controller));
            }
            EmoticonsPreviewListView contentView = (EmoticonsPreviewListView) controller.previewPopup.getContentView();
            contentView.setData(list);
            int popupHeight = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.accurate_116dp);
            int popupWidth;
            // Width depends on the match count: one item uses 96dp, two use 200dp, and three to
            // five use 220dp.
            switch (list.size()) {
                case 1:
                    popupWidth = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.accurate_96dp);
                    break;
                case 2:
                    popupWidth = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.accurate_200dp);
                    break;
                default:
                    popupWidth = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.accurate_220dp);
                    break;
            }
            int[] location = new int[2];
            int[] popupSize = {popupWidth, popupHeight};
            controller.keyboardView.getClStickView().getLocationInWindow(location);
            // Gravity 0 places the popup at window coordinates: right-aligned to the screen edge,
            // with its bottom on the stick view's top edge.
            controller.previewPopup.showAtLocation(controller.keyboardView.getClStickView(), 0, ScreenUtils.getScreenWidth((Context) controller.activity) - popupWidth, location[1] - popupSize[1]);
            contentView.setOnTouchListListener(new EmoticonPreviewTouchListener(controller));
            controller.handler.removeCallbacks(controller.previewDismissTask);
            // Removing the pending task first restarts the 5 second auto-dismiss on each refresh.
            controller.handler.postDelayed(controller.previewDismissTask, 5000L);
        }
    }

    /**
     * Starts a recording for one press. It shows the wave-ball dialog (assuming the host is an
     * IMChatActivity), vibrates for 200 ms and marks the recording as started.
     */
    final class RecordStartTask implements Runnable {
        private String fileName;

        RecordStartTask(String fileName) {
            this.fileName = fileName;
        }

        public final void run() {
            VoiceMessageRecorder.getInstance(ChatKeyboardController.this.activity).startRecording(this.fileName);
            ChatKeyboardController.this.recordDialog = new VoiceRecordBallDialog();
            ChatKeyboardController.this.recordDialog.status = 1;
            ChatKeyboardController.this.recordDialog.show(((IMChatActivity) ChatKeyboardController.this.activity).getSupportFragmentManager(), "");
            if (ChatKeyboardController.this.vibrator == null) {
                ChatKeyboardController.this.vibrator = (Vibrator) ChatKeyboardController.this.activity.getSystemService("vibrator");
            }
            ChatKeyboardController.this.vibrator.vibrate(200);
            // The flag is set last, so touch and pause handlers see a started recording only after
            // the dialog and vibration are set up.
            ChatKeyboardController.this.recordingStarted = true;
        }
    }

    /**
     * Callbacks that the host activity implements to receive sends and the mention-menu request;
     * the constructor picks it up from the activity.
     */
    public interface ChatInputListener {
        void openAtMenu();

        void sendCustomEmoticon(CustomEmoticonEntity customEmoticonEntity);

        void sendEmoticon(String fileName, String content, String host, String path, String voiceUrl, String duration);

        void sendRedPacket(String packetId, String content);

        void sendSecretText(String text);

        void sendText(String text);

        void sendVoice(String path, int duration);
    }

    /**
     * Closes the preview popup if it is showing. It is scheduled by showEmoticonPreview and
     * cancelled by release.
     */
    final class PreviewDismissTask implements Runnable {
        private PreviewDismissTask() {
        }

        public final void run() {
            if (ChatKeyboardController.this.previewPopup != null && ChatKeyboardController.this.previewPopup.isShowing()) {
                ChatKeyboardController.this.previewPopup.dismiss();
            }
        }
    }
}
