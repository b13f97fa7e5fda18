/*
 * Drives the screen for composing and publishing a photo post. A post holds text plus either up to
 * six photos or a single custom emotion, and may add a vote, voice recording, link card, board,
 * location, red envelope, shop, emoji shop, recommended friend or association card. onCreate reads
 * intent extras into fields and decides which panels show; photo picking, dialogs and EventBus
 * events then change those fields and views, and most such changes end in updateSubmitButton,
 * which enables submitting only when there is something to post. When the base class publishes,
 * doPublish splits photoPaths into URL and file parameters, getPostParams reads the visible views
 * and fields into the request map, and onPublishSuccess turns the server reply into a PhotoItem
 * posted over EventBus.
 */
package com.ralrelio.xiaodupi.controller.main.photo;
import unnamed.TipsDialogUtils;
import unnamed.DeviceUtils;
import unnamed.NavBarUtils;

import com.yanzhenjie.permission.Permission;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.event.AppEnterBackgroundEvent;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.base.BasePublishActivity;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AtFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;
import com.ralrelio.xiaodupi.controller.main.photo.location.LocationDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PublishFuncButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.VoteDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoPublishBoardDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.music.MusicLinkDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoPublishEnvelopeDialog;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.board.ExtraPhotoBoardPublish;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.event.CustomEmotionEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.model.photo.LinkInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoPickEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLink;
import com.ralrelio.xiaodupi.model.photo.PhotoRedEnvelope;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.dialog.PhotoPublishBrowserDialog;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import unnamed.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioPlayer;
import unnamed.CallbackDialogFragment;
import unnamed.ConfirmDialog;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.BitmapBlurrer;
import unnamed.LayoutWidthCalculator;
import unnamed.LocationHelper;
import unnamed.UserManager;
import unnamed.ImageLoader;
import unnamed.DisplayHolder;
import unnamed.ScreenUtils;
import unnamed.ErrorToaster;
import unnamed.PreferenceUtils;
import unnamed.SettingsRedirectListener;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.KeyboardHelper;
import unnamed.EmotionPickListener;
import unnamed.EmoticonConfig;
import unnamed.FuncConfig;
import unnamed.IconTypeResolver;
import unnamed.VoicePlayer;
import unnamed.VoiceMessageRecorder;
import de.greenrobot.event.EventBus;

/**
 * The activity is also the touch listener for the text box, the keyboard's emotion-pick listener,
 * the photo grid's action listener and the AutoSize adaptation target, so callbacks from all of
 * these land on this one instance.
 */
public class PhotoPublishActivity extends BasePublishActivity implements View.OnTouchListener, EmotionPickListener, PhotoAdapter.PhotoActionListener, CustomAdapt {
    /**
     * Read from the "PublishFinishType" extra; when it equals "back", onPublishSuccess skips
     * posting the LevelEvent.
     */
    private String publishFinishType;
    /**
     * Friend passed in by intent; when set, the photo grid and options row are hidden, the post
     * can be submitted with no text, and the friend's userId is sent as friend_uid.
     */
    private User recommendFriend;
    /**
     * Set by either red-envelope dialog; non-null means gold, num and friend_only go into the
     * request and leaving the screen asks for confirmation.
     */
    private PhotoRedEnvelope redEnvelope;

    private ShopInfo shopInfo;
    private EmojiInfo emojiInfo;
    /**
     * Link card chosen in the music link dialog or built from share extras; while non-null,
     * isRecordEnabled returns false so a voice recording cannot be added beside it.
     */
    PhotoPublishLink photoPublishLink;
    /**
     * Board built or edited in the board dialog; when set it takes precedence over extraPhotoBoard
     * and is sent as board_title plus board_content.
     */
    PhotoPublishBoard photoPublishBoard;
    ExtraPhotoBoardPublish extraPhotoBoard; //由 intent 带入的 board 数据，不需要再选择
    /**
     * Association card from the intent; shown disabled and sent as association_type and
     * association_type_id while its view is visible.
     */
    private ChatListHeaderAssModel associationInfo;
    private int statusBarHeight;
    @BindView(2131492917)
    ImageView addEmotionIV;
    @BindView(2131492918)
    RelativeLayout addEmotionLayout;
    @BindView(2131493047)
    PublishFuncButton btnBoard;
    @BindView(2131493120)
    PublishFuncButton btnPublishRecord;
    @BindView(2131493141)
    PublishFuncButton btnShare;
    @BindView(2131493259)
    PhotoPublishLinkView clBoard;
    @BindView(2131493276)
    PhotoPublishLinkView clShare;
    @BindView(2131494732)
    RelativeLayout contentRl;
    @BindView(R.id.edit_bg)
    ImageView editBg;
    @BindView(2131493445)
    RoundImageView emojiImageView;
    @BindView(2131494565)
    PhotoShareEmojiShopView emojiShopView;
    @BindView(2131493454)
    ScaleButton emotionPlayBtn;
    @BindView(2131493087)
    ImageView friendCommentBtn;
    /**
     * Free slots shown in the tip, computed as 7 minus the size of photoPaths while the
     * placeholder is present, else 0.
     */
    int remainingPhotoCount;
    @BindView(2131494829)
    RelativeLayout getRlRedEnvelopeRoot;
    /**
     * Rebuilt on every addPhotos call over photoPaths; onPhotoClick only notifies it after a
     * delete.
     */
    PhotoAdapter photoAdapter;
    @BindView(2131493725)
    TextView imgTips;
    @BindView(2131493851)
    ImageView ivDelete;
    @BindView(2131495832)
    ImageView ivTopImage;
    /**
     * True only when the screen opened with no photos and with share title, URL and image URL all
     * supplied; it turns on the link card and suppresses the level event after publishing.
     */
    protected boolean isLinkShare;
    protected String shareTitle;
    @BindView(2131494234)
    protected FrameLayout locationFl;
    @BindView(2131494238)
    TextView locationTv;
    protected String shareImageUrl;
    protected String shareUrl;
    @BindView(2131494813)
    RelativeLayout optionsRl;
    private KeyboardHelper keyboardHelper;
    private KeyboardLayout keyboardLayout;
    @BindView(2131494468)
    PhotoAssociationView photoAssociationView;

    @BindView(2131494566)
    GridView photoGridView;
    @BindView(2131494489)
    View placeHolderView;
    @BindView(2131494568)
    ScaleButton publishRedEnvelopeBtn;
    @BindView(2131494570)
    PublishFuncButton publishVoteBtn;
    /**
     * Created lazily and reused so reopening keeps the typed options; clickVoteDelete drops it so
     * the next dialog starts empty.
     */
    private VoteDialog voteDialog;
    private View rootView;
    LocationDialog locationDialog;
    @BindView(2131494828)
    RelativeLayout rlRedEnvelopeCount;

    @BindView(2131494855)
    RelativeLayout rl_text_input;
    private RecordingDialog recordingDialog;

    @BindView(2131494091)
    ScrollView scrollView;
    @BindView(2131494567)
    PhotoShareShopView shopView;

    @BindView(2131495179)
    EmoticonsEditText textInput;


