/*
 * Detail screen that wires an input bar to a paged comment list. onCreate sets the layout, reads
 * the post id and binds the list made by the subclass's createListController; the send button
 * posts the typed text through submitComment. A successful post clears the input and the reply
 * target, tells the subclass through onCommentAdded, and puts the comment first in the list. The
 * inner BaseListController ties taps on comments to the reply target it shares with the activity,
 * and long presses to the emotion, delete and blacklist actions. onStart resumes the list and
 * onStop pauses it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A post's detail page: the post as the list's header (added by the subclass), its comments
 * below, and an input bar to comment on it or, after a tap on a comment, to reply to its writer.
 * The id of the post comes in the extra "ItemId"; subclasses give the comment list, the url and
 * parameters of a new comment, and hear of comments added, failed and removed.
 */
public abstract class BaseDetailActivity extends BackActivity {
    /**
     * Taken from the "ItemId" extra in onCreate; null when the extra is absent.
     */
    public String channelId;
    /**
     * The writer of the tapped comment; while it is set, a new comment is sent as a reply to them,
     * and a successful send resets it to null.
     */
    public User replyUser;
    public EditText commentInput;
    public TextView commentNumView;
    public LoadingDialog loadingView;
    /**
     * Made by createListController in onCreate, so subclasses must return a non-null controller,
     * which onStart and onStop then call.
     */
    public PagedListController<Comment> listController;

