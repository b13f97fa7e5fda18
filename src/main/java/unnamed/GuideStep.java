/*
 * One guide step: the page it targets, its id within its group, whether it is done, and whether it
 * blocks later steps in GuideManager.findStep while unfinished.
 */
package unnamed;

/**
 * 引导步骤
 *
 * 一个新手引导可以分为多次显示的步骤，通常情况下为了方便
 * 每个步骤代表了一个页面的引导展示
 */
public final class GuideStep {

    public String targetName; //目标页面类名
    public int stepId; //步骤id
    public boolean finished; //步骤是否已经结束
    public String groupName; //组名
    protected boolean blocking; //是否阻塞后续引导

    private GuideStep(String pageName, int stepId) {
        super();
        this.targetName = pageName;
        this.finished = false;
        this.stepId = stepId;
        this.blocking = true;
    }
    /**
     * Steps built with an explicit id block every later step until they are finished.
     */
    public GuideStep(String pageName, int stepId, String groupName) {
        this(pageName, stepId);
        this.groupName = groupName;
        this.blocking = true;
    }


    /**
     * Steps without an id get id 1 and never block.
     */
    public GuideStep(String pageName, String groupName) {
        this(pageName, 1);
        this.groupName = groupName;
        this.blocking = false;
    }

    public final boolean isBlocking() {
        return blocking;
    }
}
