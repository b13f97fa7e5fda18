/*
 * A layout that renders a message board's lines and the nicknames of users attached to them. After
 * inflating and binding itself, it reads a pixel width that limits each nickname. setData chooses
 * among three states by the number of entries: none hides every board view, two or more show the
 * first two entries each with its own name column, and exactly one shows a single title with its
 * users split between both name columns. Every name column goes through joinNicknames, which
 * ellipsizes names and joins at most three.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class PhotoShareBoardContentView extends ConstraintLayout {
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_board1_name1)
    public TextView tvBoard1Name1;
    @BindView(R.id.tv_board1_title)
    public TextView tvBoard1Title;
    @BindView(R.id.tv_board2_name1)
    public TextView tvBoard2Name1;
    @BindView(R.id.tv_board2_title)
    public TextView tvBoard2Title;
    @BindView(R.id.tv_single_board_title)
    TextView tvSingleBoardTitle;
    @BindView(R.id.view_board)
    View viewBoard;
    @BindView(R.id.view_board1)
    View viewBoard1;
    @BindView(R.id.view_board2)
    View viewBoard2;

    // Width at which each nickname gets ellipsized
    private int nameMaxWidth;

    private MessageBoardInfo boardInfo;

    public PhotoShareBoardContentView(Context context) {
        this(context, null);
    }

    public PhotoShareBoardContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoShareBoardContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's views under this view, so the
        // ButterKnife.bind call after it can find them by id.
        inflater.inflate(R.layout.view_photo_share_board_content, this, true);
        ButterKnife.bind(this);
        // Resolved once here; joinNicknames uses it to ellipsize every name.
        nameMaxWidth = getResources().getDimensionPixelSize(R.dimen.adjust_77dp);
    }

    /**
     * boardInfo must be non-null because it is dereferenced right away. Only the first two entries
     * of a longer list are shown.
     */
    public void setData(MessageBoardInfo boardInfo) {
        this.boardInfo = boardInfo;
        List<PhotoBoardInfo> photoBoardInfoList = boardInfo.getPhotoBoardInfoList();
        if (photoBoardInfoList == null || photoBoardInfoList.size() == 0) {
            viewBoard.setVisibility(GONE);
            viewBoard1.setVisibility(GONE);
            viewBoard2.setVisibility(GONE);
            tvSingleBoardTitle.setVisibility(GONE);
            tvBoard1Title.setVisibility(GONE);
            tvBoard2Title.setVisibility(GONE);
            tvBoard1Name1.setVisibility(GONE);
            tvBoard2Name1.setVisibility(GONE);
        } else if (photoBoardInfoList.size() > 1) {
            // Unused views are set INVISIBLE rather than GONE here, so they keep their size and
            // constraints, while the empty case removes them all with GONE.
            viewBoard.setVisibility(INVISIBLE);
            tvSingleBoardTitle.setVisibility(INVISIBLE);
            viewBoard1.setVisibility(VISIBLE);
            viewBoard2.setVisibility(VISIBLE);
            tvBoard1Title.setText(photoBoardInfoList.get(0).getContent());
            tvBoard1Title.setVisibility(VISIBLE);
            tvBoard2Title.setText(photoBoardInfoList.get(1).getContent());
            tvBoard2Title.setVisibility(VISIBLE);
            bindBoardNames(photoBoardInfoList.get(0), 0);
            bindBoardNames(photoBoardInfoList.get(1), 1);
        } else {
            // With a single entry, the second name column shows users too, filled by
            // setSingleBoardNameList instead of bindBoardNames.
            viewBoard.setVisibility(VISIBLE);
            viewBoard1.setVisibility(INVISIBLE);
            viewBoard2.setVisibility(INVISIBLE);
            tvBoard1Title.setVisibility(INVISIBLE);
            tvBoard2Title.setVisibility(INVISIBLE);
            tvBoard1Title.setText(photoBoardInfoList.get(0).getContent());
            tvSingleBoardTitle.setText(photoBoardInfoList.get(0).getContent());
            tvSingleBoardTitle.setVisibility(VISIBLE);
            setSingleBoardNameList(photoBoardInfoList.get(0));
        }
    }

    /**
     * Uses at most three users, in list order. Each nickname is cut with an end ellipsis to
     * nameMaxWidth, measured with tvBoard1Name1's paint for both columns. For example, ["Ann",
     * "Bo"] gives "Ann\nBo", and an empty list gives "".
     */
    private String joinNicknames(List<UserInfo> userInfoList) {
        int nicknameSize = 3;
        if (userInfoList.size() < 3) {
            nicknameSize = userInfoList.size();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nicknameSize; i++) {
            builder.append(TextUtils.ellipsize(userInfoList.get(i).nickName, tvBoard1Name1.getPaint(), nameMaxWidth,
                    TextUtils.TruncateAt.END).toString());
            if (i != (nicknameSize - 1)) {// no line break after the last nickname
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * order selects column 0 or 1; any other value changes nothing. A column with no users is
     * hidden.
     */
    private void bindBoardNames(PhotoBoardInfo boardInfo, int order) {
        List<UserInfo> userInfoList = boardInfo.getUserList();
        if (userInfoList == null || userInfoList.size() == 0) {
            switch (order) {
                case 0:
                    tvBoard1Name1.setVisibility(GONE);
                    break;
                case 1:
                    tvBoard2Name1.setVisibility(GONE);
                    break;
            }
        } else {
            String nicknameJoined = joinNicknames(userInfoList);
            switch (order) {
                case 0:
                    tvBoard1Name1.setVisibility(VISIBLE);
                    tvBoard1Name1.setText(nicknameJoined);
                    break;
                case 1:
                    tvBoard2Name1.setVisibility(VISIBLE);
                    tvBoard2Name1.setText(nicknameJoined);
                    break;
            }
        }
    }

    /**
     * Deals users out alternately: even positions go to column one and odd positions to column
     * two. The loop reads only the first eight users, and joinNicknames then keeps three per
     * column, so at most six appear. For example, users u0 to u4 give column one u0, u2, u4 and
     * column two u1, u3. A single user leaves column two visible but empty.
     */
    private void setSingleBoardNameList(PhotoBoardInfo boardInfo) {
        List<UserInfo> userInfoList = boardInfo.getUserList();
        if (userInfoList == null || userInfoList.size() == 0) {
            tvBoard1Name1.setVisibility(GONE);
            tvBoard2Name1.setVisibility(GONE);
        } else {
            tvBoard1Name1.setVisibility(VISIBLE);
            tvBoard2Name1.setVisibility(VISIBLE);
            List<UserInfo> board1Users = new ArrayList<>();
            List<UserInfo> board2Users = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                UserInfo user1 = null, user2 = null;
                if (userInfoList.size() > i * 2) {
                    user1 = userInfoList.get(i * 2);
                }
                if (userInfoList.size() > i * 2 + 1) {
                    user2 = userInfoList.get(i * 2 + 1);
                }
                if (user1 != null) {
                    board1Users.add(user1);
                }
                if (user2 != null) {
                    board2Users.add(user2);
                }
            }
            tvBoard1Name1.setText(joinNicknames(board1Users));
            tvBoard2Name1.setText(joinNicknames(board2Users));
        }
    }
}
