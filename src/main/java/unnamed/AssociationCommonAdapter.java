/*
 * Shows a mixed list of association members, convene steps and convene instructions, each item's
 * AssociationType choosing its row view. getDefItemViewType turns an item's type into its enum
 * ordinal, and onCreateViewHolder turns that ordinal back into a constant to build the matching
 * custom view in code. convert then casts the holder by the same type and hands the item's user,
 * step or instruction to the view. Because no layout id is given to the base class, rows exist
 * only through these code-built views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.main.chat.association.view.AssociationUserItemView;
import com.ralrelio.xiaodupi.controller.main.chat.association.view.ConveneInstrucItemView;
import com.ralrelio.xiaodupi.controller.main.chat.association.view.ConveneStepItemView;
import com.ralrelio.xiaodupi.model.association.AssociationCommonModel;
import com.ralrelio.xiaodupi.model.association.AssociationType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class AssociationCommonAdapter extends BaseQuickAdapter {

    /**
     * Context used to construct the row views in code instead of inflating them.
     */
    private Context context;

    public AssociationCommonAdapter(Context context) {
        // No layout id and no initial data; every row view is built in onCreateViewHolder.
        super(null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        AssociationCommonModel model = (AssociationCommonModel) item;
        // The holder class cast here must match what onCreateViewHolder built for the same type,
        // which holds because both sides derive from the item's type.
        switch (model.getType()) {
            case AssociationTypeUser:
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.userView.setUser(model.getUser());
                break;
            case AssociationTypeStep:
                StepViewHolder stepViewHolder = (StepViewHolder) holder;
                stepViewHolder.stepView.setStepsBean(model.getStep());
                break;
            case AssociationTypeInstruction:
                InstructionViewHolder instructionViewHolder = (InstructionViewHolder) holder;
                instructionViewHolder.instructionView.setInstructionBean(model.getInstruction());
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder;
        // A view type at or above the number of enum constants is not an ordinal from
        // getDefItemViewType, so it goes to the base class. For example, if values() has n
        // constants, viewType n-1 maps to the last constant and viewType n falls through.
        if (viewType < AssociationType.values().length) {
            AssociationType type = AssociationType.values()[viewType];
            switch (type) {
                case AssociationTypeUser:
                    AssociationUserItemView userView = new AssociationUserItemView(context);
                    viewHolder = new UserViewHolder(userView);
                    break;
                case AssociationTypeStep:
                    ConveneStepItemView stepView = new ConveneStepItemView(context);
                    viewHolder = new StepViewHolder(stepView);
                    break;
                case AssociationTypeInstruction:
                    ConveneInstrucItemView instructView = new ConveneInstrucItemView(context);
                    viewHolder = new InstructionViewHolder(instructView);
                    break;
                // Constants other than the three handled here also fall back to the base class.
                default:
                    viewHolder = super.onCreateViewHolder(viewGroup, viewType);
                    break;
            }
        } else {
            viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return viewHolder;
    }

    @Override
    protected int getDefItemViewType(int position) {
        AssociationCommonModel item = (AssociationCommonModel) getItem(position);
        // The ordinal ties view types to enum declaration order; reordering constants changes the
        // numbers but keeps both directions consistent.
        return item.getType().ordinal();
    }

    /**
     * Each holder casts its item view once, so convert can call the custom view's setter without a
     * lookup.
     */
    final static class UserViewHolder extends BaseViewHolder {
        AssociationUserItemView userView;

        UserViewHolder(View itemView) {
            super(itemView);
            userView = (AssociationUserItemView) itemView;
        }
    }

    final static class StepViewHolder extends BaseViewHolder {
        ConveneStepItemView stepView;

        StepViewHolder(View itemView) {
            super(itemView);
            stepView = (ConveneStepItemView) itemView;
        }
    }

    final static class InstructionViewHolder extends BaseViewHolder {
        ConveneInstrucItemView instructionView;

        InstructionViewHolder(View itemView) {
            super(itemView);
            instructionView = (ConveneInstrucItemView) itemView;
        }
    }

}
