/*
 * Renders a message-board preview card in one of three layouts, chosen by how many boards the
 * model holds, and opens the board screen on tap. setData always sets the card title. It then
 * hides every board view for an empty list, shows two boards side by side with a name column each
 * for two or more, or shows one board whose names are spread over both columns. Both name layouts
 * go through joinNicknames, which truncates each nickname to fit multiTextWidth. setStarShow
 * toggles the star group on its own, and onClick reuses the model that setData saved.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class BoardContentView extends ConstraintLayout implements View.OnClickListener {
    @BindView(R.id.tv_board_title)
    TextView tvBoardTitle;
    @BindView(R.id.tv_single_board_title)
    TextView tvSingleBoardTitle;
    @BindView(R.id.tv_board1_title)
    TextView tvBoard1Title;
    @BindView(R.id.tv_board2_title)
    TextView tvBoard2Title;
    @BindView(R.id.view_board)
    View viewBoard;
    @BindView(R.id.view_board1)
    View viewBoard1;
    @BindView(R.id.view_board2)
    View viewBoard2;
    @BindView(R.id.tv_board1_name1)
    TextView tvBoard1Name1;
    @BindView(R.id.tv_board2_name1)
    TextView tvBoard2Name1;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.group_star)
    Group groupStar;

    /**
     * Saved by setData and read by onClick, so setData must be called before the view can be
     * clicked.
     */
    private MessageBoardInfo messageBoardInfo;
    /**
     * Column width in pixels, read from a dimension resource; nicknames are cut to 90% of it.
     */
    private int multiTextWidth;

    public BoardContentView(Context context) {
        this(context, null);
    }

    public BoardContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_board_content, this, true);
        ButterKnife.bind(this);

        multiTextWidth = getResources().getDimensionPixelSize(R.dimen.photo_board_multi_text_view_width);
        setOnClickListener(this);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden stars take no layout space.
     */
    public void setStarShow(boolean isShow) {
        groupStar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(final MessageBoardInfo messageBoardInfo) {
        this.messageBoardInfo = messageBoardInfo;
        tvBoardTitle.setText(messageBoardInfo.getBoardTitle());
        List<PhotoBoardInfo> boardList = messageBoardInfo.getPhotoBoardInfoList();
        // A null list and an empty list are treated alike: every board and name view leaves the
        // layout, and only the card title remains.
        if (boardList == null || boardList.size() == 0) {
            viewBoard.setVisibility(View.GONE);
            viewBoard1.setVisibility(View.GONE);
            viewBoard2.setVisibility(View.GONE);
            tvSingleBoardTitle.setVisibility(View.GONE);
            tvBoard1Title.setVisibility(View.GONE);
            tvBoard2Title.setVisibility(View.GONE);
            tvBoard1Name1.setVisibility(View.GONE);
            tvBoard2Name1.setVisibility(View.GONE);
        } else if (boardList.size() > 1) {
            // For two or more boards, the single-board view and title are hidden but keep their
            // space. Only the first two boards are shown, each with its own name column, and any
            // boards after index 1 are not displayed.
            viewBoard.setVisibility(View.INVISIBLE);
            tvSingleBoardTitle.setVisibility(View.INVISIBLE);

            viewBoard1.setVisibility(View.VISIBLE);
            viewBoard2.setVisibility(View.VISIBLE);
            tvBoard1Title.setText(boardList.get(0).getContent());
            tvBoard1Title.setVisibility(View.VISIBLE);
            tvBoard2Title.setText(boardList.get(1).getContent());
            tvBoard2Title.setVisibility(View.VISIBLE);

            bindBoardNames(boardList.get(0), 0);
            bindBoardNames(boardList.get(1), 1);
        } else {
            // Exactly one board: the single view is shown, and the pair views are hidden but stay
            // in the layout.
            viewBoard.setVisibility(View.VISIBLE);
            viewBoard1.setVisibility(View.INVISIBLE);
            viewBoard2.setVisibility(View.INVISIBLE);
            tvBoard1Title.setVisibility(View.INVISIBLE);
            tvBoard2Title.setVisibility(View.INVISIBLE);

            tvBoard1Title.setText(boardList.get(0).getContent());
            tvSingleBoardTitle.setText(boardList.get(0).getContent());
            tvSingleBoardTitle.setVisibility(View.VISIBLE);

            // Both name columns are filled from this one board's users.
            setSingleBoardNameList(boardList.get(0));
        }
    }

    /**
     * Joins at most the first six nicknames with newlines and no trailing newline. Each name is
     * ellipsized at the end against tvBoard1Name1's text paint. With multiTextWidth at 200 px, the
     * limit is 200 * 9 / 10 = 180 px in integer math. An empty list gives an empty string.
     */
    private String joinNicknames(List<UserInfo> userList) {
        int end = userList.size() < 6 ? userList.size() : 6;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < end; i++) {
            UserInfo userInfo = userList.get(i);
            sb.append(TextUtils.ellipsize(userInfo.nickName, tvBoard1Name1.getPaint(), multiTextWidth * 9 / 10, TextUtils.TruncateAt.END).toString());
            if (i != end - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Fills name column pos, where 0 is the first board and 1 the second; any other pos changes
     * nothing. A board with a null or empty user list hides its column.
     */
    private void bindBoardNames(PhotoBoardInfo convene, int pos) {
        List<UserInfo> dpList = convene.getUserList();
        if (dpList == null || dpList.size() == 0) {
            switch (pos) {
                case 0:
                    tvBoard1Name1.setVisibility(View.GONE);
                    break;
                case 1:
                    tvBoard2Name1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            String names = joinNicknames(dpList);
            switch (pos) {
                case 0:
                    tvBoard1Name1.setVisibility(View.VISIBLE);
                    tvBoard1Name1.setText(names);
                    break;
                case 1:
                    tvBoard2Name1.setVisibility(View.VISIBLE);
                    tvBoard2Name1.setText(names);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Splits one board's users across the two columns by alternating index: even indices go left,
     * odd indices go right. With five users, indices 0, 2 and 4 go to the first column and 1 and 3
     * to the second. The loop reads no index past 11, so at most six names per column appear, and
     * null entries are skipped.
     */
    private void setSingleBoardNameList(PhotoBoardInfo convene) {
        List<UserInfo> dpList = convene.getUserList();
        // Both columns are hidden when the board has no users.
        if (dpList == null || dpList.size() == 0) {
            tvBoard1Name1.setVisibility(View.GONE);
            tvBoard2Name1.setVisibility(View.GONE);
        } else {
            tvBoard1Name1.setVisibility(View.VISIBLE);
            tvBoard2Name1.setVisibility(View.VISIBLE);

            List<UserInfo> dpList1 = new ArrayList<>();
            List<UserInfo> dpList2 = new ArrayList<>();

            for (int i = 0; i < 6; i++) {
                UserInfo ud1 = dpList.size() > 2 * i ? dpList.get(2 * i) : null;
                UserInfo ud2 = dpList.size() > 2 * i + 1 ? dpList.get(2 * i + 1) : null;
                if (ud1 != null) {
                    dpList1.add(ud1);
                }
                if (ud2 != null) {
                    dpList2.add(ud2);
                }
            }
            tvBoard1Name1.setText(joinNicknames(dpList1));
            tvBoard2Name1.setText(joinNicknames(dpList2));
        }
    }

    private List<UserInfo> getTestUserList() {
        List<UserInfo> list = new ArrayList<>();

        UserInfo userInfo = new UserInfo();
        userInfo.setNickname("wewvdvrevfdbfdbfdbdfbdfyntymutymtuher");
        list.add(userInfo);

        list.add(userInfo);
        list.add(userInfo);
        list.add(userInfo);
        list.add(userInfo);
        list.add(userInfo);
        return list;
    }


    @Override
    public void onClick(View v) {
        // Opens the board screen for this board id. The flag is true only when the model holds
        // more than one board, the same case that picks the two-column layout in setData.
        List<PhotoBoardInfo> boardList = messageBoardInfo.getPhotoBoardInfoList();
        PhotoBoardActivity.startBoard(getContext(), messageBoardInfo.getBoardId(), boardList != null && boardList.size() > 1);
    }
}
