/*
 * A titled section that shows a MallItemModel's wardrobe entries as a grid of MallCommonItemView
 * cells. setData styles the title by the model's type and points the shared wardrobes list at the
 * model's entries. The first call creates the grid layout manager and the inner adapter; later
 * calls only notify the adapter. The adapter reads wardrobes on every bind and count, and forwards
 * cell taps to the listener set by setOnClickClothesDetailListener.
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

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClothesClickListener;
import unnamed.R;
import unnamed.ScreenUtils;

public class MallCommonView extends RelativeLayout {

    private MallItemModel itemModel;
    private List<MallItemModel.WardrobesEntity> wardrobes = new ArrayList<>();
    private Context context;
    private WardrobeAdapter adapter;
    private ClothesClickListener clickListener;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_new_clothes)
    XDPTextView tvNewClothes;

    public MallCommonView(Context context) {
        this(context,null);
    }

    private MallCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_mall_common, this, true);
        ButterKnife.bind(this);
    }

    public void setData(MallItemModel model){
        // 跟旧数据相同
        if (itemModel != null && itemModel == model) {
            return;
        }
        itemModel = model;
        // 设置文本值
        tvNewClothes.setText(model.name);
        // model.type must be non-null; only "mall_new" picks the new-item title background and the
        // second top-padding dimension.
        tvNewClothes.setBackgroundResource(model.type.equals("mall_new")? R.drawable.sc_image_xinpinbiaoti : R.drawable.sc_image_putongbiaoti);
        int sizeId = model.type.equals("mall_new")?R.dimen.mall_commonItemTitle_paddingTop2: R.dimen.mall_commonItemTitle_paddingTop1;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int paddingTop = (int) getContext().getResources().getDimension(sizeId);
        tvNewClothes.setPadding(0,paddingTop, 0, 0);
        // model.wardrobes must be non-null, as getItemCount calls size on it; the list is
        // referenced, not copied.
        wardrobes = model.wardrobes;
        if (adapter == null) {
            // The span count is fixed on the first call: 3 columns on a tablet, 2 otherwise.
            recycleView.setLayoutManager(new GridLayoutManager(context, ScreenUtils.isTablet(context) ? 3 : 2));
            adapter = new WardrobeAdapter();
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnClickClothesDetailListener(ClothesClickListener listener) {
        this.clickListener = listener;
    }

    final class WardrobeAdapter extends RecyclerView.Adapter {

        final class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        WardrobeAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is built in code with this view's context; parent and viewType are not
            // used.
            return new ItemViewHolder(new MallCommonItemView(context));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final View view = holder.itemView;
            MallCommonItemView cell = (MallCommonItemView) view;
            cell.setData(wardrobes.get(position));
            // A new listener is set on each bind. At click time it reads the entry at the bound
            // position from the current wardrobes, and it does nothing while no listener is set.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (clickListener != null) {
                        clickListener.onClothesClick(wardrobes.get(position).wardrobeId, wardrobes.get(position).type);
                    }
                }
            });
        }

        @Override
        public final int getItemCount() {
            return wardrobes.size();
        }
    }
}
