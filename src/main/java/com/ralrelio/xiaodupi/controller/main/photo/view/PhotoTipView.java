/*
 * Shows a photo's tip strip under the large detail image. It holds as many tipper avatars as fit
 * the screen width, the gold total, and a tip button whose state depends on the viewer's level and
 * the photo's tip flags. The constructor inflates the layout, binds the views and fixes
 * maxTipShowCount. setData must run before either click handler, because both read photoItem.
 * Tapping the button either explains why tipping is blocked or forwards to TipClickListener.
 * Tapping the strip opens the full tipper list when not every tipper fits.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoTipUserActivity;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import unnamed.DensityUtil;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * 详情大图下可对图片进行打赏.
 */
public class PhotoTipView extends RelativeLayout {
  @BindView(2131494186)
  LinearLayout llContent;
  @BindView(2131495211)
  ScaleButton tipBtn;
  @BindView(2131495379)
  TextView tvGetGoldLeft;
  @BindView(2131495380)
  TextView tvGetGoldRight;
  @BindView(2131493959)
  ImageView ivLock;
  @BindView(2131493784)
  ImageView ivArrow;

  private TipClickListener tipClickListener;

  private Context context;

  private PhotoItem photoItem;
  /**
   * Number of avatars that fit in one row; also the threshold for showing the arrow and for
   * opening the full list.
   */
  private int maxTipShowCount;

  public void setOnClickTipListener(TipClickListener tipClickListener) {
    this.tipClickListener = tipClickListener;
  }

  public interface TipClickListener {
    void onTipClick();
  }

  public PhotoTipView(Context context) {
    this(context, null);
  }

  private PhotoTipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhotoTipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.photo_detail_tip_view, this, true);
    ButterKnife.bind(this);

    // Screens narrower than 700 px get 9 sp gold labels.
    if (ScreenUtils.getScreenWidth(this.context) < 700) {
      tvGetGoldLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
      tvGetGoldRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
    }

    tipBtn.setGrayOnDisabled(false);

    // Screen width minus 32 dp of padding, divided by 76 dp per avatar. For example, 1080 px at 3x
    // density gives (1080-96)/228 = 4. Large screens always use 10.
    maxTipShowCount = (ScreenUtils.getScreenWidth(this.context) - DensityUtil.dpToPx(this.context, 32)) / DensityUtil.dpToPx(this.context, 76);
    maxTipShowCount = ScreenUtils.isLargeScreen(this.context) ? 10 : maxTipShowCount;
  }

  public void setData(PhotoItem item) {
    this.photoItem = item;
    setTipUserData(item);

    tvGetGoldRight.setText(item.tipGold + "");

    // The lock shows when the photo's required tip level exceeds the viewer's level, read from the
    // first levelExps entry; clickTipBtn makes the same comparison.
    if (item.tipPhotoLevel > UserManager.INSTANCE.getUser(context).levelMapChange.levelExps.get(0).level) {
      ivLock.setVisibility(View.VISIBLE);
    } else {
      ivLock.setVisibility(View.INVISIBLE);

      // The full-tips image is applied only when the photo is unlocked.
      if (item.isTipEnough) {
        tipBtn.setDrawable(getContext().getResources().getDrawable(R.drawable.yf_btn_yiman));
      }
    }

    // A finished tip replaces the button image and disables the button, whatever the lock state.
    if (item.isFinishTip) {
      tipBtn.setDrawable(getContext().getResources().getDrawable(R.drawable.qd_btn_yishang));
      tipBtn.setEnabled(false);
    }

    // The arrow shows only when there are more tippers than the avatars that fit.
    if (item.tipNum > maxTipShowCount) {
      ivArrow.setVisibility(View.VISIBLE);
    } else {
      ivArrow.setVisibility(View.INVISIBLE);
    }

    // On the viewer's own photo, the button and the lock are both hidden.
    if (item.user.userId.equals(UserManager.INSTANCE.getUser(context).userId)) {
      tipBtn.setVisibility(View.INVISIBLE);
      ivLock.setVisibility(View.INVISIBLE);
    }
  }

  private void setTipUserData(PhotoItem item) {
    // Cleared first so that repeated setData calls don't stack avatars.
    llContent.removeAllViews();

    int tipSize = item.tipUserList.size();
    // For example, 7 tippers with room for 4 shows the first 4.
    tipSize = tipSize > maxTipShowCount ? maxTipShowCount : tipSize;

    for (int index = 0; index < tipSize; ++ index) {
      PhotoTipItem tipItem = item.tipUserList.get(index);
      PhotoTipItemView tipItemView = new PhotoTipItemView(context,
          "tipDetail");
      tipItemView.setData(tipItem);
      llContent.addView(tipItemView);
    }
  }

  @OnClick(2131495211)
  void clickTipBtn() {
    // The checks run in order: level lock first, then full tips. The listener is called only when
    // neither applies, and nothing happens if no listener is set.
    if (UserManager.INSTANCE.getUser(context).levelMapChange.levelExps.get(0).level < photoItem.tipPhotoLevel) {
      Toast.makeText(context, "到达" + photoItem.tipPhotoLevel + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
    } else if (photoItem.isTipEnough) {
      Toast.makeText(context, getContext().getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
    } else if (tipClickListener != null) {
      tipClickListener.onTipClick();
    }
  }

  @OnClick(2131494833)
  void clickRoot() {
    // Opens the full list only when tipNum exceeds what the strip can show, passing the photo's
    // itemId as TipUserPhotoId.
    if (photoItem.tipNum > maxTipShowCount) {
      Intent intent = new Intent(context, PhotoTipUserActivity.class);
      intent.putExtra("TipUserPhotoId", photoItem.itemId);
      context.startActivity(intent);
    }
  }
}