    /**
     * Checked by requestPickPhotos to drop a new pick request while set.
     */
    private boolean isPickingPhoto;
    @BindView(2131495507)
    TextView tvRedEnvelopeGold;
    @BindView(2131495668)
    View viewDeleteLocation;
    @BindView(2131495725)
    RecordingPlayView viewPlayRecording;
    @BindView(2131495784)
    RelativeLayout voteLayout;
    @BindView(2131495797)
    TextView voteOneTV;
    @BindView(2131495798)
    TextView voteTwoTV;
    /**
     * Sent as "type" with each post; starts from the ExtraTopicType extra and is overridden by a
     * photoType query parameter in the share URL.
     */
    private String topicType;
    private int photoCountLimit = 0;
    /**
     * Ordered paths or URLs of the chosen photos; the string "empty" marks the add tile, and
     * addPhotos keeps it last while fewer than six photos are held.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    private int screenHeight = 0;
    private int halfScreenHeight = 0;
    /**
     * Passed to the text box in onCreate to allow @-mentions.
     */
    protected boolean atEnabled = true;

    /**
     * Forwarded to the photo picker as EXTRA_SUPPORT_JOINT_MODE; defaults to true when the extra
     * is absent.
     */
    private boolean supportJointMode = true;

    /**
     * Local photo paths keyed image_file1, image_file2 and so on by their slot in photoPaths,
     * handed to the upload through getFileParams.
     */
    Map fileParams = new HashMap();
    /**
     * Filled from customEmotion by getPostParams and read again in onPublishSuccess to attach the
     * emotion to the new PhotoItem, so it reflects the emotion as it was when the request was
     * built.
     */
    private Map emotionParams = new HashMap();
    /**
     * Remote photo URLs keyed image1, image2 and so on, merged straight into the post parameters.
     */
    private Map imageParams = new HashMap();

    /**
     * Set when onCreate inserts a random sample picture for a first-time user; cleared after a
     * successful publish.
     */
    private boolean autoAddedPhoto = false;

    /**
     * Custom emotion chosen instead of photos; while set the photo grid is hidden, recording is
     * disabled, the photo browser is skipped and the emotion's fields are sent as emotion_content.
     */
    CustomEmoticonEntity customEmotion = null;
    /**
     * Kept so beforeSwipeStart can reshow the same confirm dialog instead of building a new one.
     */
    private Dialog cancelDialog = null;

