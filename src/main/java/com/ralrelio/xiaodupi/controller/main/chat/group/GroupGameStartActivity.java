/*
 * Builds the form in which a group chat user enters a game title and a list of roles, each with a
 * name and a player count, then starts the game on the server and sends it as a chat message. The
 * list view shows a header holding the title, one row per entry of the items list, and a footer
 * with the add button and the running player total. Row callbacks edit items and then call
 * refreshPlayerCount, which recomputes the total and the add limit and redraws the rows. Text
 * changes call refreshStartButton, which decides whether the game may start.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameStartFooterView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameStartHeaderView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameStartItemView;
import com.ralrelio.xiaodupi.model.chat.GameStartItemData;
import com.ralrelio.xiaodupi.model.event.im.SendMessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.TipsDialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UrlRouter;

public class GroupGameStartActivity extends BackActivity implements GroupGameStartFooterView.OnAddPlayerListener, GroupGameStartHeaderView.OnHeaderTextChangedListener, GroupGameStartItemView.OnItemActionListener {
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    /**
     * 标题
     */
    @BindView(R.id.title_img)
    ImageView titleIV;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.game_start_btn)
    Button gameStartBtn;
    @BindView(R.id.game_bottom_layout)
    RelativeLayout bottomLayout;

    private GameItemAdapter itemAdapter;

    private String gameTitle;
    private String chatTargetId;
    private int convType;

    /**
     * Cap on the sum of all role counts, not on the number of roles; refreshPlayerCount compares
     * the total against it.
     */
    private final int maxPlayerNum = 100;
    List<GameStartItemData> items = new ArrayList<>();
    /**
     * Turns false once the total reaches maxPlayerNum; it then disables every row's increase
     * button and makes onAddPlayer show a toast instead of adding a role.
     */
    private boolean canAddPlayer = true;
    /**
     * Row whose editor should take focus again when the rows are rebuilt; -1 means no row. It is
     * set on a touch release and when a role is added.
     */
    private int focusedIndex = -1;
    private GroupGameStartFooterView footerView;
    /**
     * Last keyboard state seen by the layout listener, so the bottom bar is only changed when that
     * state flips.
     */
    boolean keyboardShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_game_start);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        chatTargetId = getIntent().getStringExtra("targetId");
        // Falls back to 1 when the intent carries no conversation type.
        convType = getIntent().getIntExtra("convType", 1);

        topBar.setBackgroundResource(R.drawable.qyx_top_image_daohangtiao);
        rightButton.setBackgroundResource(R.drawable.jl_icon_wenhao);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.openUrl(GroupGameStartActivity.this, "http://www.chat-app.example/act/activity/artical?id=144", null);
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleIV.setBackgroundResource(R.drawable.qyx_qunyouxi_biaoti);
        final View decorView = getWindow().getDecorView();
        // Hide the bottom bar while the soft keyboard takes up the screen
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // The keyboard counts as open when the visible frame is under 80% of the
                        // decor height; e.g. 700 visible of 1000 gives 0.7, so the bar hides.
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();
                        double visibleRatio = (double) displayHeight / height;
                        boolean visible = visibleRatio < 0.8;

                        if (visible != keyboardShown) {
                            if (visible) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                // Hiding is immediate, while showing the bar again waits 50 ms.
                                bottomLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                    }
                                }, 50);
                            }
                            keyboardShown = visible;
                        }
                    }
                });
        GroupGameStartHeaderView header = new GroupGameStartHeaderView(this);
        header.setOnHeaderTextChanged(this);
        listView.addHeaderView(header);
        footerView = new GroupGameStartFooterView(this);
        footerView.setOnAddPlayerListener(this);
        // The footer is passed as not selectable with no data object.
        listView.addFooterView(footerView, null, false);
        // Seeds the two starting roles, each with count 1 and an empty name; the first has
        // canDelete false, so its delete control stays hidden and onDeletePlayer ignores it.
        // onBackPressed treats exactly this state as an untouched form.
        items.add(new GameStartItemData(false, 1, ""));
        items.add(new GameStartItemData(true, 1, ""));
        itemAdapter = new GameItemAdapter();
        listView.setAdapter(itemAdapter);
    }

    /**
     * Exposes items to the list; each row binds one GameStartItemData by its position, and edits
     * in the row write straight back into that entry.
     */
    final class GameItemAdapter extends BaseAdapter {

        private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row, which must be a GroupGameStartItemView for this cast to
            // hold.
            GroupGameStartItemView groupGameStartItemView = (GroupGameStartItemView) convertView;
            if (groupGameStartItemView == null) {
                groupGameStartItemView = new GroupGameStartItemView(GroupGameStartActivity.this);
            }
            // A new EditText is made on each bind and swapped in through removeAllViews, so the
            // watcher from an earlier bind leaves with the old editor instead of writing into
            // another position's data.
            final EditText editText = new EditText(GroupGameStartActivity.this);
            editText.setHint("角色" + (position + 1));
            editText.setHintTextColor(Color.parseColor("#D5D5D5"));
            editText.setBackgroundResource(R.color.transparent);
            editText.setMaxLines(1);
            editText.setSingleLine(true);
            // Caps each role name at 6 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            groupGameStartItemView.llEditRoot.removeAllViews();
            groupGameStartItemView.llEditRoot.addView(editText, itemLayoutParams);
            // Records the touched row on release and returns false, so the editor's own touch
            // handling still runs.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // 获取焦点
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        focusedIndex = position;
                    }
                    return false;
                }
            });
            // The watcher is attached before setText below, so filling the editor also runs
            // afterTextChanged, writing the trimmed text back and refreshing the start button.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String name = editable.toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    items.get(position).name = name;
                    refreshStartButton();
                }
            });
            GameStartItemData data = items.get(position);
            // The row keeps its index and this activity as its listener, so the delete, increase
            // and decrease callbacks get the position of the entry to change.
            groupGameStartItemView.position = position;
            groupGameStartItemView.gameStartPlayerNum.setText(String.valueOf(data.num));
            groupGameStartItemView.gameStartPlayerEditDelete.setVisibility(data.canDelete ? View.VISIBLE : View.GONE);
            groupGameStartItemView.listener = GroupGameStartActivity.this;
            editText.setText(data.name);
            // Follows canAddPlayer, which refreshPlayerCount updates before it redraws the rows.
            groupGameStartItemView.gameStartPlayerIncrease.setEnabled(canAddPlayer);
            // After 100 ms the recorded row takes focus with the cursor at the end of its text;
            // every other row clears focus.
            if (focusedIndex != -1 && focusedIndex == position) {
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        editText.setSelection(editText.getText().length());
                    }
                }, 100);
            } else {
                editText.clearFocus();
            }
            return groupGameStartItemView;
        }
    }

    @Override
    public final void onHeaderTextChanged(String string) {
        gameTitle = string;
        refreshStartButton();
    }

    /**
     * Sums the counts of all roles; e.g. counts 1 and 3 show 4. The add limit holds while the sum
     * is under 100. notifyDataSetChanged rebuilds every row so the increase buttons pick up the
     * new flag.
     */
    private void refreshPlayerCount() {
        int playerSum = 0;
        for (GameStartItemData item : items) {
            playerSum += item.num;
        }
        footerView.gameStartPlayerNum.setText("游戏人数 " + playerSum + " 人");
        canAddPlayer = playerSum < maxPlayerNum;
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAddPlayer() {
        // A new role is deletable, starts at count 1, is marked for focus and is scrolled into
        // view; at a total of 99 it is still allowed and brings the total to 100.
        if (canAddPlayer) {
            items.add(new GameStartItemData(true, 1, ""));
            focusedIndex = items.size() - 1;
            refreshPlayerCount();
            listView.setSelection(focusedIndex);
        } else {
            Toast.makeText(GroupGameStartActivity.this, "游戏总人数已达上限" + maxPlayerNum + "~", Toast.LENGTH_SHORT).show();
        }
    }

    // 移除player
    @Override
    public final void onDeletePlayer(int position) {
        // Rows that cannot be deleted are ignored. The start button is refreshed too, since
        // removing the only blank name may allow starting.
        if (items.get(position).canDelete) {
            items.remove(position);
            refreshPlayerCount();
            refreshStartButton();
        }
    }

    // 增加人数
    @Override
    public final void onIncreasePlayer(int position) {
        // No limit check is made here; only the disabled increase button stops the total from
        // passing the cap.
        items.get(position).num += 1;
        refreshPlayerCount();
    }

    // 减少人数
    @Override
    public final void onDecreasePlayer(int position) {
        // A count never drops below 1.
        if (items.get(position).num > 1) {
            items.get(position).num -= 1;
            refreshPlayerCount();
        }
    }

    /**
     * Start is allowed only when the title is non-empty and no role name is empty. The button
     * style follows the result, which is also returned, so clickGameStart uses the same call as
     * its gate.
     */
    final boolean refreshStartButton() {
        boolean canStart = !TextUtils.isEmpty(gameTitle);
        if (canStart) {
            for (int i = 0; i < items.size(); i++) {
                String name = items.get(i).name;
                if (TextUtils.isEmpty(name)) {
                    canStart = false;
                    break;
                }
            }
        }

        gameStartBtn.setBackgroundResource(canStart ? R.drawable.btn_dahao_jiji : R.drawable.btn_dahao_guoqushi);
        gameStartBtn.setTextColor(Color.parseColor(canStart ? "#FFA043" : "#FFFFFF"));
        return canStart;
    }

    @OnClick(R.id.game_start_btn)
    void clickGameStart() {
        if (refreshStartButton()) {
            final Map<String, Object> params = new HashMap<>();
            params.put("title", gameTitle);
            // Sends 1 when the footer's player list is visible, else 0.
            params.put("is_show_role", footerView.playerListVisible ? 1 : 0);
            // Collecting names in a set finds duplicates; e.g. names A, B, A give a set of size 2
            // against 3 roles, so a tip dialog is shown and no request is made.
            Set<String> nameSet = new HashSet<String>();
            JSONArray array = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                nameSet.add(items.get(i).name);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("name", items.get(i).name);
                    obj.put("num", items.get(i).num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(obj);
            }
            // content is a JSON array with one name and num object per role, in list order.
            params.put("content", array);
            if (nameSet.size() != items.size()) {
                TipsDialogUtils.showTipsDialog(this, "角色名称不可以重复哟( ..›ᴗ‹..)  ");
            } else {
                TipsDialogUtils.showConfirmDialog(this, "确定完成编辑并发起游戏吗?", new TipsDialogUtils
                        .ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Only after the user confirms is the request sent. On the reply, its
                        // name, role_num, state and id fields build a GameMessage for this
                        // conversation, posted on the EventBus as a SendMessageEvent tagged "game"
                        // before the activity closes.
                        postHTTPData("xdpChat/startChatGame", params, JSONObject.class, true, true, new
                                RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                JSONObject json = (JSONObject) data;
                                String title = json.optString("name");
                                int readNum  = json.optInt("role_num");
                                String state = json.optString("state");
                                long gameId = json.optLong("id");

                                DPMessage message = DPMessage.obtain(chatTargetId, convType, GameMessage.obtain
                                        (title, readNum, state, gameId));
                                EventBus.getDefault().post(new SendMessageEvent(message, "game"));
                                finish();
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity leaves without asking only when the form still matches its seeded state: no
        // title, exactly two roles, both counts 1 and both names blank. Any other state asks for
        // confirmation first.
        if (!(items.size() == 2
                && TextUtils.isEmpty(gameTitle)
                && TextUtils.isEmpty(items.get(0).name.trim())
                && items.get(0).num == 1
                && TextUtils.isEmpty(items.get(1).name.trim())
                && items.get(1).num == 1)) {
            TipsDialogUtils.showConfirmDialog(this, getResources().getString(R.string.photo_cancel_text), new TipsDialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    GroupGameStartActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
