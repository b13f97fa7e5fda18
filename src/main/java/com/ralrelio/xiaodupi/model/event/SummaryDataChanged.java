/*
 * Wraps a NewSummary that can be replaced after construction.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mine.NewSummary;

public class SummaryDataChanged {

    private NewSummary summary;

    public SummaryDataChanged(NewSummary summary) {
        this.summary = summary;
    }

    /**
     * Despite its name, this replaces the same field that getSummary returns.
     */
    public void setLevelSummary(NewSummary summary) {
        this.summary = summary;
    }

    public NewSummary getSummary() {
        return summary;
    }
}
