/*
 * Shows a feedback conversation between the signed-in user and the service side (uid "0") as a
 * chat list, and sends new text and image messages into it. Pages of messages come from the
 * "xdp/feedbackList" request: the newest page on creation, older pages when the list is scrolled
 * back to its top, and newer ones every 10 seconds while the activity is started. Loading and
 * sending both edit the shared chatItems list, which mixes message items with Date separators
 * placed where neighbouring messages are about ten minutes or more apart. A sent message is shown
 * at once with a pending status and posted on its own thread. handleSendResult then updates it and
 * drops a copy the poller may already have loaded, while FeedbackAdapter renders chatItems under a
 * loading header attached on the first older-page response or first send.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;
import unnamed.ToastUtils;

import unnamed.ApiClient;
import unnamed.BaseHttpClient;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatImageMessageLeftView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatImageMessageRightView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatLeftView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.FeedBackChatRightView;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.XhsEmoticonsKeyBoard;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.FuncLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.DateFormatter;
import unnamed.KeyboardEmoticonPanelAdapter;
import unnamed.KeyboardEmoticonClickListener;
import unnamed.EmoticonHelper;
import unnamed.RequestManager;
import unnamed.ErrorToaster;

import unnamed.ImageFileUtils;
import unnamed.LoadingDialog;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.ResourceType;
import unnamed.SettingsRedirectListener;
import unnamed.Tag;
import unnamed.TextEmoticon;
import unnamed.ToolbarPlugin;
import unnamed.UserManager;

/**
 * Acts as the list's scroll, item-click and image-click listener and as the keyboard's
 * function-panel listener. chatItems is read and changed from the UI thread, from the polling
 * Timer's thread and from send-result handling, which posts its view updates through
 * runOnUiThread.
 */
public class FeedbackActivity extends BackActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ChatImageBaseView.ImageClickListener, FuncLayout.OnFuncLayoutListener {
    private TextView progressText;
    private TextView loadingText;
    private RelativeLayout loadingLayout;
    private View loadingHeader;
    /**
     * While true, the scroll-to-top load of older pages is blocked. It turns true once the last
     * older page has arrived, or when a send attaches the header first. It turns false when a
     * response says more pages remain.
     */
    private boolean isLoading = false;
    ListView chatListView;
    /**
     * Mixed list of FriendChatItem messages and Date separators, oldest first. After an older-page
     * load that returned messages, index 0 holds the Date placed before that page's first message,
     * so index 1 is the oldest message; onScrollStateChanged relies on that.
     */
    List chatItems = new ArrayList();
    private User currentUser;
    private XhsEmoticonsKeyBoard emoticonsKeyBoard;
    private EditText chatEditText;
    private Timer refreshTimer;
    String feedbackType;
    /**
     * Shown by onCreate and dismissed by the first list response, success or error; nulling it
     * makes later responses skip the dismiss.
     */
    private LoadingDialog loadingDialog4;
    /**
     * Set right before the camera is launched and read back when result 101 returns, because the
     * capture intent writes the photo to this URI instead of returning a path.
     */
    private Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        this.feedbackType = getIntent().getStringExtra("FeedbackType");
        this.currentUser = UserManager.INSTANCE.getUser(this);

        chatListView = (ListView) findViewById(R.id.listview);
        // Inflated without a parent and not yet attached; the first older-page response or the
        // first send adds it as the list header, which shifts every list position by one.
        loadingHeader = getLayoutInflater().inflate(R.layout.view_station_chat_loading_header, null);
        loadingLayout = (RelativeLayout) loadingHeader.findViewById(R.id.loading_layout);
        progressText = (TextView) loadingHeader.findViewById(R.id.progress_text);
        loadingText = (TextView) loadingHeader.findViewById(R.id.loading_text);
        // Set here without a header. Later code clears the adapter, adds the header, then sets a
        // fresh FeedbackAdapter, because older Android versions refuse addHeaderView on a ListView
        // that already has an adapter.
        chatListView.setAdapter(new FeedbackAdapter());
        chatListView.setOnItemClickListener(this);
        chatListView.setOnScrollListener(this);

