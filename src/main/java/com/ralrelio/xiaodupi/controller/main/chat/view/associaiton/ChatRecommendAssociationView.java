/*
 * Shows a horizontally scrolling row of recommended associations and convenes inside a
 * FrameLayout. The constructor inflates the layout into this view, binds the RecyclerView, and
 * gives it a RecommendAssociationAdapter with this view as the item-click listener.
 * showRecommendations supplies the list and toggles visibility. onItemClick opens a screen chosen
 * by the clicked item's type.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import java.util.List;

import unnamed.R;
import unnamed.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 会话列表页顶部的推荐圈子控件
 */

public class ChatRecommendAssociationView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.rv_recommend_association)
  RecyclerView rvRecommendAssociation;

  RequestManager dataLoader;
  RecommendAssociationAdapter adapter;

  public ChatRecommendAssociationView(@NonNull Context context) {
    this(context, null);
  }

  public ChatRecommendAssociationView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here. ButterKnife.bind must follow inflate, because the
   * RecyclerView it assigns only exists once the layout is attached to this view.
   */
  public ChatRecommendAssociationView(@NonNull Context context, @Nullable AttributeSet attrs,
                                      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_association_recommend, this, true);
    ButterKnife.bind(this);

    dataLoader = new RequestManager(getContext());
    adapter = new RecommendAssociationAdapter();
    adapter.setOnItemClickListener(this);

    rvRecommendAssociation.setLayoutManager(new LinearLayoutManager(getContext(),
        LinearLayoutManager.HORIZONTAL, false));
    rvRecommendAssociation.setAdapter(adapter);
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
    // Clicks from any adapter other than the one this view created are ignored. Type 0 items are
    // cast to DPAssociationConvInfo and open OtherAssociationActivity with the association ID.
    // Type 1 items are cast to ConveneInfo and open AssociationConveneActivity with the convene
    // ID. Other types do nothing. A type that does not match the item's class throws
    // ClassCastException.
    if (baseAdapter == adapter) {
      ChatListHeaderAssModel md = (ChatListHeaderAssModel) adapter.getItem(position);
      switch (md.getType()) {
        case 0: {
          DPAssociation assoc = ((DPAssociationConvInfo) md).getDpAssociation();
          OtherAssociationActivity.start(getContext(), assoc.getId());
          break;
        }
        case 1: {
          ConveneInfo conveneInfo = (ConveneInfo) md;
          AssociationConveneActivity.start(getContext(), conveneInfo.getConveneId());
          break;
        }
        default:
          break;
      }
    }
  }

  // 有推荐数据时显示列表, 否则隐藏整个控件
  static void showRecommendations(ChatRecommendAssociationView view, List list) {
    // A null or empty list only hides the view. The adapter keeps its old items until a later
    // non-empty call replaces them.
    if (list != null && list.size() != 0) {
      view.setVisibility(View.VISIBLE);
      view.adapter.setNewData(list);
    } else {
      view.setVisibility(View.GONE);
    }
  }
}
