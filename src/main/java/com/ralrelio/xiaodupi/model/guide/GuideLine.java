/*
 * Groups an ordered list of GuideItem steps under one type string, with a display status taken
 * from the three constants below. The constructor sets only the status; the type and item list
 * stay null until their setters run, which GuideInfo does for every line it builds.
 */
package com.ralrelio.xiaodupi.model.guide;

import java.util.List;

public class GuideLine {
    public String guideLineType;
    public int status;// 0-未知1-显示 2-不显示
    public List<GuideItem> classLineLists;

    public final static int UNKNOWN=0;
    public final static int SHOW=1;
    public final static int NOT_SHOW=2;

    public GuideLine(int status){
        this.status=status;
    }

    public String getGuideLineType() {
        return guideLineType;
    }

    public void setGuideLineType(String guideLineType) {
        this.guideLineType = guideLineType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GuideItem> getClassLineLists() {
        return classLineLists;
    }

    /**
     * Stores the caller's list object itself, so items added to that list later also appear in
     * this line.
     */
    public void setClassLineLists(List<GuideItem> classLineLists) {
        this.classLineLists = classLineLists;
    }
}
