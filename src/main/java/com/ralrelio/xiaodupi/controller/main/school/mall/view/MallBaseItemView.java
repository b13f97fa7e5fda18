/*
 * Renders one mall clothing entry as a tile with its image, name, price and an owned badge, and
 * keeps the tile current through event-bus updates. The constructor inflates the tile layout into
 * this view and binds its child views. setData then copies a wardrobe entry into those views and
 * remembers the entry. While the view is attached to a window it is registered on the default
 * EventBus. When an update names the same type and wardrobe id, onEvent replaces the remembered
 * entry and refreshes the price and badge.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.event.UpDateMallItem;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import unnamed.R;
import unnamed.DrawableLoadCallback;
import de.greenrobot.event.EventBus;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSizeUtil;

public class MallBaseItemView extends RelativeLayout {
  @BindView(R.id.img_clothes) ImageView imgClothes;
  @BindView(R.id.tv_clothes_price) TextView tvClothesPrice;
  @BindView(R.id.tv_clothes_name) TextView tvClothesName;
  @BindView(R.id.img_is_have) ImageView imgIsHave;
  private Context context;
  /**
   * Entry last passed to setData or accepted in onEvent. It stays null until setData runs, and
   * while it is null onEvent ignores every update.
   */
  private MallItemModel.WardrobesEntity wardrobe;

  public MallBaseItemView(Context context) {
    this(context, null, 0);
  }

  public MallBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.mall_base_item_view, this, true);

    // Binding must come after the inflate call, because the generated binding looks up each child
    // by id inside this view and fails if one is absent.
    ButterKnife.bind(this);
  }

  public void setData(MallItemModel.WardrobesEntity wardrobe) {
    this.wardrobe = wardrobe;
    setImage(wardrobe.wardrobeInfo.image);
    setName(wardrobe.wardrobeInfo.showName);
    setPrice(wardrobe.price);
    // Only isBought equal to 1 shows the badge. INVISIBLE rather than GONE keeps the badge's space
    // in the layout.
    imgIsHave.setVisibility(wardrobe.isBought == 1 ? VISIBLE : INVISIBLE);
  }

  private void setImage(String url) {
    ImageRequestBuilder request = ImageLoader.with(getContext())
        .load(url)
        .setCallback(new DrawableLoadCallback() {
          @Override
          public void onStart() {

          }

          @Override
          public void onLoaded(Object loadedObj, String sourceUrl) {
            Drawable drawable = (Drawable) loadedObj;
            imgClothes.setImageDrawable(drawable);
          }
        });
    request.placeholderRes = R.drawable.mall_item_default_bg;
    request.start();
  }

  private void setPrice(String s) {
    // The price string must parse as an int, so anything else, including an empty string or a
    // value above 2147483647, throws NumberFormatException. For example, "150000000" divides to
    // 1.5 and gets the 亿 (hundred million) suffix, and "2500000" divides by 10000 to 250.0 and
    // gets 万 (ten thousand). "999999" and smaller values are shown as given. The 亿 branch starts
    // at 99999500, which divided by 10000 is 9999.95.
    if (Integer.valueOf(s) >= 99999500) {
      float p = Float.valueOf(s) / 100000000;
      tvClothesPrice.setText(ImageSizeUtil.formatNumber(p, 1) + "亿");
    } else if (Integer.valueOf(s) > 999999) {
      float p = Float.valueOf(s) / 10000;
      tvClothesPrice.setText(ImageSizeUtil.formatNumber(p, 1) + "万");
    } else {
      tvClothesPrice.setText(s);
    }
  }

  private void setName(String s) {
    tvClothesName.setText(s);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration lasts only while the view is attached, so a detached tile receives no updates
    // and the bus releases it on detach. EventBus finds onEvent by its name and parameter type.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  public void onEvent(UpDateMallItem event) {
    // An update matches only when both type and wardrobeId equal this entry's. Only the price and
    // badge are redrawn, not the name or image.
    if (wardrobe != null
        && wardrobe.type.equals(event.wardrobesEntity.type)
        && wardrobe.wardrobeId.equals(event.wardrobesEntity.wardrobeId)) {
      this.wardrobe = event.wardrobesEntity;
      setPrice(wardrobe.price);
      imgIsHave.setVisibility(wardrobe.isBought == 1 ? VISIBLE : INVISIBLE);
    }
  }
}
