/*
 * Shows the comments of one photo in a pull-down-dismissable dialog, pages them from the server,
 * and lets the user post, reply to, copy, delete, report or blacklist comments. bindPhotoItem must
 * be called before the view is created, because onCreateView runs initViews, which loads the first
 * page from photoItem straight away. Paging runs from initViews to loadComments, then from
 * onLastItemVisible to loadComments again, with searchId and isFinish carried between calls.
 * Posting runs from showInputPopup to addComment to refreshViews, which also keeps the bound
 * PhotoItem's counters, its two-comment preview and its row view in step. The comments list,
 * replyUser and replyHint are shared by the adapter's click handlers, the menu and the input
 * popup.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;
import unnamed.UserNavigator;

import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.BaseHttpClient;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoComment;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoUserInfo;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;
import com.ralrelio.xiaodupi.view.widget.comment.PhotoVideoCommentItemView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import android.support.v4.app.FragmentActivity;
import unnamed.BaseHttpDialog;

import unnamed.ContactNameUtils;
import unnamed.CommentListModel;
import unnamed.UserProfileNavigator;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.RequestManager;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Registered with the pull-to-refresh list as its last-item listener, so scrolling to the end
 * drives paging.
 */
public class PhotoCommentDialog extends BaseHttpDialog implements PullToRefreshBase.OnLastItemVisibleListener {
  
  @BindView(R.id.listview_refresh) PullToRefreshListView pullToRefreshListView;
  private ListView listView;
  private LoadMoreView footerView;
  /**
   * Mirrors the footer's state; paging starts only while this is LOAD_MORE, and LOADING blocks
   * repeat requests.
   */
  public LoadMoreView.LoadingType loadMoreType;
  @BindView(R.id.btn_dismiss) public ScaleButton btnDismiss;
  @BindView(R.id.tv_title) XDPTextView tvTitle;
  @BindView(R.id.tv_no_content) XDPTextView tvNoContent;
  @BindView(R.id.network_error_view) NetworkErrorView networkErrorView;
  @BindView(R.id.root_view) RelativeLayout rootView;
  
  private CommentAdapter adapter;
  private PhotoItem photoItem;
  
  private User currentUser;
  /**
   * Target of the next submitted reply; null means a top-level comment. It is cleared after a
   * reply succeeds and by the keyboard and face buttons.
   */
  public User replyUser;
  
  /**
   * Paging cursor sent with each request and replaced by the server's value; it starts at 0 for
   * the first page.
   */
  private long searchId;
  private boolean isFinish = false;
  
  private WeakReference<FragmentActivity> activityRef;
  
  /**
   * -1 means no press has been recorded yet, so the first move event takes its own Y as the start.
   */
  private float touchDownY = -1f;
  private float touchDeltaY = 0.0f;
  /**
   * Last value applied by the return animation, so each frame scrolls only by the difference.
   */
  private int lastScrollY;
  private ValueAnimator scrollAnimator;

  private PhotoVideoItemView photoItemView;
  /**
   * Nonzero makes initViews open the input popup on its own, with this value passed as the popup
   * index.
   */
  private int position;

  @Override
  protected int getLayoutId() {
    return R.layout.view_photo_comment_dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);

    // A weak reference, so the async callbacks below do not keep the activity alive.
    activityRef = new WeakReference<>(getActivity());
    currentUser = UserManager.INSTANCE.getUser(activityRef.get());
    initViews();
    
    return view;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops a running return animation so it does not keep calling scrollBy on the root after
    // destruction.
    if (scrollAnimator != null) {
      scrollAnimator.removeAllUpdateListeners();
      scrollAnimator.cancel();
      scrollAnimator = null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Window window = getDialog().getWindow();
    window.getAttributes();
    window.setSoftInputMode(48);
  }

  public void bindPhotoItem(PhotoItem photoItem, PhotoVideoItemView photoItemView, int position) {
    this.photoItem = photoItem;
    this.photoItemView = photoItemView;
    this.position = position;
  }