    protected int getLayoutId() {
        return R.layout.activity_base_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView comes first so that ButterKnife.bind and the findViewById calls below
        // find the layout's views.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);
        channelId = getIntent().getStringExtra("ItemId");
        loadingView = new LoadingDialog(this, R.style.DialogTheme);
        commentInput = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time; submitComment drops it when it is blank.
                submitComment(commentInput.getText().toString());
            }
        });
        listController = createListController();
        // The controller sets up its list inside the content view group; a BaseListController also
        // attaches its tap and long-press listeners there.
        listController.bindViews((ViewGroup) findViewById(R.id.keyboard_id_content));
    }

    @Override
    protected void onStart() {
        super.onStart();
        listController.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        listController.onPause();
    }

    /** Leaving the page hands the caller the post as it is now. */
    @Override
    protected void onLeavePage() {
        // finishWithResult runs before super.onLeavePage; by default it does nothing, and
        // subclasses override it.
        finishWithResult();
        super.onLeavePage();
    }

    protected void finishWithResult() {
    }

    /** Sends the text as a comment on the post, or as a reply to replyUser. */
    public void submitComment(String text) {
        // text must be non-null; a blank string such as "  " sends nothing.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // Copies the subclass's parameters, so adding "comment" and "to_uid" never alters the map
        // it returned.
        Map<String, Object> params = new HashMap<String, Object>(getCommentParams());
        params.put("comment", text);
        if (replyUser != null) {
            // Set only for replies; a plain comment carries no to_uid.
            params.put("to_uid", replyUser.userId);
        }
        // The answer is parsed as a JSONObject and handed to onData; failures reach
        // onCommentFailed with the error's message.
        postHTTPData(getCommentUrl(), params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                Comment comment = new Comment(BaseDetailActivity.this, (JSONObject) data);
                // The input, reply target and hint are reset before the hooks run, so the next
                // send is a plain comment unless another comment is tapped.
                commentInput.setText("");
                replyUser = null;
                commentInput.setHint(R.string.input_placeholder_detail_comment);
                KeyboardUtil.hideKeyboardForView(commentInput);
                // onCommentAdded runs before the comment is inserted, so a subclass still sees the
                // list as it was.
                onCommentAdded(comment);
                addComment(comment);
                listController.notifyDataChanged();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                onCommentFailed(error.getMessage());
            }
        });
    }

    /** Puts a new comment at the top of the list. */
    public void addComment(Comment comment) {
        // Index 0 puts the comment first whatever the list's order, and the view refreshes at
        // once.
        listController.items.add(0, comment);
        listController.notifyDataChanged();
    }

    protected void onCommentAdded(Comment comment) {
    }

    protected void onCommentFailed(String message) {
    }

    protected void removeComment(String commentId) {
    }

    protected abstract String getCommentUrl();

    protected abstract Map<String, String> getCommentParams();

    /**
     * Must return the list controller; onCreate binds it and the lifecycle methods drive it.
     */
    protected abstract PagedListController createListController();

    /**
     * The comment list: a tap on a comment replies to its writer, a long press offers its
     * actions (see onItemLongClick; delete posts to getDeleteUrl).
     */
    public abstract class BaseListController extends PagedListController<Comment> implements AdapterView.OnItemLongClickListener {
        public BaseListController(Activity activity, RequestManager.HttpApi dataSource) {
            super(activity, dataSource);
            listType = 2;
        }

        /** The screen and its comments, as the long-press actions (named on the long-press handler below) use them. */
        public final BaseDetailActivity activity = BaseDetailActivity.this;
        /**
         * Points at the list that items held when this controller was built.
         */
        public final List<Comment> list = items;

        /**
         * URL that the delete confirmation posts to, with the comment's channel_id and photo_id.
         */
        protected abstract String getDeleteUrl();

        /**
         * Called by the adapter whenever no CommentItemView can be reused.
         */
        protected abstract CommentItemView createItemView();

        /** Called once the list's views are bound. */
        protected void onInitList() {
        }

        @Override
        public void bindViews(ViewGroup view) {
            super.bindViews(view);
            // The list's taps and long presses go to this controller; onInitList runs last, after
            // both listeners are set.
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            onInitList();
        }

        @Override
        public void addItem(Comment comment) {
            // Appends at the end, unlike the activity's addComment, which inserts at index 0.
            items.add(comment);
        }

        @Override
        protected void onItemClicked(AdapterView<?> l, View v, int position, int id) {
            // The comment is picked by the row id passed in, not by position.
            Comment comment = items.get(id);
            // Comments without a writer, and one's own comments, are ignored, so one cannot reply
            // to oneself.
            if (comment.user == null || TextUtils.equals(comment.user.userId, UserManager.INSTANCE.getUserId(BaseDetailActivity.this))) {
                return;
            }
            replyUser = comment.user;
            // The hint names the writer by the current user's remark for them, or else by their
            // username; a remark "Amy" for username "amy01" shows Amy.
            commentInput.setHint("回复" + ContactNameUtils.getRemarkOrDefault(comment.user.userId, comment.user.username) + "：");
            commentInput.requestFocus();
        }

        /**
         * A long press offers the comment's emotion, bought (BhoAClosure3) when it is another's
         * store item and else added to one's own (CommentEmotionAddCallback), then delete for one's own comment
         * (CommentDeleteCallback) or blacklist for another's (CommentAuthorBlacklistClickListener, cancel CommentBlacklistCancelClickListener).
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
            // A negative id is treated as a row that is not a comment, and the press is not
            // consumed.
            if (id < 0) {
                return false;
            }
            final Comment comment = items.get((int) id);
            if (comment.user == null) {
                return false;
            }
            final boolean mine = TextUtils.equals(comment.user.userId, UserManager.INSTANCE.getUserId(activity));
            boolean emotion = Comment.COMMENT_TYPE_EMOTION.equals(comment.type) || Comment.COMMENT_TYPE_GIF.equals(comment.type);
            // Buying applies only to a store item (storeId not 0) whose store owner is not the
            // current user.
            final boolean buy = comment.entity.getStoreId() != 0 && comment.entity.getStoreUid() != UserManager.INSTANCE.getUserIdLong(activity);
            final List<String> choices = new ArrayList<>();
            if (emotion) {
                // When the emotion action is offered it is always first, and the delete or
                // blacklist action is always last; onClick relies on this order.
                choices.add(buy ? "购买" : "添加到表情");
            }
            choices.add(mine ? "删除" : "加入黑名单");
            new AlertDialog.Builder(activity).setItems(choices.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any index but the last is the emotion action, since there are at most two
                    // choices: with two, which 0 buys or adds and which 1 deletes or blacklists.
                    if (which < choices.size() - 1) {
                        if (buy) {
                            TipsDialogUtils.showConfirmDialog(activity, "确定花费" + comment.entity.getPrice() + "肚皮糖吗？", new BhoAClosure3(BaseListController.this, comment));
                        } else {
                            CustomEmotionManager.uploadEntityExpression(comment.entity, new CommentEmotionAddCallback(BaseListController.this, comment));
                        }
                    } else if (mine) {
                        // The row id is passed on as the index of the comment to remove.
                        confirmDelete(comment, (int) id);
                    } else {
                        new AlertDialog.Builder(activity).setTitle("加入黑名单")
                                .setMessage("加入黑名单后，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。")
                                .setNegativeButton("取消", new CommentBlacklistCancelClickListener(BaseListController.this))
                                .setPositiveButton("确定", new CommentAuthorBlacklistClickListener(BaseListController.this, comment)).show();
                    }
                }
            }).show();
            return true;
        }

        private void confirmDelete(final Comment comment, final int index) {
            TipsDialogUtils.showConfirmDialog(BaseDetailActivity.this, "确定删除这条评论吗？", new TipsDialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Sends the comment's itemId as channel_id and its parentId as photo_id; the
                    // answer is not parsed (null type), and CommentDeleteCallback gets the index
                    // and the comment.
                    Map<String, Object> params = new HashMap<>();
                    params.put("channel_id", comment.itemId);
                    params.put("photo_id", comment.parentId);
                    postHTTPData(getDeleteUrl(), params, null, true, true, new CommentDeleteCallback(BaseListController.this, index, comment));
                }
            });
        }

        /** Shows the list again after a change of its items. */
        public void refresh() {
            notifyDataChanged();
        }

        @Override
        protected ItemListAdapter createAdapter() {
            return new ItemListAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses convertView only when it is already a CommentItemView; otherwise it
                    // asks the subclass for a new one.
                    CommentItemView itemView = convertView instanceof CommentItemView ? (CommentItemView) convertView : createItemView();
                    Comment comment = items.get(position);
                    // The cast selects the VoteComment overload of setComment, because Java picks
                    // overloads by static type and would otherwise call the Comment one.
                    if (comment instanceof VoteComment) {
                        itemView.setComment((VoteComment) comment);
                    } else {
                        itemView.setComment(comment);
                    }
                    return itemView;
                }
            };
        }
    }
}
