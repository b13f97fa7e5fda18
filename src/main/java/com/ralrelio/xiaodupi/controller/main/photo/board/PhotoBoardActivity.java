/*
 * Shows a message board as a two-column list of the users who signed it, loads it from the server
 * page by page, and lets the viewer sign or share it. onCreate reads the board id, the single or
 * multi mode and the share flag from the intent, wires the list, the load-more scroll listener and
 * the swipe gesture detector, and then makes a first load that replaces the list. Later loads
 * append rows, and the cursors searchContent1 and searchContent2 decide which board still requests
 * pages. In single mode a row holds two consecutive users of one board; in multi mode row i holds
 * the i-th user of board 1 and of board 2. Signing posts to the server and patches rows in place,
 * and finish posts an event with the users currently in the list.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareMessageActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardAdapter.BoardListModel;
import com.ralrelio.xiaodupi.model.board.ExtraPhotoBoardPublish;
import com.ralrelio.xiaodupi.model.photo.AddUserMessageBoard;
import com.ralrelio.xiaodupi.model.photo.BoardContent;
import com.ralrelio.xiaodupi.model.photo.GetUserMessageBoardListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListHeader;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListItem;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardSearchContent;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoSizeActivity;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;
import de.greenrobot.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PhotoBoardActivity extends AutoSizeActivity implements
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Same as startBoardWithShare with sharing allowed.
     */
    public static void startBoard(Context context, String boardId, boolean isMultiBoard) {
        startBoardWithShare(context, boardId, isMultiBoard, true);
    }

    /**
     * The extra keys here must match the ones onCreate reads; canShare decides whether the more
     * button is visible and whether updateCommitButtons changes any commit button.
     */
    public static void startBoardWithShare(Context context, String boardId, boolean isMultiBoard, boolean canShare) {
        Intent intent = new Intent(context, PhotoBoardActivity.class);
        intent.putExtra("extraBoardId", boardId);
        intent.putExtra("extraIsMultiBoard", isMultiBoard);
        intent.putExtra("extraCanShare", canShare);
        context.startActivity(intent);
    }

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;

    @BindView(R.id.btn_commit)
    ScaleButton btnCommit;

    @BindView(R.id.view_board2)
    View viewBoard2;

    @BindView(R.id.btn_commit_board1)
    ScaleButton btnCommitBoard1;
    @BindView(R.id.btn_commit_board2)
    ScaleButton btnCommitBoard2;

    /**
     * Bound to the same id that clickMore listens on, so hiding it when sharing is off also
     * removes the way into the share dialog.
     */
    @BindView(R.id.btn_const4)
    ScaleButton btnMore;

    @BindView(R.id.rv_board)
    RecyclerView rvBoard;

    @BindView(R.id.rav_user_head)
    RoundedAvatarView ravUserHead;

    @BindView(R.id.vnv_initiator)
    VipNameView vnvInitiator;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_expired_tip)
    TextView tvExpiredTip;

    /**
     * After the first load, index 0 of the adapter data holds the PhotoBoardListHeader and every
     * later entry is a PhotoBoardListItem row. increaseUserNum, the chat share and the casts in
     * commitContent all depend on this layout.
     */
    PhotoBoardAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Created only by animateOut, so a non-null value means dismissal has started.
     * dispatchTouchEvent uses it to swallow touches while the slide runs.
     */
    ObjectAnimator animator;

    private boolean isMultiBoard = false;
    private String boardId;
    private boolean canShare;
    private boolean isExpired;
    private String boardTitle;
    private UserInfo initiatorInfo;

    /**
     * Page size sent as limit; onCreate sets it to 30 in multi mode and 60 in single mode.
     */
    private int pageLimit = 60;
    /**
     * Cleared when a load-more response arrives.
     */
    boolean loadingMore = false;
    private boolean isUserSignature = false;
    /**
     * Per-board paging cursors. onCreate gives them content ids "1" and "2", each response updates
     * their finish flag and search id, and load-more requests send only the cursors that are not
     * finished.
     */
    private PhotoBoardSearchContent searchContent1 = new PhotoBoardSearchContent();
    private PhotoBoardSearchContent searchContent2 = new PhotoBoardSearchContent();

    /**
     * Package-level hook that runs a load-more request on the given activity.
     */
    static void loadMoreBoardData(PhotoBoardActivity activity) {
        activity.loadBoardData(true);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_board;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boardId = getIntent().getStringExtra("extraBoardId");
        isMultiBoard = getIntent().getBooleanExtra("extraIsMultiBoard", false);
        canShare = getIntent().getBooleanExtra("extraCanShare", true);

        // INVISIBLE rather than GONE, so the header layout keeps the button's space.
        btnMore.setVisibility(canShare ? View.VISIBLE : View.INVISIBLE);

        // The adapter is set and then bound to the same RecyclerView before the scroll and
        // child-click listeners are added.
        rvBoard.addItemDecoration(new PhotoBoardLastItemPaddingDecoration(this));
        layoutManager = new LinearLayoutManager(this);
        rvBoard.setLayoutManager(layoutManager);
        adapter = new PhotoBoardAdapter();
        rvBoard.setAdapter(adapter);
        adapter.bindToRecyclerView(rvBoard);
        rvBoard.addOnScrollListener(new PhotoBoardLoadMoreScrollListener(this));
        adapter.setOnItemChildClickListener(this);

        // Scales the system touch slop by slopFactor, so a system slop of 8 px gives touchSlop 24.
        // The value is stored in a package-visible field for the swipe gesture code.
        touchSlop = (int) (ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop() * slopFactor);
        // dispatchTouchEvent calls this detector on every event, so it must exist before any touch
        // arrives.
        gestureDetector = new GestureDetector(this, new PhotoBoardSwipeDismissGestureListener(this));

        pageLimit = isMultiBoard ? 30 : 60;
        adapter.isDualBoard = isMultiBoard;
        // A missing board id throws here, after the views are wired but before any request goes
        // out, because every request needs board_id.
        if (TextUtils.isEmpty(boardId)) {
            throw new RuntimeException("board id is null");
        }
        searchContent1.setContentId("1");
        searchContent2.setContentId("2");
        // First load: it replaces the list and sets the title, initiator and buttons.
        loadBoardData(false);
    }

    /**
     * Slides the root from its top down by its own height over 200 ms, then finishes with a custom
     * exit animation and no enter animation. Because the animator is created only while null, a
     * second call does nothing, so back presses during the slide cannot finish the activity twice.
     */
    final void animateOut() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(clRoot, "translationY", clRoot.getTop(), clRoot.getTop() + clRoot.getHeight());
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                    overridePendingTransition(0, R.anim.photo_board_activity_special_exit_anim);
                }
            });
            animator.start();
        }
    }

    /**
     * While the dismiss animation runs, every event is consumed and never reaches the views.
     * Otherwise the event is dispatched normally, but the method returns the gesture detector's
     * result rather than the children's.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (animator != null && animator.isRunning()) {
            return true;
        }
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Returns false to turn off the base class's swipe-back.
     */
    @Override
    public boolean swipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back starts the slide-out and the activity finishes when it ends; the animator guard
        // stops a second finish from here.
        this.animateOut();
    }

    /**
     * In single mode only board 1's cursor counts; in multi mode both must be finished.
     */
    final boolean isAllFinished() {
        return isMultiBoard ? (searchContent1.isFinish() && searchContent2.isFinish()) : searchContent1.isFinish();
    }

    /**
     * A board whose response lacks a user list or paging data is treated by the callers as
     * finished.
     */
    private static boolean hasPages(BoardContent content) {
        return content.getUserList() != null && content.getUserList().getPages() != null;
    }

    /**
     * isLoadMore == true 表示有searchId
     *
     * @param isLoadMore 是否加载更多
     */
    private void loadBoardData(final boolean isLoadMore) {
        // board_id and limit are always sent, and search_content only on load more. For example,
        // in multi mode with board 1 finished and board 2 not, the JSON holds only searchContent2.
        // When both are finished, no search_content is sent at all.
        final Map<String, Object> params = new HashMap<>();
        params.put("board_id", boardId);
        if (isLoadMore) {
            tvLoadMore.setVisibility(View.VISIBLE);
            List<PhotoBoardSearchContent> searchContents = new ArrayList<PhotoBoardSearchContent>();
            if (!searchContent1.isFinish()) {
                searchContents.add(searchContent1);
            }
            if (isMultiBoard && !searchContent2.isFinish()) {
                searchContents.add(searchContent2);
            }
            if (searchContents.size() > 0) {
                String oo = JsonConverter.Holder.INSTANCE.toJson(searchContents);
                params.put("search_content", oo);
            }
        }
        params.put("limit", pageLimit);

        // The third to fifth arguments are passed through as given; the two booleans are true only
        // for the first load.
        postHTTPData("xdp/getUserMessageBoardList", params, null, !isLoadMore, !isLoadMore, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The load-more flag and indicator are reset before parsing, so an empty response
                // also clears them.
                if (isLoadMore) {
                    loadingMore = false;
                    tvLoadMore.setVisibility(View.INVISIBLE);
                }
                GetUserMessageBoardListModel dataModel =
                        JsonConverter.Holder.INSTANCE.fromJson(data.toString(), GetUserMessageBoardListModel.class);
                // An empty board list shows a toast and returns. Cursors, rows and header stay as
                // they were, so the next load-more sends the same search ids.
                if (dataModel.getBoardContentList() == null || dataModel.getBoardContentList().size() == 0) {
                    ToastUtils.INSTANCE.show("无数据");
                    return;
                }
                isExpired = dataModel.isExpireBoard();
                tvExpiredTip.setVisibility(isExpired ? View.VISIBLE : View.INVISIBLE);
                // Each of up to two entries is matched to its cursor by content id 1 or 2,
                // whatever its position in the list. Entries with another id are ignored, and
                // missing paging data marks that board finished.
                if (isMultiBoard) {
                    BoardContent board1 = dataModel.getBoardContentList().get(0);
                    BoardContent board2 = null;
                    if (dataModel.getBoardContentList().size() > 1) {
                        board2 = dataModel.getBoardContentList().get(1);
                    }
                    if (board1.getContentId() == 1) {
                        if (hasPages(board1)) {
                            searchContent1.setFinish(board1.getUserList().getPages().isFinish());
                            searchContent1.setSearchId(board1.getUserList().getPages().getSearchIdString());
                        } else {
                            searchContent1.setFinish(true);
                        }
                    } else if (board1.getContentId() == 2) {
                        if (hasPages(board1)) {
                            searchContent2.setFinish(board1.getUserList().getPages().isFinish());
                            searchContent2.setSearchId(board1.getUserList().getPages().getSearchIdString());
                        } else {
                            searchContent2.setFinish(true);
                        }
                    }
                    if (board2 != null && board2.getContentId() == 2) {
                        if (hasPages(board2)) {
                            searchContent2.setFinish(board2.getUserList().getPages().isFinish());
                            searchContent2.setSearchId(board2.getUserList().getPages().getSearchIdString());
                        } else {
                            searchContent2.setFinish(true);
                        }
                    } else if (board2 != null && board2.getContentId() == 1) {
                        if (hasPages(board2)) {
                            searchContent1.setFinish(board2.getUserList().getPages().isFinish());
                            searchContent1.setSearchId(board2.getUserList().getPages().getSearchIdString());
                        } else {
                            searchContent1.setFinish(true);
                        }
                    }

                } else {
                    // Single mode reads only the first entry and always updates cursor 1.
                    BoardContent board = dataModel.getBoardContentList().get(0);
                    if (hasPages(board)) {
                        searchContent1.setFinish(board.getUserList().getPages().isFinish());
                        searchContent1.setSearchId(board.getUserList().getPages().getSearchIdString());
                    } else {
                        searchContent1.setFinish(true);
                    }
                }
                // Load-more appends rows after the existing ones and keeps the header. The first
                // load below builds a header and rows and replaces everything.
                if (isLoadMore) {
                    List<BoardContent> currentBoardList = dataModel.getBoardContentList();
                    if (isMultiBoard) {
                        BoardContent firstBoard = null;
                        BoardContent secondBoard = null;
                        // With two boards in the page they are placed by content id as board 1 and
                        // board 2; with one board its content id decides which side it fills, and
                        // the other side stays null.
                        if (currentBoardList.size() > 1) {
                            firstBoard = dataModel.getBoardContentList().get(0);
                            secondBoard = dataModel.getBoardContentList().get(1);
                            if (firstBoard.getContentId() == 2) {
                                BoardContent swap = firstBoard;
                                firstBoard = secondBoard;
                                secondBoard = swap;
                            }
                        } else {
                            if (currentBoardList.get(0).getContentId() == 1) {
                                firstBoard = dataModel.getBoardContentList().get(0);
                            } else if (currentBoardList.get(0).getContentId() == 2) {
                                secondBoard = dataModel.getBoardContentList().get(0);
                            }
                        }

                        // buildDualListItems may first put users into empty slots of the current
                        // last row, which is why the whole set is refreshed rather than only the
                        // new range.
                        adapter.getData().addAll(buildDualListItems(firstBoard, secondBoard));
                        adapter.notifyDataSetChanged();
                    } else {
                        // buildListItems may likewise place the first user into the right slot of
                        // the last row before new rows are built.
                        List<BoardListModel> items = buildListItems(currentBoardList.get(0));
                        adapter.getData().addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Title and initiator are kept for sharing and for the profile click;
                    // clickMore and clickUserHead do nothing until this runs.
                    boardTitle = dataModel.getBoardTitle();
                    initiatorInfo = dataModel.getUserInfo();
                    tvTitle.setText(dataModel.getBoardTitle());
                    UserInfo userInfo = dataModel.getUserInfo();
                    String avatarBorder = userInfo.getAvatarBorder();
                    String avatarUrl = userInfo.getAvatarUrl();
                    userInfo.getVipLevel();
                    ravUserHead.setAvatar(avatarBorder, avatarUrl, "");
                    vnvInitiator.setNameWithGender(userInfo.vipLevel, userInfo.nickName, userInfo.gender);
                    isUserSignature = dataModel.isUserSignature();
                    // Runs after isExpired is set from the same response, because
                    // updateCommitButtons reads it.
                    updateCommitButtons(isUserSignature);
                    List<BoardListModel> items = new ArrayList<>();
                    if (isMultiBoard) {
                        viewBoard2.setVisibility(View.VISIBLE);
                        BoardContent board1 = dataModel.getBoardContentList().get(0);
                        // Multi-board first load reads index 1 without a size check, so it expects
                        // both boards in the response; they are placed by content id.
                        BoardContent board2 = dataModel.getBoardContentList().get(1);
                        if (board1.getContentId() == 2) {
                            BoardContent swap = board1;
                            board1 = board2;
                            board2 = swap;
                        }

                        // The header takes index 0 and keeps references to the BoardContent
                        // objects, so increaseUserNum changes the counts it shows.
                        PhotoBoardListHeader header = new PhotoBoardListHeader(board1, board2);
                        items.add(header);

                        items.addAll(buildDualListItems(board1, board2));
                    } else {
                        viewBoard2.setVisibility(View.GONE);
                        BoardContent board = dataModel.getBoardContentList().get(0);
                        PhotoBoardListHeader header = new PhotoBoardListHeader(board, null);
                        items.add(header);

                        items.addAll(buildListItems(board));
                    }
                    // Replaces all adapter data, which drops any rows from an earlier load.
                    adapter.setNewData(items);
                }

            }
        });
    }

    /**
     * Pairs a single board's users into rows two at a time, left then right. If the list already
     * has more than the header and its last row has an empty right slot, the first user fills that
     * slot and is removed from the response list. Example: last row (a, null) and page [b, c, d]
     * give last row (a, b) and new row (c, d); with no open slot, 5 users give (u0,u1), (u2,u3),
     * (u4, null).
     */
    private List<BoardListModel> buildListItems(BoardContent board) {
        List<BoardListModel> items = new ArrayList<>();
        if (board.getUserList() != null) {
            List<UserInfo> boardUsers = board.getUserList().getResult();
            if (boardUsers != null) {
                // 完善已填充的用户
                if (adapter.getData().size() > 1) {
                    BoardListModel lastItemModel = adapter.getData().get(adapter.getData().size() - 1);
                    if (lastItemModel instanceof PhotoBoardListItem) {
                        PhotoBoardListItem lastItem = (PhotoBoardListItem) lastItemModel;
                        if (boardUsers.size() > 0) {
                            if (lastItem.getBoard2User() == null) {
                                lastItem.setBoard2User(boardUsers.get(0));
                                boardUsers.remove(0);
                            }
                        }
                    }
                }

                // Steps by two; an odd count leaves the right slot of the final new row empty.
                for (int i = 0; i < boardUsers.size(); i += 2) {
                    PhotoBoardListItem item = new PhotoBoardListItem();
                    item.setBoard1User(boardUsers.get(i));
                    if ((i + 1) < boardUsers.size()) {
                        item.setBoard2User(boardUsers.get(i + 1));
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Builds rows where row i takes the i-th user of each board, and a null board or missing user
     * list counts as empty. Example without gap filling: 3 users on board 1 and 1 on board 2 give
     * (f0, s0), (f1, null), (f2, null). maxSize is taken from the response lists before the gap
     * filling below removes any entries.
     */
    private List<BoardListModel> buildDualListItems(BoardContent firstBoard, BoardContent secondBoard) {
        List<BoardListModel> items = new ArrayList<>();
        List<UserInfo> firstUsers;
        if (isUserListEmpty(firstBoard)) {
            firstUsers = new ArrayList<>();
        } else {
            firstUsers = firstBoard.getUserList().getResult();
        }
        List<UserInfo> secondUsers;
        if (isUserListEmpty(secondBoard)) {
            secondUsers = new ArrayList<>();
        } else {
            secondUsers = secondBoard.getUserList().getResult();
        }
        int maxSize = firstUsers.size();
        if (secondUsers.size() > maxSize) {
            maxSize = secondUsers.size();
        }
        // Gap filling only runs when rows exist beyond the header. Each side of the last row is
        // filled independently from the head of its own list, and that user is removed from the
        // list so it is not repeated.
        if (adapter.getData().size() > 1) {
            BoardListModel lastItemModel = adapter.getData().get(adapter.getData().size() - 1);
            if (lastItemModel instanceof PhotoBoardListItem) {
                PhotoBoardListItem lastItem =
                        (PhotoBoardListItem) lastItemModel;
                if (firstUsers.size() > 0) {
                    if (lastItem.getBoard1User() == null) {
                        lastItem.setBoard1User(firstUsers.get(0));
                        firstUsers.remove(0);
                    }
                }
                if (secondUsers.size() > 0) {
                    if (lastItem.getBoard2User() == null) {
                        lastItem.setBoard2User(secondUsers.get(0));
                        secondUsers.remove(0);
                    }
                }
            }
        }
        for (int i = 0; i < maxSize; i++) {
            PhotoBoardListItem item = new PhotoBoardListItem();
            if (firstUsers.size() > i) {
                item.setBoard1User(firstUsers.get(i));
            }
            if (secondUsers.size() > i) {
                item.setBoard2User(secondUsers.get(i));
            }
            items.add(item);
        }
        return items;
    }

    /**
     * True for a null board, a null user list or a null result, so buildDualListItems can treat
     * all three as no users.
     */
    private static boolean isUserListEmpty(BoardContent content) {
        return content == null || content.getUserList() == null || content.getUserList().getResult() == null;
    }

    /**
     * Stores the flag and sets the buttons. When expired, all three buttons are hidden. Otherwise,
     * and only when sharing is allowed, a signed viewer gets the single button with the signed
     * label. An unsigned viewer gets the single button in single mode or the two per-board buttons
     * in multi mode. When sharing is off and the board is not expired, visibility is left as it
     * already is.
     */
    private void updateCommitButtons(boolean isUserSignature) {
        this.isUserSignature = isUserSignature;
        if (isExpired) {
            btnCommit.setVisibility(View.INVISIBLE);
            btnCommitBoard1.setVisibility(View.INVISIBLE);
            btnCommitBoard2.setVisibility(View.INVISIBLE);
        } else if (canShare) {
            // The label switches between the signed and the unsigned text.
            btnCommit.setText(isUserSignature ? "传下去" : "留名");
            if (isUserSignature) {
                btnCommit.setVisibility(View.VISIBLE);
                btnCommitBoard1.setVisibility(View.INVISIBLE);
                btnCommitBoard2.setVisibility(View.INVISIBLE);
            } else {
                btnCommit.setVisibility(isMultiBoard ? View.INVISIBLE : View.VISIBLE);
                btnCommitBoard1.setVisibility(isMultiBoard ? View.VISIBLE : View.INVISIBLE);
                btnCommitBoard2.setVisibility(isMultiBoard ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * The back button takes the same animated exit as the system back key.
     */
    @OnClick(R.id.btn_const)
    void clickBack() {
        this.onBackPressed();
    }

    /**
     * Opens the initiator's profile; it does nothing before the first load sets initiatorInfo.
     */
    @OnClick({R.id.rav_user_head, R.id.vnv_initiator})
    void clickUserHead() {
        if (initiatorInfo != null) {
            openUserProfile(initiatorInfo.uid);
        }
    }

    /**
     * Opening one's own profile is skipped by comparing against the logged-in user id.
     */
    private void openUserProfile(String userId) {
        if (!TextUtils.equals(UserManager.INSTANCE.getUserId(this), userId)) {
            UserNavigator.openUserProfile(this, userId, false);
        }
    }

    /**
     * The single commit button signs board 1; once signed, commitContent routes it to the share
     * dialog instead.
     */
    @OnClick(R.id.btn_commit)
    void clickCommit() {
        commitContent(1);
    }

    @OnClick(R.id.btn_commit_board1)
    void clickCommitBoard1() {
        commitContent(1);
    }

    @OnClick(R.id.btn_commit_board2)
    void clickCommitBoard2() {
        commitContent(2);
    }

    /**
     * When the viewer has already signed, this opens the share dialog instead of posting.
     * Otherwise it posts the sign request. On success, a local user with only the current user's
     * name is inserted, the header count goes up and the buttons switch to the signed state. An
     * expired reply marks the board expired and hides the buttons, and any other reply changes
     * nothing.
     */
    private void commitContent(final int contentId) {
        if (isUserSignature) {
            clickMore();
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("board_id", boardId);
        params.put("content_id", contentId);
        postHTTPData("xdp/addUserMessageBoard", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                AddUserMessageBoard dataModel = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), AddUserMessageBoard.class);
                if (dataModel.isSuccess() == 1) {
                    // When only the header exists, a new row is appended. Otherwise the user is
                    // shown only if that board's cursor is finished: if the last row's slot is
                    // taken, a new row is added, and if not, fillUser uses the first empty slot in
                    // the list. If more pages are pending, nothing is added locally.
                    if (isMultiBoard) {
                        String myUserName = UserManager.INSTANCE.getUser(PhotoBoardActivity.this).username;
                        UserInfo myUser = new UserInfo();
                        myUser.setNickname(myUserName);
                        BoardListModel lastItemModel = adapter.getData().get(adapter.getData().size() - 1);
                        if (lastItemModel instanceof PhotoBoardListHeader) {
                            appendUser(contentId, myUser);
                        } else {
                            // Any last item that is not the header is cast to a row, which relies
                            // on the adapter layout described at the field.
                            PhotoBoardListItem lastItem = (PhotoBoardListItem) lastItemModel;
                            if (contentId == 1 && searchContent1.isFinish()) {
                                if (lastItem.getBoard1User() != null) {
                                    appendUser(1, myUser);
                                } else {
                                    fillUser(1, myUser);
                                }
                            } else if (contentId == 2 && searchContent2.isFinish()) {
                                if (lastItem.getBoard2User() != null) {
                                    appendUser(2, myUser);
                                } else {
                                    fillUser(2, myUser);
                                }
                            }
                        }

                    } else {
                        String myUserName = UserManager.INSTANCE.getUser(PhotoBoardActivity.this).username;
                        UserInfo myUser = new UserInfo();
                        myUser.setNickname(myUserName);

                        // Single mode: with only the header, a new row is appended. With rows and
                        // every page loaded, the user fills the left and then the right slot of
                        // the last row, and gets a new row only when both are taken.
                        BoardListModel lastItemModel = adapter.getData().get(adapter.getData().size() - 1);
                        boolean append = true;
                        if (!(lastItemModel instanceof PhotoBoardListHeader)) {
                            PhotoBoardListItem lastItem = (PhotoBoardListItem) lastItemModel;
                            if (isAllFinished()) {
                                if (lastItem.getBoard1User() == null) {
                                    lastItem.setBoard1User(myUser);

                                    increaseUserNum(1);
                                    adapter.notifyDataSetChanged();
                                    append = false;
                                } else if (lastItem.getBoard2User() == null) {
                                    lastItem.setBoard2User(myUser);

                                    increaseUserNum(1);
                                    adapter.notifyDataSetChanged();
                                    append = false;
                                }
                            } else {
                                // more pages are pending, the new user shows up when they load
                                append = false;
                            }
                        }
                        if (append) {
                            PhotoBoardListItem item = new PhotoBoardListItem();
                            item.setBoard1User(myUser);
                            adapter.getData().add(item);
                            increaseUserNum(1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // After success the viewer counts as signed, so the next tap on a commit
                    // button opens sharing.
                    updateCommitButtons(true);
                } else if (dataModel.isExpireBoard() == 1) {
                    ToastUtils.INSTANCE.show(PhotoBoardActivity.this.getString(R.string.board_expired));
                    isExpired = true;
                    tvExpiredTip.setVisibility(View.VISIBLE);
                    updateCommitButtons(isUserSignature);
                }
            }
        });
    }

    /**
     * Adds one to the header's count for board 1 when boardIndex is 1 and for board 2 otherwise;
     * it does nothing if index 0 is not the header.
     */
    private void increaseUserNum(int boardIndex) {
        BoardListModel headModel = adapter.getItem(0);
        if (headModel instanceof PhotoBoardListHeader) {
            PhotoBoardListHeader head = (PhotoBoardListHeader) headModel;
            if (boardIndex == 1) {
                head.getBoardContent1().setUserNum(head.getBoardContent1().getUserNum() + 1);
            } else {
                head.getBoardContent2().setUserNum(head.getBoardContent2().getUserNum() + 1);
            }
        }
    }

    /**
     * Adds a row with the user on the requested side only; an index other than 1 or 2 adds an
     * empty row. The header count is then raised for that index.
     */
    private void appendUser(int boardIndex, UserInfo myUser) {
        PhotoBoardListItem item = new PhotoBoardListItem();
        if (boardIndex == 1) {
            item.setBoard1User(myUser);
        } else if (boardIndex == 2) {
            item.setBoard2User(myUser);
        }
        adapter.getData().add(item);

        increaseUserNum(boardIndex);

        adapter.notifyDataSetChanged();
    }

    /**
     * Scans rows from the top and puts the user into the first row whose slot for that board is
     * empty. lastItem is reset after each row that does not match, so it is non-null only when the
     * loop broke on a placement. Only then do the header count and the refresh happen.
     */
    private void fillUser(int boardIndex, UserInfo myUser) {
        PhotoBoardListItem lastItem = null;
        for (BoardListModel itemModel : adapter.getData()) {
            if (itemModel instanceof PhotoBoardListItem) {
                PhotoBoardListItem item = (PhotoBoardListItem) itemModel;
                lastItem = item;
                if (boardIndex == 1 && item.getBoard1User() == null) {
                    item.setBoard1User(myUser);
                    break;
                } else if (boardIndex == 2 && item.getBoard2User() == null) {
                    item.setBoard2User(myUser);
                    break;
                }
                lastItem = null;
            }
        }

        if (lastItem != null) {
            increaseUserNum(boardIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After the base finish, gathers users from the rows in order and posts a
     * PhotoBoardUpdateEvent for this board. Multi mode collects up to 6 users per board into
     * separate lists. Single mode puts left and right users of each row into the first list, up to
     * 12. Nothing is posted when no user was collected.
     */
    @Override
    public void finish() {
        super.finish();
        // 发送event
        List<UserInfo> newBoard1Users = new ArrayList<>();
        List<UserInfo> newBoard2Users = new ArrayList<>();
        for (BoardListModel item : adapter.getData()) {
            if (item instanceof PhotoBoardListItem) {
                PhotoBoardListItem itemModel = (PhotoBoardListItem) item;
                if (isMultiBoard) {
                    if (itemModel.getBoard1User() != null && newBoard1Users.size() < 6) {
                        newBoard1Users.add(itemModel.getBoard1User());
                    }
                    if (itemModel.getBoard2User() != null & newBoard2Users.size() < 6) {
                        newBoard2Users.add(itemModel.getBoard2User());
                    }
                } else {
                    if (itemModel.getBoard1User() != null && newBoard1Users.size() < 12) {
                        newBoard1Users.add(itemModel.getBoard1User());
                    }
                    if (itemModel.getBoard2User() != null && newBoard1Users.size() < 12) {
                        newBoard1Users.add(itemModel.getBoard2User());
                    }
                }
            }
        }
        if (newBoard1Users.size() > 0 || newBoard2Users.size() > 0) {
            EventBus.getDefault().post(new PhotoBoardUpdateEvent(boardId, newBoard1Users, newBoard2Users));
        }
    }

    /**
     * Shown while a load-more request runs and hidden when its response arrives.
     */
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;

    /**
     * Returns until the first load sets initiatorInfo. Otherwise it shows the share dialog with
     * seven targets and a title built from the board title, then installs a listener. The photo
     * and chat targets are handled here; the other targets take no action in this listener.
     */
    @OnClick(R.id.btn_const4)
    void clickMore() {
        if (initiatorInfo == null) {
            return;
        }
        List<ShareType> list = new ArrayList<>();
        list.add(ShareType.QQ);
        list.add(ShareType.QQ_ZONE);
        list.add(ShareType.WECHAT);
        list.add(ShareType.WECHAT_GROUP);
        list.add(ShareType.WEIBO);
        list.add(ShareType.PHOTO);
        list.add(ShareType.CHAT);
        ShareManager.getInstance().showShareDialog(this,
                this.boardTitle + "快来玩留名！照片墙App·超好玩的00后小窝",
                "", "",
                R.drawable.share_photo_icon, "https://www.photowall.example", null, null, list,
                false, "photo_share_click_detail", true, "",
                ShareStyle.DEFAULT);
        // The deep link carries the board id and the mode, so the receiver can reopen the same
        // board in the same layout.
        final String shareUrl = "XiaoDuPi://MessageBoardDetail?id=" + boardId + "&isMultiList=" + isMultiBoard;
        final String shareDesc = initiatorInfo.getNickName() +
                "发起了" + tvTitle.getText().toString();
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShareTypeClicked(ShareType type) {
                // The publish screen gets the board id, initiator text, title, initiator avatar
                // and mode, plus the deep link and a share image.
                if (type == ShareType.PHOTO) {
                    // 发朋友圈弹窗
                    Intent intent = new Intent(PhotoBoardActivity.this, PhotoPublishActivity.class);
                    intent.putExtra("extraPhotoBoardPublish", new ExtraPhotoBoardPublish(boardId,
                            initiatorInfo.getNickName() + "发起了", tvTitle.getText().toString(),
                            initiatorInfo.getAvatarUrl(), isMultiBoard));
                    intent.putExtra("ExtraTShareURLType", shareUrl);
                    intent.putExtra("ExtraTShareImgType", "https://imagecdn.photowall.example/contest/pk_share_small_image.jpg");
                    startActivity(intent);
                } else if (type == ShareType.CHAT) {
                    // 发会话
                    MessageBoardMessage chatMessage = null;
                    // A chat message is built only when index 0 is the header. The left content
                    // comes from board 1 and the right only in multi mode. Names are taken in row
                    // order, up to 6 per side in multi mode or 12 combined on the left in single
                    // mode.
                    if (adapter.getItem(0) instanceof PhotoBoardListHeader) {
                        PhotoBoardListHeader headItem = (PhotoBoardListHeader) adapter.getItem(0);
                        ContentMap left = new ContentMap();
                        left.setContent(headItem.getBoardContent1().getContent());
                        List<String> leftNames = new ArrayList<>();
                        ContentMap right = null;
                        if (isMultiBoard) {
                            right = new ContentMap();
                            right.setContent(headItem.getBoardContent2().getContent());
                            List<String> rightNames = new ArrayList<>();
                            for (BoardListModel item : adapter.getData()) {
                                if (item instanceof PhotoBoardListHeader) {
                                    continue;
                                }
                                PhotoBoardListItem itemModel = (PhotoBoardListItem) item;
                                if (itemModel.getBoard1User() != null) {
                                    leftNames.add(itemModel.getBoard1User().nickName);
                                }
                                if (itemModel.getBoard2User() != null) {
                                    rightNames.add(itemModel.getBoard2User().nickName);
                                }
                            }
                            if (leftNames.size() >= 6) {
                                leftNames = leftNames.subList(0, 6);
                            }
                            if (rightNames.size() >= 6) {
                                rightNames = rightNames.subList(0, 6);
                            }
                            left.setNames(leftNames);
                            right.setNames(rightNames);
                        } else {
                            for (BoardListModel item : adapter.getData()) {
                                if (item instanceof PhotoBoardListHeader) {
                                    continue;
                                }
                                PhotoBoardListItem itemModel = (PhotoBoardListItem) item;
                                if (itemModel.getBoard1User() != null) {
                                    leftNames.add(itemModel.getBoard1User().nickName);
                                }
                                if (itemModel.getBoard2User() != null) {
                                    leftNames.add(itemModel.getBoard2User().nickName);
                                }
                            }
                            if (leftNames.size() >= 12) {
                                leftNames = leftNames.subList(0, 12);
                            }
                            left.setNames(leftNames);
                        }
                        List<ContentMap> contents = new ArrayList<>();
                        contents.add(left);
                        if (right != null) {
                            contents.add(right);
                        }
                        // Long.valueOf requires a numeric board id; a non-numeric one throws
                        // NumberFormatException.
                        chatMessage = MessageBoardMessage.obtain(Long.valueOf(boardId), boardTitle, contents);
                    }
                    if (chatMessage != null) {
                        ConversationShareMessageActivity.start(PhotoBoardActivity.this, chatMessage);
                    }
                }
            }

            @Override
            public void onShareEnd(ShareType type) {
            }
        });
    }

    /**
     * Minimum move in pixels, scaled by slopFactor in onCreate; package-visible.
     */
    int touchSlop;
    private float slopFactor = 3.0f;
    private GestureDetector gestureDetector;

    /**
     * Tapping the left or right text of a row opens the profile of that side's user. Header rows
     * and clicks from other adapters are ignored, and the clicked side is expected to hold a user.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == this.adapter) {
            BoardListModel itemModel = this.adapter.getItem(position);
            if (itemModel instanceof PhotoBoardListItem) {
                PhotoBoardListItem item = (PhotoBoardListItem) itemModel;
                if (view.getId() == R.id.tv_left) {
                    openUserProfile(item.getBoard1User().uid);

                } else if (view.getId() == R.id.tv_right) {
                    openUserProfile(item.getBoard2User().uid);
                }
            }
        }
    }
}
