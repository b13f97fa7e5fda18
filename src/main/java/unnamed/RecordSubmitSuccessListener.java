/*
 * Data callback for a submitted warm-up answer. If the original message is a warm-up question, it
 * sends the answer at index to the same conversation as a text message. It then shows an award
 * dialog when the response carries an award.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;

import org.json.JSONObject;

public final class RecordSubmitSuccessListener
		implements RequestManager.DataCallback
{
	final WarmUpHelper helper;
	final DPMessage message;
	final Context context;
	final int index;
	
	public RecordSubmitSuccessListener(WarmUpHelper helper, DPMessage message, Context context, int index)
	{
		this.helper = helper;
		this.message = message;
		this.context = context;
		this.index = index;
	}
	
	@Override
	public final void onData(Object data)
	{
		JSONObject result = (JSONObject)data;
		// For any other content type no answer is sent, but the award is still checked.
		if ((this.message.getMsgContent() instanceof WarmUpQuestionMessage))
		{
			// index must be within the question's answers list, or get throws.
			WarmUpHelper.sendAnswerMessage(this.context, this.message.getTargetId(),
					((WarmUpQuestionMessage)this.message.getMsgContent()).getAnswers().get(this.index));
		}
		// isNull is true both for a missing key and for a JSON null.
		if (!result.isNull("award")) {
			AwardDialogs.showAwardDialog(this.context, IModel.optJSONObject(result, "award"), -100, false);
		}
	}
}
