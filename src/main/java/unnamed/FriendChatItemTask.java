/*
 * An AspectJ around-closure whose run starts a chat from the FriendChatItemView captured as its
 * first state argument.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;

public final class FriendChatItemTask
		extends AroundClosure
{
	public FriendChatItemTask(Object[] args)
	{
		super(args);
	}
	
	@Override
	public final Object run(Object[] objArr)
	{
		FriendChatItemView.startChat((FriendChatItemView)this.state[0]);
		return null;
	}
}
