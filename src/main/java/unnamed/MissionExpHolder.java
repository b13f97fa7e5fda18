/*
 * Holds one MissionExp in a static, mutable, unsynchronized field.
 */
package unnamed;

import com.ralrelio.component.base.model.mission.MissionExp;

public final class MissionExpHolder {
    public static MissionExp missionExp;
}
