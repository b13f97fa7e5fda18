package unnamed;

/**
 * 社团成员的一些基本信息
 */
public interface MemberInfo {
    /**
     * 获取成员图像
     * @return 图像
     */
    String getMemberImage();

    /**
     * 获取成员昵称
     * @return 昵称
     */
    String getMemberNickName();

    /**
     * 得到成员会员等级
     * @return 会员等级
     */
    int getVipLevel();
}
