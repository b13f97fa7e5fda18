/*
 * Shows the members of an association so the user can pick someone to mention in chat, and hands
 * the choice back to the caller through the activity result. onCreate loads the association by the
 * id in the launching intent and drops the current user from its member list. When that user has
 * operation authority, it also puts a placeholder row at the top that stands for mentioning
 * everyone. A text watcher on the search field switches the list between the full-member adapter
 * and a freshly built adapter of matching members. Both are the inner MentionMemberAdapter, whose
 * rows finish the activity with either a mention-all result or a single uid and nickname.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.association.view.AssociationMentionMemberItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.ContactNameUtils;
import unnamed.KeyboardUtil;
import unnamed.R;
import unnamed.UserManager;

public class AssociationMentionMemberActivity extends BackActivity {

    @BindView(2131495225)
    ImageView titleIV;
    @BindView(2131493494)
    EditText searchET;
    @BindView(2131494205)
    LinearLayout searchMarkLL;
    @BindView(2131494929)
    RecyclerView friendListRV;
    @BindView(2131495465)
    TextView noSearchDataTV;

    private DPAssociation association;
    private User currentUser;
    /**
     * After onCreate, holds the members minus the current user, with the mention-all placeholder
     * first when allowed; both the full adapter and the search filter read this field.
     */
    List<DPAssociationUser> members = new ArrayList<>();
    MentionMemberAdapter memberAdapter;
    /**
     * Rebuilt on every non-empty search that finds at least one match.
     */
    MentionMemberAdapter searchResultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_association_at_member);
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);
        ButterKnife.bind(this);

        String associationId = getIntent().getStringExtra("extraAssociationId");
        association = AssociationManager.getInstance().getAssociationIncludeUserInfo(associationId);
        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.img_biaoti_xuanzetixingderen));

        // The search hint overlay is visible only while the search field does not have focus.
        searchET.setOnFocusChangeListener((v, hasFocus) -> searchMarkLL.setVisibility(hasFocus? View.GONE : View.VISIBLE));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text brings back the full list, placeholder row included.
                if (s.length() == 0) {
                    // 显示搜索前的列表，隐藏无搜索结果TextView
                    friendListRV.setAdapter(memberAdapter);
                    noSearchDataTV.setVisibility(View.GONE);
                } else {
                    String searchValue = s.toString();

                    List<DPAssociationUser> mData = new ArrayList<>();
                    for (int i = 0; i < members.size(); i++) {
                        // A null member, or later a member without a friend, is skipped. Members
                        // after it are still matched.
                        if (members.get(i) == null) {
                            continue;
                        }
                        // The mention-all placeholder is never part of search results.
                        if (members.get(i).isSpecialPlace()) {
                            continue;
                        }
                        DPFriend friend = members.get(i).getFriend();
                        if (friend == null) {
                            continue;
                        }
                        String nickname = ContactNameUtils.firstNonEmpty(
                                friend.getRemark(),
                                members.get(i).getNickname(),
                                friend.getUserInfo().getNickname());
                        // When firstNonEmpty returns null for the three names, the member is
                        // dropped before the match test, even if its uid would match.
                        if (nickname == null) {
                            continue;
                        }
                        // A plain, case-sensitive substring test on any of the three names or on
                        // the decimal uid; for example, typing 12 matches a member with uid 3124
                        // whatever their names are.
                        if ((friend.getRemark() != null && friend.getRemark().contains(searchValue)) ||
                                (members.get(i).getNickname() != null && members.get(i).getNickname().contains(searchValue)) ||
                                (friend.getUserInfo().getNickname() != null && friend.getUserInfo().getNickname().contains(searchValue)) ||
                                String.valueOf(members.get(i).getUid()).contains(searchValue)) {
                            mData.add(members.get(i));
                        }
                    }

                    // With no matches only the notice is shown; the list keeps whichever adapter
                    // it last had.
                    if (mData.size() == 0) {
                        noSearchDataTV.setVisibility(View.VISIBLE);
                    } else {
                        noSearchDataTV.setVisibility(View.GONE);
                        searchResultAdapter = new MentionMemberAdapter(mData);
                        friendListRV.setAdapter(searchResultAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchET.addTextChangedListener(textWatcher);

        currentUser = UserManager.INSTANCE.getUser(this);
        members = association.getMembers();

        DPAssociationUser member = null;
        // The current user is found by comparing the uid's string form with userId; only the first
        // match is removed, and the break stops the loop before it walks the shifted indices.
        for (int i=0; i<members.size(); i++) {
            if (String.valueOf(members.get(i).getUid()).equals(currentUser.userId)) {
                member = members.remove(i);
                break;
            }
        }
        // Only a member with operation authority gets the placeholder at index 0, which the
        // adapter renders as the mention-all row; if the current user is not in the list, no
        // placeholder is added.
        if (member != null && member.hasOperationAuthority()) {
            DPAssociationUser specialMember = new DPAssociationUser(true);
            members.add(0, specialMember);
        }

        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new MentionMemberAdapter(members);
        friendListRV.setAdapter(memberAdapter);

        // Dragging the list hides the soft keyboard; returning false leaves the event to the
        // RecyclerView so it still scrolls.
        friendListRV.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Each instance holds its own list, so a click resolves against either the full list or the
     * current search results, whichever this adapter was built with.
     */
    final class MentionMemberAdapter extends RecyclerView.Adapter {

        List<DPAssociationUser> members;

        MentionMemberAdapter(List<DPAssociationUser> mData) {
            this.members = mData;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MemberViewHolder(new AssociationMentionMemberItemView(AssociationMentionMemberActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
            DPAssociationUser member = members.get(position);
            AssociationMentionMemberItemView itemView = (AssociationMentionMemberItemView) v.itemView;

            // The placeholder row shows the current user's data and, on click, returns null uid
            // and nickname lists; -1 is the value of Activity.RESULT_OK.
            if (member.isSpecialPlace()) {
                itemView.setData(currentUser);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("mentionType", 0); // 0表示@全体，1表示@单个人
                        intent.putStringArrayListExtra("extraUidList", null);
                        intent.putStringArrayListExtra("extraNicknameList", null);
                        KeyboardUtil.hideKeyboard(AssociationMentionMemberActivity.this);
                        setResult(-1,intent);
                        finish();
                    }
                });
            } else {
                DPFriend friend = member.getFriend();
                String nickname = member.getNickname();

                // Without a friend record, the avatar and level are cleared and the name is the
                // member's own, so a recycled view does not keep the last member's data.
                if (friend != null) {
                    if (itemView.roundedAvatarView != null) {
                        itemView.roundedAvatarView.setAvatar(friend.getAvatarBorder(), friend.getAvatarUrl(), "");
                    }
                    // The shown name is taken, in order, from the friend's remark, the member
                    // nickname and the user-info nickname.
                    itemView.titleText.setVipName(friend.getVipLevel(), ContactNameUtils.firstNonEmpty(friend.getRemark(), nickname, friend.getUserInfo().getNickname()), friend.getUserInfo().getGender());
                    itemView.subTitleFirst.setText("Lv." + friend.getLevel());
                    itemView.subTitleSecond.setText("ID: " + friend.getUid());
                } else {
                    itemView.roundedAvatarView.clearAvatar();
                    itemView.titleText.setNameInfo(0, member.getShowName());
                    itemView.subTitleFirst.setText("");
                    itemView.subTitleSecond.setText("ID: " + member.getUid());
                }

                // Member rows always get a white background, a visible level area and zero margins
                // on the content and the title; the placeholder row does not set these.
                itemView.contentLayout.setBackgroundColor(Color.WHITE);
                itemView.RlLevel.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.contentLayout.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                itemView.contentLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) itemView.titleText.getLayoutParams();
                layoutParams1.setMargins(0,0,0,0);
                itemView.titleText.setLayoutParams(layoutParams1);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> selectedUidList = new ArrayList<>();
                        ArrayList<String> nicknameList = new ArrayList<>();
                        // position is the one captured when the row was bound. The nickname sent
                        // back follows a different order from the shown name: the member nickname,
                        // else the friend's user-info nickname, else an empty string, so the
                        // remark is never returned. A uid of 3124 is sent as "3124".
                        selectedUidList.add(String.valueOf(members.get(position).getUid()));
                        if (!TextUtils.isEmpty(members.get(position).getNickname())) {
                            nicknameList.add(members.get(position).getNickname());
                        } else if (members.get(position).getFriend() != null) {
                            nicknameList.add(members.get(position).getFriend().getUserInfo().getNickname());
                        } else {
                            nicknameList.add("");
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mentionType", 1); // 0表示@全体，1表示@单个人
                        intent.putStringArrayListExtra("extraUidList", selectedUidList);
                        intent.putStringArrayListExtra("extraNicknameList", nicknameList);
                        KeyboardUtil.hideKeyboard(AssociationMentionMemberActivity.this);
                        setResult(-1, intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        /**
         * A plain holder; onBindViewHolder casts its itemView back to
         * AssociationMentionMemberItemView.
         */
        final class MemberViewHolder extends RecyclerView.ViewHolder {

            private MemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