    /**
     * Tells AutoSize to scale this screen by width, using the design size DisplayHolder provides
     * in getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return DisplayHolder.getSizeInDp();
    }

    /**
     * Sets the layout and configures the emotion keyboard before super.onCreate, then reads the
     * intent extras and decides which panels show. addPhotos runs before isLinkShare is derived,
     * so photoPaths already holds the placeholder that check looks at, and the sample picture is
     * added only after it. Each attachment extra (friend, link, shop, emoji, board, association)
     * then hides or locks the controls that cannot go with it, and updateSubmitButton runs once
     * all are applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_photo_new_publish);

        // The keyboard is set up with no chat functions, no speech, a small face icon on the left,
        // and hidden at start.
        keyboardHelper = new KeyboardHelper();
        keyboardHelper.attach(this);
        keyboardLayout = keyboardHelper.keyboardLayout;
        keyboardLayout.setBackgroundResource(R.drawable.yf_image_beijing);

        KeyboardLayout.FuncState state = keyboardLayout.createFuncState();
        state.chatFunc = false;
        state.showSpeech = false;
        FuncConfig funcConfig = new FuncConfig();
        state.funcConfig = funcConfig;
        // When the keyboard reports a function state change, the listener sends one KEYCODE_DEL
        // key press to the text box, the same as the user tapping delete once.
        KeyboardLayout.FuncStateListener funcStateListener = new KeyboardLayout.FuncStateListener() {
            @Override
            public final void onFuncStateChanged() {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                textInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        };

        state.leftFaceMode = true;
        state.listener = funcStateListener;
        state.visible = false;
        state.moreEmotionVisible = false;
        state.smallFaceIcon = true;

        state.apply();
        keyboardLayout.setOnPickListener(this);

        // On tablets the sticker strip height is fixed to the normal_49dp dimension.
        if (DeviceUtils.isTablet(this)) {
            View clStickView = keyboardLayout.getKeyboard().getClStickView();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clStickView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.normal_49dp);//49dp
            clStickView.setLayoutParams(layoutParams);
        }

        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(true);
        // Registered here and unregistered first in onDestroy; the onEvent handlers below receive
        // photo picks, custom emotions, guide events and background events.
        EventBus.getDefault().register(this);

        statusBarHeight = NavBarUtils.getStatusBarHeight(this);
        topicType = getIntent().getStringExtra("ExtraTopicType");
        recommendFriend = getIntent().getParcelableExtra("ExtraRecommendFriendPhoto");
        shareTitle = getIntent().getStringExtra("ExtraShareTitleType");
        shareUrl = getIntent().getStringExtra("ExtraTShareURLType");
        shareImageUrl = getIntent().getStringExtra("ExtraTShareImgType");
        supportJointMode = getIntent().getBooleanExtra("EXTRA_SUPPORT_JOINT_MODE", true);
        String topicPublish = getIntent().getStringExtra("ExtraTopicPublish");
        publishFinishType = getIntent().getStringExtra("PublishFinishType");
        shopInfo = getIntent().getParcelableExtra("PhotoShopInfo");
        emojiInfo = getIntent().getParcelableExtra("PhotoEmotionInfo");
        extraPhotoBoard = getIntent().getParcelableExtra("extraPhotoBoardPublish");
        associationInfo = getIntent().getParcelableExtra("extraPhotoAssociationConveneInfo");
        // Default text, topic tag and @-friend are appended in this order, so default text "hi"
        // and topic "abc" give "hi#abc#".
        String publishDefaultText = getIntent().getStringExtra("PublishDefaultText");
        if (!TextUtils.isEmpty(publishDefaultText)) {
            editText.append(publishDefaultText);
        }
        if (!TextUtils.isEmpty(topicPublish)) {
            editText.append("#" + topicPublish + "#");
        }
        String atFriendNickName = getIntent().getStringExtra("AtFriendNickName");
        if (!TextUtils.isEmpty(atFriendNickName)) {
            editText.appendAtFriend(atFriendNickName);
        }
        // getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs such as
        // "mailto:x"; it is caught, so such a share URL keeps the topic type from the intent.
        if (!TextUtils.isEmpty(shareUrl)) {
            Uri uri = Uri.parse(shareUrl);
            try {
                String type = uri.getQueryParameter("photoType");
                if (!TextUtils.isEmpty(type)) {
                    topicType = type;
                }
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
        editText.setIsAtEnable(atEnabled);
        editText.setOnTouchListener(this);
        rootView = findViewById(R.id.rl_root);
        screenHeight = DeviceUtils.getScreenHeight((Context) this);
        // The root is at least 94% of the screen height, e.g. 2000 px gives 1880 px.
        rootView.setMinimumHeight((int) (screenHeight * 0.94f));
        // One third of the screen height, e.g. 2000 px gives 666.
        halfScreenHeight = screenHeight / 3;
        // The spacer under the top image is 74% of the image's measured height, e.g. 500 px gives
        // 370 px.
        int topImagHeight = LayoutWidthCalculator.measure(ivTopImage)[1];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) placeHolderView.getLayoutParams();
        layoutParams.height = (int) (topImagHeight * 0.74f);
        placeHolderView.setLayoutParams(layoutParams);
        emojiImageView.setRectAdius(DensityUtils.dp2px(this, 10f));
        RelativeLayout.LayoutParams inputLayoutParams = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
        // The text box height is the edit background's height minus the options row and 26 dp.
        inputLayoutParams.height = LayoutWidthCalculator.measure(editBg)[1] - LayoutWidthCalculator.measure(optionsRl)[1] - DensityUtils.dp2px(this, 26f);
        textInput.setLayoutParams(inputLayoutParams);
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("PHOTO_PATH_LIST");
        getIntent().getStringExtra("ExtraTShareURLType");
        // With no incoming paths a lone placeholder is added, so photoPaths becomes ["empty"] and
        // the tip shows the add-pictures text.
        if (pathList == null || pathList.size() <= 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("empty");
            addPhotos(arrayList);
        } else {
            addPhotos(pathList);
        }
        // A custom emotion from the intent replaces the photo grid with the single emotion image;
        // the play button shows only when the emotion has a voice URL.
        customEmotion = getIntent().getParcelableExtra("CustomEmotion");
        if (customEmotion != null) {
            photoGridView.setVisibility(View.GONE);
            addEmotionLayout.setVisibility(View.VISIBLE);
            btnPublishRecord.setEnabled(isRecordEnabled());
            addEmotionIV.setVisibility(View.INVISIBLE);
            imgTips.setVisibility(View.INVISIBLE);
            ImageLoader.with(this).load(customEmotion.getHost() + customEmotion.getPath() + customEmotion.getFileName()).into(emojiImageView);
            if (!TextUtils.isEmpty(customEmotion.getVoiceUrl())) {
                emotionPlayBtn.setVisibility(View.VISIBLE);
            } else {
                emotionPlayBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            addEmotionLayout.setVisibility(View.GONE);
            btnPublishRecord.setEnabled(isRecordEnabled());
            photoGridView.setVisibility(View.VISIBLE);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        // The red-envelope button shows only when the "PhotoPacketOpen" preference is true; it is
        // hidden by default.
        boolean redEnvelopeOpen = PreferenceUtils.get(getApplicationContext(), "PhotoPacketOpen", false);
        if (redEnvelopeOpen) {
            publishRedEnvelopeBtn.setVisibility(View.VISIBLE);
        } else {
            publishRedEnvelopeBtn.setVisibility(View.GONE);
        }
        // Typing the @ trigger opens the friend list with request code 300; onActivityResult
        // appends the chosen nickname.
        editText.setStartFriendActivityListener(new EmoticonsEditText.StartFriendListener() {
            @Override
            public final void onStart() {
                Intent startFriendActivityIntent = new Intent(PhotoPublishActivity.this, AtFriendListActivity.class);
                startActivityForResult(startFriendActivityIntent, 300);
            }
        });

        // Because addPhotos always appends the placeholder, the first entry is "empty" only when
        // no photo was passed in.
        isLinkShare = photoPaths.size() > 0 ? ((photoPaths.get(0).equals("empty") && shareUrl != null && shareTitle != null && shareImageUrl != null)) : false;
        // For a logged-in user whose first-use key is unset, with no incoming photos and nothing
        // else attached, one random sample picture is added; Math.random() * 239 truncates to an
        // index from 0 to 238. In this class the key is marked done only in onPublishSuccess.
        if (customEmotion == null && UserManager.INSTANCE.isLoggedIn(this) && !isLinkShare && PreferenceUtils.isFirstForUser(this, UserManager.INSTANCE.getUser(this).userId, "publishAddPictureAuto") && (pathList == null || pathList.size() == 0)
                && !((shopInfo != null || emojiInfo != null || recommendFriend != null || customEmotion != null) ? true : false)) {
            int picIndex = (int) (Math.random() * 239);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("http://cdn.example/photo/publish/new/" + picIndex + ".png");
            addPhotos(arrayList);
            autoAddedPhoto = true;
        }
        // The recommended-friend card is placed below the input and the photo grid, tip and
        // options row are hidden, so such a post carries the friend instead of photos.
        if (recommendFriend != null) {
            PhotoRecommendFriendView recommendFriendView = new PhotoRecommendFriendView(this);
            recommendFriendView.setData(recommendFriend);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.BELOW, R.id.rl_input);
            contentRl.addView(recommendFriendView, rl);
            recommendFriendView.clickEnabled = false;
            imgTips.setVisibility(View.GONE);
            photoGridView.setVisibility(View.GONE);
            optionsRl.setVisibility(View.GONE);
        }
        // Link share shows the card built from the intent's title, URL and image, and refreshes
        // the record button, which isRecordEnabled now turns off.
        if (isLinkShare) {
            photoPublishLink = new PhotoPublishLink(shareTitle, "", shareUrl, shareImageUrl);
            clShare.setData(photoPublishLink);
            clShare.setVisibility(View.VISIBLE);
            btnPublishRecord.setEnabled(isRecordEnabled());
        }
        // Shop and emoji-shop shares likewise hide the photo grid and options row and show their
        // own card.
        if (shopInfo != null) {
            optionsRl.setVisibility(View.GONE);
            imgTips.setVisibility(View.GONE);
            photoGridView.setVisibility(View.GONE);
            shopView.setShopData(shopInfo);
            shopView.setVisibility(View.VISIBLE);
        }
        if (emojiInfo != null) {
            optionsRl.setVisibility(View.GONE);
            imgTips.setVisibility(View.GONE);
            photoGridView.setVisibility(View.GONE);
            emojiShopView.setEmotionData(emojiInfo);
            emojiShopView.setVisibility(View.VISIBLE);
        }
        // A board from the intent is shown while the board and vote buttons are locked, so it
        // cannot be swapped here or combined with a vote; tapping the card opens the board page
        // instead.
        if (extraPhotoBoard != null) {
            clBoard.setData(extraPhotoBoard);
            clBoard.setVisibility(View.VISIBLE);
            btnBoard.setEnabled(false);
            publishVoteBtn.setEnabled(false);
        }

        // The association card is shown disabled in place of the photo area.
        if (associationInfo != null) {
            optionsRl.setVisibility(View.GONE);
            imgTips.setVisibility(View.GONE);
            photoGridView.setVisibility(View.GONE);
            photoAssociationView.setVisibility(View.VISIBLE);
            photoAssociationView.setEnabled(false);
            photoAssociationView.setData(associationInfo);
        }
        updateSubmitButton();
        // The scroll view is pinned to the bottom of its parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scrollView.setLayoutParams(params);

        // If the text box is empty and the "photoPublishDefaultText" preference holds a JSON
        // array, one random entry becomes the hint; with 3 entries the index is 0, 1 or 2. A parse
        // failure leaves the existing hint.
        String defaultText = PreferenceUtils.get(this, "photoPublishDefaultText", "");
        if (TextUtils.isEmpty(textInput.getText())) {
            if (!TextUtils.isEmpty(defaultText)) {
                try {
                    JSONArray array = new JSONArray(defaultText);
                    if (array.length() > 0) {
                        int index = (int) (Math.random() * array.length());
                        textInput.setHint(array.getString(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Delete listeners for the board and link cards and the keyboard show listener are
        // attached last, after every card has its data.
        checkGuide();
        clBoard.setOnDeleteListener(new PhotoPublishBoardDeleteListener(this));
        clShare.setOnDeleteListener(new PhotoPublishLinkDeleteListener(this));
        keyboardLayout.setOnKeyboardShowListener(new PhotoPublishKeyboardShowListener(this));
    }

    /**
     * Photos picked elsewhere arrive here: any custom emotion is dropped and its view reset, then
     * the paths go through addPhotos. The record button is refreshed only when no link card is
     * visible.
     */
    public void onEvent(PhotoPickEvent event) {
        customEmotion = null;
        addEmotionIV.setVisibility(View.VISIBLE);
        emojiImageView.setImageResource(0);
        emojiImageView.setVisibility(View.INVISIBLE);
        emotionPlayBtn.setVisibility(View.INVISIBLE);
        imgTips.setText("添加有趣的图片吧");
        imgTips.setVisibility(View.VISIBLE);
        updateSubmitButton();
        // For an empty list the emotion layout is left as is and addPhotos only re-adds the
        // placeholder.
        ArrayList<String> pathList = event.getPhotoList();
        if (pathList.size() > 0) {
            addEmotionLayout.setVisibility(View.GONE);
            if (clShare.getVisibility() != View.VISIBLE)
                btnPublishRecord.setEnabled(isRecordEnabled());
            photoGridView.setVisibility(View.VISIBLE);
        }
        addPhotos(pathList);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 100) {
            ArrayList<String> pathList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            if (pathList.size() == 0) {
                return;
            }
            Intent photoHandleIntent = new Intent(PhotoPublishActivity.this, PhotoHandleActivity.class);
            photoHandleIntent.putStringArrayListExtra("PHOTO_PATH_LIST", pathList);
            photoHandleIntent.putExtra("Is_Have_Publish_Activity", true);
            // MAX_NUM is the free slot count: with photoPaths [a, b, empty] it is 6 - 3 + 1 = 4;
            // with six photos and no placeholder it is 0.
            if (photoPaths.contains("empty")) {
                photoHandleIntent.putExtra("MAX_NUM", 6 - photoPaths.size() + 1);
            } else {
                photoHandleIntent.putExtra("MAX_NUM", 6 - photoPaths.size());
            }
            startActivityForResult(photoHandleIntent, 100);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            editText.appendAtFriend(data.getStringExtra("AtFriendNickName"));
        }
    }

    /**
     * Appends paths, moves the placeholder to the end, then drops it once six photos are held.
     * Example: ["empty"] plus [a, b] becomes [a, b, empty], size 3, so remainingPhotoCount is 4;
     * six photos give size 7, so the placeholder is removed and the tip hidden.
     */
    private void addPhotos(List<String> paths) {
        for (String path : paths) {
            photoPaths.add(path);
        }
        // List.remove(Object) drops only the first match, here the earlier placeholder.
        if (photoPaths.contains("empty")) {
            photoPaths.remove("empty");
        }
        photoPaths.add("empty");

        if (photoPaths.size() > 0) {
            if (photoPaths.contains("empty")) {
                // A size above 6 here means six or more real photos plus the placeholder, which
                // reaches the limit.
                if (photoPaths.size() > 6) {
                    photoPaths.remove("empty");
                    remainingPhotoCount = 0;
                    imgTips.setVisibility(View.INVISIBLE);
                } else {
                    // Only the placeholder means no photos yet, so the generic tip shows instead
                    // of a count.
                    if (photoPaths.size() == 1) {
                        remainingPhotoCount = 7 - photoPaths.size();
                        imgTips.setVisibility(View.VISIBLE);
                        imgTips.setText("添加有趣的图片吧");
                    } else {
                        remainingPhotoCount = 7 - photoPaths.size();
                        imgTips.setVisibility(View.VISIBLE);
                        imgTips.setText("还可添加" + remainingPhotoCount + "张照片");
                    }
                }
            } else {
                remainingPhotoCount = 0;
                imgTips.setVisibility(View.INVISIBLE);
            }
            // A new adapter is built each time over the updated list and set on the grid.
            photoAdapter = new PhotoAdapter(this, photoPaths);
            photoAdapter.listener = this;
            photoGridView.setAdapter(photoAdapter);
        }
        updateSubmitButton();
    }

    /**
     * Asks for storage permissions, then opens the multi-pick screen with room for 6 minus
     * photoCount photos, e.g. photoCount 2 allows 4. Custom emotions may be picked only when
     * photoCount is 0 or less and no recording is shown. The result returns through
     * onActivityResult with request code 100.
     */
    private void requestPickPhotos(final int photoCount) {

        if (isPickingPhoto) {
            return;
        }
        PermissionRequest.Builder builder = PermissionRequest.builder(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.grantCallback = new PermissionCallback() {
            @Override
            public final void onPermissionGranted(List<String> list) {
                int reallyMaxCount = 6 - photoCount;
                Intent intent = new Intent(PhotoPublishActivity.this, PhotoPickerActivity.class);
                intent.setAction("ACTION_MULTIPLE_PICK");
                intent.putExtra("MAX_NUM", reallyMaxCount);

                intent.putExtra("CustomEmotionEnable", (photoCount <= 0 && viewPlayRecording.getVisibility() != View.VISIBLE));
                intent.putExtra("CONTINUE_HANDLE", true);
                intent.putExtra("EXTRA_SUPPORT_JOINT_MODE", supportJointMode);
                intent.putExtra("SupportEmotion", true);
                startActivityForResult(intent, 100);
            }
        };
        builder.denyCallback = new SettingsRedirectListener(this, "读写SD卡权限被拒绝,请到权限中开启");
        builder.request();
    }

    /**
     * Relative endpoint that doPublish posts the photo to.
     */
    @Override
    protected final String getPublishUrl() {
        return "xdp/addUserPhoto";
    }

    /**
     * Walks photoPaths up to the placeholder, putting http and https URLs into imageParams and
     * local paths into fileParams under 1-based slot keys, e.g. [remote, local, empty] yields
     * image1 and image_file2. It then closes publishDialog and posts to getPublishUrl with the
     * maps from getPostParams and getFileParams, handing the parameters to PublishCallback.
     */
    @Override
    protected final void doPublish() {
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).equals("empty"))
                break;
            // Keys use the slot index, so numbers can skip inside one map while the two maps
            // together cover slots 1 to n.
            if (IconTypeResolver.IconType.ofUri(photoPaths.get(i)) == IconTypeResolver.IconType.HTTP || IconTypeResolver.IconType.ofUri(photoPaths.get(i)) == IconTypeResolver.IconType.HTTPS) {
                imageParams.put("image" + (i + 1), photoPaths.get(i));
            } else {
                fileParams.put("image_file" + (i + 1), photoPaths.get(i));
            }
        }
        publishDialog.dismiss();
        Map param = getPostParams();
        Map file = getFileParams();
        postHTTPData(getPublishUrl(), param, file, null, true, true,
                new PublishCallback(param), null, true, null);
    }

    /**
     * Builds the text fields of the post from the current views and fields; each optional part
     * goes in only when its view is visible or its field is set. Text is added only when non-empty
     * and location only when the label has text, while "type" is always put, even when topicType
     * is null.
     */
    @Override
    protected final Map getPostParams() {
        Map localMap = new HashMap();
        // The custom emotion is sent as one JSON string; store_uid and store_id are left out when
        // zero. emotionParams is cleared first so keys from an earlier emotion do not carry over.
        if (customEmotion != null) {
            emotionParams.clear();
            emotionParams.put("name", customEmotion.getName());
            emotionParams.put("file", customEmotion.getFileName());
            emotionParams.put("host", customEmotion.getHost());
            emotionParams.put("path", customEmotion.getPath());
            emotionParams.put("width", customEmotion.getWidth());
            emotionParams.put("price", customEmotion.getPrice());
            emotionParams.put("height", customEmotion.getHeight());
            emotionParams.put("type", customEmotion.getType());
            emotionParams.put("voice_url", customEmotion.getVoiceUrl());
            emotionParams.put("duration", customEmotion.getDuration());
            if (customEmotion.getStoreUid() != 0) {
                emotionParams.put("store_uid", "" + customEmotion.getStoreUid());
            }
            emotionParams.put("user_emotion_id", customEmotion.getId());
            emotionParams.put("illegal_status", customEmotion.getIllegalStatus());
            if (customEmotion.getStoreId() != 0) {
                emotionParams.put("store_id", "" + customEmotion.getStoreId());
            }
            localMap.put("emotion_content", new JSONObject(emotionParams).toString());
        }
        if (friendCommentBtn.isSelected()) {
            localMap.put("is_friend_comment", "1");
        }
        if (!editText.getText().toString().equals("")) {
            localMap.put("content", editText.getText().toString());
        }
        if (redEnvelope != null) {
            localMap.put("gold", redEnvelope.gold);
            localMap.put("num", redEnvelope.count);
            localMap.put("friend_only", redEnvelope.isFriend);
        }
        localMap.put("type", topicType);
        if (voteLayout.getVisibility() == View.VISIBLE) {
            localMap.put("vote1", voteOneTV.getText().toString());
            localMap.put("vote2", voteTwoTV.getText().toString());
        }
        if (viewPlayRecording.getVisibility() == View.VISIBLE) {
            localMap.put("voice_content", viewPlayRecording.getRecordingBase64());
            localMap.put("voice_duration", viewPlayRecording.getRecordingDuration());
        }
        if (!TextUtils.isEmpty(locationTv.getText().toString())) {
            localMap.put("location", locationTv.getText().toString());
        }
        if (recommendFriend != null) {
            localMap.put("friend_uid", recommendFriend.userId);
        }
        if (shopInfo != null) {
            localMap.put("store_id", shopInfo.getId());
        }
        if (emojiInfo != null) {
            localMap.put("emotion_id", emojiInfo.getId());
        }
        if (imageParams.keySet().size() > 0) {
            localMap.putAll(imageParams);
        }
        // A link needs both its card visible and photoPublishLink set; link_extra and link_type
        // are optional.
        if (clShare.getVisibility() == View.VISIBLE && photoPublishLink != null) {
            localMap.put("link_title", photoPublishLink.getLinkTitle());
            localMap.put("link_url", photoPublishLink.getLinkUrl());
            localMap.put("link_image", photoPublishLink.getLinkImage());
            if (photoPublishLink.getPhotoLinkExtra() != null) {
                localMap.put("link_extra", photoPublishLink.getPhotoLinkExtra().toJson());
            }
            if (!TextUtils.isEmpty(photoPublishLink.getLinkType())) {
                localMap.put("link_type", photoPublishLink.getLinkType());
            }
        }

        // A board built in the dialog wins over one from the intent; the intent board is sent only
        // by its id.
        if (clBoard.getVisibility() == View.VISIBLE && photoPublishBoard != null) {
            localMap.put("board_title", photoPublishBoard.getBoardTitle());
            localMap.put("board_content", photoPublishBoard.getBoardContentJson());
        } else if (clBoard.getVisibility() == View.VISIBLE && extraPhotoBoard != null) {
            localMap.put("board_id", extraPhotoBoard.getBoardId());
        }
        if (photoAssociationView.getVisibility() == View.VISIBLE && associationInfo != null) {
            localMap.put("association_type", associationInfo.getAnalysisType());
            localMap.put("association_type_id", associationInfo.getId());
        }
        return localMap;
    }

    /**
     * Returns the fileParams field that doPublish fills.
     */
    @Override
    protected final Map getFileParams() {
        return fileParams;
    }

    @Override
    protected final String getHintText() {
        return "\u6bcf\u5929\u8ba4\u771f\u5199\u8bb0\u5f55\uff0c\u5c31\u4f1a\u9047\u5230\u8da3\u5473\u76f8\u6295\u7684\u597d\u670b\u53cb\u5662\uff5e";
    }

    /**
     * set submitBtn enable or disable
     */
    final void updateSubmitButton() {
        // The button is disabled only when the text is blank, photoPaths holds just the
        // placeholder, and no link, board, emoji shop, shop, friend, custom emotion or association
        // is present; a vote, recording, location or red envelope alone does not enable it.
        boolean enable = true;
        if (TextUtils.isEmpty(editText.getText().toString().trim()) && photoPaths.size() == 1 && photoPaths.contains("empty")
                && (clShare.getVisibility() != View.VISIBLE) && (clBoard.getVisibility() != View.VISIBLE)
                && emojiShopView.getVisibility() != View.VISIBLE && shopView.getVisibility() != View.VISIBLE
                && recommendFriend == null && customEmotion == null && associationInfo == null) {
            enable = false;
        }
        if (voteLayout.getVisibility() != View.VISIBLE) {
            submitBtn.setEnabled(enable);
        } else if (!enable) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        updateSubmitButton();
    }

    @Override
    public final void onPublishSuccess(Object response, String text) {
        if (!isLinkShare) {
            if (TextUtils.isEmpty(publishFinishType) || !publishFinishType.equals("back")) {
                EventBus.getDefault().post(new LevelEvent("PhotoPublish"));
            }
        }
        ErrorToaster.INSTANCE.show("发帖成功^O^");
        PreferenceUtils.put(this, "SuccessPublishPhoto" + UserManager.INSTANCE.getUserId(this), true);
        if (response instanceof JSONObject) {
            PhotoItem photoItem = new PhotoItem(this, (JSONObject) response);
            if (isLinkShare) {
                photoItem.linkInfo = new LinkInfo(shareTitle, shareImageUrl, shareUrl);
            }
            if (shopInfo != null) {
                PhotoShareInfo shareInfo = new PhotoShareInfo("store", shopInfo);
                photoItem.setShareInfo(shareInfo);
            }
            if (emojiInfo != null) {
                PhotoShareInfo shareInfo = new PhotoShareInfo("emotion", emojiInfo);
                photoItem.setShareInfo(shareInfo);
                // Sharing an emoji shop also stores the item's isShareEmotion flag and the share
                // time, both keyed per user.
                PreferenceUtils.put(this, "AllowShareEmotionShop" + UserManager.INSTANCE.getUserId(this), photoItem.isShareEmotion);
                PreferenceUtils.put(this, "LastShareEmotionShop" + UserManager.INSTANCE.getUserId(this), DateFormatter.currentTimeMillis());
            }
            // Uses emotionParams as last built by getPostParams.
            if (customEmotion != null) {
                photoItem.setEmoticonEntity(new JSONObject(emotionParams));
            }
            photoItem.isMine = true;
            photoItem.content = text;
            photoItem.user = UserManager.INSTANCE.getUser(this);
            photoItem.type = topicType;
            photoItem.contentType = FootprintItem.PHOTO;
            photoItem.location = locationTv.getText().toString();
            if (recommendFriend != null) {
                PhotoShareInfo shareInfo = new PhotoShareInfo("friend", new PhotoShareInfo.FriendBean(recommendFriend));
                photoItem.setShareInfo(shareInfo);
            }
            PhotoAddEvent photoAddEvent = new PhotoAddEvent(photoItem);
            photoAddEvent.isSharePhoto = isLinkShare;
            EventBus.getDefault().post(photoAddEvent);

            int freezedGold = ((JSONObject) response).optInt("freeze_gold");
            if (freezedGold > 0) {
                int gold = UserManager.INSTANCE.getUser(this).gold - freezedGold;
                UserManager.INSTANCE.setGold(gold, (Context) this);
            }
        }
        if (autoAddedPhoto) {
            autoAddedPhoto = false;
        }
        // Marks done, for this user, the same first-use key onCreate checks before adding a sample
        // picture, then clears BitmapBlurrer's image cache.
        PreferenceUtils.markDoneForUser(this, UserManager.INSTANCE.getUser(this).userId, "publishAddPictureAuto");
        BitmapBlurrer.clearImageCache();
    }

    @Override
    public final void onAddClick() {
        requestPickPhotos(photoGridView.getCount() - 1);
    }

    @Override
    public final void onPhotoClick(int position) {
        if (position != -1 && customEmotion == null) {
            ArrayList<String> paths = new ArrayList<>();
            for (String path : photoPaths) {
                if (!path.equals("empty")) {
                    paths.add(path);
                }
            }
            PhotoPublishBrowserDialog browserDialog = new PhotoPublishBrowserDialog(this, paths, position);
            browserDialog.deleteListener = new PhotoPublishBrowserDialog.DeleteListener() {
                @Override
                public final void onPhotoDeleted(String path) {
                    // The deleted path is found by value, so the first equal entry in photoPaths
                    // is the one removed.
                    int index = photoPaths.indexOf(path);
                    AudioPlayer.getInstance().stop();
                    // Six photos with no placeholder means the add tile was hidden; it is restored
                    // before the removal.
                    if (photoPaths.size() == 6 && !photoPaths.contains("empty")) {
                        photoPaths.add("empty");
                    }
                    if (!photoPaths.get(index).equals("empty")) {
                        photoPaths.remove(index);
                        // Positions shift after a delete, so both maps are cleared here and the
                        // keys are rebuilt when doPublish runs.
                        fileParams.clear();
                        imageParams.clear();
                    }
                    customEmotion = null;
                    // After a delete, a size of 2 to 6 shows 7 minus the size, e.g. [a, b, empty]
                    // shows 4; only the placeholder left shows the generic tip.
                    if (photoPaths.size() > 1 && photoPaths.size() <= 6) {
                        remainingPhotoCount = 7 - photoPaths.size();
                        imgTips.setText("还可添加" + remainingPhotoCount + "张照片");
                    } else {
                        imgTips.setText("添加有趣的图片吧");
                    }
                    imgTips.setVisibility(View.VISIBLE);
                    photoAdapter.notifyDataSetChanged();
                    updateSubmitButton();
                }
            };
            browserDialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        if (hasUnsavedContent()) {
            showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasUnsavedContent() {
        // True when anything would be lost: non-blank text, more than the placeholder in
        // photoPaths (an auto-added sample counts), a custom emotion, a dialog-built board, a link
        // card, red envelope, recording, vote, shop, emoji or recommended friend. A board from the
        // intent or an association card alone does not count.
        return (editText.getText().toString().trim().length() > 0)
                || (photoPaths != null && photoPaths.size() > 1)
                || customEmotion != null
                || (clBoard.getVisibility() == View.VISIBLE && photoPublishBoard != null)
                || (clShare.getVisibility() == View.VISIBLE && photoPublishLink != null)
                || redEnvelope != null
                || viewPlayRecording.getVisibility() == View.VISIBLE
                || voteLayout.getVisibility() == View.VISIBLE
                || shopInfo != null
                || emojiInfo != null
                || recommendFriend != null;
    }

    /**
     * 显示取消发布弹框
     */
    private void showCancelDialog() {
        // Confirming calls the base onBackPressed directly, so hasUnsavedContent is not checked
        // again; the dialog is stored for beforeSwipeStart.
        cancelDialog = ConfirmDialog.showMiddleDialog(this,
                getResources().getString(R.string.photo_cancel_text), new TipsDialogUtils.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        PhotoPublishActivity.super.onBackPressed();
                    }
                }, null);
    }

    /**
     * 滑动成功关闭Activity前回调，在此回调中判断是否可以关闭Activity
     *
     * @return 是否可关闭Activity
     */
    @Override
    public boolean beforeSwipeStart() {
        // Blocks the swipe-back while content is unsaved and shows the confirm dialog, reusing the
        // stored one when it exists but is hidden.
        boolean unsavedContent = hasUnsavedContent();
        if (unsavedContent) {
            if (null == cancelDialog) {
                showCancelDialog();
            } else if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        }
        return !unsavedContent;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private MusicLinkDialog musicLinkDialog;

    /**
     * Submitting sets both options, shows the vote layout and disables the board button, just as a
     * dialog board disables the vote button. Closing without submitting keeps the layout only when
     * both option labels already have text; otherwise the dialog's fields are cleared. Both paths
     * refocus the text box 200 ms later.
     */
    private void showVoteDialog() {
        if (voteDialog == null) {
            voteDialog = new VoteDialog();
            voteDialog.listener = new VoteDialog.VoteSubmitListener() {
                @Override
                public final void onSubmit(String voteOneText, String voteTwoText) {
                    voteOneTV.setText(voteOneText);
                    voteTwoTV.setText(voteTwoText);
                    voteLayout.setVisibility(View.VISIBLE);
                    btnBoard.setEnabled(false);
                    voteDialog.dismiss();
                    textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
                    updateSubmitButton();
                }
            };
            voteDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
                @Override
                public final void onCallback() {
                    if (TextUtils.isEmpty(voteOneTV.getText()) || TextUtils.isEmpty(voteTwoTV.getText())) {
                        voteDialog.clickVoteClearOne();
                        voteDialog.clickVoteClearTwo();
                    } else {
                        voteLayout.setVisibility(View.VISIBLE);
                        btnBoard.setEnabled(false);
                    }
                    voteDialog.dismiss();
                    textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
                }
            };
        }
        voteDialog.show(getSupportFragmentManager(), "VoteDialog");
    }

    /**
     * Created once. Deleting hides and resets the play view and re-enables the share button;
     * finishing shows the recording and disables share, so a recording and a link card are not
     * added together. Each opening passes the current recording path and duration after show.
     */
    private void showRecordingDialog() {
        if (recordingDialog == null) {
            recordingDialog = new RecordingDialog();
            recordingDialog.deleteCallback = new RecordingDialog.DeleteListener() {
                @Override
                public final void onDelete() {
                    recordingDialog.dismiss();
                    viewPlayRecording.setVisibility(View.GONE);
                    viewPlayRecording.showRecording("", 0, false);
                    btnShare.setEnabled(true);
                }
            };
            recordingDialog.finishCallback = new RecordingDialog.FinishListener() {
                @Override
                public final void onFinish(String recordingPath, int recordingDuration) {
                    viewPlayRecording.setVisibility(View.VISIBLE);
                    viewPlayRecording.showRecording(recordingPath, recordingDuration, false);
                    btnShare.setEnabled(false);
                }

                @Override
                public final void onClosed() {

                }
            };
        }
        recordingDialog.showDelete = true;
        recordingDialog.show(this.getSupportFragmentManager(), "recordingDialog");
        recordingDialog.setRecordInfo(viewPlayRecording.getRecordingPath(), viewPlayRecording.getRecordingDuration(), true);
    }

    @OnClick(2131495725)
    void clickPlayRecording() {
        showRecordingDialog();
    }

    @OnClick(2131494570)
    void clickPublishVoteBtn() {
        showVoteDialog();
    }

    @OnClick(2131493120)
    void clickPublishRecordBtn() {
        // Recording requires RECORD_AUDIO; a denial shows a message pointing the user to settings.
        PermissionRequest.Builder builder = PermissionRequest.builder(this).permissions(Manifest.permission.RECORD_AUDIO);
        builder.grantCallback = new PermissionCallback() {
            @Override
            public final void onPermissionGranted(List<String> list) {
                showRecordingDialog();
            }
        };
        builder.denyCallback = new SettingsRedirectListener(this, "麦克风权限已被拒绝，请到权限中开启。");
        builder.request();
    }

    @OnClick(2131493141)
    void clickShare() {
        if (musicLinkDialog == null) {
            musicLinkDialog = new MusicLinkDialog();
            musicLinkDialog.listener = new MusicLinkDialog.MusicLinkListener() {
                @Override
                public final void onLinkSelected(PhotoPublishLink photoLink) {
                    textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
                    photoPublishLink = photoLink;
                    clShare.setData(photoLink);
                    clShare.setVisibility(View.VISIBLE);
                    btnPublishRecord.setEnabled(isRecordEnabled());
                    updateSubmitButton();
                }
            };
            musicLinkDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
                @Override
                public final void onCallback() {
                    textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
                }
            };
        }
        musicLinkDialog.deleteEnabled = clShare.getVisibility() != View.VISIBLE;
        musicLinkDialog.show(getSupportFragmentManager(), "MusicLinkDialog");
    }

    @OnClick(2131493259)
    void clickClBoard() {
        if (extraPhotoBoard != null) {
            PhotoBoardActivity.startBoardWithShare(PhotoPublishActivity.this, extraPhotoBoard.getBoardId(), extraPhotoBoard.isMultiList(), false);
        } else {
            clickBtnBoard();
        }
    }

    @OnClick(2131493047)
    void clickBtnBoard() {
        PhotoPublishBoardDialog photoPublishBoardDialog = new PhotoPublishBoardDialog();
        photoPublishBoardDialog.editingBoard = photoPublishBoard;
        photoPublishBoardDialog.listener = new PhotoPublishBoardDialog.PublishListener() {
            @Override
            public final void onPublish(PhotoPublishBoard publishBoard) {
                textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
                photoPublishBoard = publishBoard;
                // Clearing extraPhotoBoard makes getPostParams send the new board's title and
                // content instead of the intent board's id.
                extraPhotoBoard = null;
                clBoard.setData(publishBoard);
                clBoard.setVisibility(View.VISIBLE);
                publishVoteBtn.setEnabled(false);
                updateSubmitButton();
            }
        };
        photoPublishBoardDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
            @Override
            public final void onCallback() {
                textInput.postDelayed(new PhotoPublishRefocusInputRunnable(PhotoPublishActivity.this), 200L);
            }
        };
        photoPublishBoardDialog.show(getSupportFragmentManager(), "PhotoPublishBoardDialog");
    }

    @OnClick(2131495784)
    void clickVoteLayoutFinish() {
        voteLayout.setVisibility(View.GONE);
        showVoteDialog();
    }

    @OnClick(2131495779)
    void clickVoteDelete() {
        voteLayout.setVisibility(View.GONE);
        voteTwoTV.setText("");
        voteOneTV.setText("");
        voteDialog = null;
        btnBoard.setEnabled(true);
    }

    @OnClick({2131494834, 2131493087})
    void clickShareBtn() {
        friendCommentBtn.setSelected(!friendCommentBtn.isSelected());
    }

    @OnClick(2131492917)
    void clickEmotion() {
        requestPickPhotos(0);
    }

    @OnClick(2131493445)
    void clickEmoji() {
        Intent intent = new Intent(this, ChooseExpressionActivity.class);
        intent.putExtra("extraChooseId", customEmotion.getId());
        startActivity(intent);
    }

    @OnClick(2131493454)
    void clickEmotionVoice() {
        VoicePlayer.getInstance().playFromUrl(customEmotion.getVoiceUrl(), this, new VoicePlayer.PlaybackResultListener() {
            @Override
            public final void onResult(boolean start) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable voiceAnim = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (start) {
                    voiceAnim.start();
                } else {
                    voiceAnim.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    @OnClick(2131494568)
    void clickPublishRedEnvelopeBtn() {
        PhotoPublishEnvelopeDialog dialog = new PhotoPublishEnvelopeDialog(this, R.style.DialogTheme);
        dialog.listener = new PhotoPublishEnvelopeDialog.OnSendListener() {
            @Override
            public final void onSend(PhotoRedEnvelope data) {
                redEnvelope = data;
                publishRedEnvelopeBtn.setVisibility(View.GONE);
                rlRedEnvelopeCount.setVisibility(View.VISIBLE);
                tvRedEnvelopeGold.setText("" + data.gold);
                updateSubmitButton();
            }
        };
        dialog.show();
        dialog.bindEnvelope(redEnvelope);
    }

    @OnClick(2131494569)
    void clickPublishRedEnvelopeCountBtn() {
        PhotoPublishEnvelopeDialog dialog = new PhotoPublishEnvelopeDialog(this, R.style.DialogTheme);
        dialog.listener = new PhotoPublishEnvelopeDialog.OnSendListener() {
            @Override
            public final void onSend(PhotoRedEnvelope data) {
                redEnvelope = data;
                publishRedEnvelopeBtn.setVisibility(View.GONE);
                rlRedEnvelopeCount.setVisibility(View.VISIBLE);
                tvRedEnvelopeGold.setText("" + data.gold);
            }
        };
        dialog.show();
        dialog.bindEnvelope(redEnvelope);
    }

    @OnClick(2131494234)
    void clickLocationFl() {
        PermissionRequest.Builder builder = PermissionRequest.builder(this).permissions(Permission.Group.LOCATION);
        builder.grantCallback = new PhotoPublishLocationPermissionCallback(this);
        builder.denyCallback = new SettingsRedirectListener(this, "请在‘设置’->‘应用’->‘小肚皮’->‘权限管理’中允许小肚皮获取你的位置吧");
        builder.request();
    }

    /**
     * 定位服务已开启时显示选择位置弹框，否则提示前往系统设置
     */
    void showLocationDialog() {
        // With device location turned off, a prompt with a settings listener shows instead; the
        // location dialog is created once and reused.
        if (LocationHelper.isLocationEnabled(this)) {
            if (locationDialog == null) {
                locationDialog = new LocationDialog();
                locationDialog.listener = new PhotoPublishLocationSelectListener(this);
                locationDialog.dismissCallback = new PhotoPublishLocationDialogDismissCallback(this);
            }
            locationDialog.show(getSupportFragmentManager(), "EditLabelDialog");
        } else {
            PermissionRequest.showDialog(this, "设备定位服务未开启，请前往系统设置中打开定位开关",
                    new PhotoPublishLocationSettingsClickListener(this));
        }
    }

    @OnClick(2131495668)
    void clickIvDelete() {
        locationTv.setText("");
        locationTv.setHint("所在位置");
        ivDelete.setVisibility(View.INVISIBLE);
        viewDeleteLocation.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.text_input) {
            if ((editText.canScrollVertically(0)
                    || editText.canScrollVertically(-1))) {
                editText.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    editText.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * A tap on the guide is recorded through the base recordGuide.
     */
    public void onEvent(GuideClickEvent event) {
        recordGuide();
    }

    /**
     * For the "non_force_photo_edit" guide the work is posted to the vote button so it runs after
     * layout, when the on-screen rectangles of the vote button and location frame are known; they
     * go to GuideActivity with the guide type and index.
     */
    public void onEvent(ShowGuideEvent event) {
        lineType = event.type;
        index = event.index;
        if (lineType.equals("non_force_photo_edit")) {
            publishVoteBtn.post(new Runnable() {
                @Override
                public final void run() {
                    ArrayList<Rect> rects = new ArrayList<>();
                    Rect rect = new Rect();
                    publishVoteBtn.getGlobalVisibleRect(rect);
                    rects.add(rect);
                    Rect rect2 = new Rect();
                    locationFl.getGlobalVisibleRect(rect2);
                    rects.add(rect2);
                    if (rects.size() > 0) {
                        Intent i = new Intent(PhotoPublishActivity.this, GuideActivity.class);
                        i.putParcelableArrayListExtra("GuideViewRectList", rects);
                        i.putExtra("GuideLineType", lineType);
                        i.putExtra("GuideIndex", index);
                        startActivity(i, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                    }
                }

            });
        }
    }

    /**
     * An event with an entity selects that custom emotion and swaps the photo grid for the emotion
     * view; an event flagged as clear removes it and brings the grid back. The submit button is
     * refreshed in every case.
     */
    public void onEvent(CustomEmotionEvent event) {
        if (event.getEmoticonEntity() != null) {
            customEmotion = event.getEmoticonEntity();
            photoGridView.setVisibility(View.GONE);
            addEmotionLayout.setVisibility(View.VISIBLE);
            btnPublishRecord.setEnabled(isRecordEnabled());
            addEmotionIV.setVisibility(View.INVISIBLE);
            emojiImageView.setVisibility(View.VISIBLE);

            imgTips.setVisibility(View.INVISIBLE);
            ImageLoader.with(this).load(customEmotion.getHost() + customEmotion.getPath() + customEmotion.getFileName()).into(emojiImageView);
            if (!TextUtils.isEmpty(customEmotion.getVoiceUrl())) {
                emotionPlayBtn.setVisibility(View.VISIBLE);
            } else {
                emotionPlayBtn.setVisibility(View.INVISIBLE);
            }
        } else if (event.isClearEmotion()) {
            customEmotion = null;
            addEmotionLayout.setVisibility(View.GONE);
            btnPublishRecord.setEnabled(isRecordEnabled());
            photoGridView.setVisibility(View.VISIBLE);
            emotionPlayBtn.setVisibility(View.INVISIBLE);
            imgTips.setText("添加有趣的图片吧");
            imgTips.setVisibility(View.VISIBLE);
        }
        updateSubmitButton();
    }

    /**
     * Recording is allowed only with neither a custom emotion nor a link.
     */
    final boolean isRecordEnabled() {
        return customEmotion == null && photoPublishLink == null;
    }

    /**
     * EventBus delivers this on the main thread; if a recording is running when the app goes to
     * background, it is stopped and the dialog's tip and wave are updated.
     */
    public void onEventMainThread(AppEnterBackgroundEvent event) {
        if (recordingDialog != null) {
            RecordingDialog dialog = recordingDialog;
            if (VoiceMessageRecorder.getInstance(dialog.getContext()).recording) {
                VoiceMessageRecorder.getInstance(dialog.getContext()).stopRecording();
                dialog.tvTip.setText("录音完成，按住重录");
                dialog.viewWave.stopAndHide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AudioPlayer.getInstance().stop();
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras; fields read in
        // onCreate are not reloaded.
        setIntent(intent);
    }

    @Override
    public final void onEmotionPicked(PickEmotionNotifyEvent event) {
        Object emotionItem = event.getObject();
        StringBuilder sb = new StringBuilder();
        if (event.getActionType() == EmoticonConfig.ACTION_DELETE) {
        } else {
            boolean isEmotionExist = false;
            if (emotionItem instanceof EmoticonEntity) {
                EmoticonEntity emoticonEntity = (EmoticonEntity) emotionItem;

                isEmotionExist = !TextUtils.isEmpty(emoticonEntity.getAsciiText());

                if (!isEmotionExist) {
                    sb.append(emoticonEntity.getContent());
                } else {

                    if (!TextUtils.isEmpty(textInput.getText().toString())) {
                        sb.append("\n");
                    }

                    sb.append(emoticonEntity.getAsciiText());

                }
            }

            String content = sb.toString();

            if (!TextUtils.isEmpty(content)) {
                int index = textInput.getSelectionStart();
                Editable editable = textInput.getText();
                editable.insert(index, content);
            }
        }

    }

}
