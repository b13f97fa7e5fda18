/*
 * Singleton for warm-up question helpers: it sends a chosen answer as a text message and defines
 * the RecordCallback contract that the record query listener reports to.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;

import org.json.JSONObject;

public final class WarmUpHelper
{
	private static WarmUpHelper instance = null;
	
	// Sends the chosen answer to the conversation as a text message from the current user
	static void sendAnswerMessage(Context context, String targetId, String answer)
	{
		// The answer text is prefixed with a fixed phrase before it is wrapped in a text message
		// for targetId.
		DPMessage message = DPMessage.obtain(targetId, 0, TextMessage.obtain("我选了" + answer));
		// The current user, wrapped as a DPFriend, is set as the sender before the message goes
		// out.
		message.setUser(new DPFriend(UserManager.INSTANCE.getUser(context)));
		ImMessageSender.create(context).sendMessage(message);
	}
	
	private WarmUpHelper() {}
	
	public static synchronized WarmUpHelper getInstance()
	{
		// getInstance is synchronized, so concurrent first calls still create only one instance.
		if (instance == null) {
			instance = new WarmUpHelper();
		}
		return instance;
	}
	
	public static abstract interface RecordCallback
	{
		public abstract void onEmpty();
		
		public abstract void onRecordInfo(JSONObject recordInfo);
	}
}
