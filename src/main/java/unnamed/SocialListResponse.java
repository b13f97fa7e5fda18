/*
 * Exposes three fields that SocialListModel fills, unchanged: totalSocials, charmInfo and socials
 * become the count, the recommend info and the list.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.SocialInfo;
import com.ralrelio.xiaodupi.model.social.RecommendSocialInfo;

import java.util.List;

/**
 * The relationship list's page (xdpFriend/getUserSocialList) under the names the relationship
 * screen reads: SocialListModel does the parsing.
 */
public class SocialListResponse extends SocialListModel {
    public int getSocialCount() {
        return totalSocials;
    }

    public RecommendSocialInfo getRecommendSocialInfo() {
        return charmInfo;
    }

    public List<SocialInfo> getSocialList() {
        return socials;
    }
}
