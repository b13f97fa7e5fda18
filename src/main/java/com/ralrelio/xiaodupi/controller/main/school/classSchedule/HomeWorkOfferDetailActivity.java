/*
 * Shows one question post together with its comment list. onCreate reads the passed-in offer and
 * an optional reply user. onStart fetches the post detail, builds a single-photo or multi-photo
 * header, and then starts the comment list through the nested QuestionCommentAdapter. The offer
 * field is the shared state: likes, comment counts, sharing, deletion and accepting an answer all
 * read or change it, and finishWithResult hands it back to the caller. The like state and comment
 * count change before the server answers and are rolled back on failure, while contentLoaded and
 * acceptedShown steer later refreshes and where new comments go.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.view.HomeWorkOfferBaseItemView;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.view.HomeWorkOfferCommentItemView;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.HomeWorkOfferDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.photo.Photo;
import com.ralrelio.xiaodupi.model.schedule.HomeWorkOffer;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDetailActivity;
import unnamed.BaseHttpClient;
import unnamed.QuestionCommentListModel;
import unnamed.ContactNameUtils;
import de.greenrobot.event.EventBus;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.view.HomeWorkOfferMultiItemView;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.view.HomeWorkOfferSingleItemView;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.SoundPlayer;
import unnamed.ToastUtils;
import unnamed.UserNavigator;

public class HomeWorkOfferDetailActivity extends BaseDetailActivity implements ShareListener, HomeWorkOfferBaseItemView.PhotoClickListener, HomeWorkOfferBaseItemView.ItemActionListener {
    /**
     * This page's own question; every load replaces it. Its comment rows read it through their
     * context.
     */
    public HomeWorkOffer offer;

    /**
     * Null until the first detail response arrives; it gates the one-time setup in onStart.
     */
    HomeWorkOfferBaseItemView headerItem;

    private boolean commentAdded = false;
    /**
     * Becomes true once an answer is accepted from this page; until then, an already accepted
     * offer makes new comments go to index 1.
     */
    private boolean acceptedShown = false;

    /**
     * Set at the end of the first detail load, after its refresh(true), so only later refreshes
     * fetch the detail again.
     */
    boolean contentLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The PhotoItem and ItemIndex keys match the ones finishWithResult writes back, so the
        // caller gets the updated offer under the same key.
        offer = getIntent().getParcelableExtra("PhotoItem");
        String str = getIntent().getStringExtra("CommentUser");
        // replyUser is set only when a CommentUser JSON extra is present; later it fills in the
        // reply hint.
        if (str != null) {
            replyUser = JsonConverter.Holder.INSTANCE.fromJson(str, User.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded by headerItem, so returning to the activity after the header exists does not add
        // a second placeholder, header or request.
        if (headerItem == null) {
            listController.addHeaderPlaceholder(getResources().getInteger(R.integer.list_title_top));

            Map<String, Object> params = new HashMap<>();
            params.put("type", "question");
            params.put("channel_id", channelId);
            if (ScreenUtils.isTablet(this)) {
                // Tablets ask for a limit of 10; other devices send no limit.
                params.put("limit", 10);
            }

            // The list stays hidden until the header is built, so the placeholder and the empty
            // list never show on their own.
            listController.listView.setVisibility(View.INVISIBLE);
            postHTTPData("xdpInfo/userPersonalCenterDetail", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    listController.listView.setVisibility(View.VISIBLE);
                    JSONObject obj = (JSONObject) data;
                    offer = new HomeWorkOffer(HomeWorkOfferDetailActivity.this, obj);

                    // Zero or one photo uses the single layout; two or more use the multi layout.
                    if (offer.photos.size() < 2) {
                        headerItem = new HomeWorkOfferSingleItemView(HomeWorkOfferDetailActivity.this);
                    } else {
                        headerItem = new HomeWorkOfferMultiItemView(HomeWorkOfferDetailActivity.this);
                    }
                    headerItem.photoClickListener = HomeWorkOfferDetailActivity.this;
                    // commentNumView comes from the header, so onCommentAdded and onCommentFailed
                    // rely on this load having finished.
                    commentNumView = (TextView) headerItem.findViewById(R.id.tv_common_number);
                    headerItem.actionListener = HomeWorkOfferDetailActivity.this;
                    listController.listView.addHeaderView(headerItem);
                    headerItem.setOfferItem(offer);

                    // The adapter is created with auto refresh off, so this call is what first
                    // loads the comments. It runs before contentLoaded is set, so the refresh
                    // override skips fetching the detail that was just fetched.
                    listController.refresh(true);

                    if (replyUser != null) {
                        // The hint names the user being replied to, using their contact remark
                        // when there is one and the username otherwise.
                        commentInput.setHint("回复" + ContactNameUtils.getRemarkOrDefault(replyUser.userId, replyUser.username) + "：");
                        commentInput.setFocusable(true);
                        commentInput.setFocusableInTouchMode(true);
                    }

                    contentLoaded = true;
                }
            });
        }
    }

    @Override
    protected final void finishWithResult() {
        super.finishWithResult();
        // Only the author's own offers post a sync event carrying the current likes, comment
        // count, like state, reward and accept flag.
        if (offer != null && offer.isMine) {
            EventBus.getDefault().post(new PhotoSycEvent(channelId, FootprintItem.QUESTION, offer.agreeNum, offer.commentNum, offer.isLike, 0, offer.reward, offer.isAccept));
        }
        Intent intent = new Intent();
        // ItemIndex is echoed back as received, or -1 when it was absent, so the caller can find
        // the row to update with the returned offer.
        int index = getIntent().getIntExtra("ItemIndex", -1);
        intent.putExtra("ItemIndex", index);
        intent.putExtra("PhotoItem", offer);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected final void onCommentAdded(Comment comment) {
        // Counted before the server confirms it and undone by onCommentFailed; for example, 3
        // becomes 4 and returns to 3 on failure.
        offer.commentNum++;
        commentNumView.setText(offer.getCommentNumStr());
        commentAdded = true;
        // Tags the new comment as a question comment under this page's channel id.
        comment.commentType = Comment.CommentType.Question;
        comment.parentId = channelId;
    }

    @Override
    public final void addComment(Comment comment) {
        // While the offer is accepted and no acceptance has happened on this page, the comment
        // goes to index 1 instead of the base placement, leaving the item at index 0 first. This
        // needs the list to hold at least one item.
        if (offer.isAccept && !acceptedShown) {
            listController.items.add(1, comment);
        } else {
            super.addComment(comment);
        }
    }

    @Override
    protected final void onCommentFailed(String message) {
        offer.commentNum--;
        commentNumView.setText(offer.getCommentNumStr());
    }

    @Override
    protected final String getCommentUrl() {
        return "xdpQuestion/addUserQuestionComment";
    }

    @Override
    protected final Map<String, String> getCommentParams() {
        Map<String,String> params = new HashMap<>();
        params.put("channel_id", offer.itemId);
        return params;
    }

    @Override
    public final void onPhotoClick(int index) {
        // Large-image URLs are collected in photo order, so the index from the header opens the
        // same photo in the browser.
        ArrayList<String> photos = new ArrayList<>();
        for (Photo photo : offer.photos) {
            photos.add(photo.largeImageUrl);
        }
        PhotoBrowserDialog dialog = new PhotoBrowserDialog(this, photos, index);
        dialog.show();
    }

    @Override
    public final void onLikeChanged(final HomeWorkOfferBaseItemView itemView, boolean isLike) {
        SoundPlayer.getInstance().playSound(this, R.raw.button);
        // agreeNum is adjusted from the old isLike before that flag is overwritten; for example,
        // with 5 likes and not liked, a like makes the count 6 and isLike true.
        if (offer.isLike) {
            offer.agreeNum--;
        } else {
            offer.agreeNum++;
        }
        offer.isLike = isLike;
        itemView.updateLikes(offer);

        Map<String, String> map = new HashMap<>();
        map.put("channel_id", offer.itemId);
        postHTTPData("xdpQuestion/supportUserQuestion", map, null, false, false, null, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError requestError) {
                // Request failed: roll the optimistic like change back
                if (offer.isLike) {
                    // isLike now holds the new state, so in the earlier example 6 and liked go
                    // back to 5 and not liked.
                    offer.agreeNum--;
                } else {
                    offer.agreeNum++;
                }
                offer.isLike = !offer.isLike;
                itemView.updateLikes(offer);
            }
        });
    }

    @Override
    public final void onShare() {
        List<ShareType> shareTypes = new ArrayList<>();
        // REPORT is offered on every post, and DELETE only to the post's author.
        shareTypes.add(ShareType.REPORT);

        if (offer.isMine) {shareTypes.add(ShareType.DELETE);}

        ShareManager.getInstance().share(this,
                "\u6211\u4eec00\u540e\u7684\u5c0f\u79d8\u5bc6\uff0c\u60f3\u77e5\u9053\u5c31\u5feb\u8fdb\u6765\u5427",
                offer.content, "", R.drawable.share_photo_icon,
                offer.shareUrl, offer, null, shareTypes, false, "photo_share_click_detail");
        // Registers this activity so that onShareTypeClicked and onShareEnd receive the results of
        // the share sheet.
        ShareManager.getInstance().setListener(this);
    }

    @Override
    public final void onHeadClick() {
        UserNavigator.openUserProfile(this, offer.user.userId, false);
    }

    @Override
    public void onShareEnd(ShareType shareType) {}

    @Override
    public void onShareTypeClicked(ShareType shareType) {
        // Deletion needs a server id. On success, a HomeWorkOfferDeleteEvent tells other screens
        // before the page closes.
        if (shareType == ShareType.DELETE && offer.itemId != null) {
            Map<String,String> params = new HashMap<>();
            params.put("channel_id", offer.itemId);
            postHTTPData("xdpQuestion/deleteUserQuestion", params, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    EventBus.getDefault().post(new HomeWorkOfferDeleteEvent(offer.itemId));
                    ToastUtils.INSTANCE.show(getString(R.string.delete_success));
                    HomeWorkOfferDetailActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected final PagedListController createListController() {
        QuestionCommentAdapter listController = new QuestionCommentAdapter(this, this);
        // With auto refresh off and hasLoaded preset, the list waits for the detail callback in
        // onStart to call refresh(true).
        listController.autoRefreshOnShow = false;
        listController.hasLoaded = true;
        return listController;
    }

    final class QuestionCommentAdapter extends BaseDetailActivity.BaseListController {
        public QuestionCommentAdapter(Activity parent, RequestManager.HttpApi http) {
            super(parent, http);
            this.listType = 2;
        }

        @Override
        public void bindViews(ViewGroup container) {
            super.bindViews(container);
            container.setBackgroundResource(R.drawable.xdp_common_bg);
            bottomImage.setImageResource(R.drawable.home_work_offer_detail_title);
        }

        @Override
        protected final Map getBaseParams() {
            Map<String, String> params = new HashMap<>();
            // Comment pages are keyed by channelId.
            params.put("channel_id", HomeWorkOfferDetailActivity.this.channelId);
            return params;
        }

        @Override
        public final void refresh(boolean reloading) {
            // Besides reloading the comments, every refresh after the first load fetches the
            // detail again and replaces offer.
            super.refresh(reloading);
            if (HomeWorkOfferDetailActivity.this.contentLoaded) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "question");
                params.put("channel_id", HomeWorkOfferDetailActivity.this.channelId);
                if (ScreenUtils.isTablet(HomeWorkOfferDetailActivity.this)) {
                    params.put("limit", 10);
                }

                HomeWorkOfferDetailActivity.this.postHTTPData("xdpInfo/userPersonalCenterDetail", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        JSONObject obj = (JSONObject) data;
                        offer = new HomeWorkOffer(HomeWorkOfferDetailActivity.this, obj);
                        // The header's like figures and comment count are updated only when the
                        // new values are positive.
                        if (offer.agreeNum > 0) {
                            headerItem.updateLikes(offer);
                        }
                        if (offer.commentNum > 0) {
                            commentNumView.setText(offer.getCommentNumStr());
                        }
                    }
                }, null, true);
            }
        }

        @Override
        protected final void onItemsChanged(final List<Comment> items) {
            super.onItemsChanged(items);
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // Comment pages come from this endpoint and are parsed as QuestionCommentListModel,
            // whose commentList parseModel returns.
            return new XDPModelMethod("xdpQuestion/userQuestionCommentList", params, JSONObject.class, QuestionCommentListModel.class);
        }

        @Override
        protected final List<Comment> parseModel(ModelData model) {
            return ((QuestionCommentListModel) model).commentList;
        }

        @Override
        protected final String getDeleteUrl() {return "xdpQuestion/deleteQuestionComment";}

        @Override
        protected final CommentItemView createItemView() {
            final HomeWorkOfferCommentItemView itemView = new HomeWorkOfferCommentItemView(HomeWorkOfferDetailActivity.this);
            // Accepting a comment goes through a confirmation dialog, and only the right button,
            // labeled 确定, sends the request.
            itemView.acceptListener = new HomeWorkOfferCommentItemView.AcceptListener() {
                @Override
                public void onAccept(final Comment comment) {
                    BaseTipsDialog dialog = new BaseTipsDialog(HomeWorkOfferDetailActivity.this, R.style.DialogTheme);

                    dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String tag) {
                            if (tag.equals("rightButton")) {
                                Map<String,String> params = new HashMap<>();
                                params.put("channel_id", comment.itemId);
                                // The accepted comment's own itemId is sent as channel_id.
                                HomeWorkOfferDetailActivity.this.postHTTPData("xdpQuestion/acceptUserQuestionComment", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object data) {
                                        // On success the comment takes the offer's reward, the
                                        // header is redrawn with the accepted offer, and the list
                                        // is notified. acceptedShown then stops addComment from
                                        // inserting at index 1.
                                        comment.isAccept = true;
                                        comment.reward = offer.reward;
                                        comment.isDelete = false;
                                        offer.isAccept = true;
                                        headerItem.setOfferItem(offer);
                                        QuestionCommentAdapter.this.notifyDataChanged();
                                        acceptedShown = true;
                                    }
                                });
                            }
                        }
                    };

                    dialog.show();
                    dialog.setEmojiMessage(R.drawable.dialog_emoji_scare, "确定这是你最满意的答案？");
                    dialog.setButtons(2, "取消", "确定");
                }
            };
            return itemView;
        }

    }
}
