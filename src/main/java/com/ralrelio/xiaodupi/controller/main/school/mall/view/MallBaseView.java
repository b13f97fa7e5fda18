/*
 * Shows a grid of mall item tiles backed by a list of wardrobe entries. The constructor inflates
 * the layout, binds the RecyclerView and gives it a grid manager and an inner adapter that reads
 * the shared items list. setData refills that list from a model and notifies the adapter. Each
 * bound tile forwards clicks to the listener set through setOnClickClothesDetailListener, passing
 * its entry's wardrobe id and type.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ClothesClickListener;
import unnamed.DeviceUtils;

public class MallBaseView extends RelativeLayout {
  @BindView(R.id.recycle_view) RecyclerView recycleView;
  private Context context;
  private ItemAdapter adapter;
  private List<MallItemModel.WardrobesEntity> items = new ArrayList<>();
  private ClothesClickListener clickListener;

  public MallBaseView(Context context) {
    this(context, null, 0);
  }

  public MallBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_mall_base, this, true);
    ButterKnife.bind(this);
    // The grid has 3 columns when DeviceUtils.isTablet reports a tablet and 2 otherwise.
    recycleView.setLayoutManager(new GridLayoutManager(context, DeviceUtils.isTablet(context)? 3 : 2));
    adapter = new ItemAdapter();
    recycleView.setAdapter(adapter);
  }

  public void setData(MallItemModel model) {
    // The list is replaced only when the new count differs from the current one. A model with the
    // same number of entries leaves the shown items and the adapter unchanged, even if their
    // contents differ.
    if (items.size() != model.wardrobes.size()) {
      items.clear();
      items.addAll(model.wardrobes);
      adapter.notifyDataSetChanged();
    }
  }

  public void setOnClickClothesDetailListener(ClothesClickListener listener) {
    clickListener = listener;
  }

  final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Every tile is a new MallBaseItemView built with the outer context, and viewType is never
      // consulted.
      return new ItemViewHolder(new MallBaseItemView(context));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
      MallBaseItemView itemView = (MallBaseItemView) holder.itemView;
      itemView.setData(items.get(position));
      // A new listener is set on each bind. It reads clickListener at click time, so a listener
      // registered after binding still gets clicks, and with none set a tap does nothing. The
      // entry is looked up by the position captured at bind time.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onClothesClick(items.get(position).wardrobeId, items.get(position).type);
          }
        }
      });
    }

    @Override public int getItemCount() {
      return items.size();
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {

      public ItemViewHolder(View itemView) {
        super(itemView);
      }
    }
  }
}
