/*
 * Error callback for a record query; its onError body is empty, so failures produce no response.
 */
package unnamed;

public final class RecordQueryFailListener
		implements RequestManager.ErrorCallback
{
	final WarmUpHelper helper;
	
	public RecordQueryFailListener(WarmUpHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public final void onError(BaseHttpClient.RequestError error) {}
}
