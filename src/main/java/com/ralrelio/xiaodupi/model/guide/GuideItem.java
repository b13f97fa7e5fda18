/*
 * Holds one step of a guide line: the target screen's class text, its number within the line,
 * whether it has been shown and whether it is forced. GuideInfo creates items with the three- and
 * four-argument constructors, and its setItemShowed flips hasShow to true.
 */
package com.ralrelio.xiaodupi.model.guide;

public class GuideItem {
    public String className;
    public boolean hasShow;
    public int index;
    private String guideLineType;
    /**
     * True after every constructor except the four-argument one, which takes the value from its
     * caller.
     */
    protected boolean isForce;//是否是强制指导

    public GuideItem(String className, int index)
    {
        this.className = className;
        hasShow = false;
        this.index = index;
        isForce=true;
    }

    /**
     * Leaves guideLineType null, as the two-argument constructor does, so getLineType returns null
     * for such items.
     */
    public GuideItem(String className, boolean hasShow, int index)
    {
        this.className = className;
        this.hasShow = hasShow;
        this.index = index;
        isForce=true;
    }

    public GuideItem(String className, int index,String guideLineType){
        this(className,index);
        this.guideLineType=guideLineType;
        this.isForce=true;
    }

    /**
     * Chains to the two-argument constructor first, so hasShow starts false before the type and
     * force flag are set.
     */
    public GuideItem(String className, int index,String guideLineType,boolean isForce){
        this(className,index);
        this.guideLineType=guideLineType;
        this.isForce=isForce;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    public boolean isHasShow()
    {
        return hasShow;
    }

    public void setHasShow(boolean hasShow)
    {
        this.hasShow = hasShow;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLineType(){
        return guideLineType;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }
}
