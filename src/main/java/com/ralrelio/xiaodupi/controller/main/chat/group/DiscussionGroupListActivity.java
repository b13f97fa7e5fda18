/*
 * Lists the current user's discussion groups from the local Realm store, newest first. It keeps
 * that list in step with update and delete events from EventBus. The list field is what the
 * adapter reads, so each change to it is followed by notifyDataSetChanged. A placeholder image
 * shows when the list is empty at creation or after a delete event. Tapping a row opens its chat,
 * and a long press offers to delete the group.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.DiscussionGroupItemView;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.DiscussionRepository;
import de.greenrobot.event.EventBus;
import unnamed.TopicNavigator;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class DiscussionGroupListActivity extends BackActivity {

    @BindView(2131495225) ImageView titleIV;

    @BindView(2131494922) RecyclerView discussionGroupList;
    @BindView(2131495160) ImageView takePlaceIV;

    /**
     * Shared with the adapter, whose getItemCount and onBindViewHolder read it directly.
     * RecyclerView expects such changes on the main thread, which is where the event handlers and
     * listeners here run.
     */
    private List<DPDiscussion> discussions;
    private DiscussionGroupAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // onCreate runs.
        setContentView(R.layout.activity_discussion_group_list);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Subscribes both onEventMainThread methods; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.ql_qunliao_biaoti));

        DiscussionRepository discussionRepository =
                DiscussionRepository.getInstance(ImClient.InstanceHolder.instance.userId);

        String uid = discussionRepository.uid;
        List<DPDiscussion> discussions;
        // With no uid there is nothing to query, so the list stays empty and the placeholder is
        // shown.
        if (!TextUtils.isEmpty(uid)) {
            Realm realm = DiscussionRepository.getRealm();

            discussions = new ArrayList<>();
            // Only rows owned by this uid, newest createTime first; for example createTimes 300,
            // 100 and 200 are listed as 300, 200, 100.
            RealmResults<Discussion> results =
                    realm.where(Discussion.class)
                            .equalTo("ownerId", uid)
                            .sort("createTime", Sort.DESCENDING)
                            .findAll();
            for (Discussion dbDiscussion : results) {
                discussions.add(new DPDiscussion(dbDiscussion));
            }

            // Each row is wrapped in a DPDiscussion before this close, because managed Realm
            // objects can no longer be read once their Realm is closed.
            realm.close();
        } else {
            discussions = new ArrayList<>();
        }
        this.discussions = discussions;

        this.discussionGroupList.setLayoutManager(new LinearLayoutManager(this));

        this.adapter = new DiscussionGroupAdapter();
        this.discussionGroupList.setAdapter(adapter);

        // The placeholder is only turned on here; hiding it again is left to the delete handler.
        if (adapter.getItemCount() == 0) {
            takePlaceIV.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the entry with the same id in place, so its position is kept. An event with no
     * discussion, or with an id not in the list, is ignored, and the placeholder is left alone.
     */
    public void onEventMainThread(DiscussionUpdateEvent event) {
        if (event.dpDiscussion != null) {
            for (int i = 0; i < this.discussions.size(); i++) {
                if (discussions.get(i).getId().equals(event.dpDiscussion.getId())) {

                    this.discussions.remove(i);
                    this.discussions.add(i, event.dpDiscussion);

                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes the first discussion whose id matches the target id. The break is needed because
     * removing from a list while a for-each loop goes on iterating it throws
     * ConcurrentModificationException. The refresh below runs even when nothing matched.
     */
    public void onEventMainThread(DeleteConversationEvent event) {
        for (DPDiscussion discussion : discussions) {
            if (discussion.getId().equals(event.targetId)) {
                discussions.remove(discussion);
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
        takePlaceIV.setVisibility(discussions.size() > 0 ? View.GONE : View.VISIBLE);
    }

    final class DiscussionGroupAdapter extends RecyclerView.Adapter {

        @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DiscussionGroupViewHolder(new DiscussionGroupItemView(
                    DiscussionGroupListActivity.this));
        }

        @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Captured as final so both listeners act on this row's discussion rather than on a
            // position that may shift after removals.
            final DPDiscussion discussion = discussions.get(position);

            DiscussionGroupItemView itemView = (DiscussionGroupItemView) holder.itemView;
            itemView.setData(discussions.get(position));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TopicNavigator.openChat(DiscussionGroupListActivity.this, 1, discussion.getId());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    BaseTipsDialog dialog =
                            new BaseTipsDialog(DiscussionGroupListActivity.this,
                                    R.style.DialogTheme);
                    dialog.show();
                    dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, "是否删除群聊?");
                    dialog.setButtons(2, "取消", "确定");
                    dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override public void onButtonClick(String buttonText) {
                            if (buttonText.equals("rightButton")) {
                                ImClient conversationManager =
                                        ImClient.InstanceHolder.instance;
                                String discussionId = discussion.getId();
                                DiscussionRepository.getInstance(conversationManager.userId)
                                        .deleteDiscussion(discussionId);
                                // This activity is itself subscribed to DeleteConversationEvent,
                                // so its handler also removes the entry and updates the
                                // placeholder. The remove below then finds nothing if that handler
                                // has already run.
                                EventBus.getDefault().post(new DeleteConversationEvent(discussionId));

                                DiscussionGroupListActivity.this.discussions.remove(discussion);
                                DiscussionGroupAdapter.this.notifyDataSetChanged();
                            }
                        }
                    };
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });
        }

        @Override public final int getItemCount() {
            return discussions.size();
        }

        final class DiscussionGroupViewHolder extends RecyclerView.ViewHolder {
            DiscussionGroupViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
