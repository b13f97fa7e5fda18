/*
 * Holder with one field for each row kind. type tells which of user, step or instruction is
 * filled, and the others stay null. ConveneInfo.getDataList builds the instruction and step rows
 * this way.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.component.base.model.user.User;

/**
 * One row of AssociationCommonAdapter: a member, a convene step or the convene instruction,
 * as its type says.
 */
public class AssociationCommonModel {
    /**
     * Tells readers which getter holds this row's data; null until setType is called.
     */
    private AssociationType type;
    private User user;
    private ConveneInfo.StepsBean step;
    private ConveneInfo.InstructionBean instruction;

    public AssociationType getType() {
        return type;
    }

    public void setType(AssociationType type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ConveneInfo.StepsBean getStep() {
        return step;
    }

    public void setStep(ConveneInfo.StepsBean step) {
        this.step = step;
    }

    public ConveneInfo.InstructionBean getInstruction() {
        return instruction;
    }

    public void setInstruction(ConveneInfo.InstructionBean instruction) {
        this.instruction = instruction;
    }
}
