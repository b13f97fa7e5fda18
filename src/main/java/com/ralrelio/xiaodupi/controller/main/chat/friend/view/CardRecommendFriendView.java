/*
 * Card-stack view of recommended users: a RecyclerView with an overlay card layout manager and
 * ItemTouchHelper swiping, plus add-friend and change-one buttons. setRecommendList must run
 * before anything else, because its first call builds the adapter and the CardSwipeCallback, which
 * becomes actionListener. Later calls only append and forward the list to that listener.
 * recommendList is shared by the adapter and the swipe callback, and its index 0 is the top card
 * that drives the add-friend button and onUserUpdated. The host supplies listener to hear about an
 * empty list and user clicks.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.support.v4.view.GestureDetectorCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.CardSwipeCallback;
import unnamed.ConstellationUtils;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import android.support.v7.widget.helper.ItemTouchHelper;

public class CardRecommendFriendView
  extends RelativeLayout
{
  @BindView(2131492919)
  ScaleButton addFriendBtn;
  /**
   * Assigned by setRecommendList to the CardSwipeCallback; while it is null the change-one and
   * add-friend buttons do nothing.
   */
  public RecommendActionListener actionListener;
  private RecommendAdapter adapter;
  private Context context;
  /**
   * Read in onBindViewHolder; when true, each bound card's whole-card view gets a light grey
   * background.
   */
  private boolean highlighted = false;
  /**
   * Set by the host; notifyEmpty calls it without a null check, so it must be set before the list
   * can run out.
   */
  public RecommendCallback listener;
  @BindView(2131494501)
  public PercentRelativeLayout prlBtnGroup;
  /**
   * Passed to the swipe callback as the same list object, so both sides see the same entries;
   * index 0 is the top card.
   */
  public List<RecommendInfo> recommendList = new ArrayList<>();
  @BindView(2131494628)
  public RecyclerView recyclerView;
  @BindView(2131494890)
  RelativeLayout rootLayout;
  
  public CardRecommendFriendView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public CardRecommendFriendView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public CardRecommendFriendView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    context = paramContext;
    // With clipping off, children drawn past this layout's bounds, such as transformed cards, are
    // not cut off.
    setClipChildren(false);
    setClipToPadding(false);
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.card_recommend_friend_view, this, true);
    // Must follow inflation: bind looks up the generated _ViewBinding class, which needs the
    // inflated ids to be present.
    ButterKnife.bind(this);
    // On tablets the card list takes 70% of the parent width instead of its layout value.
    if (DeviceUtils.isPad(context)) {
      ((PercentRelativeLayout.LayoutParams)recyclerView.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.7F;
    }
    // The float cast avoids integer division, which would give 0. Example: 1080x1920 gives 0.5625,
    // so without a navigation bar the layout is scaled; 1080x2160 gives 0.5 and stays full size.
    if (((float)DeviceUtils.getScreenWidth(getContext()) / DeviceUtils.getScreenHeight(getContext()) >= 0.56F) && (!DeviceUtils.hasNavigationBar(getContext())))
    {
      // Pivot at top centre, so the 0.8 scale shrinks the content toward the top edge, centred
      // horizontally.
      rootLayout.setPivotX(DeviceUtils.getScreenWidth(getContext()) / 2);
      rootLayout.setPivotY(0.0F);
      rootLayout.setScaleX(0.8F);
      rootLayout.setScaleY(0.8F);
    }
  }
  
  /**
   * Resets to the enabled default first, because a recycled state might linger; the friend check
   * comes last, so an entry that is both invited and a friend shows the friend state.
   */
  private void updateAddFriendButton(RecommendInfo paramRecommendInfo)
  {
    addFriendBtn.setBackgroundResource(R.drawable.yf_btn_jiahaouyou);
    addFriendBtn.setEnabled(true);
    if (paramRecommendInfo.getIsInvite())
    {
      addFriendBtn.setBackgroundResource(R.drawable.yf_btn_yishenqing);
      addFriendBtn.setEnabled(false);
    }
    if (paramRecommendInfo.getIsFriend())
    {
      addFriendBtn.setBackgroundResource(R.drawable.yf_btn_haoyou);
      addFriendBtn.setEnabled(false);
    }
  }
  
  @OnClick({2131493227})
  void changeOneFriend()
  {
    if (actionListener != null) {
      actionListener.onChangeOne();
    }
  }
  
  /**
   * Needs both listeners; the flags passed to onFriendRequest are interpreted by the listener.
   */
  @OnClick({2131492919})
  void addFriend()
  {
    if ((actionListener == null) || (listener == null)) {
      return;
    }
    actionListener.onFriendRequest(false, true);
  }
  
  /**
   * Runs the detach callback directly while the view stays in its parent.
   */
  public final void detachView()
  {
    onDetachedFromWindow();
  }
  
  public final void notifyEmpty()
  {
    if (recommendList.size() == 0) {
      listener.onListEmpty();
    }
  }
  
  /**
   * Only the top card is compared; an empty list is ignored, and a uid that matches triggers
   * onFriendRequest(true, false).
   */
  public final void onUserUpdated(String paramString)
  {
    if (recommendList.size() <= 0) {
      return;
    }
    if (recommendList.get(0).getUserInfo().uid.equals(paramString)) {
      actionListener.onFriendRequest(true, false);
    }
  }
  
  /**
   * Always appends and never replaces, so passing the same users twice duplicates them.
   */
  public final void setRecommendList(List<RecommendInfo> paramList)
  {
    recommendList.addAll(paramList);
    // Later calls take this path and leave the button refresh to the listener; a new adapter is
    // built only if either one is still missing.
    if ((adapter != null) && (actionListener != null))
    {
      actionListener.onRecommendListChanged(recommendList);
      return;
    }
    adapter = new RecommendAdapter();
    recyclerView.setLayoutManager(new OverLayCardLayoutManager());
    recyclerView.setAdapter(adapter);
    CardSwipeCallback swipeCallback = new CardSwipeCallback(recyclerView, adapter, recommendList);
    actionListener = swipeCallback;
    // The ItemTouchHelper turns swipe gestures into calls on the callback, which holds the adapter
    // and the list.
    ItemTouchHelper swipeHelper = new ItemTouchHelper(swipeCallback);
    // attach the swipe helper to the recycler view, detaching it from any previous one first
    swipeHelper.attachToRecyclerView(recyclerView);
    if ((recommendList != null) && (recommendList.size() > 0)) {
      // Sets up the add-friend button for the card now on top.
      updateAddFriendButton(recommendList.get(0));
    }
  }
  
  /**
   * Fraction of the parent width, e.g. 0.7 as on tablets; it takes effect at the next layout pass.
   */
  public final void setRecyclerWeight(float paramFloat)
  {
    ((PercentRelativeLayout.LayoutParams)recyclerView.getLayoutParams()).getPercentLayoutInfo().widthPercent = paramFloat;
  }
  
  /**
   * Inner class, so it reads the outer recommendList and highlighted state directly;
   * notifyNoMoreCards, notifyUserClick and refreshButtons route calls back into the outer view.
   */
  public final class RecommendAdapter
    extends RecyclerView.Adapter
  {
    public RecommendAdapter() {}

    /** The last card was swiped away. */
    public final void notifyNoMoreCards()
    {
      notifyEmpty();
    }
    
    public final int getItemCount()
    {
      return recommendList.size();
    }
    
    public final void notifyUserClick(String paramString)
    {
      if (listener != null) {
        listener.onUserClick(paramString);
      }
    }
    
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      // The cast holds because onCreateViewHolder only creates CardRecommendFriendItemView.
      CardRecommendFriendItemView itemView = (CardRecommendFriendItemView)paramViewHolder.itemView;
      // A recycled view may carry a rotation from earlier use, so it is reset before binding.
      itemView.setRotation(0.0F);
      RecommendInfo localRecommendInfo = recommendList.get(paramInt);
      boolean bool = highlighted;
      itemView.uid = localRecommendInfo.getUserInfo().uid;
      itemView.recommendInfo = localRecommendInfo;
      if (bool) {
        itemView.totalView.setBackgroundColor(Color.parseColor("#F9F9F9"));
      }
      RelativeLayout localRelativeLayout = itemView.topView;
      // Gender 1 selects one frame drawable; any other value selects the other.
      if (localRecommendInfo.getUserInfo().getGender() == 1) {
        paramInt = R.drawable.tj_item_big_nankuang;
      } else {
        paramInt = R.drawable.tj_item_big_nvkuang;
      }
      localRelativeLayout.setBackgroundResource(paramInt);
      ImageRequestBuilder avatarRequest = ImageLoader.with(itemView.getContext()).setUrl(itemView.recommendInfo.getUserInfo().getAvatarUrl());
      avatarRequest.placeholderRes = R.drawable.default_image;
      avatarRequest.into(itemView.userHeadIV);
      itemView.tvUserName.setVipName(itemView.recommendInfo.getUserInfo().getVipLevel(), itemView.recommendInfo.getUserInfo().getNickname(), itemView.recommendInfo.getUserInfo().getGender());
      itemView.tvUserName.setNamePadding(DensityUtils.dp2px(itemView.getContext(), 2.0F), DensityUtils.dp2px(itemView.getContext(), 2.0F));
      if (!TextUtils.isEmpty(itemView.recommendInfo.getUserInfo().getBirthday()))
      {
        // Expects year-month-day separated by dashes: "1995-08-23" gives month 8 and day 23; a
        // result of -1 hides the icon.
        String[] birthdayParts = itemView.recommendInfo.getUserInfo().getBirthday().trim().split("-");
        paramInt = DateFormatter.getConstellation(Integer.parseInt(birthdayParts[1]), Integer.parseInt(birthdayParts[2]));
        if (paramInt != -1)
        {
          itemView.constellationIV.setImageDrawable(ConstellationUtils.getConstellationDrawable(itemView.getContext(), paramInt));
          itemView.constellationIV.setVisibility(View.VISIBLE);
        }
        else
        {
          itemView.constellationIV.setVisibility(View.GONE);
        }
      }
      else
      {
        itemView.constellationIV.setVisibility(View.GONE);
      }
      // An empty signature falls back to a fixed placeholder text.
      if (!TextUtils.isEmpty(itemView.recommendInfo.getUserInfo().getSign())) {
        itemView.tvUserSignature.setText(itemView.recommendInfo.getUserInfo().getSign());
      } else {
        itemView.tvUserSignature.setText("这个人太懒了什么也没留下~");
      }
      // The voice-sign icon shows only when voice content exists.
      if (!TextUtils.isEmpty(itemView.recommendInfo.getUserInfo().getVoiceContent())) {
        itemView.ivVoiceSign.setVisibility(View.VISIBLE);
      } else {
        itemView.ivVoiceSign.setVisibility(View.GONE);
      }
      itemView.tvTagName.setText(localRecommendInfo.getTagName());
      // When photo data exists, its text and its first image are shown separately, each only if
      // present; with no photo data a fixed mystery text is shown and the image is hidden.
      if (itemView.recommendInfo.getPhoto() != null)
      {
        if (!TextUtils.isEmpty(itemView.recommendInfo.getPhoto().content))
        {
          itemView.photoTextTV.setVisibility(View.VISIBLE);
          itemView.photoTextTV.setText(itemView.recommendInfo.getPhoto().content);
        }
        else
        {
          itemView.photoTextTV.setVisibility(View.GONE);
        }
        if ((itemView.recommendInfo.getPhoto().photos == null) || (itemView.recommendInfo.getPhoto().photos.size() == 0))
        {
          itemView.photoImageIV.setVisibility(View.GONE);
          return;
        }
        itemView.photoImageIV.setVisibility(View.VISIBLE);
        // Height keeps an 852:564 ratio from baseWidth. Example: width 1080px at density 3 gives
        // 1080-300=780 and 780/852*564≈516. The request width may be changed below, but the height
        // stays based on baseWidth.
        int baseWidth = DeviceUtils.getScreenWidth(itemView.context) - DensityUtils.dp2px(itemView.context, 100.0F);
        int photoHeight = (int)(baseWidth / 852.0F * 564.0F);
        if (DeviceUtils.getScreenWidth(itemView.context) < 700) {
          paramInt = DeviceUtils.getScreenWidth(itemView.context) - DensityUtils.dp2px(itemView.context, 105.0F);
        } else {
          paramInt = baseWidth;
        }
        // A navigation bar overrides both width choices above with screen width minus 140dp.
        if (DeviceUtils.hasNavigationBar(itemView.getContext())) {
          paramInt = DeviceUtils.getScreenWidth(itemView.context) - DensityUtils.dp2px(itemView.context, 140.0F);
        }
        ImageRequestBuilder photoRequest = ImageLoader.with(itemView.getContext()).setUrl(itemView.recommendInfo.getPhoto().photos.get(0).singleImageUrl);
        photoRequest.placeholderRes = R.drawable.photo_default_bg;
        // Decodes at one third of the computed size, e.g. 780x516 is requested as 260x172.
        photoRequest.setSize(paramInt / 3, photoHeight / 3).into(itemView.photoImageIV);
        return;
      }
      itemView.photoTextTV.setVisibility(View.VISIBLE);
      itemView.photoTextTV.setText("嗯～TA有点神秘喔～∠( ᐛ 」∠)＿");
      itemView.photoImageIV.setVisibility(View.GONE);
    }
    
    public final void refreshButtons(RecommendInfo paramRecommendInfo)
    {
      CardRecommendFriendView.this.updateAddFriendButton(paramRecommendInfo);
    }
    
    /**
     * The view type is ignored, so every card uses the same item view, built with the outer
     * context.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return new RecommendViewHolder(new CardRecommendFriendItemView(context));
    }
    
    final class RecommendViewHolder
      extends RecyclerView.ViewHolder
    {
      RecommendViewHolder(View paramView)
      {
        super(paramView);
      }
    }
  }
  
  /**
   * Implemented by CardSwipeCallback, which setRecommendList installs as actionListener.
   */
  public static abstract interface RecommendActionListener
  {
    public abstract void onChangeOne();
    
    public abstract void onFriendRequest(boolean paramBoolean1, boolean paramBoolean2);
    
    public abstract void onRecommendListChanged(List<RecommendInfo> paramList);
  }
  
  /**
   * Implemented by the host to react when no cards remain and when a user is clicked.
   */
  public static abstract interface RecommendCallback
  {
    public abstract void onListEmpty();
    
    public abstract void onUserClick(String paramString);
  }
}
