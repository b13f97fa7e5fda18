/*
 * Dialog that pages through clothing entries, showing each one's large image, name, price and any
 * original price, plus either a bought label or a buy button. showClothes copies the list,
 * installs a pager adapter that reads it and moves to a start index. Each page change runs
 * updatePage, which records the current entry, and the listener also stores the position. The buy
 * button checks the user's gold against the price and then opens a confirmation fragment, whose
 * affirm callback hands the current entry and position to buyListener. The host activity is
 * reached through a weak reference taken in the constructor.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.group.CommonDialogFragment;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.BaseDialog;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtil;
import unnamed.UserManager;

public class MallClothesDetailDialog extends BaseDialog {
  @BindView(R.id.clothes_view_pager) ViewPager clothesViewPager;
  @BindView(R.id.tv_clothes_name) TextView tvClothesName;
  @BindView(R.id.show_left_img) ImageView showLeftImg;
  @BindView(R.id.show_right_img) ImageView showRightImg;
  @BindView(R.id.tv_clothes_price) XDPTextView tvClothesPrice;
  @BindView(R.id.tv_clothes_is_bougnt) XDPTextView tvClothesIsBougnt;
  @BindView(R.id.btn_buy_clothes) ScaleButton btnBuyClothes;
  @BindView(R.id.tv_origin_price) XDPTextView tvOriginPrice;
  /**
   * Shared with ClothesPagerAdapter, which reads it for the page count and the images.
   */
  private List<MallItemModel.WardrobesEntity> clothes = new ArrayList<>();
  private WeakReference<FragmentActivity> activityRef;
  private MallItemModel.WardrobesEntity currentClothes;
  public OnBuyListener buyListener;
  /**
   * Kept so the cancel callback can dismiss it, and replaced on each buy click.
   */
  public CommonDialogFragment confirmDialog;
  /**
   * Index of the page last shown, passed to buyListener with a purchase.
   */
  private int position;

  public MallClothesDetailDialog(Context context, int themeResId) {
    super(context, themeResId);
    // The context must be a FragmentActivity, or this cast throws ClassCastException. A weak
    // reference lets the activity be collected while the dialog still exists. Later calls to get()
    // can then return null.
    activityRef = new WeakReference<FragmentActivity>((FragmentActivity) context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_mall_clothes_detail);
    ButterKnife.bind(this);
    // The transparent drawable replaces the theme's window background, and the window wraps its
    // width while filling the height.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
  }

  /**
   * Uses the views bound in onCreate, so it must be called after the dialog has been created. pos
   * must be a valid index into the list, or updatePage throws.
   */
  public final void showClothes(List<MallItemModel.WardrobesEntity> wardrobesEntities, int pos) {
    clothes.clear();
    clothes.addAll(wardrobesEntities);
    position = pos;
    clothesViewPager.setAdapter(new ClothesPagerAdapter());
    clothesViewPager.setCurrentItem(pos);
    // Called directly because the listener is attached after setCurrentItem, so the starting page
    // fires no onPageSelected to it.
    updatePage(pos);
    clothesViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        updatePage(position);
        MallClothesDetailDialog.this.position = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void updatePage(int position) {
    showLeftImg.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    // The arrows show whether another page exists: left hides on the first page and right hides on
    // the last. With one entry, both hide.
    showRightImg.setVisibility(position == clothes.size()-1 ? View.INVISIBLE : View.VISIBLE);
    currentClothes = clothes.get(position);
    if (currentClothes.wardrobeInfo != null) {
      tvClothesName.setText(currentClothes.wardrobeInfo.showName);
    }
    boolean isBought = currentClothes.isBought == 1 ?  true : false;
    // A bought entry shows the label and hides the buy button. The price text is set only for
    // unbought entries, so on a bought page it keeps whatever was written last.
    if (isBought) {
      tvClothesIsBougnt.setVisibility(View.VISIBLE);
      btnBuyClothes.setVisibility(View.INVISIBLE);
    } else {
      tvClothesIsBougnt.setVisibility(View.INVISIBLE);
      btnBuyClothes.setVisibility(View.VISIBLE);
      tvClothesPrice.setText(formatPrice(currentClothes.price));
    }
    // The original price shows only when present and different from the price. For example, price
    // "80" with originalPrice "100" shows 原价100 struck through.
    if (currentClothes.originalPrice == null || currentClothes.originalPrice.equals(currentClothes.price)) {
      tvOriginPrice.setVisibility(View.GONE);
    } else {
      tvOriginPrice.setVisibility(View.VISIBLE);
      tvOriginPrice.setText("原价" + formatPrice(currentClothes.originalPrice));
      tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }

  /**
   * Uses the same thresholds as the tile's setPrice, except that an empty string becomes "0"
   * instead of throwing. For example, "120000000" becomes 1.2 formatted plus 亿, "5000000" becomes
   * 500.0 formatted plus 万, and "999999" is returned unchanged. Non-numeric strings still throw
   * NumberFormatException.
   */
  private static String formatPrice(String price) {
    float temp;
    if (price.isEmpty()) {
      price = "0";
    } else if (Integer.valueOf(price) >= 99999500) {
      temp = Float.valueOf(price) / 100000000;
      price = ImageSizeUtil.formatNumber(temp, 1) + "亿";
    } else if (Integer.valueOf(price) > 999999) {
      temp = Float.valueOf(price) / 10000;
      price = ImageSizeUtil.formatNumber(temp, 1) + "万";
    }
    return price;
  }

  @OnClick({R.id.show_left_img, R.id.show_right_img})
  void changeClothes(View view) {
    // Arrow taps step the pager by one page, back for the left arrow's id and forward for any
    // other id. onPageSelected then refreshes the page.
    if (view.getId() == R.id.show_left_img) {
      clothesViewPager.setCurrentItem(clothesViewPager.getCurrentItem() - 1);
    } else {
      clothesViewPager.setCurrentItem(clothesViewPager.getCurrentItem() + 1);
    }
  }

  @OnClick(R.id.btn_buy_clothes)
  void bugClothes(View view) {
    // The detail dialog is dismissed before the gold check, so it closes whether or not the
    // purchase goes ahead.
    dismiss();
    // Gold is compared with the price parsed as an int, so a non-numeric price throws here. With
    // too little gold, only a short toast is shown.
    if (UserManager.INSTANCE.getUser(activityRef.get()).gold < Integer.valueOf(currentClothes.price)) {
      Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.gold_not_enough), Toast.LENGTH_SHORT).show();
      return;
    }
    //弹出确认购买框
    confirmDialog = new CommonDialogFragment();
    // The confirmation text uses the raw price string, not the formatted one.
    confirmDialog.contentText = "确定花费" + currentClothes.price + "肚皮糖吗？";
    confirmDialog.imageUrl = currentClothes.wardrobeInfo != null ? currentClothes.wardrobeInfo.image : null;
    confirmDialog.callback = new CommonDialogFragment.DialogCallback() {
      @Override public void onAffirm() {
        if (buyListener != null) {
          // currentClothes and position are read when the user confirms. The detail dialog is
          // already dismissed by then, so they still hold the last shown page. The entry's id is
          // passed, not its wardrobeId.
          buyListener.onBuy(currentClothes.type, currentClothes.id, currentClothes.price, position);
        }
      }

      @Override public void onCancel() {
        // Only the cancel path dismisses the fragment here, and onAffirm does not.
        confirmDialog.dismiss();
      }
    };
    confirmDialog.show(activityRef.get().getSupportFragmentManager(), "bugClothes");
  }

  @OnClick(R.id.btn_dismiss)
  void closeDialog() {
    dismiss();
  }

  public interface OnBuyListener {
    void onBuy(String type, String id, String price, int position);
  }

  final class ClothesPagerAdapter extends PagerAdapter {

    @Override public Object instantiateItem(ViewGroup container, int position) {
      // Page views are built on the activity from the weak reference, not on the dialog's context.
      ImageView itemView = new ImageView(activityRef.get());
      itemView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // An entry without wardrobeInfo still gets an ImageView with no image, so every index has a
      // page.
      if (clothes.get(position).wardrobeInfo != null) {
        Context context1 = itemView.getContext();
        String url = clothes.get(position).wardrobeInfo.imageLarge;
        ImageLoader.with(context1).load(url).into(itemView);
      }
      container.addView(itemView);
      return itemView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // Pages are not reused. Each destroyed page is removed, and a new view is built if it is
      // needed again.
      container.removeView((View) object);
    }

    @Override public int getCount() {
      return clothes.size();
    }

    /**
     * instantiateItem returns the view itself as the page key, so an identity check is enough.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
