/*
 * Error callback for a record submission; onError has an empty body, so a failed submission
 * triggers nothing.
 */
package unnamed;

public final class RecordSubmitFailListener
		implements RequestManager.ErrorCallback
{
	final WarmUpHelper helper;
	
	public RecordSubmitFailListener(WarmUpHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public final void onError(BaseHttpClient.RequestError error) {}
}
