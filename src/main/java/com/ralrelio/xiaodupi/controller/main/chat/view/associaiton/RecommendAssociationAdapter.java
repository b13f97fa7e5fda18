/*
 * Adapts ChatListHeaderAssModel items to recommendation cards in a RecyclerView.
 * onCreateDefViewHolder builds a RecommendViewHolder for each card, and convert fills it according
 * to the model type. Type 0 is an existing association whose themed background is loaded
 * asynchronously through SkinImagesLoader. Type 1 is a convene in progress, shown with its
 * creator's avatar and status text. Because holders are recycled, convert resets what an earlier
 * item may have left behind, including its pending background load.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import unnamed.R;
import unnamed.SkinImagesLoader;
import unnamed.ThemeImageSet;
import unnamed.ThemeImagesCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class RecommendAssociationAdapter extends BaseQuickAdapter {
  public RecommendAssociationAdapter() {
    super(R.layout.view_chat_list_header_recommend_association);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
    // Inflates the same layout that was passed to super and returns the holder subclass, which
    // convert relies on when it casts its argument.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.view_chat_list_header_recommend_association, viewGroup, false);
    return new RecommendViewHolder(view);
  }

  @Override
  protected void convert(BaseViewHolder itemViewHolder, Object o) {
    final RecommendViewHolder holder = (RecommendViewHolder) itemViewHolder;
    ChatListHeaderAssModel md = (ChatListHeaderAssModel) o;

    holder.model = md;
    // A recycled holder may still have a background load running for its previous item; clearing
    // that builder's callback is meant to keep the late result from landing on this card.
    if (holder.backgroundLoader != null) {
      holder.backgroundLoader.callback = null;
    }

    switch (md.getType()) {
      case 0:
        DPAssociation assocInfo = ((DPAssociationConvInfo) md).getDpAssociation();

        // 隐藏用户头像
        holder.ravUserHead.setVisibility(View.INVISIBLE);
        // 显示公会名称
        holder.tvAssociationName.setText(assocInfo.getConvName());
        // 隐藏公会成立文案
        holder.tvConveneInfo.setVisibility(View.GONE);

        // 显示背景
        SkinImagesLoader.Builder builder =
            SkinImagesLoader.with(holder.ivBackground.getContext()).setThemeInfo(assocInfo.getThemeInfo());
        // Selects the association theme set. Once the set is loaded, the callback below draws its
        // icon.png entry into ivBackground.
        builder.themeType = "theme_association";
            // The placeholder background is shown while loading and stays on failure, so the card
            // is never left blank.
            holder.ivBackground.setBackgroundResource(R.drawable.img_ciyuan_jiazu1);
        builder.callback = new ThemeImagesCallback() {
          @Override
          public void onLoaded(ThemeImageSet imageRequest) {
            imageRequest.loadInto("icon.png", holder.ivBackground);
          }
        };
        // The builder is stored so that the next convert on this holder can detach its callback.
        holder.backgroundLoader = builder;
        builder.load();
        break;

      case 1:
        //是新创建的公会
        ConveneInfo toView = (ConveneInfo) md;
        // Clears any icon that a previous type 0 item loaded into this recycled image view, so
        // only the creation background shows.
        holder.ivBackground.setImageDrawable(null);
        holder.ivBackground.setBackgroundResource(R.drawable.img_ciyuan_chuangjianzhong);
        // 显示用户头像
        holder.ravUserHead.setVisibility(View.VISIBLE);
        holder.ravUserHead.setUserInfo(toView.getUserInfo());

        // 显示用户名称
        if (toView.getUserInfo() != null) {
          holder.tvAssociationName.setText(holder.tvAssociationName.getResources().getString(
              R.string.association_title, toView.getUserInfo().nickName));
        }
        // 显示"公会成立中"文案
        holder.tvConveneInfo.setVisibility(View.VISIBLE);
        // When isCanCreate is true the completed text is shown; otherwise the in-progress text is
        // shown.
        holder.tvConveneInfo.setText(
            toView.isCanCreate() ? R.string.association_convene_complete
                : R.string.association_convene_ing);
        break;

      default:
        break;
    }
  }

  class RecommendViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView ravUserHead;
    @BindView(R.id.tv_association_name)
    TextView tvAssociationName;
    @BindView(R.id.tv_convene_info)
    TextView tvConveneInfo;

    ChatListHeaderAssModel model;
    SkinImagesLoader.Builder backgroundLoader;

    public RecommendViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