  /**
   * Newest posted comments are inserted at index 0, and loaded pages are appended at the end; the
   * adapter reads this list directly.
   */
  private List<Comment> comments = new ArrayList<>();
  
  private void initViews() {
    pullToRefreshListView.setOnLastItemVisibleListener(this);
    pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
    pullToRefreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    listView = pullToRefreshListView.getRefreshableView();
    
    footerView = new LoadMoreView(activityRef.get());
    // The footer is created in NONE state, so the end of the list does not start paging until the
    // first load's result sets LOAD_MORE.
    setLoadMoreType(LoadMoreView.LoadingType.NONE);
    listView.addFooterView(footerView);
    
    adapter = new CommentAdapter();
    listView.setAdapter(adapter);
    
    loadComments(false);

    // Dragging down from the top of the list pulls the whole dialog down; releasing far enough dismisses it
    listView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            touchDownY = event.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            // Covers a move that arrives without a prior down event, such as when a child took the
            // down.
            if (touchDownY == -1f) {
              touchDownY = event.getY();
            }
            touchDeltaY = event.getY() - touchDownY;
            // Pulling down while the list is already at its top moves the whole root down
            // (negative scrollY) and consumes the event so the list does not scroll.
            if (touchDeltaY > 0 && !listView.canScrollVertically(-1)) {
              rootView.scrollBy(0, -(int) touchDeltaY);
              return true;
            } else {
              // Once the root is pulled down, every move, even upward, keeps moving the root until
              // it is back. Otherwise the start point follows the finger, so a later pull is
              // measured from where the list reached its top.
              if (rootView.getScrollY() < 0) {
                rootView.scrollBy(0, -(int) touchDeltaY);
                return true;
              } else {
                touchDownY = event.getY();
              }
            }
            break;
          case MotionEvent.ACTION_UP:
            // Dismisses when released more than a tenth of the screen down; for example, on a 2000
            // px screen a scrollY of -250 passes the -200 limit. The root is animated back either
            // way.
            if (rootView.getScrollY() < 0 && rootView.getScrollY() < -ScreenUtils.getScreenHeight(activityRef.get()) * 0.1) {
              dismiss();
            }
            animateRootBack();
            break;
        }
        return false;
      }
    });

    if (position != 0) {
      // The 220 ms delay gives the dialog time to appear before the popup is shown over rootView.
      rootView.postDelayed(new Runnable() {
        @Override
        public void run() {
          activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showInputPopup(PhotoCommentDialog.this.position, replyHint);
            }
          });
        }
      }, 220);
    }
  }
  
  private void loadComments(final boolean isRefresh) {
    Map<String, Object> params = new HashMap<>();
    // photoItem must already be bound, since this runs during view creation.
    params.put("user_photo_id", photoItem.itemId);
    params.put("search_id", searchId);

    postHTTPData("xdpInfo/userPhotoCommentTimeList", params, JSONObject.class, isRefresh, true, new RequestManager.DataCallback() {
      @Override
      public void onSuccess(Object response) {
        CommentListModel parser = new CommentListModel();
        parser.generateModelData(response, null, activityRef.get());

        // Appends the next page; the cursor and end flag from the response decide whether more can
        // be requested.
        comments.addAll(parser.comments);
        searchId = parser.searchId;
        isFinish = parser.isFinish;
        ((JSONObject) response).optJSONObject("pages");

        updateFooterState();

        // Shows the list again after an error had hidden it.
        pullToRefreshListView.setVisibility(View.VISIBLE);
        refreshViews();
      }
    }, new RequestManager.ErrorCallback() {
      @Override
      public void onError(BaseHttpClient.RequestError type) {
        networkErrorView.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
        networkErrorView.setErrorType(type);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            networkErrorView.setVisibility(View.GONE);

            // The retry is passed true for isRefresh, unlike paging calls.
            loadComments(true);
          }
        });

        // Puts the footer back to LOAD_MORE so reaching the end again retries the failed page.
        if (loadMoreType == LoadMoreView.LoadingType.LOADING) {
          setLoadMoreType(LoadMoreView.LoadingType.LOAD_MORE);
        }
      }
    });
  }

  @Override
  public void onLastItemVisible() {
    if (loadMoreType == LoadMoreView.LoadingType.LOAD_MORE && !isFinish) {
      // Switching to LOADING before the request blocks further calls until updateFooterState
      // resets the state.
      setLoadMoreType(LoadMoreView.LoadingType.LOADING);
      loadComments(false);
    }
  }
  
  private void updateFooterState() {
    if (!isFinish) {
      setLoadMoreType(LoadMoreView.LoadingType.LOAD_MORE);
    } else {
      // At the end of the data, a list with more than five comments drops its footer entirely and
      // nulls it, which is why addComment checks for null. With five or fewer, for example three,
      // the footer stays in NONE state.
      if (comments.size() > 5) {
        listView.removeFooterView(footerView);
        footerView = null;
      } else {
        setLoadMoreType(LoadMoreView.LoadingType.NONE);
      }
    }
  }
  
  private void setLoadMoreType(LoadMoreView.LoadingType loadMoreType) {
    this.loadMoreType = loadMoreType;
    footerView.setLoadingType(loadMoreType);
  }
  
  private void refreshViews() {
    adapter.notifyDataSetChanged();
    // The title shows the server count with a label when positive, and a plain label otherwise.
    tvTitle.setText(photoItem.commentNum > 0 ? (photoItem.commentNum + "条评论") : "评论");
    tvNoContent.setVisibility(comments.size() > 0 ? View.INVISIBLE : View.VISIBLE);

    // Pushes the new counts and preview into the photo's row outside the dialog, if one was bound.
    if (photoItemView != null) {
      photoItemView.updateCommentView(photoItem);
    }
  }

  public void addComment(Comment comment) {
    comments.add(0, comment);

    // A footer showing NO_DATA is reset, since the list now has at least one comment.
    if (footerView != null && footerView.getLoadingType() == LoadMoreView.LoadingType.NO_DATA) {
      footerView.setLoadingType(LoadMoreView.LoadingType.NONE);
    }

    photoItem.totalNum++;
    photoItem.commentNum++;

    listView.smoothScrollToPosition(0);

    if (photoItemView != null) {
      comment.commentType = Comment.CommentType.Photo;
      comment.parentId = photoItem.itemId;

      // Level events and reward ids are recorded only for comments on someone else's photo. A
      // novice owner's photo triggers an extra PhotoCommentNew event.
      if (!photoItem.user.userId.equals(UserManager.INSTANCE.getUser(activityRef.get()).userId)) {
        LevelEvent event = new LevelEvent("PhotoComment");
        event.id = photoItem.itemId;
        EventBus.getDefault().post(event);
        Reward.saveOthersId(activityRef.get(), "PhotoComment", photoItem.itemId);

        if (photoItem.isNoviceUser) {
          LevelEvent noviceEvent = new LevelEvent("PhotoCommentNew");
          noviceEvent.id = photoItem.itemId;

          EventBus.getDefault().post(noviceEvent);
          Reward.saveOthersId(activityRef.get(), "PhotoCommentNew", photoItem.itemId);
        }
      }
    }

    // Rebuilds the photo's preview from the first two comments at most, showing each author's
    // remark if one is set. The reply target is left null when toUsername equals the placeholder
    // name in the check.
    if (photoItem.commentNum > 0) {
      List<PhotoComment> photoComments = new ArrayList<>();
      for (int i = 0; i < Math.min(comments.size(), 2); i ++) {
        Comment cmt = comments.get(i);

        PhotoUserInfo from = new PhotoUserInfo(cmt.user.userId, TextUtils.isEmpty(cmt.user.remark) ? cmt.user.username : cmt.user.remark);
        PhotoUserInfo to = null;
        if (!cmt.toUsername.equals("外星人")) {
          to = new PhotoUserInfo(cmt.toUid, ContactNameUtils.getRemarkOrDefault(cmt.toUid, cmt.toUsername));
        }

        photoComments.add(new PhotoComment(cmt.content, from, to));
      }
      photoItem.photoComments = photoComments;
    }

    refreshViews();
  }

  private void animateRootBack() {
    // Animates scrollY from its current value to 0. For example, starting at -120 with a first
    // frame of -90 calls scrollBy(0, 30).
    lastScrollY = rootView.getScrollY();
    scrollAnimator = ValueAnimator.ofInt(rootView.getScrollY(), 0);
    scrollAnimator.setInterpolator(new DecelerateInterpolator());
    scrollAnimator.setDuration(200);
    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        rootView.scrollBy(0, (Integer) animation.getAnimatedValue() - lastScrollY);
        lastScrollY = (Integer) animation.getAnimatedValue();
      }
    });
    scrollAnimator.start();
  }

  @OnClick(R.id.btn_dismiss) void clickDismiss() {
    dismiss();
  }

  /**
   * A tap on the root outside the list content closes the dialog.
   */
  @OnClick(R.id.root_view) void clickRootView() {
    dismiss();
  }

  @OnClick(R.id.keyboard_root) void clickInputLayout() {
    // Clearing the reply target makes the next submission a top-level comment.
    replyUser = null;
    showInputPopup(1003, "");
  }

  @OnClick(R.id.btn_face) void clickBtnFace() {
    replyUser = null;
    showInputPopup(1002, "");
  }

  public String replyHint = "";
  
  /**
   * The switch below matches on the menu labels, so the labels added here and the case strings
   * must stay identical. Delete is offered only when comment.isDelete is set, and report and
   * blacklist only on other users' comments. It returns false, so the long click is reported as
   * not consumed.
   */
  public boolean showCommentMenu(final Comment comment, final int position) {
    
    ArrayList<String> menu = new ArrayList<>();
    menu.add("复制");
    if (comment.isDelete) {
      menu.add("删除");
    }
    if (!comment.user.userId.equals(UserManager.INSTANCE.getUser(activityRef.get()).userId)) {
      menu.add("举报");
      menu.add("加入黑名单");
    }
    
    final String[] items = new String[menu.size()];
    for (int i = 0; i < menu.size(); i++) {
      items[i] = menu.get(i);
    }
    menu.clear();
    
    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : 3);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String key = items[which];

        switch (key) {
          case "复制":
            ClipboardManager cmb = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", comment.content));
            ToastUtils.INSTANCE.show("文本已复制");

            break;
          case "删除":
            Map<String, Object> params = new HashMap<>();
            params.put("channel_id", comment.itemId);
            params.put("photo_id", comment.parentId);

            postHTTPData("xdpInfo/deletePhotoComment", params, null, false, false, new RequestManager.DataCallback() {
              @Override
              public void onSuccess(Object response) {
                // Removes the entry at the adapter position captured when the row was bound, then
                // lowers both counters.
                comments.remove(position);
                photoItem.totalNum--;
                photoItem.commentNum--;
                refreshViews();
              }
            });

            break;
          case "举报":
            ReportHelper.report(activityRef.get(), comment, null);

            break;
          case "加入黑名单":
            // Asks for confirmation first. The message differs for friends because blacklisting
            // also removes the friendship.
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : 3);
            builder.setTitle("加入黑名单");
            if (comment.user.isFriend) {
              builder.setMessage("加入黑名单会解除好友关系，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。");
            } else {
              builder.setMessage("加入黑名单后，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。");
            }
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> params = new HashMap<String, Object>() {{put("to_uid", comment.user.userId);}};

                postHTTPData("xdpFriend/addBlacklist", params, null, true, true, new RequestManager.DataCallback() {
                  @Override
                  public void onSuccess(Object response) {
                    // Marks the user as no longer a friend locally and posts an event so friend
                    // lists can reload.
                    comment.user.isFriend = false;
                    EventBus.getDefault().post(new FriendRefreshEvent());


                    Toast.makeText(getContext(), "已加入黑名单", Toast.LENGTH_SHORT).show();
                  }
                });
              }
            });
            builder.show();

            break;
        }
      }
    });
    builder.show();
    
    return false;
  }
  
  public void showInputPopup(int index, String hint) {
    final PhotoInputPopupWindow inputPopup = new PhotoInputPopupWindow(activityRef.get(), index, hint);
    inputPopup.setInputListener(new PhotoInputPopupWindow.OnInputListener() {
      @Override
      public void onInputLayoutChanged(int keyboardHeight, int animTime) { }

      @Override
      public void onInputSubmit(final String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_photo_id", photoItem.itemId);

        // Text over 1000 display units is rejected with a toast and the popup stays open.
        // Otherwise the popup closes without waiting for the server.
        if (StringUtils.getDisplayLength(text) > 1000) {
          ToastUtils.INSTANCE.show("评论最多1000字噢");
        } else {
          params.put("comment", text);
          if (replyUser != null) {
            params.put("to_uid", replyUser.userId);
          }

          postHTTPData("xdpInfo/addUserPhotoComment", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object response) {
              // The comment is built locally from the response plus the submitted text and the
              // current user. isDelete is set so the author gets the delete option.
              Comment comment = new Comment(activityRef.get(), (JSONObject) response);
              comment.content = text;
              comment.user = UserManager.INSTANCE.getUser(activityRef.get());
              comment.isDelete = true;
              // A reply copies its target's id, name and level, then clears replyUser so the next
              // post is top-level. Otherwise toUid is "0".
              if (replyUser != null) {
                comment.toUid = replyUser.userId;
                comment.toUsername = replyUser.username;
                comment.toUserLevel = replyUser.vipLevel;

                replyUser = null;
              } else {
                comment.toUid = "0";
              }

              addComment(comment);
            }
          });
  
          inputPopup.dismiss();
        }
      }
    });
    inputPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
  }
  
  class CommentAdapter extends BaseAdapter {

    private CommentAdapter() {}

    @Override
    public int getCount() {
      return comments.size();
    }

    @Override
    public Object getItem(int position) {
      return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // Rows are recycled, so every listener below is reattached on each bind to point at the
      // current comment and position.
      if (view == null) {
        view = new PhotoVideoCommentItemView(activityRef.get());
      }

      PhotoVideoCommentItemView commentItemView = (PhotoVideoCommentItemView) view;
      final Comment comment = comments.get(position);

      commentItemView.setComment(comment);
      commentItemView.setTag(Integer.valueOf(position));

      commentItemView.contentTV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping your own comment opens a plain comment box. Tapping another user's sets them
          // as the reply target, with a reply hint naming their remark or username.
          if (comment.user.userId.equals(currentUser.userId)) {
            replyUser = null;
            replyHint = "";
          } else {
            replyUser = comment.user;
            replyHint = "回复" + ContactNameUtils.getRemarkOrDefault(replyUser.userId, replyUser.username) + "：";
          }

          showInputPopup(1003, replyHint);
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          return showCommentMenu(comment, position);
        }
      });
      commentItemView.contentTV.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          return showCommentMenu(comment, position);
        }
      });
      
      // Tapping the comment's author area opens that author's profile.
      commentItemView.itemClickListener = new CommentItemView.OnCommentClickListener() {
        @Override
        public void onCommentClick(CommentItemView itemView) {
          UserNavigator.openUserProfile(getContext(), comment.user.userId);
        }
      };

      return view;
    }
  }
}
