/*
 * A named, ordered set of guide steps whose status decides whether GuideManager searches it.
 */
package unnamed;

import java.util.List;

// 引导组
public final class GuideGroup {
    public String name;
    public int status; //组状态（为0或2时不参与页面引导查找）
    public List<GuideStep> steps;

    public GuideGroup(int pStatus) {
        this.status = pStatus;
    }
}
