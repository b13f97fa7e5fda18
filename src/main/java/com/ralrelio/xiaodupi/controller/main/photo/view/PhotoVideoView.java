/*
 * A compound RelativeLayout that inflates a card layout, sizes its picture from the screen width
 * and fills itself from a PhotoDiscoveryItem given to setData. That item is kept in a field read
 * by both click handlers and by the inner adapter, and none of them check it for null, so setData
 * has to run before the card is tapped or the list binds rows. Tapping the card or the more button
 * routes through UrlRouter when the matching url is non-null. Tapping a row in the horizontal
 * billing list opens a user profile when that row's uid is non-null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;
import unnamed.UserNavigator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.PhotoDiscoveryItem;
import com.ralrelio.xiaodupi.model.photo.VideoItemBilling;

import unnamed.ImageLoader;
import unnamed.ScreenUtils;
import unnamed.UrlRouter;
import unnamed.UserProfileNavigator;

public class PhotoVideoView extends RelativeLayout {
  @BindView(R.id.content_title)
  TextView contentTitle;
  @BindView(R.id.content_img)
  ImageView contentImg;
  @BindView(R.id.rv_billing)
  RecyclerView rvBilling;
  @BindView(R.id.iv_billing)
  ImageView ivBilling;
  @BindView(R.id.iv_bg)
  ImageView ivBg;

  private PhotoDiscoveryItem item;
  /**
   * Kept for the adapter, the row views and the router calls; the three-argument constructor sets
   * it before initView runs.
   */
  private Context context;

  /**
   * Chains down to the three-argument constructor, so inflation and binding happen once per
   * instance whichever constructor is used.
   */
  public PhotoVideoView(Context context) {
    this(context, null);
    this.context = context;
  }

  public PhotoVideoView(final Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
  }

  public PhotoVideoView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // Runs after super so the inflated children can be attached to this already-built layout.
    initView(context);
  }

  private void initView(Context context) {

    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // With attachToRoot true the inflated layout becomes a child of this view, which is what lets
    // ButterKnife.bind(this) find its ids below.
    mInflater.inflate(R.layout.photo_video_view, this, true);

    // Must follow inflate: it fills the @BindView fields and attaches the click handlers, and
    // contentImg is used right after.
    ButterKnife.bind(this);
    int itemWidth = ScreenUtils.getScreenWidth(context);
    //按屏幕宽度比例设置尺寸
    LayoutParams imageParams = (LayoutParams) contentImg.getLayoutParams();
    // The casts truncate: on a 1080 px screen the width is (int) 982.8 = 982 and the height is
    // (int) (0.32 * 982) = 314.
    imageParams.width = (int) (itemWidth * 0.91F);
    imageParams.height = (int) (0.32F * imageParams.width);
    contentImg.setLayoutParams(imageParams);
    //显示背景
    ivBg.setVisibility(View.VISIBLE);
  }

  public void setData(PhotoDiscoveryItem item) {
    this.item = item;
    //设置标题
    contentTitle.setText(item.title);
    // An empty list hides the billing icon with INVISIBLE, so it still keeps its space; a null
    // list would throw here.
    if (this.item.videoItemBillings.size() == 0) {
      ivBilling.setVisibility(View.INVISIBLE);
    } else {
      ivBilling.setVisibility(View.VISIBLE);
    }
    //设置图片
    ImageLoader.loadImage(item.image, contentImg, 0);
    //横向显示榜单
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    rvBilling.setLayoutManager(layoutManager1);
    // A new adapter is made on each call, and it reads the item field when it binds, so rows
    // follow the latest item.
    rvBilling.setAdapter(new BillingAdapter());
  }

  @OnClick(R.id.rl_content)
  void skipUrl() {
    // A null url makes the tap do nothing.
    if (item.url != null) {
      UrlRouter.open(context, item.url);
    }
  }

  @OnClick(R.id.btn_more)
  void skipMore() {
    if (item.moreUrl != null) {
      UrlRouter.open(context, item.moreUrl);
    }
  }

  /**
   * Holds no list of its own; the count and every row come from the item that setData last stored.
   */
  class BillingAdapter extends RecyclerView.Adapter {

    class BillingViewHolder extends RecyclerView.ViewHolder {

      public BillingViewHolder(View itemView) {
        super(itemView);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each row is a fresh PhotoVideoItemBillingView built in code, not inflated from a layout.
      return new BillingViewHolder(new PhotoVideoItemBillingView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Position is below getItemCount, so the get stays in range while the list is unchanged.
      final VideoItemBilling billing = item.videoItemBillings.get(position);
      PhotoVideoItemBillingView billingView = (PhotoVideoItemBillingView) holder.itemView;
      billingView.setData(billing);

      // The listener is set again on every bind, so a recycled row opens the uid of the billing it
      // now shows.
      billingView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (billing.uid != null) {
            UserNavigator.openUserProfile(context, billing.uid);
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return item.videoItemBillings.size();
    }
  }
}