        emoticonsKeyBoard = (XhsEmoticonsKeyBoard) findViewById(R.id.kv_bar);
        chatEditText = emoticonsKeyBoard.getEtChat();

        EmoticonHelper.bind((EmoticonsEditText) chatEditText);
        KeyboardEmoticonPanelAdapter emoticonAdapter = EmoticonHelper.getDefaultEmoticonAdapter(emoticonClickListener);
        emoticonsKeyBoard.adapterReady = true;
        emoticonsKeyBoard.setAdapter(emoticonAdapter);
        // Hides the voice/text switch, leaving the text box and the toolbar as the only inputs.
        emoticonsKeyBoard.getBtnVoiceOrText().setVisibility(View.GONE);
        emoticonsKeyBoard.setFuncListener(this);
        ToolbarPlugin toolbarPlugin = new ToolbarPlugin(this, new ToolbarPlugin.ToolbarListener() {
            @Override
            public void onToolbarItemClick(String name) {
                // Toolbar entries are told apart by their label strings: this one opens the photo
                // picker, the one below the camera.
                if (name.equals("照片")) {
                    PermissionRequest.Builder builder = PermissionRequest.builder(FeedbackActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // Installed as the grant callback, so the picker starts once storage access is
                    // granted; a refusal goes to the settings redirect below.
                    builder.grantCallback = new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Intent intent = new Intent(FeedbackActivity.this, PhotoPickerActivity.class);
                            intent.setAction("ACTION_MULTIPLE_PICK");
                            // At most 3 photos per pick; sendImages turns each returned path into
                            // its own message.
                            intent.putExtra("MAX_NUM", 3);
                            startActivityForResult(intent, 100);
                        }
                    };
                    SettingsRedirectListener listener = new SettingsRedirectListener(FeedbackActivity.this, "读写SD卡权限被拒绝,请到权限中开启");
                    builder.denyCallback = listener;
                    builder.request();
                }
                if (name.equals("拍摄")) {
                    // The camera path asks for camera access together with storage access, since
                    // the photo is written to the URI created below.
                    PermissionRequest.Builder builder = PermissionRequest.builder(FeedbackActivity.this).permissions(Manifest.permission.CAMERA).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    builder.grantCallback = new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            cameraImageUri = ImageFileUtils.createImageUri(FeedbackActivity.this);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            try {
                                // The flag is raised before handing off to the external camera and
                                // lowered again if no app can take the capture intent, in which
                                // case an error toast is shown instead.
                                SampleApplicationLike.isAppHidden = true;
                                startActivityForResult(intent, 101);
                            } catch (ActivityNotFoundException ex) {
                                SampleApplicationLike.isAppHidden = false;
                                ToastUtils.INSTANCE.show(getResources().getString(R.string.error_take_picture));
                            }
                        }
                    };
                    SettingsRedirectListener listener = new SettingsRedirectListener(FeedbackActivity.this, "摄像头或者读写SD卡权限被拒绝,请到权限中开启");
                    builder.denyCallback = listener;
                    builder.request();
                }
            }
        });
        toolbarPlugin.setData(null);
        emoticonsKeyBoard.addPlugin(toolbarPlugin);

        // Keeps the latest message in view when the input box changes size. Once the header sits
        // at position 0, chatItems.size() is the list position of the last entry; for example, a
        // header plus 5 entries gives positions 0 to 5.
        emoticonsKeyBoard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                scrollToPosition(chatItems.size());
            }
        });

        emoticonsKeyBoard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the current input as a text item; sendMessage fills in sender, recipient,
                // time and status.
                FriendChatItem chatItem = new FriendChatItem(FeedbackActivity.this);
                chatItem.type = "text";
                chatItem.content = emoticonsKeyBoard.getEtChat().getText().toString();

                sendMessage(chatItem);
                chatEditText.setText("");
            }
        });
        // The id "-1" asks for the newest page with no bound. If no send came first, this response
        // attaches the header, adds the guide message and scrolls to the bottom.
        loadingDialog4 = LoadingDialog.showLoading(this, "", "加载中...", true);
        loadFeedbackList("-1", false);
    }

    @Override
    protected final void onLeavePage() {
        super.onLeavePage();
        // On leaving, the FEEDBACK badge count is set to zero and the type is marked read, so the
        // unread marker for this conversation clears.
        Set<BadgeManager.BadgeType> types = new HashSet<>();
        types.add(BadgeManager.BadgeType.FEEDBACK);
        BadgeManager.load();
        BadgeManager.setCount(BadgeManager.BadgeType.FEEDBACK, 0);
        BadgeManager.load();
        BadgeManager.markRead(types);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only one timer runs at a time. onStop cancels it and clears the field, and a new Timer
        // is made here because a cancelled Timer cannot schedule again.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // First run at once, then every 10000 ms, on the Timer's own thread rather than the UI
            // thread.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Polls only once the list holds more than one entry. After a first load with
                    // no messages it holds just the guide item, so nothing is polled until
                    // something is sent or loaded.
                    if (chatItems.size() > 1) {
                        FriendChatItem lastChatItem = null;
                        if (chatItems.size() > 0) {
                            // Walks back from the end to the newest message with a server id (not
                            // null and not "0"), skipping Date separators, and asks for what
                            // follows it.
                            for (int i = chatItems.size() - 1; i >= 0; i -= 1) {
                                if (!(chatItems.get(i) instanceof FriendChatItem)) {
                                    continue;
                                }
                                FriendChatItem chatItem = (FriendChatItem) chatItems.get(i);
                                if (chatItem.id != null && !chatItem.id.equals("0")) {
                                    lastChatItem = chatItem;
                                    break;
                                }
                            }
                        }
                        if (lastChatItem != null) {
                            loadFeedbackList(lastChatItem.id, true);
                        }
                    }
                }
            }, 0, 10000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads older messages when scrolling settles with the header row at the top and more
        // pages may exist. The bound is the id at chatItems index 1, the oldest message, since
        // index 0 is its Date separator. Entries a response repeats are dropped by id in the
        // response handler.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && chatListView.getFirstVisiblePosition() == 0 && !isLoading) {
            if (chatItems.size() > 1) {
                FriendChatItem friendChatItem = (FriendChatItem) chatItems.get(1);
                loadFeedbackList(friendChatItem.id, false);
            }
        }
        switch (scrollState) {
            // A finger drag on the list hides the soft keyboard.
            case SCROLL_STATE_TOUCH_SCROLL: {
                emoticonsKeyBoard.hideKeyboard();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Text of the guide message added on the initial load, with a link built from
     * ApiClient.baseUrl.
     */
    public static final String HELP_GUIDE_TEXT = "小主有事找肚皮？快点这里吧→_→ " + ApiClient.baseUrl + "act/web/official-guide";

    /**
     * Requests up to 10 messages. id "-1" sends no bound. Otherwise the numeric id becomes end_id
     * for older pages, or start_id when newer is true, and values of 0 or less are sent as 1 (for
     * example, "0" becomes start_id 1). Integer.parseInt throws on a non-numeric id.
     */
    protected void loadFeedbackList(String id, final boolean newer) {
        Map pp = new HashMap();
        pp.put("limit", 10);

        if (!id.equals("-1")) {
            int mid = Integer.parseInt(id);
            if (!newer) {
                pp.put("end_id", mid > 0 ? mid : 1);
            } else {
                pp.put("start_id", mid > 0 ? mid : 1);
            }
        }

        postHTTPData("xdp/feedbackList", pp, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // only first loadData
                if (loadingDialog4 != null) {
                    loadingDialog4.dismiss();
                    loadingDialog4 = null;
                }
                JSONObject jo = (JSONObject) data;
                try {
                    // Expects a result array plus pages.page and pages.pageCount. A missing field
                    // throws JSONException before chatItems is touched; the exception is printed
                    // and the list stays as it was.
                    JSONArray ja = jo.getJSONArray("result");
                    int page = jo.getJSONObject("pages").getInt("page");
                    int pageCount = jo.getJSONObject("pages").getInt("pageCount");

                    List loadedItems = new ArrayList();
                    for (int i = 0; i < ja.length(); i += 1) {
                        JSONObject sj = ja.getJSONObject(i);
                        FriendChatItem item = new FriendChatItem(FeedbackActivity.this, sj, null);
                        // Messages whose id is already in chatItems are skipped, so overlapping
                        // pages and poll results do not appear twice.
                        FriendChatItem ruleItem = findChatItemById(item.id);
                        if (ruleItem == null) {
                            loadedItems.add(item);
                        }
                    }
                    boolean isFirstLoadData = false;
                    // Newer messages go to the end. The first one gets a Date separator if the
                    // list is empty or it is more than 600 s after the current last entry: last at
                    // 10:00:00 and new at 10:10:01 gives 601 s, so a separator is added.
                    if (newer) {
                        FriendChatItem lastChatItem = null;
                        if (chatItems.size() > 0) {
                            lastChatItem = (FriendChatItem) chatItems.get(chatItems.size() - 1);
                        }
                        List finalItems = new ArrayList();
                        if (loadedItems.size() > 0) {
                            FriendChatItem curItem = (FriendChatItem) loadedItems.get(0);
                            long seconds = 0;
                            if (lastChatItem != null) {
                                seconds = (curItem.time.getTime() - lastChatItem.time.getTime()) / 1000;
                            }
                            if (lastChatItem == null || seconds > 60 * 10) {
                                finalItems.add(curItem.time);
                            }
                            finalItems.add(curItem);
                        }
                        // Between consecutive new messages the test is 600 s or more, so a gap of
                        // exactly 600 s gets a separator here but not at the join with existing
                        // entries. Integer division truncates the milliseconds to whole seconds.
                        for (int i = 0; i < loadedItems.size() - 1; i++) {
                            FriendChatItem curItem = (FriendChatItem) loadedItems.get(i);
                            FriendChatItem nextItem = (FriendChatItem) loadedItems.get(i + 1);

                            long seconds = (nextItem.time.getTime() - curItem.time.getTime()) / 1000;
                            if (seconds >= 60 * 10) {
                                finalItems.add(nextItem.time);
                            }
                            finalItems.add(nextItem);
                        }
                        // newer
                        chatItems.addAll(finalItems);
                        refreshAdapter();
                    } else {
                        // The header is missing only before the first older-page response and
                        // before any send, so this marks the initial load; if the user sent first,
                        // no guide message is added.
                        isFirstLoadData = (chatListView.getHeaderViewsCount() == 0);
                        // lastChatItem stays null in this branch, so the first message of every
                        // older page gets its own Date separator; that keeps the oldest message at
                        // index 1.
                        FriendChatItem lastChatItem = null;
                        List finalItems = new ArrayList();
                        if (loadedItems.size() > 0) {
                            FriendChatItem curItem = (FriendChatItem) loadedItems.get(0);
                            long seconds = 0;
                            if (lastChatItem != null) {
                                seconds = (curItem.time.getTime() - lastChatItem.time.getTime()) / 1000;
                            }
                            if (lastChatItem == null || seconds > 60 * 10) {
                                finalItems.add(curItem.time);
                            }
                            finalItems.add(curItem);
                        }
                        for (int i = 0; i < loadedItems.size() - 1; i++) {
                            FriendChatItem curItem = (FriendChatItem) loadedItems.get(i);
                            FriendChatItem nextItem = (FriendChatItem) loadedItems.get(i + 1);

                            long seconds = (nextItem.time.getTime() - curItem.time.getTime()) / 1000;
                            if (seconds >= 60 * 10) {
                                finalItems.add(nextItem.time);
                            }
                            finalItems.add(nextItem);
                        }

                        // prev
                        if (isFirstLoadData) {
                            FriendChatItem chatItem = new FriendChatItem(FeedbackActivity.this);
                            chatItem.fromUid = "0";
                            chatItem.type = "text";
                            chatItem.content = HELP_GUIDE_TEXT;
                            chatItem.time = new Date();
                            chatItems.add(chatItem);
                        }
                        chatItems.addAll(0, finalItems);

                        // Attaches the header once, resetting the adapter around it for the reason
                        // given in onCreate.
                        if (chatListView.getHeaderViewsCount() == 0) {
                            chatListView.setAdapter(null);
                            chatListView.addHeaderView(loadingHeader);
                            chatListView.setAdapter(new FeedbackAdapter());
                        }
                        // page reaching pageCount means no older pages remain. The spinner hides
                        // and isLoading turns true to stop further top loads. The end text shows
                        // only if more than 5 messages are loaded, not counting Date entries, so 3
                        // messages leave it hidden.
                        if (page >= pageCount) {
                            loadingLayout.setVisibility(View.INVISIBLE);
                            int count = 0;
                            for (int i = 0; i < chatItems.size(); i++) {
                                if (chatItems.get(i) instanceof FriendChatItem) {
                                    count++;
                                }
                            }
                            if (count > 5) {
                                loadingText.setVisibility(View.VISIBLE);
                                loadingText.setText("看到底啦( ..›ᴗ‹..)");
                            } else {
                                loadingText.setVisibility(View.GONE);
                            }
                            isLoading = true;
                        } else {
                            loadingText.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            progressText.setText("加载中...");
                            isLoading = false;
                        }
                        refreshAdapter();
                        // For later older pages, the rows the user was looking at stay in place.
                        // With 12 entries inserted and 1 header, position 13 is the old top row:
                        // the Date that used to be at index 0.
                        if (!isFirstLoadData) {
                            scrollToPosition(finalItems.size() + chatListView.getHeaderViewsCount());
                        }
                    }
                    // Jumps to the bottom after the initial load or when polling brought new
                    // messages.
                    if (isFirstLoadData || (newer && loadedItems.size() > 0)) {
                        if (chatItems.size() > 0) {
                            scrollToPosition(chatItems.size());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // only first loadData
                if (loadingDialog4 != null) {
                    loadingDialog4.dismiss();
                    loadingDialog4 = null;
                }
            }
        });
    }

    void refreshAdapter() {
        // Adding a header makes the ListView wrap the adapter in a HeaderViewListAdapter, so the
        // inner FeedbackAdapter is unwrapped before notifyDataSetChanged.
        ListAdapter adapter = chatListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void scrollToPosition(int position) {
        // position counts the header row when one is attached. The top offset is the header's
        // height, which is 0 while the header has not been laid out.
        chatListView.setSelectionFromTop(position, loadingHeader.getHeight());
    }

    // Rebinds a single row if it is currently visible
    static void updateItemView(ListView listView, int position) {
        if (listView != null) {
            // position is a chatItems index, and visible list positions become data indexes by
            // subtracting header rows, so the child index comes out right. For example, 1 header,
            // first visible list row 3 and data index 4 gives child 2. Passing that child to
            // getView rebinds it in place without a full notifyDataSetChanged.
            int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            int lastPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            if (position >= firstPosition && position <= lastPosition) {
                View childAt = listView.getChildAt(position - firstPosition);
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof BaseAdapter) {
                    adapter.getView(position, childAt, listView);
                }
            }
        }
    }

    /**
     * Reads chatItems directly, so any change to the list needs refreshAdapter afterwards; row ids
     * are just positions.
     */
    final class FeedbackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chatItems.size();
        }

        @Override
        public Object getItem(int position) {
            return chatItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Date entries get a time row with the formatted date. Messages get an image or text
            // bubble, on the left for others and on the right for the current user, but only when
            // no view is recycled. A recycled view is kept and only rebound through setData, so
            // matching relies on getItemViewType.
            View view = convertView;
            boolean justFromSelf = false;

            Object object = getItem(position);
            if (object instanceof Date) {
                String dateString = DateFormatter.format((Date)object);
                TextView contentText;
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.list_item_settings_feedback_time, null);
                }
                contentText = (TextView) view.findViewById(R.id.content_text);
                contentText.setText(dateString);
            } else if (object instanceof FriendChatItem) {
                FriendChatItem item = (FriendChatItem) object;
                if (item.fromUid.equals(currentUser.userId)){
                    justFromSelf = true;
                }
                if (view == null) {
                    if (item.type.equals("image")) {
                        if (!justFromSelf) {
                            view = new FeedBackChatImageMessageLeftView(FeedbackActivity.this);
                        } else {
                            view = new FeedBackChatImageMessageRightView(FeedbackActivity.this);
                        }

                        ((ChatImageBaseView) view).setOnImageClick(FeedbackActivity.this);
                    } else if (!justFromSelf) {
                        view = new FeedBackChatLeftView(FeedbackActivity.this);
                    } else {
                        view = new FeedBackChatRightView(FeedbackActivity.this);
                    }
                }

                if (view instanceof ChatMessageBaseView) {
                    ((ChatMessageBaseView) view).setData(item);
                }
            }

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Type numbers: Date 0, String 1, own image 2, other image 3, own text 4, other text
            // 5, anything else 0; the 6 from getViewTypeCount covers 0 to 5.
            Object it = getItem(position);
            int chatItemTypeTime = 1;
            int chatItemTypeOther = 0;
            int chatItemTypeSelfImage = 2;
            int chatItemTypeOtherImage = 3;
            int chatItemTypeSelfText = 4;
            int chatItemTypeOtherText = 5;
            if (it instanceof Date) {
                return chatItemTypeOther;
            } else if (it instanceof String) {
                return chatItemTypeTime;
            } else if (it instanceof FriendChatItem) {
                FriendChatItem item = (FriendChatItem) it;
                boolean justFromSelf = item.fromUid.equals(currentUser.userId);
                if (item.type.equals("image")) {
                    if (justFromSelf) {
                        return chatItemTypeSelfImage;
                    } else {
                        return chatItemTypeOtherImage;
                    }
                }
                if (item.type.equals("text")) {
                    if (justFromSelf) {
                        return chatItemTypeSelfText;
                    } else {
                        return chatItemTypeOtherText;
                    }
                }
            }
            return chatItemTypeOther;
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }
    }

    private FriendChatItem findChatItemById(String id) {
        // Linear search over messages; Date entries and messages without an id are skipped, and a
        // null id finds nothing.
        for (Object obj : chatItems) {
            if (obj instanceof FriendChatItem) {
                FriendChatItem ci = (FriendChatItem) obj;
                if (ci.id != null && ci.id.equals(id)) {
                    return ci;
                }
            }
        }
        return null;
    }

    @Override
    public void onFuncLayoutChanged() {
        // Re-lays out the list when the keyboard's function panel opens or closes, then posts the
        // refresh so it runs after that layout pass.
        chatListView.requestLayout();
        FeedbackActivity.this.chatListView.post(new Runnable() {
            @Override
            public void run() {
                refreshAdapter();
            }
        });
    }

    KeyboardEmoticonClickListener emoticonClickListener = new KeyboardEmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object origin, boolean isDelBtn) {
            if (isDelBtn) {
                // The delete button is fed to the input as a DEL key-down event, so deletion
                // follows the input's own key handling.
                emoticonsKeyBoard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                if (origin == null) {
                    return;
                }

                String emoticonCode = null;
                // TextEmoticon supplies its text and EmoticonEntity its content. Other types,
                // null, and empty codes insert nothing; otherwise the code goes in at the
                // selection start.
                if (origin instanceof TextEmoticon) {
                    TextEmoticon e = (TextEmoticon) origin;
                    emoticonCode = e.text;
                } else if (origin instanceof EmoticonEntity) {
                    EmoticonEntity e = (EmoticonEntity) origin;
                    emoticonCode = e.getContent();
                }

                if (TextUtils.isEmpty(emoticonCode)) {
                    return;
                }

                int index = emoticonsKeyBoard.getEtChat().getSelectionStart();
                Editable editable = emoticonsKeyBoard.getEtChat().getText();
                editable.insert(index, emoticonCode);
            }
        }
    };

    @Override
    public void onClick(FriendChatItem chatItem) {
        // Builds the browser's list from every image message in list order and finds the tapped
        // one's place in it: images A, B and C with B tapped gives index 1. Own images with a
        // local path are shown from the file, others from largeImageUrl.
        ArrayList<String> imageUrlList = new ArrayList<>();
        int index = 0, count = 0;
        for (Object obj : chatItems) {
            if (obj instanceof FriendChatItem) {
                FriendChatItem item = (FriendChatItem) obj;
                if (item.type != null && item.type.equals("image")) {
                    if (chatItem == item) {
                        index = count;
                    }
                    if (item.isJustFromSelf() && item.localPath != null) {
                        imageUrlList.add(ResourceType.Kind.FILE.toFilePath(item.localPath));
                    } else {
                        imageUrlList.add(item.largeImageUrl);
                    }
                    count++;
                }
            }
        }

        PhotoBrowserDialog pbd = new PhotoBrowserDialog(this, imageUrlList, index);
        // Placeholder while the image loads: the local file for own images, a default drawable
        // otherwise.
        if (chatItem.isJustFromSelf()) {
            pbd.placeholder = Drawable.createFromPath(chatItem.localPath);
        } else {
            pbd.placeholder = getResources().getDrawable(R.drawable.default_image);
        }
        pbd.show();
    }

    private void sendMessage(final FriendChatItem chatItem) {
        // toUserId starts at -1 and is not changed, so the block below always runs, under the
        // activity's lock.
        long toUserId = -1;
        synchronized (FeedbackActivity.this) {
            if (toUserId == -1) {
                if (chatItems.size() > 0) {
                    FriendChatItem lastChatItem = null;
                    if (chatItems.size() > 0) {
                        int index = chatItems.size() - 1;
                        for (int i = index; i >= 0; i -= 1) {
                            Object obj = chatItems.get(i);
                            if (obj instanceof FriendChatItem) {
                                lastChatItem = (FriendChatItem) chatItems.get(i);
                                break;
                            }
                        }
                    }
                    if (lastChatItem != null) {
                        Date date = new Date();
                        long seconds = (date.getTime() - lastChatItem.time.getTime()) / 1000;
                        // A Date separator goes before the new message if the newest message is
                        // more than 600 s old; with no message in the list, none is added.
                        if (seconds > 60 * 10) {
                            chatItems.add(date);
                        }
                    }
                }
                // On a first send before any history arrives, the header is attached with its
                // spinner hidden and isLoading true, so scrolling to the top does not request
                // older pages.
                if (chatListView.getHeaderViewsCount() == 0) {
                    chatListView.setAdapter(null);
                    chatListView.addHeaderView(loadingHeader);
                    loadingLayout.setVisibility(View.INVISIBLE);
                    isLoading = true;
                    chatListView.setAdapter(new FeedbackAdapter());
                }
                chatItem.fromUid = UserManager.INSTANCE.getUser(FeedbackActivity.this).userId;
                chatItem.selfId = chatItem.fromUid;
                chatItem.toUid = "0";
                chatItem.time = new Date();
                // sendStatus 1 marks the item as in flight; handleSendResult sets 0 on success and
                // 2 on failure. toUid "0" addresses the service side.
                chatItem.sendStatus = 1;
                chatItem.isJustFromSelf = true;

                if (chatItem.type.equals("text")) {
                    chatEditText.setText("");
                }

                chatItems.add(chatItem);

                refreshAdapter();
                scrollToPosition(chatItems.size());
            }

            final RequestManager rm = RequestManager.getInstance();
            final ApiClient request = new ApiClient();
            // The request is registered with the shared RequestManager, tagged "0", and given a
            // callback by message type; a type other than text or image gets none. The send itself
            // runs on a new thread, off the UI thread.
            rm.requests.add(request);
            if (chatItem.type.equals("text")) {
                request.requestTag = new Tag("0");
                request.callback = new FeedbackTextSendCallback(this, chatItem, request);
            } else if (chatItem.type.equals("image")) {
                request.requestTag = new Tag("0");
                request.callback = new FeedbackImageSendCallback(this, chatItem, request);
            }

            Thread thread = new Thread(new FeedbackSendItemRunnable(this, chatItem, request));
            thread.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results (100) carry PHOTO_PATH_LIST. Camera results (101) carry no path, so the
        // URI saved before launch is used. Cancelled and other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<String> imgPaths = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            sendImages(imgPaths);
        } else if (resultCode == RESULT_OK && 101 == requestCode) {
            ArrayList<String> imagePathList = new ArrayList<>();
            imagePathList.add(cameraImageUri.toString());
            sendImages(imagePathList);
        }
    }

    private void sendImages(ArrayList<String> imgPaths) {
        if (imgPaths != null && imgPaths.size() > 0) {
            for (String url : imgPaths) {
                String localPath = Uri.parse(url).getPath();
                FriendChatItem chatItem = new FriendChatItem(FeedbackActivity.this);
                chatItem.type = "image";
                chatItem.localPath = localPath;
                sendMessage(chatItem);
            }
        }
    }

    // Applies the server answer to a sent item; drops an already loaded copy of the same message
    static void handleSendResult(FeedbackActivity activity, Object data, BaseHttpClient.RequestError error, FriendChatItem chatItem) {
        // Forwards to the private instance method, so callers holding only the activity reference
        // can report a send result.
        activity.handleSendResult(data, error, chatItem);
    }

    private void handleSendResult(Object data, BaseHttpClient.RequestError error, FriendChatItem chatItem) {
        JSONObject jo;
        if (data != null && data instanceof JSONObject) {
            jo = (JSONObject) data;
        } else {
            jo = null;
        }
        // Taken before any removal and used only when nothing was removed; after a removal,
        // positions shift and the whole adapter is refreshed instead.
        final int index = chatItems.indexOf(chatItem);
        boolean removedDuplicate;
        if (error == null) {
            String id = jo.optString("id");
            FriendChatItem existingItem = findChatItemById(id);
            chatItem.sendStatus = 0;
            chatItem.time = DateFormatter.parse(jo.optString("create_datetime"), true);
            chatItem.id = id;
            // The poller may have loaded this message before the send result came back. That copy
            // is removed, along with a trailing Date that no longer precedes any message.
            if (existingItem != null) {
                chatItems.remove(existingItem);
                int size = chatItems.size();
                if (size > 0 && chatItems.get(size - 1) instanceof Date) {
                    chatItems.remove(size - 1);
                }
                removedDuplicate = true;
            } else {
                removedDuplicate = false;
            }
        } else {
            // On failure the item stays in the list with sendStatus 2 and the error message is
            // shown as a toast.
            chatItem.sendStatus = 2;
            ErrorToaster errorToaster = ErrorToaster.INSTANCE;
            getApplicationContext();
            errorToaster.show(error.getMessage());
            removedDuplicate = false;
        }
        if (!removedDuplicate) {
            // View updates are posted with runOnUiThread, so this handler can be reached from a
            // thread other than the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateItemView(chatListView, index);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter();
                }
            });
        }
    }
}
