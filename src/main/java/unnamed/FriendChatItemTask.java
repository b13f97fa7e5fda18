package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;

public final class FriendChatItemTask
		extends BaseTask
{
	public FriendChatItemTask(Object[] args)
	{
		super(args);
	}
	
	@Override
	public final Object execute()
	{
		// args[0] must be a FriendChatItemView or the cast throws.
		FriendChatItemView.startChat((FriendChatItemView)this.args[0]);
		return null;
	}
}
