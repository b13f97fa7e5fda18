/*
 * Shows one group chat game, loads its state from the server, and lets the user either join it or,
 * if they started it, end it and reveal the roles. onCreate reads the game id and discussion from
 * the intent and requests the game. The reply becomes a ChatGameData, and a layout decision picks
 * which views show and what the option button does, storing that choice in optionState. onClick
 * switches on optionState to send a join or end request, updates the shared gameData from the
 * reply and repeats the same layout decision. Ending a game also posts EventBus events and closes
 * the screen after a short delay.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGamePersonView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameRoleView;
import com.ralrelio.xiaodupi.model.chat.ChatGameData;
import com.ralrelio.xiaodupi.model.chat.ChatGameJoinUser;
import com.ralrelio.xiaodupi.model.chat.JoinUserInfo;
import com.ralrelio.xiaodupi.model.event.im.RemoveGameEvent;
import com.ralrelio.xiaodupi.model.event.im.SendMessageEvent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.ConfirmDialog;
import unnamed.DateFormatter;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager.DataCallback;
import unnamed.UrlRouter;
import unnamed.UserManager;

public class GroupGameActivity extends BackActivity {

    /**
     * Removes the pending delayed finish, so a close timer started after ending a game cannot fire
     * on an activity that is already being destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }

    /**
     * These fields are filled by the generated view binding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindView(R.id.btn_option)
    ScaleButton btnOption;
    @BindView(R.id.game_role)
    GroupGameRoleView groupGameRoleView;
    @BindView(R.id.game_person)
    GroupGamePersonView groupGamePersonView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    /**
     * gameId and discussion come from the launch intent, while gameData is assigned only when the
     * first getChatGame reply arrives; every click path reads gameData, so it depends on that
     * reply having come in.
     */
    String gameId;
    DPDiscussion discussion;
    ChatGameData gameData;
    /**
     * Holds joinState or endState and is assigned only by the layout decision; the branches that
     * disable the button or hide the bottom bar leave it unchanged.
     */
    String optionState;   //按钮状态
    /**
     * Both are final fields initialised with literals, which makes them constant variables and
     * lets onClick use them as switch case labels; dropping final or computing the value would
     * stop the switch compiling.
     */
    private final String joinState = "join"; //参加游戏
    private final String endState = "end"; //结束公布游戏
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it, such
     * as finishTask, runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * One reusable instance, so onDestroy can remove exactly the callback that was posted.
     */
    GroupGameActivity.FinishRunnable finishTask = new GroupGameActivity.FinishRunnable();

    /**
     * Tells the role view whether to reveal each participant's role; it becomes true for the
     * starter and for finished games, and stays false otherwise, so a non-starter sees an
     * unfinished game without roles.
     */
    boolean showRoles = false;

    /**
     * An inner class, so run can finish the enclosing activity.
     */
    final class FinishRunnable implements Runnable {
        @Override
        public void run() {
            GroupGameActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, so the views exist when the bound fields are
        // looked up and used on the following lines.
        setContentView(R.layout.activity_group_game);
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(false);
        ButterKnife.bind(this);
        rightButton.setBackgroundResource(R.drawable.jl_icon_wenhao);
        titleImg.setBackgroundResource(R.drawable.qyx_qunyouxi_biaoti);
        gameId = getIntent().getStringExtra("gameId");
        discussion = getIntent().getParcelableExtra("gameDiscussion");
        // Clicks on the option button go to this activity's onClick, which acts according to
        // optionState.
        btnOption.setOnClickListener(this);
        HashMap params = new HashMap();
        params.put("game_id", gameId);
        // Every setting that depends on the game's state is made inside this callback, after the
        // reply has built gameData.
        this.postHTTPData("xdpChat/getChatGame", params, JSONObject.class, true, true, new DataCallback() {
            @Override
            public void onData(Object dataJson) {
                JSONObject data = (JSONObject) dataJson;
                gameData = new ChatGameData(GroupGameActivity.this,data);
                // Starter path: roles are always shown and the participant list is hidden; the
                // bottom bar stays only while the game is unfinished, and then the button is set
                // to end the game.
                if (gameData.isStartUser) { //发起者
                    showRoles = true; //需要查看角色
                    if (gameData.isGameFinish) {  //已完成游戏
                        rlBottom.setVisibility(View.GONE);
                        ivBottom.setVisibility(View.GONE);
                    } else { //未完成游戏
                        optionState = endState;
                        btnOption.setBackgroundResource(R.drawable.btn_dahao_xiaoji);
                        rlBottom.setVisibility(View.VISIBLE);
                        ivBottom.setVisibility(View.VISIBLE);
                    }
                    groupGameRoleView.setVisibility(View.VISIBLE);
                    groupGamePersonView.setVisibility(View.GONE);
                    groupGameRoleView.showGame(discussion, showRoles, gameData);
                } else { //非发起者
                    // Non-starter on a finished game: roles are revealed and the bottom bar is
                    // hidden, the same result the starter gets.
                    if (gameData.isGameFinish) { //已完成游戏
                        showRoles = true; //需要查看角色
                        groupGameRoleView.setVisibility(View.VISIBLE);
                        groupGamePersonView.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                        ivBottom.setVisibility(View.GONE);
                        groupGameRoleView.showGame(discussion, showRoles, gameData);
                    } else { //未完成游戏
                        // The order of checks matters: a full game shows "人数已满" even if this user
                        // had joined, an existing role name shows "已参加" only when places remain,
                        // and only with neither does the button become active. Example:
                        // isUserEnough false with an empty mineRoleName gives the orange "参加"
                        // button and optionState joinState.
                        if (gameData.isUserEnough){ //人数满了
                            btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                            btnOption.setText("人数已满");
                            btnOption.setTextColor(getResources().getColor(R.color.white));
                            // A disabled button delivers no clicks, so optionState is left as it
                            // was.
                            btnOption.setEnabled(false);
                        } else if(!TextUtils.isEmpty(gameData.mineRoleName)){  //已参加过游戏
                            btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                            btnOption.setText("已参加");
                            btnOption.setTextColor(getResources().getColor(R.color.white));
                            btnOption.setEnabled(false);
                        } else { //没有参加过游戏
                            btnOption.setBackgroundResource(R.drawable.btn_dahao_jiji);
                            optionState = joinState;
                            btnOption.setTextColor(Color.parseColor("#ffa043"));
                            btnOption.setText("参加");
                        }
                        // showRoles is still false on this path, so the role view is drawn without
                        // revealing roles.
                        groupGameRoleView.setVisibility(View.VISIBLE);
                        groupGameRoleView.showGame(discussion, showRoles, gameData);
                        // The participant view is made visible only when at least one user has
                        // joined; with an empty list it keeps the visibility it already had.
                        if (gameData.chatGameJoinUsers.size() > 0) {
                            groupGamePersonView.setVisibility(View.VISIBLE);
                            groupGamePersonView.setUserInfo(discussion, gameData.chatGameJoinUsers);
                        }
                        rlBottom.setVisibility(View.VISIBLE);
                        ivBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_option) {
            switch (optionState) {
                case endState: //发起者 结束游戏 公布身份
                    // endState is assigned only on the starter path, so only the starter reaches
                    // this confirmation, and nothing is sent unless they confirm.
                    ConfirmDialog.showConfirmDialog(GroupGameActivity.this, "确定结束游戏并公布身份么？",
                            new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    HashMap params = new HashMap();
                                    params.put("game_id", gameId);
                                    postHTTPData("xdpChat/endChatGame", params, JSONObject.class, true, true, new DataCallback() {
                                        @Override
                                        public void onData(Object dataJson) {
                                            // The game is marked finished before the layout
                                            // decision runs again, so the unfinished branches are
                                            // skipped; for the starter the bottom bar is hidden
                                            // and roles are redrawn. endDatetime is taken from the
                                            // local clock, not from the reply.
                                            gameData.isGameFinish = true;
                                            gameData.endDatetime = DateFormatter.formatNow(GroupGameActivity.this);
                                            if (gameData.isStartUser) { //发起者
                                                showRoles = true; //需要查看角色
                                                if (gameData.isGameFinish) {  //已完成游戏
                                                    rlBottom.setVisibility(View.GONE);
                                                    ivBottom.setVisibility(View.GONE);
                                                } else { //未完成游戏
                                                    optionState = endState;
                                                    btnOption.setBackgroundResource(R.drawable.btn_dahao_xiaoji);
                                                    rlBottom.setVisibility(View.VISIBLE);
                                                    ivBottom.setVisibility(View.VISIBLE);
                                                }
                                                groupGameRoleView.setVisibility(View.VISIBLE);
                                                groupGamePersonView.setVisibility(View.GONE);
                                                groupGameRoleView.showGame(discussion, showRoles, gameData);
                                            } else { //非发起者
                                                if (gameData.isGameFinish) { //已完成游戏
                                                    showRoles = true; //需要查看角色
                                                    groupGameRoleView.setVisibility(View.VISIBLE);
                                                    groupGamePersonView.setVisibility(View.GONE);
                                                    rlBottom.setVisibility(View.GONE);
                                                    ivBottom.setVisibility(View.GONE);
                                                    groupGameRoleView.showGame(discussion, showRoles, gameData);
                                                } else { //未完成游戏
                                                    if (gameData.isUserEnough){ //人数满了
                                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                                                        btnOption.setText("人数已满");
                                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                                        btnOption.setEnabled(false);
                                                    } else if(!TextUtils.isEmpty(gameData.mineRoleName)){  //已参加过游戏
                                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                                                        btnOption.setText("已参加");
                                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                                        btnOption.setEnabled(false);
                                                    } else { //没有参加过游戏
                                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_jiji);
                                                        optionState = joinState;
                                                        btnOption.setTextColor(Color.parseColor("#ffa043"));
                                                        btnOption.setText("参加");
                                                    }
                                                    groupGameRoleView.setVisibility(View.VISIBLE);
                                                    groupGameRoleView.showGame(discussion, showRoles, gameData);
                                                    if (gameData.chatGameJoinUsers.size() > 0) {
                                                        groupGamePersonView.setVisibility(View.VISIBLE);
                                                        groupGamePersonView.setUserInfo(discussion, gameData.chatGameJoinUsers);
                                                    }
                                                    rlBottom.setVisibility(View.VISIBLE);
                                                    ivBottom.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // The screen closes 1500 ms later through finishTask,
                                            // which onDestroy cancels if the activity goes away
                                            // first; RemoveGameEvent is posted for any subscriber.
                                            ErrorToaster.INSTANCE.show("群游戏已结束～");
                                            handler.postDelayed(finishTask, 1500);
                                            EventBus.getDefault().post(new RemoveGameEvent());
                                            //发出聊天消息GameMessage
                                            JSONObject roleData = (JSONObject) dataJson;
                                            // The game message targets the same discussion and is
                                            // handed over through SendMessageEvent tagged "game",
                                            // for a subscriber to deliver.
                                            DPMessage message = DPMessage.obtain(discussion.getId(), 1,
                                                    GameMessage.obtain(roleData.optString("name"),
                                                            roleData.optInt("role_num"),
                                                            roleData.optString("state"),
                                                            roleData.optLong("id")));
                                            EventBus.getDefault().post(new SendMessageEvent(message, "game"));
                                        }
                                    });
                                }
                            });
                    break;

                // Reached only after the non-starter, unfinished path has set up the active join
                // button.
                case joinState:
                    HashMap params1 = new HashMap();
                    params1.put("game_id", gameId);
                    this.postHTTPData("xdpChat/joinChatGame", params1, JSONObject.class, true, true, new DataCallback() {
                        @Override
                        public void onData(Object data) {
                            // A non-empty role id means the server assigned this user a role; an
                            // empty one is treated as the game having filled up before the join.
                            JSONObject roleInfo = IModel.optJSONObject((JSONObject) data, "role_info");
                            String roleId = IModel.optString(roleInfo, "id");
                            String roleName = IModel.optString(roleInfo, "name");
                            // Example: with a role id of "5", the current user's name, avatar,
                            // avatar border and VIP level are wrapped in a ChatGameJoinUser for
                            // role "5" and appended to the list, and mineRoleName takes the
                            // returned name.
                            if (!TextUtils.isEmpty(roleId)){ //未满员
                                String userName = UserManager.INSTANCE.getUser(GroupGameActivity.this).username;
                                String avatarUrl = UserManager.INSTANCE.getUser(GroupGameActivity.this).avatarUrl;
                                String avatarBorder = UserManager.INSTANCE.getUser(GroupGameActivity.this).avatarBorder;
                                int vipLevel = UserManager.INSTANCE.getUser(GroupGameActivity.this).vipLevel;
                                JoinUserInfo user = new JoinUserInfo(userName, avatarUrl, avatarBorder, vipLevel);
                                ChatGameJoinUser joinUser = new ChatGameJoinUser(roleId, user);
                                gameData.chatGameJoinUsers.add(joinUser);
                                gameData.mineRoleName=roleName;
                            } else { //满员了
                                // Marking the game full makes the layout decision below show the
                                // disabled "人数已满" button.
                                gameData.isUserEnough =true;
                            }
                            // The same layout decision runs again. For a non-starter it now gives
                            // a disabled button: "人数已满" when full, otherwise "已参加" as long as the
                            // returned role name was non-empty.
                            if (gameData.isStartUser) { //发起者
                                showRoles = true; //需要查看角色
                                if (gameData.isGameFinish) {  //已完成游戏
                                    rlBottom.setVisibility(View.GONE);
                                    ivBottom.setVisibility(View.GONE);
                                } else { //未完成游戏
                                    optionState = endState;
                                    btnOption.setBackgroundResource(R.drawable.btn_dahao_xiaoji);
                                    rlBottom.setVisibility(View.VISIBLE);
                                    ivBottom.setVisibility(View.VISIBLE);
                                }
                                groupGameRoleView.setVisibility(View.VISIBLE);
                                groupGamePersonView.setVisibility(View.GONE);
                                groupGameRoleView.showGame(discussion, showRoles, gameData);
                            } else {  //非发起者
                                if (gameData.isGameFinish) { //已完成游戏
                                    showRoles = true; //需要查看角色
                                    groupGameRoleView.setVisibility(View.VISIBLE);
                                    groupGamePersonView.setVisibility(View.GONE);
                                    rlBottom.setVisibility(View.GONE);
                                    ivBottom.setVisibility(View.GONE);
                                    groupGameRoleView.showGame(discussion, showRoles, gameData);
                                } else { //未完成游戏
                                    if (gameData.isUserEnough){ //人数满了
                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                                        btnOption.setText("人数已满");
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setEnabled(false);
                                    } else if(!TextUtils.isEmpty(gameData.mineRoleName)){  //已参加过游戏
                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                                        btnOption.setText("已参加");
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setEnabled(false);
                                    } else { //没有参加过游戏
                                        btnOption.setBackgroundResource(R.drawable.btn_dahao_jiji);
                                        optionState = joinState;
                                        btnOption.setTextColor(Color.parseColor("#ffa043"));
                                        btnOption.setText("参加");
                                    }
                                    groupGameRoleView.setVisibility(View.VISIBLE);
                                    groupGameRoleView.showGame(discussion, showRoles, gameData);
                                    // After a successful join the list holds at least one entry,
                                    // so the participant view appears with the new user in it.
                                    if (gameData.chatGameJoinUsers.size() > 0) {
                                        groupGamePersonView.setVisibility(View.VISIBLE);
                                        groupGamePersonView.setUserInfo(discussion, gameData.chatGameJoinUsers);
                                    }
                                    rlBottom.setVisibility(View.VISIBLE);
                                    ivBottom.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                    break;
            }
        } else if (id == R.id.right_btn) {
            // Opens a fixed web page through UrlRouter, passing null as its third argument.
            String gameUrl = "http://www.app.example/act/activity/artical?id=144";
            UrlRouter.openUrl(GroupGameActivity.this, gameUrl, null);
        }
    }
}
