/*
 * One progress group built by ProfessionDetail: line count, finished count, closing-line state.
 */
package com.ralrelio.xiaodupi.model.profession;

import java.io.Serializable;

public class ProfessionProgress implements Serializable {
    public int totalProgress;
    public int currentProgress;
    public boolean dotIsFinish;
}
