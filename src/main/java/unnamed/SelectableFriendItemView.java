/*
 * Fills one selectable friend row from an IMFriend: the avatar, the name with VIP level and
 * gender, the level and id lines, a check mark image chosen by the item's selection status, and
 * the intimacy row.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

public final class SelectableFriendItemView extends FriendListItemView
{
    public SelectableFriendItemView(final Context context) {
        super(context);
    }
    
    /**
     * Every widget is set on each call, including the check image and the visibility of the
     * intimacy row, so reusing the view for another friend leaves nothing from the previous one.
     */
    @Override
    public final void setData(final IMFriend imFriend) {
        final RoundedAvatarView roundedAvatarView = this.roundedAvatarView;
        imFriend.getFriend().getVipLevel();
        roundedAvatarView.setAvatar(imFriend.getFriend().getAvatarBorder(), imFriend.getFriend().getTeenagerAvatarUrl(), "");
        this.titleText.setNameWithGender(imFriend.getFriend().getVipLevel(), imFriend.getFriend().getNickname(), imFriend.getFriend().getUserInfo().getGender());
        // Level 12 and uid 10001 give "Lv.12" and "ID: 10001".
        this.subTitleFirst.setText((CharSequence)("Lv." + imFriend.getFriend().getLevel()));
        this.subTitleSecond.setText((CharSequence)("ID: " + imFriend.getFriend().getUid()));
        // The check mark is always visible; its image shows checked, not editable (already chosen)
        // or unchecked.
        this.ivCheck.setVisibility(0);
        // Statuses are compared with equals, so any status other than CHECKED or NOT_EDITABLE
        // shows the unchecked image.
        if (imFriend.getItemStatus().equals(IMFriend.ItemStatus.CHECKED)) {
            this.ivCheck.setBackgroundResource(R.drawable.ql_icon_xuanzhong);
        }
        else if (imFriend.getItemStatus().equals(IMFriend.ItemStatus.NOT_EDITABLE)) {
            this.ivCheck.setBackgroundResource(R.drawable.ql_icon_yixuan);
        }
        else {
            this.ivCheck.setBackgroundResource(R.drawable.ql_icon_weixuan);
        }
        this.tvRelation.setText((CharSequence)("亲密度 " + imFriend.getFriend().getRelation()));
        // The intimacy row takes up space but is hidden (INVISIBLE) when relation is below 50, so
        // rows stay the same height.
        this.llIntimate.setVisibility((imFriend.getFriend().getRelation() < 50) ? 4 : 0);
    }
}
