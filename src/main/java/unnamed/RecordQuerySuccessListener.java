/*
 * Data callback for a record query that reads the record_info object from the response and passes
 * it to a RecordCallback.
 */
package unnamed;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public final class RecordQuerySuccessListener
		implements RequestManager.DataCallback
{
	final WarmUpHelper helper;
	final WarmUpHelper.RecordCallback callback;
	
	public RecordQuerySuccessListener(WarmUpHelper helper, WarmUpHelper.RecordCallback callback)
	{
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public final void onData(Object data)
	{
		JSONObject recordInfo = IModel.optJSONObject((JSONObject)data, "record_info");
		// A record_info object with no keys goes to onEmpty instead of onRecordInfo.
		if (recordInfo.length() == 0)
		{
			this.callback.onEmpty();
			return;
		}
		this.callback.onRecordInfo(recordInfo);
	}
}
