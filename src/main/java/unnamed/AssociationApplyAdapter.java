/*
 * Fills each row of a list of membership applications with the applicant's avatar, VIP-styled
 * nickname and a "Lv.<level> ID:<uid>" line. It also sets the status button's background and
 * enabled state from the application's status string. Every row is inflated from
 * item_association_apply_list and wrapped in an ApplyViewHolder, which is what lets convert cast
 * the holder it receives.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.chat.association.view.ApplyViewHolder;
import com.ralrelio.xiaodupi.model.association.AssociationApply;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class AssociationApplyAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // This cast only holds because onCreateDefViewHolder always returns an ApplyViewHolder.
        ApplyViewHolder applyViewHolder = (ApplyViewHolder) holder;
        AssociationApply apply = (AssociationApply) item;
        applyViewHolder.ravUserHead.setUserInfo(apply.getUserInfo());
        applyViewHolder.vnvMemberNickname.setVipName(apply.getUserInfo().vipLevel, apply.getUserInfo().nickName, apply.getUserInfo().gender);
        // For example, level 12 and uid 3456 render as "Lv.12 ID:3456".
        applyViewHolder.tvUserInfo.setText("Lv." + apply.getUserInfo().getLevel() + " ID:" + apply.getUserInfo().getUid());
        // Only "new" leaves the button enabled; the other three statuses show their own background
        // and disable it. A status outside these four cases changes neither background nor enabled
        // state, so the button keeps whatever a recycled holder last showed.
        switch (apply.getStatus()) {
            case "new":
                applyViewHolder.btnStatus.setBackgroundResource(R.drawable.btn_shetuan_tongguo);
                applyViewHolder.btnStatus.setEnabled(true);
                break;
            case "cancel":
                applyViewHolder.btnStatus.setBackgroundResource(R.drawable.btn_shetuan_yiquxiao);
                applyViewHolder.btnStatus.setEnabled(false);
                break;
            case "agree":
                applyViewHolder.btnStatus.setBackgroundResource(R.drawable.btn_shetuan_yitongguo);
                applyViewHolder.btnStatus.setEnabled(false);
                break;
            case "disagree":
                applyViewHolder.btnStatus.setBackgroundResource(R.color.mission_award_name_text);
                applyViewHolder.btnStatus.setEnabled(false);
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_association_apply_list, viewGroup, false);
        return new ApplyViewHolder(view);
    }

    /**
     * The layout id given to the base class is the same one onCreateDefViewHolder inflates.
     */
    public AssociationApplyAdapter() {
        super(R.layout.item_association_apply_list);
    }
}
